/*
 * Shows the settings defined in the preferences XML resource. It makes the item keyed
 * key_view_privacy_policy open the privacy policy page in a browser through an ACTION_VIEW intent.
 */
package com.talnotia.gl_vibration;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.talnotia.gl_vibration_meter.R;

public class PreferenceActi extends PreferenceActivity {
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		set_listener_view_privacy_policy();
	}

	void set_listener_view_privacy_policy() {
		Preference pref = findPreference("key_view_privacy_policy");
		Preference.OnPreferenceClickListener listener = new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference pref) {
				view_privacy_plolicy();
				// Returning true marks the click as handled.
				return true;
			}
		};
		pref.setOnPreferenceClickListener(listener);
	}

	void view_privacy_plolicy() {
		open_url("http://privacy.example/policy.html");
	}

	void open_url(String url) {
		if (!url.startsWith("http://") && !url.startsWith("https://"))
			url = "http://" + url;
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// The intent goes to whichever installed app handles viewing that address.
		startActivity(browserIntent);
	}
}

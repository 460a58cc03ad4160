/*
 * Holds option values and writes them to, or reads them from, a data stream in one fixed order:
 * revision, run count, added dB value, the two static flags, display mode and button info. load
 * must read in exactly the order save writes, because the stream carries no field tags.
 */
package com.talnotia.gl_vibration.frame;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class GameOption {
	public GameOption(){
		reset_to_default();
	}
	public void reset_to_default() {
		m_run_count=0;
	}
	
	public int m_run_count;
	public int m_display_mode_change=1;
	public int m_ui_ad_button_info=1;
	public float m_added_db;
	public static boolean ms_on_calibrate_dialog=true;
	public static boolean ms_bBlack=false;
	
	static final int ms_revision=1;
	/**
	 * Any IOException stops writing at that point and is swallowed, so the stream can be left with
	 * a partial record.
	 */
	public void save(DataOutputStream dout) {
		int revision=ms_revision;
		try {
			dout.writeInt(revision);	
			dout.writeInt(m_run_count);
			dout.writeFloat(m_added_db);
			dout.writeBoolean(ms_on_calibrate_dialog);
			dout.writeBoolean(ms_bBlack);
			dout.writeInt(m_display_mode_change);
			dout.writeInt(m_ui_ad_button_info);			
		} catch (IOException e) {}
	}

	public void load(DataInputStream din) {
		try {
			// The revision is read and dropped only to move past it; its value does not change how
			// the rest is parsed.
			din.readInt();
			m_run_count = din.readInt();
			m_added_db = din.readFloat();
			ms_on_calibrate_dialog = din.readBoolean();
			ms_bBlack = din.readBoolean();
			m_display_mode_change = din.readInt();
			m_ui_ad_button_info = din.readInt();
		} catch (IOException e) {}
	}
	public void init_from(GameOption gameOption)
	{
		m_run_count=gameOption.m_run_count;
	}
	
}

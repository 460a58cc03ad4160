/*
 * Turns accelerometer and microphone readings into values for the renderer's game app, and runs
 * the ads, dialogs, screen wake lock and saved options around them. Each accelerometer event
 * passes through LinearAccel, which removes a smoothed gravity estimate before SetLinearAccelValue
 * gets it, and each block the AudioReader reads reaches SetDecibel through receiveDecibel. Other
 * code calls the public On* methods, which only post message codes. The two Handlers turn those
 * codes into ad, market, dialog and sound calls on the thread that created the activity. The
 * lifecycle keeps this order: onCreate loads data, onResume reads preferences and then registers
 * the sensor, onPause unregisters it, and onDestroy saves the options.
 */
package com.talnotia.gl_vibration;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.Window;
import android.view.WindowManager;

import com.talnotia.gl_vibration.ad.Admob;
import com.talnotia.gl_vibration.ad.AdmobInter;
import com.talnotia.gl_vibration.frame.GameApp;
import com.talnotia.gl_vibration.frame.GameOption;
import com.talnotia.gl_vibration_meter.R;

import java.util.Locale;

public class VibrationActi extends Activity implements SensorEventListener{
	/**
	 * Application object cast in onCreate; it holds m_option and does the LoadData/SaveData
	 * persistence used here.
	 */
	VibrationApp m_app;
    Admob m_admob = null;
    AdmobInter m_admob_interstitial = null;
    
    private GameView m_gameView = null;
    
    private AudioReader m_audioReader;
	/**
	 * With these values StartReader asks for blocks of 256 * 1 = 256 samples at 8000 Hz, so each
	 * decibel update covers 32 ms of audio.
	 */
	private int sampleRate = 8000;
	private int inputBlockSize = 256;
	private int sampleDecimate = 1;
	
	private SensorManager m_sensorManager;
    private Sensor m_gravitySensor;
    /**
     * Guards both register and unregister, so onPause and onStop can both call
     * UnregisterSensorListener and the second call does nothing.
     */
    boolean m_sensor_on = false;
    
    // for calculate linear acceleration from 3 axis accelerometer
    private float m_accel[] = {0.0f, 0.0f, 0.0f};
    /**
     * Replaced by a fresh array on every event, because LinearAccel returns a new array each call.
     */
    private float m_linear_accel[] = {0.0f, 0.0f, 0.0f};
    /**
     * Time constant of the gravity low-pass in seconds; m_alpha is recomputed from it on every
     * sample, so 0.9 is only its starting value.
     */
    private float timeConstant=0.18f;
    private float m_alpha=0.9f;
    private float m_dt = 0.0f;
    private long m_timestamp = System.nanoTime();
    private long m_timestampOld = System.nanoTime();
    
    /**
     * Low-pass gravity estimate; RegisterSensorListener does not clear it, so it carries over a
     * pause.
     */
    private float m_gravity[] = {0.0f, 0.0f, 0.0f};
    private float input[] = {0.0f, 0.0f, 0.0f};
    /**
     * Number of samples since the listener was last registered; LinearAccel divides by it to get
     * the average period.
     */
    private int m_count = 0;
    
    /**
     * Gravity state for LinearAccel_google only, kept apart so the two filters never share state.
     */
    private float m_gravity2[] = {0.0f, 0.0f, 0.0f};
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		 // Throws ClassCastException unless the application object is a VibrationApp.
		 m_app=(VibrationApp)getApplicationContext();
	     m_app.SetActivity(this); 
		
	     setContentView(R.layout.main);
	     m_gameView = findViewById(R.id.game_view);
	     
	     // Must follow findViewById, since it reaches the game app through m_gameView's renderer.
	     set_screen_res();
	     
	     // Both ad objects must exist before ActivateAdView and LoadInsterstitialAd below
	     // dereference them.
	     m_admob = new Admob(this, R.id.ad_layer, R.string.ad_unit_id, R.anim.in_animation);
	     m_admob_interstitial = new AdmobInter(this);
	     
	     ActivateAdView();
	     LoadInsterstitialAd();
	     
	     // Creating the reader does not start it; StartReader replaces this object and begins
	     // reading.
	     m_audioReader = new AudioReader();
	     
	     // LoadData must come first, because set_ui_rating_button_info reads
	     // m_option.m_ui_ad_button_info.
	     m_app.LoadData();
	     set_ui_rating_button_info();
	     ms_reset_initial_value = true;
	     
	     //initializing accelerometer
	     m_sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
	     m_gravitySensor = m_sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	}
	 
	public void RegisterSensorListener()
	{
		if(m_sensor_on==false)
		{
			// The sample period is measured again from here, so a pause doesn't count in it.
			m_count = 0;
			m_timestampOld = System.nanoTime();
			// The fastest rate delivers events as quickly as the device allows, and LinearAccel
			// adapts its alpha to whatever period results.
			m_sensorManager.registerListener(this, m_gravitySensor, SensorManager.SENSOR_DELAY_FASTEST);
			m_sensor_on = true;
		}
	}
	
	public void UnregisterSensorListener()
	{
		if(m_sensor_on==true)
		{
			m_sensorManager.unregisterListener(this);
			m_sensor_on = false;
		}
	}
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy){
	 }
	
	 @Override
	 public void onSensorChanged(SensorEvent event){
	  switch(event.sensor.getType()){
	   case Sensor.TYPE_ACCELEROMETER:
		    // Only the first three values, the x, y and z axes, are used.
		    System.arraycopy(event.values, 0, m_accel, 0, 3);
		    m_linear_accel = LinearAccel(m_accel);
		    
		    GameRenderer renderer = m_gameView.GetRenderer();
			renderer.m_gameApp.SetLinearAccelValue(m_linear_accel[0], m_linear_accel[1], m_linear_accel[2]);
	    break;
	   default:
	    break;
	  }
	 }
	 
	 public float[] LinearAccel(float[] acceleration)
	 {
		 System.arraycopy(acceleration, 0, input, 0, acceleration.length);
		 
		 m_timestamp = System.nanoTime();
		 // Average sample period since m_timestampOld, which is set when the listener is
		 // registered, e.g. 100 prior samples over 0.5 s gives 0.005 s. On the first call m_count is 0,
		 // so this becomes 1/0 = Infinity and alpha below becomes 0.
		 m_dt = 1/(m_count / ((m_timestamp - m_timestampOld) / 1000000000.0f));
		 m_count++;
		 
		 // With m_dt = 0.005 s, alpha = 0.18 / 0.185 ≈ 0.973, so each new sample moves gravity
		 // about 2.7 % toward it. On the first call alpha is 0, so gravity is seeded with the raw
		 // reading and the output is all zeros.
		 m_alpha = timeConstant / (timeConstant + m_dt);
		 m_gravity[0] = m_alpha * m_gravity[0] + (1 - m_alpha) * input[0];
		 m_gravity[1] = m_alpha * m_gravity[1] + (1 - m_alpha) * input[1];
		 m_gravity[2] = m_alpha * m_gravity[2] + (1 - m_alpha) * input[2];
		 
		 float output[] = {0.0f, 0.0f, 0.0f};
		 // Subtracting the low-pass gravity leaves the high-pass part, the vibration the meter
		 // shows.
		 output[0] = input[0] - m_gravity[0];
		 output[1] = input[1] - m_gravity[1];
		 output[2] = input[2] - m_gravity[2];
		 return output;
	 }
	 
	 public float[] LinearAccel_google(float[] acceleration)
	 {
		 // Fixed smoothing that ignores the sample rate, unlike LinearAccel; it uses its own
		 // m_gravity2 state.
		 final float alpha = 0.8f;
		 m_gravity2[0] = alpha * m_gravity2[0] + (1 - alpha) * acceleration[0];
		 m_gravity2[1] = alpha * m_gravity2[1] + (1 - alpha) * acceleration[1];
		 m_gravity2[2] = alpha * m_gravity2[2] + (1 - alpha) * acceleration[2];
		 
		 float output[] = {0.0f, 0.0f, 0.0f};
		 output[0] = acceleration[0] - m_gravity2[0];
		 output[1] = acceleration[1] - m_gravity2[1];
		 output[2] = acceleration[2] - m_gravity2[2];
		 
		 return output;
	 }

	 public void StartReader() {
		 m_audioReader = new AudioReader();
		
		 // Each read block yields one decibel value, which the listener forwards to the game app;
		 // read errors are not forwarded.
		 m_audioReader.startReader(sampleRate, inputBlockSize * sampleDecimate, new AudioReader.Listener() {
		 @Override
		 public final void onReadComplete(float dB) {
				receiveDecibel(dB);
		 }
		 @Override
		 public void onReadError(int error) {
		 }
		 });
	 }
	 
	 public void StopReader() {
			// The null check and reset make a repeated StopReader do nothing.
			if (m_audioReader != null) {
				m_audioReader.stopReader();
				m_audioReader = null;
			}
	 }

	 private void receiveDecibel(float dB) {
		 GameRenderer renderer = m_gameView.GetRenderer();
		 renderer.m_gameApp.SetDecibel(dB);
	 }
	 
	 private void on_reset_initial_value()
	 {
		
	 }
	 
    public GameView GetGameView()
    {
    	return m_gameView;
    }
    
    /**
     * requestWindowFeature must run before setContentView, or the framework throws.
     */
    public void SetFullScreen() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
    
    void set_screen_res() {
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Hands the display size in pixels to the game app for its layout.
		m_gameView.GetRenderer().m_gameApp.set_screen_res(dm.widthPixels, dm.heightPixels);
	}
    
    
    
    /**
     * Posts code 0 rather than calling the ad directly, so the ad call runs on the handler's
     * thread; each code must match a case in m_ad_handler.
     */
    public void OnShowAdView()
    {
    	m_ad_handler.sendEmptyMessage(0);
    }
    
    public void OnHideAdView()
    {
    	m_ad_handler.sendEmptyMessage(1);
    }
    
    public void OnActivateAdView()
    {
    	m_ad_handler.sendEmptyMessage(2);
    }
    
    public void OnRemoveAdView()
    {
    	m_ad_handler.sendEmptyMessage(3);
    }
    
    //open the market page of this app
    public void OnOpenGoogleMarket()
    {
    	m_ad_handler.sendEmptyMessage(4);
    }
    
    public void OnLoadInsterstitialAd()
    {
    	m_ad_handler.sendEmptyMessage(5);
    }
    
    public void OnShowInsterstitialAd()
    {
    	m_ad_handler.sendEmptyMessage(6);
    }
    
    /**
     * Created in a field initializer, so it is bound to the looper of the thread that constructs
     * the activity. Codes outside 0 to 6 are ignored.
     */
    public Handler m_ad_handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) { 
			case 0:	ShowAdView();				break;
			case 1:	HideAdView();	 			break;
			case 2:	ActivateAdView(); 			break;
			case 3:	RemoveAdView(); 			break;
			case 4:	OpenGoogleMarket();			break;
			case 5: LoadInsterstitialAd();      break;
			case 6: ShowInsterstitialAd();      break;
			}
		}
	};
	
	void ActivateAdView()
	{
		m_admob.ActivateAdView();
	}
	
	private void RemoveAdView()
	{
		m_admob.RemoveAdView();
	}

	private void ShowAdView()
	{
		m_admob.ShowAdView();
	}

	private void HideAdView()
	{
		m_admob.HideAdView();
	}
	
	private void LoadInsterstitialAd()
	{
		m_admob_interstitial.loadInterstitial();
	}
	
	private void ShowInsterstitialAd()
	{
		m_admob_interstitial.showInterstitial();
	}
	
	PowerManager.WakeLock m_wl;
	/**
	 * Tracks whether m_wl is held, so onResume never acquires a second lock and only releases one
	 * that exists.
	 */
	boolean m_if_lock_screen_on = false;
	
    public void LockScreenPower() {
		PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
		if(pm!=null) {
			// Keeps the screen on at full brightness; acquire has no timeout, so the lock holds
			// until ReleaseScreenPower.
			m_wl=pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "GameFrame");
			if (m_wl!=null) {
				m_wl.acquire();
			}
		}
	}
	
	public void ReleaseScreenPower() {
		if (m_wl!=null) {
			m_wl.release();
			m_wl = null;
		}
	}
    
    /**
     * Decodes the saved code into the two button flags, e.g. 3 gives flash false and compass true;
     * codes outside 1 to 4 leave both flags unchanged.
     */
    private void set_ui_rating_button_info()
	{
		switch(m_app.m_option.m_ui_ad_button_info)
		{
		case 1: 
			m_gameView.GetRenderer().m_gameApp.m_mainMode.m_flash_button_clicked = false;
			m_gameView.GetRenderer().m_gameApp.m_mainMode.m_compass_button_clicked = false;
			break;
		case 2: 
			m_gameView.GetRenderer().m_gameApp.m_mainMode.m_flash_button_clicked = true;
			m_gameView.GetRenderer().m_gameApp.m_mainMode.m_compass_button_clicked = false;
			break;
		case 3: 
			m_gameView.GetRenderer().m_gameApp.m_mainMode.m_flash_button_clicked = false;
			m_gameView.GetRenderer().m_gameApp.m_mainMode.m_compass_button_clicked = true;
			break;
		case 4: 
			m_gameView.GetRenderer().m_gameApp.m_mainMode.m_flash_button_clicked = true;
			m_gameView.GetRenderer().m_gameApp.m_mainMode.m_compass_button_clicked = true;
			break;
		}
	}
	
	public static boolean ms_reset_initial_value = false;
	public static boolean ms_display_time        = false;
	public static boolean ms_display_in_eng      = false;

	/**
	 * Inverse of set_ui_rating_button_info. Exactly one of the four conditions holds, so the code
	 * always ends up between 1 and 4.
	 */
	private void set_ui_rating_button_info_var()
	{
		if(m_gameView.GetRenderer().m_gameApp.m_mainMode.m_flash_button_clicked==false && 
			m_gameView.GetRenderer().m_gameApp.m_mainMode.m_compass_button_clicked==false)
			m_app.m_option.m_ui_ad_button_info = 1;
		
		if(m_gameView.GetRenderer().m_gameApp.m_mainMode.m_flash_button_clicked==true && 
			m_gameView.GetRenderer().m_gameApp.m_mainMode.m_compass_button_clicked==false)
			m_app.m_option.m_ui_ad_button_info = 2;
		
		if(m_gameView.GetRenderer().m_gameApp.m_mainMode.m_flash_button_clicked==false && 
			m_gameView.GetRenderer().m_gameApp.m_mainMode.m_compass_button_clicked==true)
			m_app.m_option.m_ui_ad_button_info = 3;
		
		if(m_gameView.GetRenderer().m_gameApp.m_mainMode.m_flash_button_clicked==true && 
			m_gameView.GetRenderer().m_gameApp.m_mainMode.m_compass_button_clicked==true)
			m_app.m_option.m_ui_ad_button_info = 4;
	}
	
	boolean m_keep_screen_on;
	boolean m_when_first_calibrate_dialog_excuted = true;
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Counts every resume, including returns from the preference screen, not only launches.
		m_app.m_option.m_run_count++;
		
		ShowCalibrateDialog();
		m_admob.resume();
		
		GameRenderer renderer = m_gameView.GetRenderer();
		renderer.setPause(false);
		m_gameView.onResume();

		LoadInsterstitialAd();
		// Must run before the wake-lock block, because it sets m_keep_screen_on from preferences.
		ApplyPreferenceSetting();

		if(m_keep_screen_on) {
			if(m_if_lock_screen_on==false){
				LockScreenPower();
				m_if_lock_screen_on = true;
			}
		}
		else
		{
			if(m_if_lock_screen_on){
				ReleaseScreenPower();
				m_if_lock_screen_on = false;
			}
		}
		// Registered last; registration also resets the sample count and time base that
		// LinearAccel uses.
		RegisterSensorListener();
	}
	
	void ApplyPreferenceSetting()
	{
		 SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
	     // Defaults when unset: display_time true, keep_screen_on true, display_in_english false.
	     boolean bValue = sharedPref.getBoolean("display_time", true);
		 if(bValue)
			 ms_display_time = true;
		 else
			 ms_display_time = false;
		 
	     bValue = sharedPref.getBoolean("keep_screen_on", true);
		 if(bValue)
			 m_keep_screen_on = true;
		 else
			 m_keep_screen_on = false;
		 
		 // Only a Korean locale reads display_in_english; in other locales ms_display_in_eng keeps
		 // its earlier value, false at start.
		 if(Locale.getDefault().getLanguage().equals("ko")) {
			 bValue = sharedPref.getBoolean("display_in_english", false);
			 if(bValue)
				 ms_display_in_eng = true;
			 else
				 ms_display_in_eng = false;
		 }
		 
		 // The display is redrawn only when initial_bitmap_load reports true.
		 if(m_gameView.GetRenderer().m_gameApp.m_mainMode.initial_bitmap_load())
			 m_gameView.GetRenderer().m_gameApp.refresh_display();
	}
	
	void Initial_var_when_acti_destroyed()
	{
		m_gameView.GetRenderer().m_gameApp.m_mainMode.reset_elapsed_time();
		m_gameView.GetRenderer().m_gameApp.m_mainMode.reset_three();
	}

	@Override
	protected void onPause() {
		super.onPause();
		m_admob.pause();
		m_gameView.onPause();
		m_gameView.GetRenderer().m_gameApp.on_pause_sound();
		
		// Releases only while keep_screen_on is set. If that preference was turned off while the
		// lock was held, the next onResume's else branch releases it instead.
		if(m_keep_screen_on) {
			if(m_if_lock_screen_on){
				ReleaseScreenPower();
				m_if_lock_screen_on = false;
			}
		}
		
		// Stops sensor events while paused; onStop repeats this, and the guard turns the repeat
		// into a no-op.
		UnregisterSensorListener();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		UnregisterSensorListener();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The button flags are packed back into the option before SaveData, so SaveData stores
		// their current state.
		set_ui_rating_button_info_var();
		m_app.SaveData();
		Initial_var_when_acti_destroyed();
		m_admob.destroy();
	}
	
	@Override
	public void onBackPressed() {
		GameApp game_app = m_gameView.GetRenderer().m_gameApp;
		// Back leaves the activity only when the game app allows it; otherwise the game app
		// handles the key itself.
		if(game_app.is_quit_possible())
			super.onBackPressed();
		else
			game_app.OnBackKeyPressed();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		// Every key except back returns true, so the activity consumes it.
		boolean bExit = true;
		int volume = 0;
		int max_volume = 0;
		
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			bExit = super.onKeyDown(keyCode, msg);
			break;
			
		case KeyEvent.KEYCODE_VOLUME_UP:
			volume = ((AudioManager) getSystemService(Context.AUDIO_SERVICE))
						.getStreamVolume(AudioManager.STREAM_MUSIC);
			max_volume = ((AudioManager) getSystemService(Context.AUDIO_SERVICE))
						.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

			// Raises the music stream one step, clamped to the maximum, e.g. 15 of 15 stays 15;
			// FLAG_SHOW_UI shows the system volume slider.
			volume++;
			if (volume > max_volume) {
				volume = max_volume;
			}

			((AudioManager) getSystemService(Context.AUDIO_SERVICE))
							.setStreamVolume(AudioManager.STREAM_MUSIC, volume,	AudioManager.FLAG_SHOW_UI);
			bExit = true;
			break;
			
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			volume = ((AudioManager) getSystemService(Context.AUDIO_SERVICE))
							.getStreamVolume(AudioManager.STREAM_MUSIC);

			// Lowers the volume one step and clamps it at 0.
			volume--;
			if (volume < 0) {
				volume = 0;
			}

			((AudioManager) getSystemService(Context.AUDIO_SERVICE))
							.setStreamVolume(AudioManager.STREAM_MUSIC,volume, AudioManager.FLAG_SHOW_UI);
			bExit = true;
			break;
			
		default:
			bExit = true;
			break;
		}
		
		return bExit;
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		boolean bExit = true;
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_BACK: 
			bExit = super.onKeyUp(keyCode, msg);
			break;
			
		default:
			// Key-up for any key other than back is consumed only when the renderer's doKeyUp
			// reports that it handled it.
			if(m_gameView.GetRenderer().doKeyUp(keyCode, msg)==true)
				bExit = true;
			else
				bExit = false;
			break;
		}
		return bExit;
	}
	
	@Override 
	public boolean onTouchEvent(MotionEvent event)
	{
		// The renderer sees every touch first; the default handler's result is still what gets
		// returned.
		m_gameView.GetRenderer().onTouchEvent(event);
		return super.onTouchEvent(event);
	}
	
	public void OnRequestShowRateDialog()
	{
		// Codes posted here must match the cases of m_show_function_handler.
		m_show_function_handler.sendEmptyMessage(0);
	}
	
	public void OnRequestShowCalibrateDialog()
	{
	}
	
	public void OnRequestShowPreference()
	{
		m_show_function_handler.sendEmptyMessage(2);
	}

	public void OnRequestQuit()
	{
		m_show_function_handler.sendEmptyMessage(3);
	}
	
	public void on_play_android_click_sound()
	{
		m_show_function_handler.sendEmptyMessage(4);
	}
	
	public void On_open_google_market_flashlight()
	{
		m_show_function_handler.sendEmptyMessage(5);
	}
	
	public void On_open_google_market_compass()
	{
		m_show_function_handler.sendEmptyMessage(6);
	}
	
	public void on_show_compass_ads_dialog()
	{
		m_show_function_handler.sendEmptyMessage(7);
	}
	
	public void on_show_flash_ads_dialog()
	{
		m_show_function_handler.sendEmptyMessage(8);
	}
	
	public void on_show_inter_ads_dialog()
	{
		m_show_function_handler.sendEmptyMessage(9);
	}
	
	/**
	 * Maps codes 0 to 9 to dialog, preference, quit, sound and market actions on the handler's
	 * thread; other codes are ignored.
	 */
	public Handler m_show_function_handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) { 
			    case 0:	ShowRateDialog();						break;	
			    case 1:	ShowCalibrateDialog();					break;
			    case 2:	ShowPreference();						break;
			    case 3:	RequestQuit();							break;
			    case 4:	play_android_click_sound();				break;
			    case 5: open_google_market_flashlight();		break;
			    case 6: open_google_market_melon_compass();	    break;
			    case 7: show_compass_ads_dialog();			    break;
			    case 8: show_flash_ads_dialog();			    break;
			    case 9: show_inter_ads_dialog();			    break;
			}
		}
	};
	
	public void RequestQuit()
	{
		finish();
	}
	
	private void ShowPreference()
	{
		// The audio reader is stopped before the preference screen opens, so the microphone is not
		// read while that screen shows.
		StopReader();
		Intent intent = new Intent(VibrationActi.this, PreferenceActi.class);
		startActivity(intent);
	}
	
	private void ShowRateDialog()
	{
		// Managed dialog: the activity builds it once through onCreateDialog(0) and reuses it on
		// later calls.
		showDialog(0);
	}
	
	static int ms_current_dialog = 0; 
	private void ShowCalibrateDialog()
	{
	}
	
	private void show_compass_ads_dialog()
	{
		showDialog(2);
	}
	
	private void show_flash_ads_dialog()
	{
		showDialog(3);
	}
	
	private void show_inter_ads_dialog()
	{
		showDialog(4);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// Only ids 0 and 1 are built here; any other id returns null.
		Dialog dialog = null;
		switch (id) {
		// Every way out of the rating dialog finishes the activity; the ok button, set as the
		// negative button, opens the store page first.
		case 0:	dialog = new AlertDialog.Builder(VibrationActi.this)
				.setIcon(R.drawable.icon)
				.setTitle(R.string.rating_dialog_title)
				.setMessage(R.string.rating_dialog_message)
				.setPositiveButton(R.string.rating_dialog_cancel,new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int whichButton) {
											finish();
										}
									})
		
				.setNegativeButton(R.string.rating_dialog_ok, new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int whichButton) {
											OpenGoogleMarket();
											finish();
										}
									})
									
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
										@Override
										public void onCancel(DialogInterface dialog) {
											finish();
										}
									}).create();
			break;
			
		case 1:	dialog = new AlertDialog.Builder(VibrationActi.this)
				.setIcon(R.drawable.icon)
				.setTitle(R.string.calibrate_dialog_title)
				.setMessage(R.string.calibrate_dialog_message)
				.setPositiveButton(R.string.calibrate_dialog_cancel,new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,	int whichButton) {
										
										}
									})
		
				.setNegativeButton(R.string.calibrate_dialog_ok, new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,	int whichButton) {
											// Only the ok button clears
											// GameOption.ms_on_calibrate_dialog; cancelling with
											// back finishes the activity instead.
											GameOption.ms_on_calibrate_dialog = false;
										}
									})
									
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
										@Override
										public void onCancel(DialogInterface dialog) {
											finish();
										}
									}).create();
			break;
		}
		return dialog;
	}
	
	private void OpenGoogleMarket()
	{
		// Any failure, such as no app to handle the market link, is caught and the method just
		// returns.
		try{
	 		Intent intent = new Intent(Intent.ACTION_VIEW);
	 		intent.setData(Uri.parse("market://details?id=com.talnotia.gl_vibration_meter"));
	 		startActivity(intent);
	 		}
	 	catch(Exception ex)
	 	{
	 		return ;
	 	}
	}
	
	private void open_google_market_flashlight()
	{
		try{
	 		Intent intent = new Intent(Intent.ACTION_VIEW);
	 		intent.setData(Uri.parse("market://details?id=com.appbasic.gl_flashlight"));
	 		startActivity(intent);
	 		}
	 	catch(Exception ex)
	 	{
	 		return ;
	 	}
	}
	
	private void open_google_market_vivration()
	{
		try{
	 		Intent intent = new Intent(Intent.ACTION_VIEW);
	 		intent.setData(Uri.parse("market://details?id=com.talnotia.gl_vibration_meter"));
	 		startActivity(intent);
	 		}
	 	catch(Exception ex)
	 	{
	 		return ;
	 	}
	}
	
	private void open_google_market_melon_compass()
	{
		try{
	 		Intent intent = new Intent(Intent.ACTION_VIEW);
	 		intent.setData(Uri.parse("market://details?id=app.melon.icompass"));
	 		startActivity(intent);
	 		}
	 	catch(Exception ex)
	 	{
	 		return ;
	 	}
	}
	
	private void play_android_click_sound()
	{
		// Plays through the view, so the click sounds only if sound effects are enabled for that
		// view.
		GetGameView().playSoundEffect(SoundEffectConstants.CLICK);
	}
}

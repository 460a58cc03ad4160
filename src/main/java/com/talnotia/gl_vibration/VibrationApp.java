/*
 * Keeps shared references to the game app, renderer and activity, and persists a GameOption to the
 * private file save_file.bin. Loading runs directly, while saving goes through a Handler built
 * with the main looper when the Application is constructed, so saves run on the main thread.
 * Message 0 saves and then kills the process, and message 1 only saves. The ad methods pass
 * straight through to the activity, so SetActivity must be called before any of them.
 */
package com.talnotia.gl_vibration;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.talnotia.gl_vibration.frame.GameApp;
import com.talnotia.gl_vibration.frame.GameOption;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class VibrationApp extends Application {
	
	GameApp m_gameApp = null;
	VibrationActi m_activity = null;
	GameRenderer m_game_renderer = null;
	
	public GameOption m_option = new GameOption();
	
	 @Override
     public void onCreate() {
	     super.onCreate();
	 }

     @Override
     public void onTerminate() {
         super.onTerminate();
     }
     
     public void OnRequestQuit()
     {
    	 // The save runs inside the handler before killProcess, so the options are written before
    	 // the process ends.
    	 m_quit_handler.sendEmptyMessage(0);
     }

     public void LoadData()
     {
    	 LoadGameSlot();
     }
     
     public void SaveData()
     {
    	 // Posting message 1 moves the write onto the handler's thread instead of doing it in the
    	 // caller.
    	 m_quit_handler.sendEmptyMessage(1);
     }
     
	 private Runnable m_save_runnable = new Runnable() {

		@Override
		public void run() {

			SaveGameSlot();
		}     	 
	 };
	 
	 // 0: save and kill the process, 1: save only
	 public Handler m_quit_handler = new Handler(){
		 public void handleMessage(Message msg) {
			 switch(msg.what)
			 {
			 case 0:
				 SaveGameSlot();
				 android.os.Process.killProcess(android.os.Process.myPid());
				 break;
				 
			 case 1:
				 SaveGameSlot();
				 break;
			 }
		 };
	 };
	 
	 private void SaveGameSlot()
	{
		try
		{
			// MODE_PRIVATE replaces any earlier file, and closing the DataOutputStream also closes
			// the file stream; any exception is caught and ignored, so a failed save gives no
			// error.
			FileOutputStream fo = openFileOutput("save_file.bin", Context.MODE_PRIVATE);
			DataOutputStream dos = new DataOutputStream(fo);
			
			m_option.save(dos);
			dos.close();
		}
		catch(Exception e)
		{
			
		}
	}
	
	private void LoadGameSlot()
	{
		try
		{
			FileInputStream fi = openFileInput("save_file.bin");
			// An empty file skips loading and leaves m_option at its defaults; a missing file
			// throws, and the catch swallows it the same way.
			if(fi.available() != 0)
			{
				DataInputStream dis = new DataInputStream(fi);
				m_option.load(dis);
			}
			fi.close();
		}
		catch(Exception e)
		{
			
		}
	}
	 
	public void SetGameApp(GameApp gameApp)
	{
		m_gameApp = gameApp;
	}
	
	public GameApp GetGameApp()
	{
		return m_gameApp;
	}
	
	public void SetGameRenderer(GameRenderer game_renderer)
	{
		m_game_renderer = game_renderer;
	}
	
	public GameRenderer GetGameRenderer()
	{
		return m_game_renderer;
	}
	
	public void SetActivity(VibrationActi activity)
	{
		m_activity = activity;
	}
	
	public VibrationActi GetActivity()
	{
		return m_activity;
	}
	
	public void OnShowAdView()
	{
		// m_activity is only set by SetActivity, so each ad call relies on that having run first.
		m_activity.OnShowAdView();
	}

	public void OnHideAdView()
	{
		m_activity.OnHideAdView();
	}

	public void OnActivateAdView()
	{
		m_activity.OnActivateAdView();
	}

	public void OnOpenGoogleMarket()
	{
		m_activity.OnOpenGoogleMarket();
	}
	
	public void OnLoadInterstitialAd()
	{
		m_activity.OnLoadInsterstitialAd();
	}
	
	public void OnShowInterstitialAd()
	{
		m_activity.OnShowInsterstitialAd();
	}
}

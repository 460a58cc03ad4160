/*
 * Drives the vibration screen. update first runs a logo phase until game init has run and the
 * bitmaps are loaded, then switches to main updates each frame. Main updates take the acceleration
 * magnitude set through SetLinearAccelValue and feed it into running min, avg and max values and
 * into a history sampled every 0.1 s and capped at ms_max_sample entries. The UI reads that
 * history through get_vib_value_history. Reset requests such as reset_graph only set flags, which
 * the next main update acts on.
 */
package com.talnotia.gl_vibration.frame;

import com.talnotia.gl_vibration.GameRenderer;
import com.talnotia.gl_vibration.ui.core.UIView;

import java.util.LinkedList;

import lib.basicapp.uimgr.UIMgrGame;

public class MainMode extends Mode  {

	public UIMgrGame 	m_ui_mgr = new UIMgrGame();
	public float  		m_elap = 0.0f;
	public boolean 		m_flash_button_clicked;
	public boolean 		m_compass_button_clicked;
	public float 		m_alpha_flash = 0.0f;
	public float 		m_alpha_ad = 0.0f;
	public float 		m_alpha_compass = 0.0f;
	public float 		m_alpha_rating = 0.0f;
	public float		m_rating_kind_sec;
	public int 			m_cmd = 0;
	public float 		m_vib_value;
	public float 		m_min, m_avg, m_max;
	float 				m_total;
	public boolean 		m_int_when_app_started=true;
	/**
	 * Stores the Euclidean length of the vector; for example (3, 4, 0) gives 5. Stats and history
	 * read this value on the next main update.
	 */
	public void SetLinearAccelValue(float linAcc_x, float linAcc_y, float linAcc_z) {
		m_vib_value = (float) Math.sqrt(linAcc_x*linAcc_x+linAcc_y*linAcc_y+linAcc_z*linAcc_z);
	}
	
	MainMode()
	{
		init_button_ad_var();
	}
	/**
	 * Sets m_alpha_flash to 1 until the flash button has been clicked, and m_alpha_rating to 1
	 * after that; m_elap restarts at zero either way.
	 */
	public void init_button_ad_var()
	{
		if (!m_flash_button_clicked) {
			m_alpha_flash = 1f;
		}
		else {
			m_alpha_rating = 1f;
		}
		m_elap = 0.0f;
	}
	
	boolean m_main_update=false;
	@Override
	public void update(float elapedSecond) {
		if(m_main_update){
			update_main(elapedSecond);
			m_ui_mgr.update(elapedSecond);		
		}else {
			//LogoMode

			if(m_logo_mode_count==0){
				// Taking the current time as the last tick on the first logo frame makes the first
				// delta zero instead of the whole epoch time.
				m_logo_mode_last_tick = System.currentTimeMillis();    
			}
			long cur_tick = System.currentTimeMillis();
			long delta = cur_tick - m_logo_mode_last_tick;
			m_logo_mode_last_tick = cur_tick;
			
			m_logo_mode_second += delta/1000.0f;			
			m_logo_mode_count++;
			// InitGame runs from the second logo frame on and repeats every frame until
			// confirm_bg_bitmap sees the render surface and loads the bitmaps; only then does the
			// mode switch to main updates.
			if(m_logo_mode_count>=2){
				
				ms_gameApp.InitGame();
				confirm_bg_bitmap();
				if (m_initial_bitmap_load) {				
					m_main_update=true;	
				}	
			}
		}
	}
	
	long m_logo_mode_last_tick;
	float m_logo_mode_second=0.0f;
	int m_logo_mode_count=0;
	float m_show_duration=0.0f;
	float m_show_min_duration=0.0f;
	boolean m_initial_bitmap_load=false;
	
	
	/**
	 * Does its work once, after the renderer's surface exists; later calls return early. Display
	 * mode 1 or 2 picks the matching main UI mode, and any other value leaves the UI mode as it
	 * is.
	 */
	void confirm_bg_bitmap() {

		if( ms_bitmap_mgr.GetRenderer().m_surface_created) {
			if( m_initial_bitmap_load) return;	
			m_initial_bitmap_load = true;
			
			ms_bitmap_mgr.LoadImageFileSize();
			// display mode 
			switch (ms_gameApp.m_display_mode_change) {
			case 1:
				m_ui_mgr.SetUIMode(UIView.UI_MODE.UI_MODE_MAIN_1);
				break;
			case 2:
				m_ui_mgr.SetUIMode(UIView.UI_MODE.UI_MODE_MAIN_2);
				break;
			}
			
			read_initial_vib_value();
		}
	}
	public boolean initial_bitmap_load() {
		return m_initial_bitmap_load;
	}
	boolean m_reset_graph_once=false;
	/**
	 * Applies a pending reset_graph request from inside update_main, leaving the history with a
	 * single zero sample.
	 */
	void update_reset_graph_once()
	{
		if (m_reset_graph_once) {
			m_reset_graph_once=false;
			read_initial_vib_value();
		}			
	}
	public float  		m_elapsed_second_for_time = 0.0f;
	public long  		m_elapsed_minute_for_time = 0;
	long 		m_avg_count = 2;
	
	void read_initial_vib_value() {	
		m_vib_value_history.clear();
		m_vib_value_for_history=0.0f;
		m_vib_value_history.add(new History(m_vib_value_for_history));
	}
	float m_vib_value_for_history=0.0f;
	float m_update_gab=0.0f;
	public static final float		ms_update_gab_second=0.1f;	// every 100ms
	/**
	 * Scales the magnitude by 10 for the graph and adds at most one sample per call once the gap
	 * reaches 0.1 s. Subtracting the gap instead of zeroing it keeps the leftover time: 0.07 +
	 * 0.05 leaves 0.02 toward the next sample. Once the list is longer than ms_max_sample, the
	 * oldest sample is dropped.
	 */
	void read_vib_value(float elapsed_second)
	{
		m_vib_value_for_history = m_vib_value*10.0f;
		m_update_gab+=elapsed_second;
		if (m_update_gab>=ms_update_gab_second) {
			m_update_gab-=ms_update_gab_second;
			m_vib_value_history.add(new History(m_vib_value_for_history));
			if (m_vib_value_history.size()> ms_max_sample ) {
				m_vib_value_history.removeFirst();
			}
		}
	}
	void update_main(float elapsedSecond)
	{		
		// recording
		{
			
			// A pending reset is applied before this frame's sample is taken, so a cleared history
			// starts with zero followed by new values.
			update_reset_graph_once();
			calculate_elapsed_time(elapsedSecond);
			calculate_three(elapsedSecond);
			read_vib_value(elapsedSecond);
		}
	}


	/**
	 * 30 s divided by the 0.1 s gap gives 300, plus one, which makes 301 samples.
	 */
	public static final int				ms_max_sample=(int)(30.0f/ms_update_gab_second)+1;
	public static final float		ms_max_time=30.0f;
	LinkedList<History>				m_vib_value_history=new LinkedList<History>();
	public class History{
		public float value;
		History(float value)
		{
			this.value=value;
		}
	}
	/**
	 * Counts up to 59:59 and then holds there. When the seconds reach 60 they restart at 0 instead
	 * of carrying the excess, so a frame ending at 60.05 s drops the 0.05 s.
	 */
	void calculate_elapsed_time(float elapsedSecond) {
		m_elapsed_second_for_time += elapsedSecond;
		if (m_elapsed_second_for_time>=60) {
			if (m_elapsed_minute_for_time<59) {
				m_elapsed_second_for_time = 0.0f;
				m_elapsed_minute_for_time += 1;				
			}
			else {
				m_elapsed_minute_for_time=59;
				m_elapsed_second_for_time=59.0f;
			}
		}
	}
	public void reset_elapsed_time()
	{
		m_elapsed_second_for_time = 0.0f;
		m_elapsed_minute_for_time = 0;
	}
	/**
	 * With m_command at 0, the next calculate_three takes the current value as the new min, avg
	 * and max. The count restarts at 2 because that first value is already in the total.
	 */
	public void reset_three()
	{
		m_avg_count = 2;
		m_command = 0;
	}
	int m_command = 0;
	/**
	 * In state 1, m_avg_count counts the samples including the current one. For example, a seed of
	 * 5 followed by 7 gives a total of 12, divided by 2 that is 6, and the count moves to 3.
	 */
	void calculate_three(float elapsedSecond) {
		switch (m_command) {
		case 0:
			m_min = m_vib_value;
			m_avg = m_vib_value;
			m_total = m_vib_value;
			m_max = m_vib_value;
			m_command = 1;
		break;
		case 1:				
			if (m_vib_value<m_min) m_min = m_vib_value;
			m_total += m_vib_value;
			m_avg = m_total/m_avg_count;
			m_avg_count++;				
			if (m_vib_value>m_max) m_max = m_vib_value;
		break;
		}			
	}
	public LinkedList<History> get_vib_value_history() {
		return m_vib_value_history;
	}

	/**
	 * Only sets a flag; the clear happens on the next main update.
	 */
	public void reset_graph() {
		m_reset_graph_once=true;
	}
	
	@Override
	public void draw(GameRenderer canvas) {
		
		// Calibration fills the whole original area with opaque white, while the main modes use
		// m_white_color. Nothing is drawn when ms_bBlack is set or when the UI mode is not one of
		// these three.
		switch (m_ui_mgr.m_uiMode) {
		case UI_MODE_CALIBRATION:
			 if (!GameOption.ms_bBlack) {
				 drawRect(canvas, 0, 0, GameApp.ms_orgWidth, GameApp.ms_orgHeight, 0xffffffff);
				 m_ui_mgr.draw(canvas);
				 FillEmptySpace(canvas, m_white_color); 				 
			 }
			 break;
		case UI_MODE_MAIN_1:
		case UI_MODE_MAIN_2:
			 if (!GameOption.ms_bBlack) {
				 drawRect(canvas, 0, 0, GameApp.ms_orgWidth, GameApp.ms_orgHeight, m_white_color);
				 m_ui_mgr.draw(canvas);
				 FillEmptySpace(canvas, m_white_color);				 
			 }
			 break;
		}
	}
	public void DeleteTexture() {;}

	@Override
	public void updateTouchPos(float x, float y, int action, int pointerId, boolean bPointerUp) {
		m_ui_mgr.updateTouchPos(x,y,action,pointerId,bPointerUp);
	}

	/**
	 * Time gathered toward the next history sample; it stays below 0.1 s after a main update
	 * unless a single frame took more than 0.2 s.
	 */
	public float get_update_gab() {
		return m_update_gab;
	}


	void refresh_display() {
		m_ui_mgr.refresh_display();		
	}
	void set_color_toggle() {
		m_ui_mgr.set_color_toggle();
	}
	
}

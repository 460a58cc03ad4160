/*
 * Central object of the app: it fits a 1080x1600 design canvas onto the real surface and forwards
 * each frame's update, draw and touches to the current Mode. UI mode switches are queued in
 * m_mode_change and applied at the start of the next update. The calibration offset is added to
 * the measured decibel level. Ads, rating, market links and quitting are routed through the
 * VibrationApp application context. The constructor's fixed order sets default layout, sound,
 * context statics and renderer, then creates MainMode, which most later calls dereference.
 * InitGame does the one-time loading and must run before images or sounds are used.
 */
package com.talnotia.gl_vibration.frame;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.talnotia.gl_vibration.GameRenderer;
import com.talnotia.gl_vibration.VibrationActi;
import com.talnotia.gl_vibration.VibrationApp;
import com.talnotia.gl_vibration.bitmapmgr.BitmapMgr;
import com.talnotia.gl_vibration.object.Entity;
import com.talnotia.gl_vibration.sound.SoundMgr;
import com.talnotia.gl_vibration.ui.core.UIView;

import java.util.LinkedList;

public class GameApp {
    /**
     * Pending UI transition requests; any caller may set one, and ModeChangeStack consumes it on
     * the next update, so only the last request before a frame takes effect.
     */
    public enum MODE_CHANGE {
        NO_MODE_CHANGE,
        MAIN_MODE_1_TO_CALIBRATION_MODE,
        CALIBRATION_MODE_TO_MAIN_MODE_1,
        MAIN_MODE_1_TO_MAIN_MODE_2,
        MAIN_MODE_2_TO_CALIBRATION_MODE,
        CALIBRATION_MODE_TO_MAIN_MODE_2,
        MAIN_MODE_2_TO_MAIN_MODE_1
    }

    /**
     * Design resolution; every ratio and offset below maps between this 1080x1600 space (aspect
     * 1.481) and real pixels.
     */
    public static final float ms_orgWidth = 1080.0f;
    public static final float ms_orgHeight = 1600.0f;
    public static final float ms_button_scale = 1.0f;

    public BitmapMgr m_bitmap_mgr = new BitmapMgr();
    public Resources m_res;
    public Context m_context;
    /**
     * Init sets inScaled to false, so GetBmp decodes resources at their native pixel size without
     * density scaling.
     */
    public BitmapFactory.Options m_bmpOption = new BitmapFactory.Options();
    public static boolean ms_show_debug = false;
    public float m_status_bar_height = 0.0f;
    public float m_fps = 0.0f;
    public float m_width = ms_orgWidth;
    public float m_height = ms_orgHeight;
    /**
     * Height of the fitted design area in surface pixels; differs from m_height only when the
     * surface is taller than the design aspect.
     */
    public float m_adjHeight = ms_orgHeight;
    public float m_offsetX = 0.0f;
    public float m_offsetY = 0.0f;
    public float m_offsetX_no_ad = 0.0f;
    public float m_offsetY_no_ad = 0.0f;
    /**
     * Real screen size, set only through set_screen_res and read only by the touch-point mapping
     * in SetResolution.
     */
    float m_screen_width = ms_orgWidth;
    float m_screen_height = ms_orgHeight;
    public float m_widthRatio = 1.0f;
    public float m_heightRatio = 1.0f;
    public float m_reverseWidthRatio = 1.0f;
    public float m_reverseHeightRatio = 1.0f;
    /**
     * Touch mapping values, computed from the screen size plus half the status bar rather than
     * from the surface size.
     */
    public float m_offsetX_for_point = 0.0f;
    public float m_offsetY_for_point = 0.0f;
    public float m_reverseWidthRatio_for_point = 1.0f;
    public float m_reverseHeightRatio_for_point = 1.0f;
    public float m_widthRatio_no_ad = 1.0f;
    public float m_heightRatio_no_ad = 1.0f;

    private SoundMgr m_sound_mgr;
    /**
     * Timestamp of the previous GetElapsedSecond call; each call consumes the interval since then.
     */
    long m_lastTick;

    //variables
    boolean m_init_game = false;
    boolean m_bGameIsInProgress = false;
    boolean m_quit_game = false;
    /**
     * Guards do_quit_game so the quit request reaches VibrationApp once.
     */
    boolean m_onetime_quit_game = true;
    /**
     * Guards OnSurfaceChanged so only the first surface change is forwarded to the mode.
     */
    boolean m_bOneTimeResolution = true;
    Mode m_mode;
    public MainMode m_mainMode;
    int m_app_run_count = 0;
    boolean m_rate_message_show = false;
    boolean m_ad_load_success = false;
    boolean m_ad_view_is_visible = false;
    boolean m_inter_ad_load_finished = false;

    /**
     * m_final_dB is recomputed every update as m_base_dB plus m_added_dB, clamped at zero.
     */
    public float m_final_dB = 0.0f;
    public float m_base_dB = 0.0f;
    public float m_added_dB = 0.0f;
    /**
     * Chooses which main mode reset_initial_value returns to; only 1 and 2 are acted on.
     */
    public int m_display_mode_change = 1;
    public MODE_CHANGE m_mode_change = MODE_CHANGE.NO_MODE_CHANGE;

    /**
     * Order matters: SetResolution runs before InitVars, so the status bar height is still 0 and
     * the screen size defaults to 1080x1600, which makes the first point mapping an identity
     * (offsets 0, ratios 1). InitLogo must run before anything touches m_mainMode.
     */
    public GameApp(Context context, GameRenderer renderer) {
        SetResolution(ms_orgWidth, ms_orgHeight);
        m_sound_mgr = new SoundMgr(context);
        InitVars(context);
        SetRenderer(renderer);
        Init();
        InitLogo();
        ShowAdView();
    }


    /**
     * Applies the queued transition to MainMode's UI and clears it; NO_MODE_CHANGE matches no case
     * and leaves the UI unchanged. The target UI mode depends only on the destination half of each
     * constant.
     */
    void ModeChangeStack() {
        switch (m_mode_change) {
            case MAIN_MODE_1_TO_CALIBRATION_MODE:
                m_mainMode.m_ui_mgr.SetUIMode(UIView.UI_MODE.UI_MODE_CALIBRATION);
                m_mode_change = MODE_CHANGE.NO_MODE_CHANGE;
                break;
            case CALIBRATION_MODE_TO_MAIN_MODE_1:
                m_mainMode.m_ui_mgr.SetUIMode(UIView.UI_MODE.UI_MODE_MAIN_1);
                m_mode_change = MODE_CHANGE.NO_MODE_CHANGE;
                break;
            case MAIN_MODE_1_TO_MAIN_MODE_2:
                m_mainMode.m_ui_mgr.SetUIMode(UIView.UI_MODE.UI_MODE_MAIN_2);
                m_mode_change = MODE_CHANGE.NO_MODE_CHANGE;
                break;
            case MAIN_MODE_2_TO_CALIBRATION_MODE:
                m_mainMode.m_ui_mgr.SetUIMode(UIView.UI_MODE.UI_MODE_CALIBRATION);
                m_mode_change = MODE_CHANGE.NO_MODE_CHANGE;
                break;
            case CALIBRATION_MODE_TO_MAIN_MODE_2:
                m_mainMode.m_ui_mgr.SetUIMode(UIView.UI_MODE.UI_MODE_MAIN_2);
                m_mode_change = MODE_CHANGE.NO_MODE_CHANGE;
                break;
            case MAIN_MODE_2_TO_MAIN_MODE_1:
                m_mainMode.m_ui_mgr.SetUIMode(UIView.UI_MODE.UI_MODE_MAIN_1);
                m_mode_change = MODE_CHANGE.NO_MODE_CHANGE;
                break;
        }
    }

    /**
     * The graph is reset immediately, while the UI switch is only queued and happens on the next
     * update; a display mode other than 1 or 2 queues nothing.
     */
    public void reset_initial_value() {
        switch (m_display_mode_change) {
            case 1:
                m_mode_change = MODE_CHANGE.CALIBRATION_MODE_TO_MAIN_MODE_1;
                break;
            case 2:
                m_mode_change = MODE_CHANGE.CALIBRATION_MODE_TO_MAIN_MODE_2;
                break;
        }

        m_mainMode.reset_graph();
    }

    public void SetLinearAccelValue(float linear_accel_x, float linear_accel_y, float linear_accel_z) {
        m_mainMode.SetLinearAccelValue(linear_accel_x, linear_accel_y, linear_accel_z);
    }

    /**
     * Negative readings are clamped, so -3 dB is stored as 0.
     */
    public void SetDecibel(float dB) {
        m_base_dB = dB;
        if (m_base_dB < 0f) {
            m_base_dB = 0f;
        }
    }

    /**
     * Points the static Entity fields at this instance and its bitmap manager, so every Entity
     * shares them; ReInitStatic reruns this to rebind after the context changes.
     */
    public void InitVars(Context context) {
        m_context = context;
        m_bitmap_mgr.set_res(context.getResources());

        m_status_bar_height = getStatusBarHeight();
        Entity.ms_gameApp = this;
        Entity.ms_bitmap_mgr = m_bitmap_mgr;
    }

    /**
     * Looks up the platform dimension by name; a missing identifier comes back as 0, which leaves
     * the height at 0.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = m_context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = m_context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public void ReInitStatic(Context context, GameRenderer renderer) {
        InitVars(context);
        SetRenderer(renderer);
    }

    public void SetRenderer(GameRenderer renderer) {
        m_bitmap_mgr.SetRenderer(renderer);
    }

    /**
     * Sets the tick baseline so the first GetElapsedSecond measures from here.
     */
    public void Init() {
        m_lastTick = System.currentTimeMillis();
        m_bmpOption.inScaled = false;
    }

    /**
     * Creates the only mode this class sets, which also serves as m_mode for update, draw and
     * touch forwarding.
     */
    void InitLogo() {
        m_mainMode = new MainMode();
        m_mode = m_mainMode;
    }

    /**
     * Runs its body once. Saved calibration and display mode are read from the app options before
     * bitmaps and sounds load, and both sound and BGM start disabled.
     */
    void InitGame() {
        if (!m_init_game) {
            m_init_game = true;
            calibration_load();
            display_mode_change_load();

            m_bitmap_mgr.LoadImageFileSize();
            m_bitmap_mgr.LoadBmp();
            m_sound_mgr.pre_load_sounds();
            ApplySoundOption(false, false);
        }
    }

    /**
     * Writes only to the in-memory option object held by VibrationApp.
     */
    public void calibration_save() {
        VibrationApp vibrationApp = ((VibrationApp) m_context.getApplicationContext());
        vibrationApp.m_option.m_added_db = m_added_dB;
    }

    public void calibration_load() {
        VibrationApp vibrationApp = ((VibrationApp) m_context.getApplicationContext());
        m_added_dB = vibrationApp.m_option.m_added_db;
    }

    public void display_mode_change_save() {
        VibrationApp vibrationApp = ((VibrationApp) m_context.getApplicationContext());
        vibrationApp.m_option.m_display_mode_change = m_display_mode_change;
    }

    public void display_mode_change_load() {
        VibrationApp vibrationApp = ((VibrationApp) m_context.getApplicationContext());
        m_display_mode_change = vibrationApp.m_option.m_display_mode_change;
    }

    public void ApplySoundOption(boolean bgm, boolean sound) {
        SetEnableBgm(bgm);
        SetEnableSound(sound);
    }

    /**
     * Clamps the step to 0..45 ms, so a 120 ms stall yields 0.045 s, a 16 ms frame 0.016 s, and a
     * backward clock jump 0. Extra calls outside update would shorten the next frame's step.
     */
    public float GetElapsedSecond() {
        long tick = System.currentTimeMillis();
        long delta = tick - m_lastTick;
        if (delta > 45) {
            delta = 45;
        }
        if (delta < 0) {
            delta = 0;
        }
        float elapsedSecond = delta * 0.001f;
        m_lastTick = tick;
        return elapsedSecond;
    }

    public float get_screen_width() {
        return m_screen_width;
    }

    public long GetCurTick() {
        return System.currentTimeMillis();
    }

    public Bitmap GetBmp(int res) {
        return BitmapFactory.decodeResource(m_res, res, m_bmpOption);
    }

    /**
     * The decibel value and the pending UI switch are settled before the mode updates, so the mode
     * sees the new UI mode in the same frame.
     */
    public void update() {
        m_final_dB = based_dB_plus_added_dB();

        ModeChangeStack();

        float sec = GetElapsedSecond();
        m_mode.update(sec);
    }

    /**
     * Example: base 40 with a calibration offset of -50 gives -10, returned as 0.
     */
    float based_dB_plus_added_dB() {
        float final_dB = m_base_dB + m_added_dB;
        if (final_dB < 0) {
            final_dB = 0;
        }
        return final_dB;
    }

    public void draw(GameRenderer canvas) {
        m_mode.draw(canvas);
    }

    private void resume_sound() {
        m_sound_mgr.on_resume();
    }

    private void resume_bgm() {
        m_sound_mgr.on_resume_bgm();
    }

    public void updateTouchPos(float x, float y, int action, int pointerId, boolean bPointerUp) {
        m_mode.updateTouchPos(x, y, action, pointerId, bPointerUp);
    }

    /**
     * The mode may still be null here if called early, hence the check; later surface changes are
     * ignored.
     */
    public void OnSurfaceChanged() {
        if (m_bOneTimeResolution) {
            m_bOneTimeResolution = false;
            if (m_mode != null) {
                m_mode.OnSurfaceChanged();
            }
        }
    }

    public void PlaySound(int id) {
        m_sound_mgr.play(id);
    }

    public void PlaySound(String path) {
        m_sound_mgr.play(path);
    }

    public void RequestRating() {
        VibrationApp vibrationApp = ((VibrationApp) m_context.getApplicationContext());
        VibrationActi acti = vibrationApp.GetActivity();
        acti.OnRequestShowRateDialog();
    }

    /**
     * Back from calibration always queues a return to main mode 1, whichever main mode it came
     * from. In either main mode the rate dialog is requested when the stored run count is exactly
     * 2.
     */
    public void OnBackKeyPressed() {
        switch (m_mainMode.m_ui_mgr.m_uiMode) {
            case UI_MODE_CALIBRATION:
                m_mode_change = MODE_CHANGE.CALIBRATION_MODE_TO_MAIN_MODE_1;
                break;
            case UI_MODE_MAIN_1:
            case UI_MODE_MAIN_2:
                VibrationApp vibrationApp = ((VibrationApp) m_context.getApplicationContext());
                if (vibrationApp.m_option.m_run_count == 2) {
                    VibrationActi acti = vibrationApp.GetActivity();
                    acti.OnRequestShowRateDialog();
                }
                break;
            default:
        }
    }

    /**
     * Mirrors OnBackKeyPressed: no quit from calibration, and none from a main mode on the run
     * where the rate dialog is shown instead.
     */
    public boolean is_quit_possible() {
        switch (m_mainMode.m_ui_mgr.m_uiMode) {
            case UI_MODE_CALIBRATION:
                return false;
            case UI_MODE_MAIN_1:
            case UI_MODE_MAIN_2:
                VibrationApp vibrationApp = ((VibrationApp) m_context.getApplicationContext());
                return vibrationApp.m_option.m_run_count != 2;
            default:
                return true;
        }
    }

    public void SetEnableSound(boolean enable) {
        m_sound_mgr.set_enable_sound(enable);
    }

    public boolean GetEnableSound() {
        return m_sound_mgr.get_enable_sound();
    }

    public boolean GetEnableBgm() {
        return m_sound_mgr.GetEnableBgm();
    }

    public void SetEnableBgm(boolean enable) {
        m_sound_mgr.SetEnableBgm(enable);
    }

    public void on_pause_sound() {
        m_sound_mgr.on_pause();
    }

    public void Quit() {
        m_quit_game = true;
    }

    public boolean is_quit_game() {
        return m_quit_game;
    }

    /**
     * Only stores the size; the touch mapping is recomputed on the next SetResolution call, so
     * this must come first.
     */
    public void set_screen_res(int screen_width, int screen_height) {
        m_screen_width = screen_width;
        m_screen_height = screen_height;
    }

    /**
     * Fits the design area inside the surface with the aspect kept, centring on the free axis.
     * Example: a 1080x1920 surface (aspect 1.778) takes the else branch, with adjusted height
     * 1600, offsetY 160 and both ratios 1. A 1600x1600 surface takes the first branch, with
     * adjusted width 1080, offsetX 260 and ratios 1.
     */
    public void SetResolution(float width, float height) {
        m_width = width;
        m_height = height;
        float aspect = height / width;
        float org_aspect = ms_orgHeight / ms_orgWidth;
        if (aspect < org_aspect) {
            m_adjHeight = m_height;
            float adjWidth = m_height * ms_orgWidth / ms_orgHeight;
            m_offsetX = (m_width - adjWidth) * 0.5f;
            m_offsetY = 0;
            m_widthRatio = adjWidth / ms_orgWidth;
            m_heightRatio = m_height / ms_orgHeight;
            m_reverseWidthRatio = ms_orgWidth / adjWidth;
            m_reverseHeightRatio = ms_orgHeight / m_height;
        } else {
            m_adjHeight = m_width * ms_orgHeight / ms_orgWidth;
            m_offsetX = 0;
            m_offsetY = (m_height - m_adjHeight) * 0.5f;
            m_widthRatio = m_width / ms_orgWidth;
            m_heightRatio = m_adjHeight / ms_orgHeight;
            m_reverseWidthRatio = ms_orgWidth / m_width;
            m_reverseHeightRatio = ms_orgHeight / m_adjHeight;
        }

        // point용
        {
            // Same fit using the screen size, with half the status bar height added to the Y
            // offset in both branches.
            float screen_aspect = m_screen_height / m_screen_width;
            if (screen_aspect < org_aspect) {
                float adjWidth = m_screen_height * ms_orgWidth / ms_orgHeight;
                m_offsetX_for_point = (m_screen_width - adjWidth) * 0.5f;
                m_offsetY_for_point = m_status_bar_height * 0.5f;
                m_reverseWidthRatio_for_point = ms_orgWidth / adjWidth;
                m_reverseHeightRatio_for_point = ms_orgHeight / m_screen_height;
            } else {
                float adjHeight = m_screen_width * ms_orgHeight / ms_orgWidth;
                m_offsetX_for_point = 0;
                m_offsetY_for_point = (m_screen_height - adjHeight) * 0.5f + m_status_bar_height * 0.5f;
                m_reverseWidthRatio_for_point = ms_orgWidth / m_screen_width;
                m_reverseHeightRatio_for_point = ms_orgHeight / adjHeight;
            }
        }
    }

    public void show_preference() {
        VibrationApp vibrationApp = ((VibrationApp) m_context.getApplicationContext());

        VibrationActi acti = vibrationApp.GetActivity();
        acti.OnRequestShowPreference();
    }

    public boolean GetEnableSensor() {
        return true;
    }

    /**
     * Only the first call is forwarded; later calls do nothing.
     */
    public void do_quit_game() {
        if (m_onetime_quit_game) {
            m_onetime_quit_game = false;
            VibrationApp vibrationApp = ((VibrationApp) m_context.getApplicationContext());
            vibrationApp.OnRequestQuit();
        }
    }

    public VibrationActi GetActivity() {
        VibrationApp vibrationApp = ((VibrationApp) m_context.getApplicationContext());
        return vibrationApp.GetActivity();
    }

    public void on_play_android_click_sound() {
        VibrationApp vibrationApp = ((VibrationApp) m_context.getApplicationContext());
        VibrationActi acti = vibrationApp.GetActivity();
        acti.on_play_android_click_sound();
    }

    public void request_show_ad_view() {
        ShowAdView();
    }

    /**
     * The visibility flag prevents repeat show requests; HideAdView is the mirror and clears it.
     */
    void ShowAdView() {
        if (!m_ad_view_is_visible) {
            VibrationApp vibrationApp = ((VibrationApp) m_context.getApplicationContext());
            vibrationApp.OnShowAdView();
            m_ad_view_is_visible = true;
        }
    }

    void HideAdView() {
        if (m_ad_view_is_visible) {
            VibrationApp vibrationApp = ((VibrationApp) m_context.getApplicationContext());
            vibrationApp.OnHideAdView();
            m_ad_view_is_visible = false;
        }
    }

    void ActivateAdView() {
        VibrationApp vibrationApp = ((VibrationApp) m_context.getApplicationContext());
        vibrationApp.OnActivateAdView();
    }

    /**
     * When the ad view is visible, hiding and re-showing it refreshes the banner; OnAdShowSuccess
     * calls this after a successful load.
     */
    void ForceShowIfAdViewIsVisible() {
        if (m_ad_view_is_visible) {
            VibrationApp vibrationApp = ((VibrationApp) m_context.getApplicationContext());
            vibrationApp.OnHideAdView();
            vibrationApp.OnShowAdView();
        }
    }

    public void on_show_compass_ads_dialog() {
        VibrationApp vibrationApp = ((VibrationApp) m_context.getApplicationContext());
        VibrationActi acti = vibrationApp.GetActivity();
        acti.on_show_compass_ads_dialog();
    }

    public void on_show_flash_ads_dialog() {
        VibrationApp vibrationApp = ((VibrationApp) m_context.getApplicationContext());
        VibrationActi acti = vibrationApp.GetActivity();
        acti.on_show_flash_ads_dialog();
    }

    public void on_show_inter_ads_dialog() {
        VibrationApp vibrationApp = ((VibrationApp) m_context.getApplicationContext());
        VibrationActi acti = vibrationApp.GetActivity();
        acti.on_show_inter_ads_dialog();
    }

    public void OpenGoogleMarket() {
        VibrationApp vibrationApp = ((VibrationApp) m_context.getApplicationContext());
        vibrationApp.OnOpenGoogleMarket();
    }

    public void OpenGoogleMarketFlashLight() {
        VibrationApp vibrationApp = ((VibrationApp) m_context.getApplicationContext());
        VibrationActi acti = vibrationApp.GetActivity();
        acti.On_open_google_market_flashlight();
    }

    public void OpenGoogleMarketCompass() {
        VibrationApp vibrationApp = ((VibrationApp) m_context.getApplicationContext());
        VibrationActi acti = vibrationApp.GetActivity();
        acti.On_open_google_market_compass();
    }

    public void LoadInterAd() {
        VibrationApp vibrationApp = ((VibrationApp) m_context.getApplicationContext());
        vibrationApp.OnLoadInterstitialAd();
    }

    public void ShowInterAd() {
        VibrationApp vibrationApp = ((VibrationApp) m_context.getApplicationContext());
        vibrationApp.OnShowInterstitialAd();
    }

    public void play_android_click_sound() {
        VibrationApp vibrationApp = ((VibrationApp) m_context.getApplicationContext());
        VibrationActi acti = vibrationApp.GetActivity();
        acti.on_play_android_click_sound();
    }

    public void refresh_display() {
        m_mainMode.refresh_display();
    }

    public void OnAdShowSuccess() {
        m_ad_load_success = true;
        ForceShowIfAdViewIsVisible();
    }

    public void OnAdShowFail() {
        m_ad_load_success = false;
    }

    /**
     * Success and failure both set the flag, so it means the load attempt ended, not that an ad is
     * available.
     */
    public void OnInterAdLoadSuccess() {
        m_inter_ad_load_finished = true;
    }

    public void OnInterAdLoadFail() {
        m_inter_ad_load_finished = true;
    }

    public boolean get_inter_ad_load_finished() {
        return m_inter_ad_load_finished;
    }

    public LinkedList<MainMode.History> get_vib_value_history() {
        return m_mainMode.get_vib_value_history();
    }

    public void set_color_toggle() {
        m_mainMode.set_color_toggle();
    }

    public float get_update_gab() {
        return m_mainMode.get_update_gab();
    }

    public void reset_graph() {
        m_mainMode.reset_graph();
    }
}

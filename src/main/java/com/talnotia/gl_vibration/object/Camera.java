/*
 * A single static vertical camera shared by all callers. set_dest_pos_y sets a target, and update
 * moves ms_posY toward it with eased speed. When there is no gap, a pause follows and then a drift
 * toward smaller y at the idle speed. reset restores the starting values, and set_pos or set_pos_y
 * jump there directly with no movement.
 */
package com.talnotia.gl_vibration.object;

public class Camera {
	public static final float ms_initial_idle_speed=10.0f;
	public static final float ms_max_add_idle_speed=45.0f;
	private static final float ms_camera_speed=510.0f;
	private static final float ms_max_scroll_stop_count=1.0f;

	static private float ms_posX=0.0f;
	static private float ms_posY=0.0f;
	static private float ms_dest_y=ms_posY;
	static private float ms_idle_speed=60.0f;
	static private float ms_scroll_stop_count=ms_max_scroll_stop_count;
	public static float pos_x() {
		return ms_posX;
	}
	public static float pos_y() {
		return ms_posY;
	}
	public static void reset() {
		ms_posX=0.0f;
		ms_posY=0.0f;
		ms_dest_y=ms_posY;
		ms_idle_speed=ms_initial_idle_speed;
		ms_scroll_stop_count=ms_max_scroll_stop_count;
		ms_cur_camera_speed=0.0f;
	}
	public static void set_idle_speed(float speed) {
		ms_idle_speed=speed;
	}
	static float ms_cur_camera_speed=0.0f;
	/**
	 * The target speed is 5.1 per unit of remaining distance, clamped between the idle minimum of
	 * 10 and 510; a gap of 50 gives 255, and a gap of 1 gives 5.1, raised to 10. The current speed
	 * closes 5×elapsed of its difference each frame without passing the target speed. A step
	 * longer than the gap snaps straight to the destination.
	 */
	public static void update(float elapsed_second) {
			float delta=ms_dest_y-ms_posY;
			if (delta>0) {
				
				float dest_camera_speed=ms_camera_speed*(delta)/100.0f;
				if (dest_camera_speed > ms_camera_speed) {
					dest_camera_speed=ms_camera_speed;
				}
				else if (dest_camera_speed<ms_initial_idle_speed) {
					dest_camera_speed=ms_initial_idle_speed;				
				}
				if (ms_cur_camera_speed > dest_camera_speed) {
					ms_cur_camera_speed-=(ms_cur_camera_speed-dest_camera_speed)*5.0f*elapsed_second;
					if (ms_cur_camera_speed<dest_camera_speed) ms_cur_camera_speed=dest_camera_speed;
				}
				else if (ms_cur_camera_speed < dest_camera_speed) {
					ms_cur_camera_speed+=(dest_camera_speed-ms_cur_camera_speed)*5.0f*elapsed_second;
					if (ms_cur_camera_speed>dest_camera_speed) ms_cur_camera_speed=dest_camera_speed;
				}
				float dy=ms_cur_camera_speed*elapsed_second;
				if (delta>=dy) ms_posY+=dy;
				else ms_posY=ms_dest_y;
			}
			else if (delta<0) {
				
				// Mirrors the positive case with negative speeds. dy is negative here, so delta <=
				// dy means the remaining gap is at least one full step.
				float dest_camera_speed=ms_camera_speed*(delta)/100.0f;
				if (dest_camera_speed < -ms_camera_speed) {
					dest_camera_speed=-ms_camera_speed;
				}
				else if (dest_camera_speed > -ms_initial_idle_speed) {
					dest_camera_speed=-ms_initial_idle_speed;				
				}
				if (ms_cur_camera_speed > dest_camera_speed) {
					ms_cur_camera_speed-=(ms_cur_camera_speed-dest_camera_speed)*5.0f*elapsed_second;
					if (ms_cur_camera_speed<dest_camera_speed) ms_cur_camera_speed=dest_camera_speed;
				}
				else if (ms_cur_camera_speed < dest_camera_speed) {
					ms_cur_camera_speed+=(dest_camera_speed-ms_cur_camera_speed)*5.0f*elapsed_second;
					if (ms_cur_camera_speed>dest_camera_speed) ms_cur_camera_speed=dest_camera_speed;
				}
				float dy=ms_cur_camera_speed*elapsed_second;
				if (delta<=dy) ms_posY+=dy;
				else ms_posY=ms_dest_y;
							
			}
			else {
				// With no gap, a 1 s countdown runs first. After it runs out, the position drifts
				// toward smaller y and the target follows it, so later frames stay in this branch.
				if( ms_scroll_stop_count>0) {
					ms_scroll_stop_count-=elapsed_second;
				}
				// start idle
				if( ms_scroll_stop_count<=0.0f) {
					ms_posY-=ms_idle_speed*elapsed_second;
					ms_dest_y=ms_posY;
					ms_cur_camera_speed=-ms_idle_speed;
				}
				else {
					ms_cur_camera_speed=0.0f;
				}
					
			}
	}

	public static void set_pos(float x, float y) {
		ms_posX=x;
		ms_posY=y;
		ms_dest_y=ms_posY;
	}
	public static void set_pos_x(float x) {
		ms_posX=x;
	}
	/**
	 * Restarting the countdown makes idle drift wait a full second after the camera reaches this
	 * new target.
	 */
	public static void set_dest_pos_y(float y) {
		ms_dest_y=y;
		ms_scroll_stop_count=ms_max_scroll_stop_count;
	}
	public static void set_pos_y(float y) {
		ms_posY=y;
		ms_dest_y=ms_posY;
	}

	public static float get_dest_y() {
		return ms_dest_y;
	}

}

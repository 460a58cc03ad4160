/*
 * Base class for objects in a 480×800 coordinate space. It holds position, direction, size and
 * start position, plus no-op draw, update and touch hooks, and collision-map indices. Collision
 * tests treat m_pos as the center of an axis-aligned box and compare the two boxes.
 */
package com.talnotia.gl_vibration.object;

import app.melon.gl2drenderer.GL2DRenderer;

import com.talnotia.gl_vibration.GameRenderer;

import lib.basicapp.util.Point2;

public class GameObject extends Entity {
	
	public Point2	m_pos = new Point2();
	public Point2	m_dir = new Point2();
	public Point2	m_size = new Point2(0.0f, 0.0f);
	/**
	 * Starts at the center of the space, (240, 400); only SetAllPos moves it along with m_pos.
	 */
	Point2	m_start_pos = new Point2(GameObject.ms_width*0.5f, GameObject.ms_height*0.5f);

	public static final float	ms_width=480.0f;
	public static final float	ms_height=800.0f;	
	GL2DRenderer.GLTexture		m_bitmap;

	public boolean	m_am_i_dead = false;
	float 	m_power;
	int		m_next_int;


	float		m_sin_move_angle = 0.0f;
	float		m_cos_move_angle = 0.0f;

	public void draw(GameRenderer canvas) {;}
	public boolean update(float elapsedSecond) {return false;}

	public Point2 GetPos() { return m_pos; }
	public void SetPos(Point2 pos) { m_pos.Set(pos); }
	public void SetPos(float x, float y) { m_pos.Set(x,y);}
	public void SetAllPos(Point2 new_pos) { m_pos.Set(new_pos); m_start_pos.Set(new_pos);}
	public void SetAllPos(float x, float y) { m_pos.Set(x,y); m_start_pos.Set(x,y);}
	
	public enum OBJ_TYPE {
		OBJ_TYPE_DOT, OBJ_TYPE_ALPHA_DOT
	}
	GameObject m_this_obj;
	
	public OBJ_GROUP_TYPE		group_is() {
		return OBJ_GROUP_TYPE.OBJ_GROUP_TYPE_NONE;
	}
	public enum OBJ_GROUP_TYPE
	{
		OBJ_GROUP_TYPE_NONE,
		OBJ_GROUP_TYPE_MONSTER
	}		
	
	
	void OnHitBy(float power) {;}
	void OnGetBy() {;}
	public void pressed() {;}
	public void released() {;}

	
	/**
	 * Collision size comes from the texture, so m_bitmap must be set before either collision check
	 * runs.
	 */
	public float getCollisionWidth()
	{
		return m_bitmap.getWidth();
	}
	public float getCollisionHeight()
	{
		return m_bitmap.getHeight();
	}
	/**
	 * Each index stays -1 until one of the setters below assigns a level or cell.
	 */
	public int		m_collLevel=-1, m_collXIndex=-1, m_collYIndex=-1;
	public int		GetCollisionMapLevel(){return m_collLevel;}
	public int		GetCollisionMapXIndex(){return m_collXIndex;}
	public int		GetCollisionMapYIndex(){return m_collYIndex;}

	public void		SetCollisionMapLevel(int lv){m_collLevel = lv;}
	public void		SetCollisionMapIndex(int x, int y){m_collXIndex = x; m_collYIndex = y;}
	public void		SetCollisionMapXIndex(int x){m_collXIndex = x;}
	public void		SetCollisionMapYIndex(int y){m_collYIndex = y;}

	/**
	 * This object's box is a fixed 100×100 square around m_pos whatever its texture, while obj's
	 * box uses obj's texture size. For example, a finger at (100, 100) hits a 40×40 object at
	 * (170, 100), because the right edge 150 is not less than the left edge 150.
	 */
	public boolean CheckCollisionWithFinger(GameObject obj){
		Rect rec1 = new Rect();
		Rect rec2 = new Rect();
		
		rec1.left = m_pos.x - 50;
		rec1.right = m_pos.x + 50;
		rec1.top = m_pos.y - 50;
		rec1.bottom = m_pos.y + 50;
		
		rec2.left = obj.m_pos.x - obj.getCollisionWidth() * 0.5f;
		rec2.right = obj.m_pos.x + obj.getCollisionWidth() * 0.5f;
		rec2.top = obj.m_pos.y - obj.getCollisionHeight() * 0.5f;
		rec2.bottom = obj.m_pos.y + obj.getCollisionHeight() * 0.5f;
		

		// Strict comparisons mean boxes that only share an edge still count as a hit.
		if(rec1.bottom < rec2.top) return false;
		if(rec2.bottom < rec1.top) return false;
		if(rec1.right < rec2.left) return false;
		if(rec2.right < rec1.left) return false;
		
		return true;
	}
	
	/**
	 * Both boxes are sized from their textures and centered on their positions. A gap on either
	 * axis returns false; otherwise the boxes overlap or touch.
	 */
	public boolean CheckCollision(GameObject obj) {
		
		Rect rec1 = new Rect();
		Rect rec2 = new Rect();
		
		rec1.left = m_pos.x - getCollisionWidth() * 0.5f;
		rec1.right = m_pos.x + getCollisionWidth() * 0.5f;
		rec1.top = m_pos.y - getCollisionHeight() * 0.5f;
		rec1.bottom = m_pos.y + getCollisionHeight() * 0.5f;
		
		rec2.left = obj.m_pos.x - obj.getCollisionWidth() * 0.5f;
		rec2.right = obj.m_pos.x + obj.getCollisionWidth() * 0.5f;
		rec2.top = obj.m_pos.y - obj.getCollisionHeight() * 0.5f;
		rec2.bottom = obj.m_pos.y + obj.getCollisionHeight() * 0.5f;
		

      //bottom < top
      if(rec1.bottom < rec2.top) return false;
      if(rec2.bottom < rec1.top) return false;

      //right < left
      if(rec1.right < rec2.left) return false;
      if(rec2.right < rec1.left) return false;

      return true;
}	
	
	
}

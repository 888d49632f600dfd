/*
 * Loads one drawable, scales it once to screen pixels, and draws it at positions given in a fixed
 * build coordinate space. Every size and position is multiplied by the screen dimension and
 * divided by the build dimension. Both dimensions are copied from the activity when the object is
 * built, so the activity must already hold its screen size at that point.
 */
package com.norvezo.gamesample;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class EasyLoadBitmap {
	private Bitmap bmp;
	private Rect rect=new Rect();
	private int i_x,i_y,i_w,i_h,i_screen_Width,i_screen_Height,i_build_X,i_build_Y;
	MainActivity father;
	public EasyLoadBitmap(MainActivity father,int i_w,int i_h,int id) {
		this.father=father;
		this.i_w=i_w;
		this.i_h=i_h;
		i_screen_Width=father.get_i_screen_Width();
		i_screen_Height=father.get_i_screen_Height();
		i_build_X=father.get_i_build_X();
		i_build_Y=father.get_i_build_Y();
		
		Resources res=father.getResources();
		bmp=BitmapFactory.decodeResource(res, id);	
		// Example: screen width 720, build width 1080 and i_w 100 give 720*100/1080 = 66 pixels,
		// because integer division drops the fraction.
		bmp=Bitmap.createScaledBitmap(bmp, i_screen_Width*i_w/i_build_X, i_screen_Height*i_h/i_build_Y, true);	
	}	
	public void draw(Canvas canvas,int i_x,int i_y,Paint paint){
		this.i_x=i_x;
		this.i_y=i_y;		
		canvas.drawBitmap(bmp, i_screen_Width*i_x/i_build_X, i_screen_Height*i_y/i_build_Y, paint);
	}
	public void draw(Canvas canvas,Paint paint){		
		canvas.drawBitmap(bmp, i_screen_Width*i_x/i_build_X, i_screen_Height*i_y/i_build_Y, paint);
	}	
	private void set_rect(){		
		rect.set(i_screen_Width*i_x/i_build_X, i_screen_Height*i_y/i_build_Y,
				i_screen_Width*(i_x+i_w)/i_build_X, i_screen_Height*(i_y+i_h)/i_build_Y);
	}
	
	public void set_i_x(int i_x){this.i_x=i_x;}	
	public void set_i_y(int i_y){this.i_y=i_y;}
	
	public int get_i_x(){return i_x;}
	public int get_i_y(){return i_y;}
	public int get_i_w(){return i_w;}
	public int get_i_h(){return i_h;}
	/**
	 * Refills the same Rect on every call, so a Rect a caller kept from an earlier call is
	 * overwritten.
	 */
	public Rect get_rect(){
		set_rect();
		return rect;
	}	
}

/*
 * Represents a player sprite that walks sideways across the 1080-unit build width and turns around
 * at the side margins. Its colour picks one of two sets of eight frames: two directions with four
 * animation frames each. Each frame is drawn through EasyLoadBitmap at the sprite's build
 * position. The caller drives it by calling move to step, gif_move to advance the frame and draw
 * to paint. The sprite also holds a fixed table of twelve jump values for the caller to read.
 */
package com.norvezo.gamesample;

import android.graphics.Canvas;

import com.norvezo.jumpstair.R;

public class people {
	private int i_x,i_y,i_mode,i_direction,i_gif_pic,i_color,i_power,i_move_x_100ms;
	private int i_w=100,i_h=100,i_v,i_down_100ms,i_down_100ms_init;
	/**
	 * init fills this with 2*i+50, so it holds 50, 52, ... 72, and get_i_array_jump accepts only
	 * indexes 0 to 11.
	 */
	private int[] i_array_jump=new int[12];
	private EasyLoadBitmap[][] ELB=new EasyLoadBitmap[2][4];
	MainActivity father;
	public people(MainActivity father,int i_color) {		
		this.father=father;
		this.i_color=i_color;
		init();
	}
	private void init() {
		i_v=5;

		for(int i=0;i<12;i++)i_array_jump[i]=2*i+50;	

		// Only colours 0 and 1 load frames; any other value leaves every slot of ELB null.
		if(i_color==0){
			ELB[0][0]=new EasyLoadBitmap(father,i_w,i_h,R.drawable.boy_left_blue_move_1);
			ELB[0][1]=new EasyLoadBitmap(father,i_w,i_h,R.drawable.boy_left_blue_move_2);
			ELB[0][2]=new EasyLoadBitmap(father,i_w,i_h,R.drawable.boy_left_blue_move_3);
			ELB[0][3]=new EasyLoadBitmap(father,i_w,i_h,R.drawable.boy_left_blue_move_4);
			
			ELB[1][0]=new EasyLoadBitmap(father,i_w,i_h,R.drawable.boy_right_blue_move_1);
			ELB[1][1]=new EasyLoadBitmap(father,i_w,i_h,R.drawable.boy_right_blue_move_2);
			ELB[1][2]=new EasyLoadBitmap(father,i_w,i_h,R.drawable.boy_right_blue_move_3);
			ELB[1][3]=new EasyLoadBitmap(father,i_w,i_h,R.drawable.boy_right_blue_move_4);
		}else if(i_color==1){
			ELB[0][0]=new EasyLoadBitmap(father,i_w,i_h,R.drawable.boy_left_red_move_1);
			ELB[0][1]=new EasyLoadBitmap(father,i_w,i_h,R.drawable.boy_left_red_move_2);
			ELB[0][2]=new EasyLoadBitmap(father,i_w,i_h,R.drawable.boy_left_red_move_3);
			ELB[0][3]=new EasyLoadBitmap(father,i_w,i_h,R.drawable.boy_left_red_move_4);
			
			ELB[1][0]=new EasyLoadBitmap(father,i_w,i_h,R.drawable.boy_right_red_move_1);
			ELB[1][1]=new EasyLoadBitmap(father,i_w,i_h,R.drawable.boy_right_red_move_2);
			ELB[1][2]=new EasyLoadBitmap(father,i_w,i_h,R.drawable.boy_right_red_move_3);
			ELB[1][3]=new EasyLoadBitmap(father,i_w,i_h,R.drawable.boy_right_red_move_4);
		}			
	}		
	
	//Set
	
	public void set_i_x(int i_x){this.i_x=i_x;}
	public void set_i_y(int i_y){this.i_y=i_y;}
	public void set_i_power(int i_power){this.i_power=i_power;}
	public void set_i_move_x_100ms(int i_move_x_100ms){this.i_move_x_100ms=i_move_x_100ms;}
	public void set_i_mode(int i_mode){this.i_mode=i_mode;}
	public void set_i_direction(int i_direction){this.i_direction=i_direction;}
	
	
	//Get	
	
	public int get_i_x(){return i_x;}
	public int get_i_y(){return i_y;}
	public int get_i_w(){return i_w;}
	public int get_i_h(){return i_h;}
	public int get_i_array_jump(int i_count){return i_array_jump[i_count];}
	public int get_i_mode(){return i_mode;}


	public void draw(Canvas canvas){	
		// The row is the direction, 0 for left and 1 for right, and the column is the animation
		// frame from 0 to 3.
		ELB[i_direction][i_gif_pic].draw(canvas, i_x, i_y, null);
	}

	public void gif_move(){
		i_gif_pic=i_gif_pic>=3?0:i_gif_pic+1;
	}

	/**
	 * Steps first and then tests the margins, so the sprite can pass a margin by up to i_v before
	 * it turns. With width 100 it turns left once i_x reaches 930, since 930+100 >= 1030.
	 */
	public void move(){
		if(i_direction==0){
			i_x-=i_v;
		}else if(i_direction==1){
			i_x+=i_v;
		}

		if(i_x<=50){
			i_direction=1;
		}else if(i_x+i_w>=1080-50){
			i_direction=0;
		}
	}
}

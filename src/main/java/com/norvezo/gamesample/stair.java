/*
 * Represents a platform placed at one of six preset x slots, whose mode selects its row of frames
 * and its behaviour. In spring mode, touch changes choose which frame draw shows, and draw resets
 * the spring after the release frame. In modes 2 and 3, gif_move cycles four frames. Plain
 * platforms can sway along either axis through move when the matching flag is set. All sizes and
 * positions are in build units that EasyLoadBitmap scales.
 */
package com.norvezo.gamesample;

import android.graphics.Canvas;

import com.norvezo.jumpstair.R;

public class stair {
	/**
	 * Heights 50, 40 and 60 are indexed by the spring state, so states 1 and 2 use a shorter frame
	 * and a taller frame.
	 */
	private int i_x,i_y,i_w=250,i_h[]=new int[3];	
	private int i_spring_mode,i_gif_pic,i_move;
	private int i_x_count,i_mode;
	private boolean b_touch;
	private boolean b_move_y,b_move_x;
	private boolean b_left;

	private EasyLoadBitmap[][] ELB=new EasyLoadBitmap[4][];  
	private MainActivity father;
	public stair(MainActivity father) {	
		this.father=father;
		init();
	}
	/**
	 * The fields are set before init because init ends by turning i_x_count into i_x. The
	 * one-argument constructor leaves the slot at 0, which gives x 50.
	 */
	public stair(MainActivity father,int i_mode,int i_x_count,int i_y) {		
		this.father=father;
		this.i_mode=i_mode;
		this.i_x_count=i_x_count;
		this.i_y=i_y;
		init();
	}

	public void init() {
		i_h[0]=50;
		i_h[1]=40;
		i_h[2]=60;
		ELB[0]=new EasyLoadBitmap[1];
		ELB[1]=new EasyLoadBitmap[3];
		ELB[2]=new EasyLoadBitmap[4];
		ELB[3]=new EasyLoadBitmap[4];

		//普通梯子
		ELB[0][0]=new EasyLoadBitmap(father,i_w,i_h[0],R.drawable.ladder);

		//彈簧梯子
		ELB[1][0]=new EasyLoadBitmap(father,i_w,i_h[0],R.drawable.ladder_spring_move_1);
		ELB[1][1]=new EasyLoadBitmap(father,i_w,i_h[1],R.drawable.ladder_spring_move_2);
		ELB[1][2]=new EasyLoadBitmap(father,i_w,i_h[2],R.drawable.ladder_spring_move_3);

		//左傳送帶梯子
		ELB[2][0]=new EasyLoadBitmap(father,i_w,i_h[0],R.drawable.ladder_elevator_left_move_1);
		ELB[2][1]=new EasyLoadBitmap(father,i_w,i_h[0],R.drawable.ladder_elevator_left_move_2);
		ELB[2][2]=new EasyLoadBitmap(father,i_w,i_h[0],R.drawable.ladder_elevator_left_move_3);
		ELB[2][3]=new EasyLoadBitmap(father,i_w,i_h[0],R.drawable.ladder_elevator_left_move_4);

		//右傳送帶梯子
		ELB[3][0]=new EasyLoadBitmap(father,i_w,i_h[0],R.drawable.ladder_elevator_right_move_1);
		ELB[3][1]=new EasyLoadBitmap(father,i_w,i_h[0],R.drawable.ladder_elevator_right_move_2);
		ELB[3][2]=new EasyLoadBitmap(father,i_w,i_h[0],R.drawable.ladder_elevator_right_move_3);
		ELB[3][3]=new EasyLoadBitmap(father,i_w,i_h[0],R.drawable.ladder_elevator_right_move_4);

		set_i_x_count(i_x_count);
	}

	//Set
	public void set_b_touch(boolean b_touch){
		// Only spring platforms react: touching selects state 1 and releasing selects state 2,
		// while other modes only store the flag.
		this.b_touch=b_touch;
		if(i_mode==1){
			if(b_touch==true){
				i_spring_mode=1;
			}else{
				i_spring_mode=2;
			}
		}
	}	
	public void set_i_x_count(int i_x_count){
		this.i_x_count=i_x_count;		
		// Maps slots 0 to 5 onto preset x values; any other count leaves i_x unchanged.
		if(i_x_count==0){
			i_x=50;
		}else if(i_x_count==1){
			i_x=210;
		}else if(i_x_count==2){
			i_x=450;
		}else if(i_x_count==3){
			i_x=380;
		}else if(i_x_count==4){
			i_x=620;
		}else if(i_x_count==5){
			i_x=780;
		}
	}
	public void set_i_x(int i_x){this.i_x=i_x;}
	public void set_i_y(int i_y){this.i_y=i_y;}
	public void set_i_mode(int i_mode){this.i_mode=i_mode;}
	public void set_b_move_x(boolean b_move_x){this.b_move_x=b_move_x;}
	public void set_b_move_y(boolean b_move_y){this.b_move_y=b_move_y;}

	//Get
	public int get_i_x(){return i_x;}
	public int get_i_y(){return i_y;}
	public int get_i_x_count(){return i_x_count;}
	public int get_i_w(){return i_w;}	
	public int get_i_mode(){return i_mode;}
	public boolean get_b_move_y(){return b_move_y;}	
	public int get_i_h(int count){return i_h[count];}
	public boolean get_b_touch(){return b_touch;}

	public void draw(Canvas canvas){	
		if(i_mode==0){
			ELB[i_mode][0].draw(canvas, i_x, i_y, null);
		}else if(i_mode==1){
			// Offsetting by 50 minus the frame height keeps every frame's bottom at i_y+50, so
			// state 1 draws at i_y+10 and state 2 at i_y-10.
			ELB[i_mode][i_spring_mode].draw(canvas, i_x, i_y-i_h[i_spring_mode]+50, null);
			// State 2 lasts for one draw and then returns to state 0, so a release shows its frame
			// only once.
			if(i_spring_mode==2)i_spring_mode=0;		
		}else if(i_mode==2||i_mode==3){			
			ELB[i_mode][i_gif_pic].draw(canvas, i_x, i_y, null);
		}		
	}

	public void gif_move(){
		i_gif_pic=i_gif_pic>=3?0:i_gif_pic+1;
	}

	public void move(){
		if(i_mode==0){
			// Only plain platforms move. The counter flips b_left every 30 calls, and b_left
			// starts false, so an enabled axis first goes +2 per call for 60 units and then comes
			// back.
			i_move++;		
			if(i_move==30){b_left=!b_left;i_move=0;}
			if(b_move_x==true){
				if(b_left==true)set_i_x(get_i_x()-2);
				else set_i_x(get_i_x()+2);				
			}
			if(b_move_y==true){
				if(b_left==true)set_i_y(get_i_y()-2);
				else set_i_y(get_i_y()+2);				
			}
		}
	}
}

/*
 * Runs a vertical stair-jumping game on a SurfaceView. A background thread repeatedly calls
 * draw(), which locks the canvas and hands it to dodraw. dodraw first calls timer_update, which
 * watches the clock's millisecond field to trigger 0.01 s, 0.1 s and 0.3 s steps. Those steps
 * charge jump power, move stairs and players and run people_set physics, and dodraw then paints
 * the scene. onTouchEvent runs on the UI thread and shares i_power, the touch flags and the start,
 * pause and over flags with the loop. replay rebuilds the world at construction and after each
 * death, and scores go to the activity for saving, leaderboards and achievements.
 */
package com.norvezo.gamesample;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.norvezo.jumpstair.R;

import java.util.Calendar;

public class GameView extends SurfaceView implements SurfaceHolder.Callback,Runnable{
	
	private SurfaceHolder sfh;    
	private Thread th;    
	/**
	 * Loop flag for run(), written on the UI thread by the surface callbacks and read on the
	 * render thread; volatile makes the write visible to the loop.
	 */
	private volatile boolean himi; 
	/**
	 * Holds the locked canvas only while draw() runs; dodraw, draw_power and timer_update all
	 * paint on it then.
	 */
	private Canvas canvas; 
	/**
	 * 0 selects one-player handling and 1 two-player handling in touch, movement, drawing and
	 * leaderboard code; as a field it starts at 0.
	 */
	private int i_mode;
	
	/**
	 * Set by a press below the panel and cleared by the release; while set and the player stands,
	 * each 0.1 s step advances that player's charge.
	 */
	private boolean b_touch_p1;
	private boolean b_touch_p2;
	
	/**
	 * Per-player charge: set to 1 on press, cycled 1..12 while held, then counted down one per
	 * tick during the jump to 0. It is both the count of red bar segments and the jump-table index
	 * plus one.
	 */
	private int[] i_power = new int[2];
	/**
	 * Falling speed in pixels per 0.01 s tick, shared by both players; grows by one each falling
	 * tick and returns to 1 on landing.
	 */
	private int i_down = 1;
	
	//people
	private people[] people = new people[2];
	
	//stair
	private stair[] stair = new stair[15];
	
	
	//high
	private int i_stair_high_y;
	/**
	 * Column 0..5 given to the most recently placed stair, so the next one placed can be forced
	 * into a different column; i_stair_high_y is the y where the next recycled stair goes, minus
	 * 100.
	 */
	private int i_stair_high_x_count;
	/**
	 * Best score, loaded from the activity in init and raised when a player dies with a higher
	 * current score.
	 */
	private long l_HighScore;
	/**
	 * Current score: the total distance the world has been scrolled down by jumps; zeroed when
	 * play starts.
	 */
	private long l_up_h;
		
	//game
	private boolean b_gamestart = false;
	/**
	 * Raised by people_set on death and consumed at the end of dodraw, which resets the world and
	 * returns to the not-started state.
	 */
	private boolean b_gameover = false;
	private EasyLoadBitmap[] ELB_play = new EasyLoadBitmap[2];
	private EasyLoadBitmap[] ELB_stop = new EasyLoadBitmap[2];
	private EasyLoadBitmap[] ELB_pause = new EasyLoadBitmap[2];
	/**
	 * While set, movement and sprite animation stop in timer_update and player 2 is not drawn;
	 * b_gamestart stays true.
	 */
	private boolean b_pause = false;	
	private EasyLoadBitmap[][] ELB_mode = new EasyLoadBitmap[2][2];
	private EasyLoadBitmap[] ELB_achievements = new EasyLoadBitmap[2];
	private EasyLoadBitmap[] ELB_leaderboards = new EasyLoadBitmap[2];
	/**
	 * First index is 1 when sound is on, so the icon drawn and hit-tested matches b_sound.
	 */
	private EasyLoadBitmap[][] ELB_sound = new EasyLoadBitmap[2][2];
	/**
	 * Gates every start() of the sound players.
	 */
	private boolean b_sound = true;
	
	//life
	private EasyLoadBitmap ELB_ground;//地板
	private EasyLoadBitmap ELB_wall;
	private EasyLoadBitmap ELB_panel;
	private EasyLoadBitmap ELB_logo;
	/**
	 * Twelve bar segments; [i][1] is the charged look and [i][0] the uncharged look.
	 */
	private EasyLoadBitmap [][] ELB_power = new EasyLoadBitmap[12][2];
	private EasyLoadBitmap [][] ELB_power_red = new EasyLoadBitmap[12][2];
	
	//main
	private MainActivity father;
	
	//音樂
	private MediaPlayer mp3_die;
	private MediaPlayer mp3_down;	
	private MediaPlayer mp3_spring;
	/**
	 * One clip per charge level, played at index power-1 on each charge step.
	 */
	private MediaPlayer[] mp3_power = new MediaPlayer[12];
	
	//timer
	private int i_time_now_ms;
	/**
	 * Millisecond-of-second readings (0..999) from this frame and the last, compared to detect
	 * crossing a 10 ms or 100 ms boundary.
	 */
	private int i_time_back_ms;
	/**
	 * Boundary counters: 0_01 and 0_1 fire at 1 and are then reset, while 0_3 counts 100 ms
	 * crossings up to 3.
	 */
	private int i_time_ms_0_01;
	private int i_time_ms_0_1;
	private int i_time_ms_0_3;
	
	
	//服務區
	public GameView(MainActivity context) {    
		super(context); 
		father=context;
		setKeepScreenOn(true); //保持螢幕亮著   
		// Registering the callback makes surfaceCreated start the render thread once the surface
		// exists.
		sfh = this.getHolder();    
		sfh.addCallback(this);
        this.setLongClickable(true);
		Log.e("Himi", "MySurfaceViewAnimation");
		
		//初始化遊戲
		init();	
		// Sounds are created after init; init and replay use only bitmaps and positions.
		mp3_die = MediaPlayer.create(context, R.raw.die);
		mp3_down = MediaPlayer.create(context, R.raw.down);
		mp3_spring = MediaPlayer.create(context, R.raw.spring);
		mp3_power[0] = MediaPlayer.create(context, R.raw.power_1);
		mp3_power[1] = MediaPlayer.create(context, R.raw.power_2);
		mp3_power[2] = MediaPlayer.create(context, R.raw.power_3);
		mp3_power[3] = MediaPlayer.create(context, R.raw.power_4);
		mp3_power[4] = MediaPlayer.create(context, R.raw.power_5);
		mp3_power[5] = MediaPlayer.create(context, R.raw.power_6);
		mp3_power[6] = MediaPlayer.create(context, R.raw.power_7);
		mp3_power[7] = MediaPlayer.create(context, R.raw.power_8);
		mp3_power[8] = MediaPlayer.create(context, R.raw.power_9);
		mp3_power[9] = MediaPlayer.create(context, R.raw.power_10);
		mp3_power[10] = MediaPlayer.create(context, R.raw.power_11);
		mp3_power[11] = MediaPlayer.create(context, R.raw.power_12);
	}    
	
	//主要畫面
	private synchronized void dodraw() {
		//計時與遊戲邏輯更新
		timer_update();
		
		// Game logic advances inside timer_update before anything is drawn, so each frame shows the
		// updated positions.
		canvas.drawColor(Color.BLACK);   
		
		
		// Drawing order sets layering: stairs, wall, panel, logo and ground first, then buttons,
		// power bar and players on top.
		for(int i = 0;i<stair.length;i++)
			stair[i].draw(canvas);
		
		//platform
		ELB_wall.draw(canvas,0,200,null);
		ELB_panel.draw(canvas,0,0,null);
		
		//logo
		ELB_logo.draw(canvas,19,160,null);
		
		ELB_ground.draw(canvas,null);
		
		//按鈕
		ELB_play[0].draw(canvas,19,13,null);
		ELB_stop[0].draw(canvas,19*9,13,null);
		ELB_pause[0].draw(canvas,324,13,null);
		// The mode icon follows i_mode and the sound icon follows b_sound.
		ELB_mode[i_mode][0].draw(canvas,476,13,null);
		ELB_achievements[0].draw(canvas,629,13,null);
		ELB_leaderboards[0].draw(canvas,781,13,null);
		ELB_sound[(b_sound?1:0)][0].draw(canvas,940,13,null);
		
		// Stairs are recycled only during play, so the field stays fixed before the first press of
		// play.
		if(b_gamestart)		
		{	
			//力量條
			draw_power();
			//超高台階刷新
			stair_re();		
		}
		
		//people
		if(!b_pause)
		{
			// Player 2 appears only in two-player mode and not while paused; player 1 is always
			// drawn.
			if(i_mode == 1)
				people[1].draw(canvas);
		}
		people[0].draw(canvas);	
		
		//高度+最高得分
		Paint paint = new Paint();   
		// Sizes and positions are given in build coordinates and scaled to the screen; for
		// example, a screen height of 960 with a build height of 1920 gives a text size of
		// 40*960/1920 = 20.
		paint.setTextSize(father.get_i_screen_Height()*40/father.get_i_build_Y());
		canvas.drawText("Score:"+l_up_h,father.get_i_screen_Width()*300/father.get_i_build_X(), father.get_i_screen_Height()*200/father.get_i_build_Y(), paint);  
		canvas.drawText("Record:"+l_HighScore,father.get_i_screen_Width()*650/father.get_i_build_X(), father.get_i_screen_Height()*200/father.get_i_build_Y(), paint);  
		
		//if game over
		if(b_gameover)
		{
			// replay runs before the flags are cleared, so the next frame shows a fresh layout;
			// the score text keeps its last value until play zeroes it.
			replay();
			b_gamestart = false;
			b_gameover = false;
		}		
		
		
	}
	//按鈕觸控
	@Override    
    public synchronized boolean onTouchEvent(MotionEvent event) {  	
    	int x = (int)event.getX();
    	int y = (int)event.getY();
          
         switch (event.getAction()) {	
         case MotionEvent.ACTION_DOWN: 
        	 
        	//play
            if (ELB_play[0].get_rect().contains(x, y)) {
            	Toast.makeText(getContext(), "GO!", Toast.LENGTH_LONG).show();
            		
            	// Play starts a new game only when none is running; during a game it just clears
            	// pause.
            	if(!b_gamestart)
            	{
	         		b_gamestart = true;
	         		b_gameover = false;
	         		l_up_h = 0 ;  //將高度歸零
            	}
         		else
         		{
         			b_pause = false;
         		}
            }
            //結束
            else if (ELB_stop[0].get_rect().contains(x, y)) {
            	Toast.makeText(getContext(), "Bye Bye T_T", Toast.LENGTH_SHORT).show();
		        	System.exit(0);
            }
            //pause
            else if (ELB_pause[0].get_rect().contains(x, y)) {
            	b_pause = !b_pause;
            	if(b_pause == true)
            		Toast.makeText(getContext(), "Pause!", Toast.LENGTH_SHORT).show();
            	else 
            		Toast.makeText(getContext(), "GO!", Toast.LENGTH_SHORT).show();
            }
            //mode
            else if (ELB_mode[0][0].get_rect().contains(x, y)) {
            	// The mode button only shows a message; i_mode is left unchanged.
            	Toast.makeText(getContext(), "This mode development!", Toast.LENGTH_LONG).show();
            }
            else if (ELB_achievements[0].get_rect().contains(x, y)) {
            	// Achievements are pushed before the list opens so it reflects the current best
            	// score; when not signed in, sign-in starts instead.
            	if (father.isSignedIn()) 
            	{
            		set_achievements();
	                father.onShowAchievementsRequested();	                   
	            } 
            	else 
	            {
	                father.beginUserInitiatedSignIn();
	            }
            }
            else if (ELB_leaderboards[0].get_rect().contains(x, y)) {
            	if (father.isSignedIn()) 
            	{
            		// The best score is submitted to the board for the current mode before the
            		// boards are shown.
            		if(i_mode == 0)
            		{
            			father.pushLeaderboards(R.string.leaderboard_leaderboards_mode1, l_HighScore);
            		}
            		else if(i_mode == 1)
            		{
            			father.pushLeaderboards(R.string.leaderboard_leaderboards_mode2, l_HighScore);
            		}
            		father.onShowLeaderboardsRequested();
            	}
            	else 
	            {
            		father.beginUserInitiatedSignIn();
	            }
            }
            else if (ELB_sound[(b_sound?1:0)][0].get_rect().contains(x, y)) {
            	b_sound = !b_sound;
            	Toast.makeText(getContext(), (b_sound?"Sound On!":"Sound Off!"), Toast.LENGTH_SHORT).show();
            }
            // This test sits outside the button chain, so any press outside the panel rectangle
            // counts as a jump press. In two-player mode the left half of the screen is player 1
            // and the right half player 2.
            if(!ELB_panel.get_rect().contains(x, y))
            {
            	//開始
            	if(b_gamestart)
	         	{
            		if(i_mode == 0)
            		{
            			b_touch_p1 = true;
	         			i_power[0] = 1;
            		}
            		else if(i_mode == 1)
            		{
            			if(x < father.get_i_screen_Width()/2)
            			{
            				b_touch_p1 = true;
    	         			i_power[0] = 1;
            			}
            			else
            			{
            				b_touch_p2 = true;
    	         			i_power[1] = 1;
            			}
            		}
	         		
	         	}
	         	else
	         	{
	         		Toast.makeText(getContext(), "Please touch [play] button", Toast.LENGTH_LONG).show();
	         	}
            }
            break;
         // A release launches a standing player (mode 0) by switching it to mode 1 with its
         // charge. The side is chosen by the release x, and a release while airborne only clears
         // the touch flag.
         case MotionEvent.ACTION_UP: 
        	if(b_gamestart)
	    	{  
	     		if(!ELB_panel.get_rect().contains(x, y))
	     		{
	     			if(i_mode == 0)
	         		{
	         			if(people[0].get_i_mode() == 0)
	         			{
	         				people[0].set_i_mode(1);
	         			}
	         			b_touch_p1 = false;
	         		}
	     			else if(i_mode == 1)
         			{
	     				if(x < father.get_i_screen_Width()/2)
	     				{
	     					if(people[0].get_i_mode() == 0)
		         			{
		         				people[0].set_i_mode(1);
		         			}
		         			b_touch_p1 = false;
	     				}
	     				else
	     				{
	     					if(people[1].get_i_mode() == 0)
		         			{
		         				people[1].set_i_mode(1);
		         			}
		         			b_touch_p2 = false;
	     				}
         			}
	     		}
        	}  
            break;  
         }
         // Consuming every event keeps the matching ACTION_UP coming to this view after each
         // ACTION_DOWN.
         return true;
    }

	//角色移動
	private void people_set(people people,int i_who_p,int i_p) {
	
		// Jump mode: each tick the player rises by jump-table entry i_p-1 times i_j, and i_p is
		// stored back one lower. Power 3 rises by entries 2, 1 and 0 on three ticks, then switches
		// to falling on the fourth.
		if(people.get_i_mode() == 1)
		{
			int i_j;
			
			//踩到彈簧台階時跳躍三倍
			i_j = 1;
			// Every touched flag is cleared here, so a spring (stair mode 1) triples only the rise
			// of the tick that finds it; later ticks see no touched stair and use 1.
			for(int i =0 ; i < stair.length ;i++)
			{
				if(stair[i].get_b_touch() == true)
				{
					stair[i].set_b_touch(false);
					
					if(stair[i].get_i_mode() == 1)
					{
						i_j = 3;
						if(b_sound)
							mp3_spring.start();
					}
				}
			}
			
			if(i_p == 0)
			{
				people.set_i_mode(2);
			}
			else
			{
				//高度變化
				people.set_i_y(people.get_i_y() - people.get_i_array_jump(i_p-1)*i_j);
				
				// Storing i_p-1 shrinks the next tick's rise and the drawn bar together.
				i_power[i_who_p] = i_p - 1;
				//超過畫面上限-捲動台階
				if(people.get_i_y() <= 500)
				{
					// The player is held at y 500, and the world moves down by the same amount
					// instead. For example, at y 520 a rise of 40 gives 480, which clamps to 500;
					// stairs and ground move down 40 and the score gains 40.
					people.set_i_y(500);
					l_up_h = l_up_h + people.get_i_array_jump(i_p-1)*i_j;
					
					for(int i =0 ; i < stair.length ;i++)
					{
						
						stair[i].set_i_y(stair[i].get_i_y() + people.get_i_array_jump(i_p-1)* i_j);
						
							// Tracks the smallest, topmost stair y after the shift, for stair_re
							// to place recycled stairs above.
							if(i_stair_high_y > stair[i].get_i_y())
							{
								i_stair_high_y = stair[i].get_i_y();
							}
					}
					ELB_ground.set_i_y(ELB_ground.get_i_y() + people.get_i_array_jump(i_p-1)*i_j);
							i_stair_high_y += people.get_i_array_jump(i_p-1)*i_j;
				}
			}
		}
		else if(people.get_i_mode() == 2)
		{
			// y grows by i_down and i_down then grows by one, so a fall covers 1, 2, 3 ... pixels
			// per tick; after 10 ticks it has dropped 55.
			people.set_i_y(people.get_i_y() + i_down);
			
			i_down ++;
			
			//高度小於地板高度
			if(people.get_i_y() + people.get_i_h() >= ELB_ground.get_i_y())
			{
				// 1590 on the ground as replay lays it at 1688, moved down by the ground's scroll since.
				people.set_i_y(1740 - (people.get_i_h()+50) + ELB_ground.get_i_y() - 1688);			
				
				// The speed resets so the next fall starts slowly.
				i_down = 1;
				
				//回到常態
				people.set_i_mode(0);
			}			
			
			// Reaching y 2000 ends the game: the best score is updated and saved, achievements are
			// pushed, and b_gameover lets dodraw reset at the end of the frame.
			if(people.get_i_y() >= 2000)
			{
				if(b_sound)
					mp3_die.start();
				
				//刷新最快-最高分數
				l_HighScore = (l_HighScore < l_up_h)?l_up_h : l_HighScore;
				
				//儲存分數
				father.set_save_score(l_HighScore);
			
				//成就設定
				set_achievements();
				
				b_gameover = true;
			}
			
			//碰撞
			for(int i =0 ; i < stair.length ;i++)
			{
				// The landing window runs from the feet minus the already increased i_down to the
				// feet, so a fast fall cannot pass a stair top within one tick. If i_down was 5, y
				// grew by 5 and i_down is now 6, so the window covers those 5 pixels plus one.
				if((people.get_i_y() + people.get_i_h() - i_down) <= stair[i].get_i_y() && stair[i].get_i_y() <= people.get_i_y()+people.get_i_h())
				{	
					// Either the left or the right edge of the player must lie within the stair's
					// horizontal span.
					if(
							(
							stair[i].get_i_x() <= people.get_i_x() && people.get_i_x()<=stair[i].get_i_x()+stair[i].get_i_w()
							) 
							|| 
							(
							stair[i].get_i_x()<=people.get_i_x()+people.get_i_w() && people.get_i_x()+people.get_i_w()<=stair[i].get_i_x()+stair[i].get_i_w()
							)
					)
					{
						if(b_sound)
							mp3_down.start();
						
						// Feet are snapped onto the stair top, and the touched flag feeds the
						// spring check and the carrying logic in standing mode.
						people.set_i_y(stair[i].get_i_y()-people.get_i_h());	
						
						stair[i].set_b_touch(true);
						
						people.set_i_mode(0);	
						i_down = 1;
					}
					
				}
			}			
		}
		else if(people.get_i_mode() == 0)
		{
			//落下
			for(int i =0 ; i < stair.length ;i++)
			{
				
				// A player whose feet are exactly at a stair's top but who lies wholly left or
				// wholly right of it starts falling, with the charge reset to 1.
				if(people.get_i_y()+people.get_i_h() == stair[i].get_i_y() 
						&& 
						(
						people.get_i_x() < stair[i].get_i_x() && people.get_i_x()+people.get_i_w() < stair[i].get_i_x() 
						|| 
						stair[i].get_i_x()+stair[i].get_i_w() < people.get_i_x() && stair[i].get_i_x()+stair[i].get_i_w() < people.get_i_x()+people.get_i_w()
						)
				)
				{
					people.set_i_mode(2);
					stair[i].set_b_touch(false);
					i_power[i_who_p] = 1;
				}
				
				//碰撞
				if((people.get_i_y() + people.get_i_h()- i_down) <= stair[i].get_i_y() && stair[i].get_i_y() <= people.get_i_y()+people.get_i_h())
				{	
					// While standing on a stair the player stays snapped to its top; mode 2 shifts
					// the player 3 px left each tick and mode 3 shifts it 3 px right.
					if(
							(stair[i].get_i_x() <= people.get_i_x() && people.get_i_x()<=stair[i].get_i_x()+stair[i].get_i_w()) 
							|| 
							(stair[i].get_i_x()<=people.get_i_x()+people.get_i_w() && people.get_i_x()+people.get_i_w()<=stair[i].get_i_x()+stair[i].get_i_w())
					)
					{
						people.set_i_y(stair[i].get_i_y()-people.get_i_h());	
						stair[i].set_b_touch(true);
						
						if(stair[i].get_i_mode() == 2)
						{
							people.set_i_x(people.get_i_x() -3);
						}
						else if(stair[i].get_i_mode() == 3)
						{
							people.set_i_x(people.get_i_x() +3);
						}							
					}					
				}
				// On a touched mode 0 stair the player follows the stair top when the stair moves
				// vertically, and falls once no longer over it horizontally.
				if(stair[i].get_i_mode() == 0 && stair[i].get_b_touch() == true )
				{
					System.out.print("0"+"\n");
					//就算乘載平台動
					if(stair[i].get_b_move_y())
					{
						System.out.print("AAAA"+"\n");
						people.set_i_y(stair[i].get_i_y() - people.get_i_h());
					}

					if((people.get_i_x() < stair[i].get_i_x() && people.get_i_x()+people.get_i_w() < stair[i].get_i_x()) 
					|| 
					(stair[i].get_i_x()+stair[i].get_i_w() < people.get_i_x() && stair[i].get_i_x()+stair[i].get_i_w() < people.get_i_x()+people.get_i_w()))
					{						
						people.set_i_mode(2);
						stair[i].set_b_touch(false);
						i_power[i_who_p] = 1;
					}
				}					
			}			
		}	
	}
	
	/**
	 * Recycles each stair whose y has reached 1740 by placing it one row above the current top. It
	 * gets new motion flags (each true with chance 1 in 3), a random type 0..3 and a column 0..5
	 * unlike the last placed stair.
	 */
	private void stair_re() {
		for(int i =0 ; i < stair.length ;i++)		
		{
			if(stair[i].get_i_y() >= 1740)
			{
				// Moving the top up 100 first gives the recycled stair the same 100 spacing that
				// replay lays out.
				i_stair_high_y -= 100;
				
				//運動？
				stair[i].set_b_move_x((int)(Math.random() * 3)==0);
				stair[i].set_b_move_y((int)(Math.random() * 3)==0);
				
				stair[i].set_i_y(i_stair_high_y);
				
				//類型
				stair[i].set_i_mode((int)(Math.random() * 4));				
					
					//位置亂數
					do
					{
						// Redrawn until the column differs from the previous one; with six columns
						// each try succeeds with chance 5 in 6.
						stair[i].set_i_x_count((int)(Math.random() * 6));
					}while(stair[i].get_i_x_count() == i_stair_high_x_count);
					
					i_stair_high_x_count = stair[i].get_i_x_count();			
			}
		}	
	}
	
	/**
	 * Draws twelve 22-px segments above player 1 from x-132 to x+132, so the bar spans equally on
	 * both sides of the player's x. The first i_power[0] segments use the charged look; power 5
	 * shows segments 0-4 charged and 5-11 uncharged.
	 */
	private void draw_power() {
		//一排
		for(int i = 0; i < ELB_power.length ; i++)
		{
			//紅色(已拉)
			if(i < i_power[0])
				ELB_power[i][1].draw(
						canvas, people[0].get_i_x()-132+22*i
						, people[0].get_i_y()-60
						, null);
			//白色(未拉)
			else
				ELB_power[i][0].draw(canvas
						, people[0].get_i_x()-132+22*i
						, people[0].get_i_y()-60
						, null);
			
			if(i < i_power[1])
			{
			}
			else
			{
			}
		}
		
	}
	
	//類圖片資料初始化
	private void init() {

		// Players are created before the final replay call, which positions them.
		people[0] = new people(father,0);
		
		people[1] = new people(father,1);
		
		//底
		ELB_wall = new EasyLoadBitmap(
				father
				,1080
				,1670
				,R.drawable.wall);
		
		ELB_ground = new EasyLoadBitmap(
				father
				,1080
				,50
				,R.drawable.ground);
		
		//按鈕
		ELB_play[0] = new EasyLoadBitmap(
				father
				,130
				,130
				,R.drawable.button_play_0);
		
		ELB_play[1] = new EasyLoadBitmap(
				father
				,130
				,130
				,R.drawable.button_play_1);
		
		ELB_stop[0] = new EasyLoadBitmap(
				father
				,130
				,130
				,R.drawable.button_stop_0);
		
		ELB_stop[1] = new EasyLoadBitmap(
				father
				,130
				,130
				,R.drawable.button_stop_1);
		
		ELB_pause[0] = new EasyLoadBitmap(
				father
				,130
				,130
				,R.drawable.button_pause_0);
		ELB_pause[1] = new EasyLoadBitmap(
				father
				,130
				,130
				,R.drawable.button_pause_1);
		
		ELB_mode[0][0] = new EasyLoadBitmap(
				father
				,130
				,130
				,R.drawable.button_mode_1man_0);
		ELB_mode[0][1] = new EasyLoadBitmap(
				father
				,130
				,130
				,R.drawable.button_mode_1man_1);
		ELB_mode[1][0] = new EasyLoadBitmap(
				father
				,130
				,130
				,R.drawable.button_mode_2mans_0);
		ELB_mode[1][1] = new EasyLoadBitmap(
				father
				,130
				,130
				,R.drawable.button_mode_2mans_1);
		
		ELB_achievements[0] = new EasyLoadBitmap(father
				,130
				,130
				, R.drawable.button_achievements_0);
		ELB_achievements[1] = new EasyLoadBitmap(father
				,130
				,130
				, R.drawable.button_achievements_1);
		
		ELB_leaderboards[0] = new EasyLoadBitmap(father
				,130
				,130
				, R.drawable.button_leaderboards_0);
		ELB_leaderboards[1] = new EasyLoadBitmap(father
				,130
				,130
				, R.drawable.button_leaderboards_1);
		
		ELB_sound[0][0] = new EasyLoadBitmap(father
				,130
				,130
				, R.drawable.button_sound_off_0);
		ELB_sound[0][1] = new EasyLoadBitmap(father
				,130
				,130
				, R.drawable.button_sound_off_1);
		
		ELB_sound[1][0] = new EasyLoadBitmap(father
				,130
				,130
				, R.drawable.button_sound_on_0);
		ELB_sound[1][1] = new EasyLoadBitmap(father
				,130
				,130
				, R.drawable.button_sound_on_1);
		
		ELB_panel = new EasyLoadBitmap(
				father
				,1080
				,250
				,R.drawable.panal);
				
		//logo			
		ELB_logo = new EasyLoadBitmap(
				father
				,263
				,83
				,R.drawable.logo);
				
		
		//高度面板12個
		for(int i = 0; i < ELB_power.length ; i++)
		{
			//白色
			ELB_power[i][0] = new EasyLoadBitmap(
					father
					,22
					,57
					,R.drawable.power_0);
			//紅色
			ELB_power[i][1] = new EasyLoadBitmap(
					father
					,22
					,57
					,R.drawable.power_1);
			
			//白色
			ELB_power_red[i][0] = new EasyLoadBitmap(
					father
					,22
					,57
					,R.drawable.power_red_0);
			//紅色
			ELB_power_red[i][1] = new EasyLoadBitmap(
					father
					,22
					,57
					,R.drawable.power_red_1);
		}

		//同步高分
		l_HighScore = father.get_l_HighScore();

		//底平台	
		replay();
	}
	
	//再次遊戲 setuping 
	private void replay() {
		
		
		//角色
		people[0].set_i_x(540);
		people[0].set_i_y(1590);
		
		people[1].set_i_x(540);
		people[1].set_i_y(1590);
		
		//底
		ELB_ground.set_i_x(0);
		// The ground starts at 1688, the reference people_set uses when landing on it after
		// scrolling.
		ELB_ground.set_i_y(1688);
		
		//平台 
		for(int i = 0; i < stair.length; i++)
		{
			// Fresh stair objects replace the previous ones on every replay.
			stair[i] = new stair(father);
			
			stair[i].set_i_mode((int)(Math.random() * 4));
			
			// Stair i starts at 1500-100*i, so the 15 stairs run from 1500 up to 100 at 100-pixel
			// steps.
			stair[i].set_i_y(1500-i*100);
			
			stair[i].set_b_move_x((int)(Math.random() * 3)==0);
			stair[i].set_b_move_y((int)(Math.random() * 3)==0);
			
			
			// Each stair after the first avoids its lower neighbour's column, and the last one's
			// column is kept for stair_re to avoid.
			if(i > 0)
			{
				do
				{
					stair[i].set_i_x_count((int)(Math.random() * 6));
					i_stair_high_x_count = stair[i].get_i_x_count();
				}while(stair[i].get_i_x_count() == stair[i-1].get_i_x_count());
			}
			else
			{
				stair[i].set_i_x_count((int)(Math.random() * 6));
				// The top marker starts at the bottom stair's y; the scroll pass in people_set
				// moves it to the topmost stair before any stair can reach 1740 and be recycled.
				i_stair_high_y = 1500-i*100;
			}			
		}
	}

	/**
	 * Only when signed in and in mode 0, pushes every threshold at or below the best score. A best
	 * score of 60000 pushes 50000, 20000, 10000 and 5000, and one below 5000 pushes nothing.
	 */
	private void set_achievements() {

		if(father.isSignedIn())
		{
			if(i_mode == 0)
			{
				if(l_HighScore >= 500000)
				{
					father.pushAchievements(R.string.achievement_mode1_500000_);
					father.pushAchievements(R.string.achievement_mode1_200000_);
					father.pushAchievements(R.string.achievement_mode1_100000_);
					father.pushAchievements(R.string.achievement_mode1_50000_);
					father.pushAchievements(R.string.achievement_mode1_20000_);
					father.pushAchievements(R.string.achievement_mode1_10000_);
					father.pushAchievements(R.string.achievement_mode1_5000_);		
				}
				else if(l_HighScore >= 200000)
				{
					father.pushAchievements(R.string.achievement_mode1_200000_);
					father.pushAchievements(R.string.achievement_mode1_100000_);
					father.pushAchievements(R.string.achievement_mode1_50000_);
					father.pushAchievements(R.string.achievement_mode1_20000_);
					father.pushAchievements(R.string.achievement_mode1_10000_);
					father.pushAchievements(R.string.achievement_mode1_5000_);		
				}
				else if(l_HighScore >= 100000)
				{
					father.pushAchievements(R.string.achievement_mode1_100000_);
					father.pushAchievements(R.string.achievement_mode1_50000_);
					father.pushAchievements(R.string.achievement_mode1_20000_);
					father.pushAchievements(R.string.achievement_mode1_10000_);
					father.pushAchievements(R.string.achievement_mode1_5000_);		
				}
				else if(l_HighScore >= 50000)
				{
					father.pushAchievements(R.string.achievement_mode1_50000_);
					father.pushAchievements(R.string.achievement_mode1_20000_);
					father.pushAchievements(R.string.achievement_mode1_10000_);
					father.pushAchievements(R.string.achievement_mode1_5000_);		
				}
				else if(l_HighScore >= 20000)
				{
					father.pushAchievements(R.string.achievement_mode1_20000_);
					father.pushAchievements(R.string.achievement_mode1_10000_);
					father.pushAchievements(R.string.achievement_mode1_5000_);		
				}
				else if(l_HighScore >= 10000)
				{
					father.pushAchievements(R.string.achievement_mode1_10000_);
					father.pushAchievements(R.string.achievement_mode1_5000_);		
				}
				else if(l_HighScore >= 5000)
				{
					father.pushAchievements(R.string.achievement_mode1_5000_);		
				}
			}
		}
	}
	
	/**
	 * Steps fire when consecutive frame readings fall in different 100 ms or 10 ms buckets; 398
	 * then 405 gives buckets 3 and 4, so the 0.1 s step fires. Each frame adds at most one to each
	 * counter, so the real rate follows the frame rate.
	 */
	private void timer_update() {
		
		
		i_time_back_ms = i_time_now_ms;
		i_time_now_ms = Calendar.getInstance().get(Calendar.MILLISECOND);
		
		if(i_time_back_ms/100 != i_time_now_ms/100)
		{			
			i_time_ms_0_1 ++;
			i_time_ms_0_3 ++;
		}
		if(i_time_back_ms/10 != i_time_now_ms/10)
		{			
			i_time_ms_0_01 ++;
		}
		
		//0.1s
		if(i_time_ms_0_1==1)
		{
			
			if(!b_pause)
				people[0].gif_move();
			if(i_mode == 1)
			{
				if(!b_pause)
					people[1].gif_move();
			}
			
			// Charge wraps from 12 back to 1, and each step plays the clip for the new level.
			if(b_touch_p1 && people[0].get_i_mode() == 0)
			{
				i_power[0] =  (i_power[0]<12) ? (i_power[0]+1) : 1;
				
				if(b_sound)
				{
					mp3_power[i_power[0]-1].start();
				}
			}
			else if(b_touch_p2 && people[1].get_i_mode() == 0)
			{
				i_power[1] =  (i_power[1]<12) ? (i_power[1]+1) : 1;
				
				if(b_sound)
				{
					mp3_power[i_power[1]-1].start();
				}
			}
			
			// Resetting to 0 lets the ==1 test fire again at the next boundary.
			i_time_ms_0_1 = 0 ;
		}
		
		//0.01s
		if(i_time_ms_0_01==1)
		{
			// Each 10 ms step moves stairs and players and then runs people_set; in two-player
			// mode player 2 is handled before player 1.
			if(!b_pause)
			{
				//板子
				for(int i = 0;i<stair.length;i++)
				{
					stair[i].move();
				}
				people[0].move();
				
				if(i_mode == 1)
				{
					//people
					people[1].move();
					people[1].draw(canvas);
					people_set(people[1], 1, i_power[1]);
				}
				//people_set
				people_set(people[0], 0, i_power[0]);
			}
				i_time_ms_0_01 = 0 ;
		}	
		
		//0.3s
		if(i_time_ms_0_3==3)
		{			
			for(int i = 0;i<stair.length;i++)		
				stair[i].gif_move();
			
			i_time_ms_0_3 = 0 ;
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {    
		// The flag is set before start so the new loop does not exit at once; each surface
		// creation starts a new thread.
		himi = true;
		th = new Thread(this,"himi_Thread_one");
		th.start();
		Log.e("Himi", "surfaceCreated");		
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,int height)
	{
		Log.e("Himi", "surfaceChanged");		
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clearing the flag lets the run loop end after its current frame; the join waits for
		// that frame, so nothing draws on the surface once it is gone.
		himi = false; 
		try {
			th.join();
		} catch (InterruptedException e) {
			// The interrupt status is restored since the wait cannot be retried here.
			Thread.currentThread().interrupt();
		}
		Log.e("Himi", "surfaceDestroyed");
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The view leaves its window when the activity is destroyed; the players go with it.
		mp3_die.release();
		mp3_down.release();
		mp3_spring.release();
		for(int i = 0;i<mp3_power.length;i++)
			mp3_power[i].release();
	}
	
	/**
	 * lockCanvas can return null when the surface is not ready, and then the frame is skipped
	 * without updating game logic; unlockCanvasAndPost shows what dodraw painted.
	 */
	public void draw() {
		canvas = sfh.lockCanvas();
		if (canvas != null)
			dodraw();
		if (canvas != null)
				sfh.unlockCanvasAndPost(canvas);
	}
	
	@Override
	public void run() {
		// Frames are drawn back to back with no sleep; pacing comes only from the clock buckets in
		// timer_update.
		while (himi){
			draw();			
		}    
	}
}

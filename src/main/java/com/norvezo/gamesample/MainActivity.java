/*
 * Hosts the game in a portrait, fullscreen Android screen: onCreate measures the display, loads
 * the saved high score from shared preferences and then builds the layout, with a GameView sized
 * against a 1080x1920 design resolution above an AdMob banner. The game reads screen and design
 * sizes, the sign-in flag and the cached high score through the getters, and uses set_save_score
 * and the game-services methods to store scores and report progress.
 */
package com.norvezo.gamesample;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.norvezo.jumpstair.R;

public class MainActivity extends BaseGameActivity {	

	GameView gv;
	private AdView adView;
	private boolean b_SignIn;	

	private long l_HighScore;
	private int i_screen_Width,i_screen_Height;

	final private String PREFERENCE_NAME="data";	

	SharedPreferences sharedPreferences;

	/**
	 * Design resolution that layout sizes are scaled from; get_i_build_X and get_i_build_Y expose
	 * it so the game can scale the same way.
	 */
	private int i_build_Width=1080,i_build_Height=1920;
	/**
	 * Height of the game area in design pixels, which leaves the rest of the 1920 for the banner.
	 */
	private int i_gameview_Y=1740;
	private int i_score_save_count=5;

	String s;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);    

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);  

		// Screen size must be read before set_full_layout, because the game area height is
		// computed from i_screen_Height.
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		i_screen_Width=display.getWidth();
		i_screen_Height=display.getHeight();		

		l_HighScore=set_l_HighScore(l_HighScore);

		set_full_layout();
	}


	private long set_l_HighScore(long l_HighScore){
		sharedPreferences=this.getSharedPreferences(PREFERENCE_NAME, 0);
		// The score is stored as decimal text and parsed with Integer.parseInt, so a stored value
		// outside int range throws NumberFormatException even though the field is a long.
		return Integer.parseInt((sharedPreferences.getString("l_HighScore_","")!=""?sharedPreferences.getString("l_HighScore_",""):"0"));
	}



	private void set_full_layout(){
		gv=new GameView(this);
		adView=new AdView(this,AdSize.BANNER,getString(R.string.admob_id));

		LinearLayout layout_game=(LinearLayout)findViewById(R.id.linearLayout_game);
		LinearLayout layout_admob=(LinearLayout)findViewById(R.id.linearLayout_admob);

		LinearLayout.LayoutParams lp=(LinearLayout.LayoutParams)layout_game.getLayoutParams();		
		// Scales the design height to the real screen; for example, a 1280-pixel-high screen gives
		// 1740*1280/1920 = 1160 pixels.
		lp.height=i_gameview_Y*i_screen_Height/i_build_Height;

		layout_game.addView(gv);
		layout_admob.addView(adView);		

		AdRequest adRequest=new AdRequest();		
		// Only the emulator is registered as a test device for ads.
		adRequest.addTestDevice(AdRequest.TEST_EMULATOR);		
		adView.loadAd(adRequest);

	}

	//Get

	public int get_i_screen_Width(){return i_screen_Width;}
	public int get_i_screen_Height(){return i_screen_Height;}
	public int get_i_build_X(){return i_build_Width;}
	public int get_i_build_Y(){return i_build_Height;}
	public boolean get_b_SignIn(){return b_SignIn;}			
	public void set_b_SignIn(boolean b_SignIn){this.b_SignIn=b_SignIn;}
	
	/**
	 * Overwrites the stored score unconditionally and leaves the cached l_HighScore unchanged, so
	 * get_l_HighScore keeps returning the value loaded in onCreate.
	 */
	public void set_save_score(long l_score){
		SharedPreferences mySharedPreferences=this.getSharedPreferences(PREFERENCE_NAME, 0);
		SharedPreferences.Editor editor=mySharedPreferences.edit();	
		editor.putString("l_HighScore_", l_score+"");
		editor.commit();
	}	

	public long get_l_HighScore(){
		return l_HighScore;
	}	

	@Override
	public void onSignInFailed() {
		b_SignIn=false;
	}
	@Override
	public void onSignInSucceeded() {
		b_SignIn=true;
	}
	/**
	 * Checks isSignedIn() rather than b_SignIn. Without sign-in an alert is shown instead.
	 */
	public void onShowAchievementsRequested(){
		if(isSignedIn()==true){
			startActivityForResult(getGamesClient().getAchievementsIntent(),1);
		}else{
			showAlert(getString(R.string.achievements_not_available));
		}
	}
	public void onShowLeaderboardsRequested(){
		if(isSignedIn()==true){
			startActivityForResult(getGamesClient().getAllLeaderboardsIntent(), 1);
		}else{
			showAlert(getString(R.string.leaderboards_not_available));
		}
	}	

	/**
	 * id is a string resource whose text is the achievement ID; the call is silently skipped when
	 * not signed in.
	 */
	public void pushAchievements(int id){
		if(isSignedIn()==true){
			getGamesClient().unlockAchievement(getString(id));
		}
	}
	/**
	 * Submits l as the score to the leaderboard named by string resource id, only while signed in.
	 */
	public void pushLeaderboards(int id,long l){		
		if(isSignedIn()==true){
			getGamesClient().submitScore(getString(id), l);		
		}
	}

}

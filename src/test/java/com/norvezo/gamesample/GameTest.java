package com.norvezo.gamesample;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Starts MainActivity as the launcher does and drives GameView with frames and touches. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameSurface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTest {
	// Centres of the panel's buttons, and a place below the panel.
	static final int Y_BUTTON = 78, PLAY = 84, STOP = 236, PAUSE = 389, MODE = 541, ACHIEVEMENTS = 694,
			LEADERBOARDS = 846, SOUND = 1005, BELOW = 1000;

	MainActivity activity;
	GameView gv;

	@Before
	public void giveSounds() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	/** Stores the record (null for none), starts the game and draws a frame so the buttons are in place. */
	void start(String record) {
		if (record != null) {
			RuntimeEnvironment.getApplication().getSharedPreferences("data", 0).edit().putString("l_HighScore_", record).commit();
		}
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		gv = activity.gv;
		gv.draw();
	}

	void touch(int action, int x, int y) {
		gv.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	Bitmap frame() {
		return ((ShadowGameSurface) Shadow.extract(gv)).frame;
	}

	/** Draws frames until the condition holds; false when the seconds run out first. */
	boolean frames(double seconds, BooleanSupplier until) {
		long end = System.nanoTime() + (long) (seconds * 1e9);
		while (!until.getAsBoolean()) {
			if (System.nanoTime() > end) return false;
			gv.draw();
		}
		return true;
	}

	people boy() {
		return ((people[]) get(gv, "people"))[0];
	}

	/** Puts the boy at x, y in the given mode (0 standing, 1 jumping, 2 falling), walking left. */
	people place(int x, int y, int mode) {
		people boy = boy();
		boy.set_i_x(x);
		boy.set_i_y(y);
		boy.set_i_mode(mode);
		boy.set_i_direction(0);
		return boy;
	}

	/** Makes the given stairs the stage; the rest stand in slot 0 high above the screen. */
	void stage(stair... given) {
		stair[] all = (stair[]) get(gv, "stair");
		for (int i = 0; i < all.length; i++) {
			all[i] = i < given.length ? given[i] : new stair(activity, 0, 0, -1000 - 100 * i);
		}
	}

	static Object get(Object owner, String name) {
		try {
			return field(owner, name).get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static void set(Object owner, String name, Object value) {
		try {
			field(owner, name).set(owner, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static Field field(Object owner, String name) throws NoSuchFieldException {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}
}

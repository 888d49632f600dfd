/*
 * Checks what launch sets up: a portrait, fullscreen window, a game area 1740 high holding gv, and
 * a banner area holding an AdView. It then samples colours of the first drawn frame. Two more
 * tests check that destroying the surface leaves the drawing thread ended, and that a stored
 * record becomes gv's l_HighScore.
 */
package com.norvezo.gamesample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.ads.AdView;
import com.norvezo.jumpstair.R;

import org.junit.Test;

import java.io.FileOutputStream;
import java.io.IOException;

/** Jobs 1 and 2. The first test also writes the frame it drew to target/frame.png, for a look. */
public class LaunchTest extends GameTest {
	@Test
	public void launchShowsTheGameAreaTheBannerAndAFrame() throws IOException {
		start(null);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		LinearLayout game = activity.findViewById(R.id.linearLayout_game);
		LinearLayout banner = activity.findViewById(R.id.linearLayout_admob);
		// 1740 matches the height of the bitmap ShadowGameSurface draws on.
		assertEquals(1740, game.getHeight());
		assertSame(gv, game.getChildAt(0));
		assertTrue(banner.getChildAt(0) instanceof AdView);

		Bitmap frame = frame();
		// The path is relative to the working directory, so the test throws IOException if target
		// does not exist there.
		try (FileOutputStream out = new FileOutputStream("target/frame.png")) {
			frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		assertEquals(0xFFF0E6C8, frame.getPixel(300, 240));	// panel
		assertEquals(0xFF2E7D32, frame.getPixel(30, 30));	// play button
		assertEquals(0xFF00838F, frame.getPixel(950, 30));	// sound button, on
		assertEquals(0xFF555555, frame.getPixel(20, 1000));	// wall
		assertEquals(0xFF5D4037, frame.getPixel(540, 1720));	// ground
		// Sampled at an offset from the boy's own x, so the check follows wherever the game placed
		// him.
		assertEquals(0xFF1E50DC, frame.getPixel(boy().get_i_x() + 50, 1640));
		stair first = ((stair[]) get(gv, "stair"))[0];
		// Only requires that the stair's area, 125 right and 25 down from its corner, is not
		// opaque black.
		assertNotEquals(0xFF000000, frame.getPixel(first.get_i_x() + 125, first.get_i_y() + 25));
	}

	@Test
	public void drawingThreadHasEndedWhenTheSurfaceIsDestroyed() {
		start(null);
		gv.surfaceCreated(gv.getHolder());
		gv.surfaceDestroyed(gv.getHolder());
		// isAlive is read right after surfaceDestroyed returns, with no wait, so the thread must
		// have ended by then.
		assertFalse(((Thread) get(gv, "th")).isAlive());
	}

	@Test
	public void storedRecordIsTheGamesRecord() {
		start("4321");
		// The stored string "4321" must come back as the long 4321.
		assertEquals(4321L, get(gv, "l_HighScore"));
	}
}

/*
 * Checks the rules of stair, people and EasyLoadBitmap directly, outside GameView's frames: stair
 * slot positions, spring frames and sway, people turning at the walls and cycling frames, and
 * EasyLoadBitmap scaling build-space sizes to the screen.
 */
package com.norvezo.gamesample;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.norvezo.jumpstair.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The rules of stair, people and EasyLoadBitmap that the jobs rest on. */
public class RulesTest extends GameTest {
	@Test
	public void stairSlotsSpringFramesAndSway() {
		start(null);
		stair s = new stair(activity);
		int[] xs = {50, 210, 450, 380, 620, 780};
		for (int slot = 0; slot < xs.length; slot++) {
			s.set_i_x_count(slot);
			assertEquals(xs[slot], s.get_i_x());
		}
		// Slot 6 is past the last listed slot and keeps slot 5's x of 780.
		s.set_i_x_count(6);
		assertEquals(780, s.get_i_x());

		// A spring goes to 1 while touched and 2 on release; one draw then returns it to 0.
		s.set_i_mode(1);
		s.set_b_touch(true);
		assertEquals(1, get(s, "i_spring_mode"));
		s.set_b_touch(false);
		assertEquals(2, get(s, "i_spring_mode"));
		s.draw(new Canvas(frame()));
		assertEquals(0, get(s, "i_spring_mode"));

		s.set_b_move_x(true);
		s.set_b_move_y(true);
		// In mode 1 both move flags leave x unchanged.
		s.move();
		assertEquals(780, s.get_i_x());
		s.set_i_mode(0);
		// In mode 0 each move adds 2 to x and y: 29 moves reach 58, and the 30th turns back to 56.
		for (int i = 0; i < 29; i++) s.move();
		assertEquals(780 + 58, s.get_i_x());
		assertEquals(58, s.get_i_y());
		s.move();
		assertEquals(780 + 56, s.get_i_x());
		assertEquals(56, s.get_i_y());
	}

	@Test
	public void peopleTurnAtTheWallsAndCycleFourFrames() {
		start(null);
		people p = new people(activity, 1);
		// Steps of 5: from 56 he reaches 46 and turns back to 51. Set to 924, he reaches 934 and
		// turns back to 929.
		int[] walk = {56, 51, 46, 51, 924, 929, 934, 929};
		p.set_i_x(walk[0]);
		for (int i = 1; i < walk.length; i++) {
			if (i == 4) p.set_i_x(walk[4]);
			else p.move();
			assertEquals(walk[i], p.get_i_x());
		}
		for (int frame : new int[] {1, 2, 3, 0}) {
			p.gif_move();
			assertEquals(frame, get(p, "i_gif_pic"));
		}
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void easyLoadBitmapScalesBuildSpaceToTheScreen() {
		start(null);
		EasyLoadBitmap e = new EasyLoadBitmap(activity, 100, 50, R.drawable.ground);
		Bitmap bmp = (Bitmap) get(e, "bmp");
		// 720 * 100 / 1080 is 66 and 1280 * 50 / 1920 is 33, since integer division drops the
		// fractions.
		assertEquals(720 * 100 / 1080, bmp.getWidth());
		assertEquals(1280 * 50 / 1920, bmp.getHeight());
		Bitmap screen = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
		e.draw(new Canvas(screen), 540, 960, null);
		// Build point 540,960 lands at 360,640, and the rect adds the scaled 66 and 33.
		assertEquals(new Rect(360, 640, 426, 673), e.get_rect());
		assertEquals(0xFF5D4037, screen.getPixel(360, 640));
		// Pixels just left of and above the rect stay 0, so nothing is drawn outside it.
		assertEquals(0, screen.getPixel(359, 640));
		assertEquals(0, screen.getPixel(360, 639));
	}
}

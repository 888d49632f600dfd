/*
 * Drives runs frame by frame on stages set with GameTest's stage and place. charge holds a touch
 * below the panel until the first i_power entry reaches a value, and jump releases it. The tests
 * then trace the boy's mode, x and y, the stairs' positions, l_up_h, the ground, the sounds and
 * the record from the numbers set.
 */
package com.norvezo.gamesample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.view.MotionEvent;

import com.norvezo.jumpstair.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** Jobs 9 to 12, on stages the tests set: the stairs, the boy and the score; the rest is GameView's own play. */
public class PlayTest extends GameTest {
	private void startRun() {
		start(null);
		tap(PLAY, Y_BUTTON);
	}

	/** Touches below the panel and holds until the power is the given one. */
	private int[] charge(int power) {
		// This is gv's live array, so the condition sees each frame's change.
		int[] powers = (int[]) get(gv, "i_power");
		touch(MotionEvent.ACTION_DOWN, 540, BELOW);
		// The power must hit this exact value within 3 seconds; a power that skips over it fails
		// the assertion.
		assertTrue(frames(3, () -> powers[0] == power));
		return powers;
	}

	private void jump(int power) {
		charge(power);
		touch(MotionEvent.ACTION_UP, 540, BELOW);
	}

	@Test
	public void chargeAndJump() {
		startRun();
		// With no stairs given, every stair goes above the screen, so only the ground can stop the
		// boy.
		stage();
		people boy = place(540, 1590, 0);
		int[] powers = charge(12);
		assertTrue(frames(1, () -> powers[0] != 12));
		// Holding past 12 brings the power back round to 1.
		assertEquals(1, powers[0]);
		jump(4);
		assertTrue(frames(2, () -> boy.get_i_mode() == 2));
		// Power 4 rises 56, 54, 52 and 50 before falling, 212 in all: from 1590 to 1378.
		assertEquals(1590 - 56 - 54 - 52 - 50, boy.get_i_y());
		assertTrue(frames(2, () -> boy.get_i_mode() == 0));
		assertEquals(1590, boy.get_i_y());
	}

	@Test
	public void stairsCatchSpringCarryAndDrop() {
		startRun();
		stage(new stair(activity, 0, 2, 1000));
		people boy = place(525, 700, 2);
		assertTrue(frames(2, () -> boy.get_i_mode() == 0));
		// The falling boy comes to rest 100 above the stair's y: 1000 - 100 = 900.
		assertEquals(900, boy.get_i_y());

		stair spring = new stair(activity, 1, 2, 1200);
		stage(spring);
		place(525, 1100, 0);
		spring.set_b_touch(true);
		jump(2);
		assertTrue(frames(2, () -> boy.get_i_y() != 1100));
		// Jumping at power 2 from a touched spring, the first change lifts him 3 * 52 = 156, to
		// 944.
		assertEquals(1100 - 3 * 52, boy.get_i_y());
		// mp3_spring is read by reflection; it must be playing after the spring lift.
		assertTrue(((MediaPlayer) get(gv, "mp3_spring")).isPlaying());
		assertTrue(frames(2, () -> boy.get_i_y() != 1100 - 3 * 52));
		// The next change is a further 50 up, to 894.
		assertEquals(1100 - 3 * 52 - 50, boy.get_i_y());

		for (int mode = 2; mode <= 3; mode++) {
			stage(new stair(activity, mode, 2, 1000));
			place(525, 900, 0).set_i_direction(1);
			assertTrue(frames(2, () -> boy.get_i_x() != 525));
			// Walking right at 5 a frame, mode 2 takes 3 off and mode 3 adds 3: 527 and 533.
			assertEquals(mode == 2 ? 525 + 5 - 3 : 525 + 5 + 3, boy.get_i_x());
		}

		stair lift = new stair(activity, 0, 2, 1000);
		lift.set_b_move_y(true);
		lift.set_b_touch(true);
		stage(lift);
		place(600, 900, 0);
		// The condition asserts on every frame that the boy stays 100 above the lift. It returns
		// false so the frames run for the full 0.3 seconds.
		frames(0.3, () -> {
			assertEquals(lift.get_i_y() - 100, boy.get_i_y());
			return false;
		});
		assertNotEquals(1000, lift.get_i_y());

		stage(new stair(activity, 0, 0, 1000));
		place(280, 900, 0).set_i_direction(1);
		assertTrue(frames(2, () -> boy.get_i_mode() == 2));
		// He falls only once his x is past 50 + 250.
		assertTrue(boy.get_i_x() > 50 + 250);
	}

	@Test
	public void climbAbove500ScrollsAndScores() {
		startRun();
		stair under = new stair(activity, 0, 2, 620);
		stair low = new stair(activity, 0, 5, 1700);
		stage(under, low);
		set(gv, "i_stair_high_x_count", 5);
		EasyLoadBitmap ground = (EasyLoadBitmap) get(gv, "ELB_ground");
		people boy = place(525, 520, 0);
		jump(1);
		// Power 1 from 520 would pass 500, so he is held at 500. The 50 beyond goes to l_up_h and
		// moves the stairs and ground down: under from 620 to 670, ground from 1688 to 1738.
		assertTrue(frames(2, () -> (long) get(gv, "l_up_h") > 0));
		assertEquals(500, boy.get_i_y());
		assertEquals(50L, get(gv, "l_up_h"));
		assertEquals(670, under.get_i_y());
		assertEquals(1688 + 50, ground.get_i_y());
		// low now has the smallest y of all the stairs, and its slot is no longer 5.
		for (stair other : (stair[]) get(gv, "stair")) {
			assertTrue(other == low || low.get_i_y() < other.get_i_y());
		}
		assertNotEquals(5, low.get_i_x_count());
		place(525, 1600, 2);
		assertTrue(frames(1, () -> boy.get_i_mode() == 0));
		// Ground is now 50 lower, so he lands at 1640 instead of 1590.
		assertEquals(1590 + 50, boy.get_i_y());
	}

	@Test
	public void fallPast2000EndsTheRunAndKeepsTheRecord() {
		startRun();
		// Signed in, so the end of each run reaches the games client.
		activity.beginUserInitiatedSignIn();
		for (long score : new long[] {5000, 1000}) {
			tap(PLAY, Y_BUTTON);
			stage();
			set(gv, "l_up_h", score);
			((EasyLoadBitmap) get(gv, "ELB_ground")).set_i_y(5000);
			place(525, 1900, 2);
			assertTrue(frames(2, () -> !(boolean) get(gv, "b_gamestart")));
			// The second run scores only 1000, so both stored and held records stay 5000.
			assertEquals("5000", RuntimeEnvironment.getApplication().getSharedPreferences("data", 0).getString("l_HighScore_", null));
			assertEquals(5000L, get(gv, "l_HighScore"));
			assertTrue(((MediaPlayer) get(gv, "mp3_die")).isPlaying());
		}
		// Only the 5000 tier is unlocked; the 1000 run adds none.
		assertEquals(Collections.singleton(activity.getString(R.string.achievement_mode1_5000_)),
				get(activity.getGamesClient(), "unlocked"));
		tap(540, BELOW);
		assertEquals("Please touch [play] button", toast());
	}
}

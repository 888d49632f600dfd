/*
 * Taps each panel button through GameTest's helpers, then checks the toast the tap leaves, gv's
 * fields read by reflection, the drawn frame and the power sounds. Each test first calls start,
 * which draws one frame so the button areas exist before any tap.
 */
package com.norvezo.gamesample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.media.MediaPlayer;
import android.view.MotionEvent;

import org.junit.Test;

import java.security.Permission;
import java.util.Arrays;

/** Jobs 3 to 8: the panel's buttons, and a touch below the panel before play. */
public class ControlsTest extends GameTest {
	@Test
	public void playStartsARunAndEndsAPause() {
		start(null);
		set(gv, "l_up_h", 77L);
		tap(PLAY, Y_BUTTON);
		assertEquals("GO!", toast());
		assertEquals(0L, get(gv, "l_up_h"));
		touch(MotionEvent.ACTION_DOWN, 540, BELOW);
		assertTrue((boolean) get(gv, "b_touch_p1"));

		// Pause and then play shows that play also clears b_pause, not only the pause button.
		tap(PAUSE, Y_BUTTON);
		tap(PLAY, Y_BUTTON);
		assertEquals("GO!", toast());
		assertFalse((boolean) get(gv, "b_pause"));
	}

	@Test
	public void pauseHoldsTheBoyUntilPressedAgain() {
		start(null);
		tap(PAUSE, Y_BUTTON);
		assertEquals("Pause!", toast());
		int x = boy().get_i_x();
		// The condition never holds, so frames draws for the whole 0.2 seconds and the boy has
		// frames in which he could have moved.
		frames(0.2, () -> false);
		assertEquals(x, boy().get_i_x());

		tap(PAUSE, Y_BUTTON);
		assertEquals("GO!", toast());
		// Fails unless some frame within 2 seconds of resuming moves the boy off x.
		assertTrue(frames(2, () -> boy().get_i_x() != x));
	}

	@Test
	public void stopSaysByeAndExits() {
		start(null);
		// The replacement manager allows every permission but turns System.exit into a
		// SecurityException carrying the status. This lets the tap return instead of ending the
		// test JVM, and the message shows the status was 0.
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			tap(STOP, Y_BUTTON);
			fail("no exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// The earlier manager is put back even if the tap fails, so later tests run without
			// the exit trap.
			System.setSecurityManager(before);
		}
		// Checked after the exit call, so the toast was shown before exit.
		assertEquals("Bye Bye T_T", toast());
	}

	@Test
	public void modeIsInDevelopment() {
		start(null);
		tap(MODE, Y_BUTTON);
		assertEquals("This mode development!", toast());
	}

	@Test
	public void soundTogglesItsImageAndThePowerSounds() {
		start(null);
		MediaPlayer[] power = (MediaPlayer[]) get(gv, "mp3_power");
		// Samples the sound button while sound is on; LaunchTest expects 0xFF00838F at this point.
		int on = frame().getPixel(950, 30);
		tap(SOUND, Y_BUTTON);
		assertEquals("Sound Off!", toast());
		// frame() holds only what was last drawn, so a draw is needed before the toggled image can
		// show.
		gv.draw();
		assertNotEquals(on, frame().getPixel(950, 30));

		tap(PLAY, Y_BUTTON);
		touch(MotionEvent.ACTION_DOWN, 540, BELOW);
		frames(0.3, () -> false);
		// With sound off, a touch held for 0.3 seconds starts none of the power players.
		assertFalse(Arrays.stream(power).anyMatch(MediaPlayer::isPlaying));

		tap(SOUND, Y_BUTTON);
		assertEquals("Sound On!", toast());
		// No ACTION_UP was sent, so the touch is still held; once sound is on, one of the power
		// players must start within 2 seconds.
		assertTrue(frames(2, () -> Arrays.stream(power).anyMatch(MediaPlayer::isPlaying)));
		assertEquals(on, frame().getPixel(950, 30));
	}

	@Test
	public void touchBeforePlayAsksForPlay() {
		start(null);
		// Before play, a tap below the panel only brings up the prompt.
		tap(540, BELOW);
		assertEquals("Please touch [play] button", toast());
	}
}

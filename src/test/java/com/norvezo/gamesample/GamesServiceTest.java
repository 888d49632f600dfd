/*
 * Checks that the achievements and leaderboards buttons pass the stored record to the activity's
 * games client and then start that client's screen intent. signInAndTouch signs in on the first
 * tap and acts on the second. unlocked and bestScores are read from the client by reflection.
 */
package com.norvezo.gamesample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.norvezo.jumpstair.R;

import org.junit.Test;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Jobs 13 and 14, through the sign-in and games stand-ins. */
public class GamesServiceTest extends GameTest {
	/**
	 * Ordered by the threshold in each id's name, so tiers(n) can take the first n entries.
	 */
	private static final int[] TIERS = {R.string.achievement_mode1_5000_, R.string.achievement_mode1_10000_,
			R.string.achievement_mode1_20000_, R.string.achievement_mode1_50000_, R.string.achievement_mode1_100000_,
			R.string.achievement_mode1_200000_, R.string.achievement_mode1_500000_};

	/** Starts with the record, signs in with a first touch on the button and touches it again. */
	private void signInAndTouch(String record, int button) {
		start(record);
		tap(button, Y_BUTTON);
		assertTrue(activity.isSignedIn());
		tap(button, Y_BUTTON);
	}

	private Set<?> unlocked() {
		return (Set<?>) get(activity.getGamesClient(), "unlocked");
	}

	/**
	 * count 0 gives the empty set, and count 7 gives every tier.
	 */
	private Set<String> tiers(int count) {
		Set<String> ids = new HashSet<String>();
		for (int i = 0; i < count; i++) ids.add(activity.getString(TIERS[i]));
		return ids;
	}

	@Test
	public void achievementsUnlockTheTiersUpToTheRecord() {
		// With a record of 25000, the expected tiers are the first three, whose ids name 5000,
		// 10000 and 20000.
		signInAndTouch("25000", ACHIEVEMENTS);
		assertEquals(tiers(3), unlocked());
		// filterEquals compares action, data, type, class and categories, so the started intent
		// must match the client's achievements intent on these.
		assertTrue(activity.getGamesClient().getAchievementsIntent().filterEquals(shadowOf(activity).getNextStartedActivity()));
	}

	@Test
	public void achievementTierEdges() {
		// 4999 is one below the lowest tier, so nothing unlocks. The second call to start builds a
		// new activity, and so a new client with an empty set.
		signInAndTouch("4999", ACHIEVEMENTS);
		assertEquals(tiers(0), unlocked());
		signInAndTouch("500000", ACHIEVEMENTS);
		assertEquals(tiers(7), unlocked());
	}

	@Test
	public void leaderboardsTakeTheRecord() {
		signInAndTouch("25000", LEADERBOARDS);
		// Exactly one leaderboard entry is expected: the mode1 id, with the record as a long.
		assertEquals(Collections.singletonMap(activity.getString(R.string.leaderboard_leaderboards_mode1), 25000L),
				get(activity.getGamesClient(), "bestScores"));
		assertTrue(activity.getGamesClient().getAllLeaderboardsIntent().filterEquals(shadowOf(activity).getNextStartedActivity()));
	}
}

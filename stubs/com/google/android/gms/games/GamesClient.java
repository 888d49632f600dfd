/* Stand-in for the games service's client: it keeps the unlocked achievement ids and the best
 * score of each leaderboard in memory, and gives intents that name the achievements and
 * leaderboards screens. Nothing is sent anywhere. */
package com.google.android.gms.games;

import android.content.Intent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GamesClient {
	private final Set<String> unlocked = new HashSet<String>();
	private final Map<String, Long> bestScores = new HashMap<String, Long>();

	public void unlockAchievement(String id) {
		unlocked.add(id);
	}

	public void submitScore(String leaderboardId, long score) {
		Long best = bestScores.get(leaderboardId);
		if (best == null || score > best) {
			bestScores.put(leaderboardId, score);
		}
	}

	public Intent getAchievementsIntent() {
		return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
	}

	public Intent getAllLeaderboardsIntent() {
		return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
	}
}

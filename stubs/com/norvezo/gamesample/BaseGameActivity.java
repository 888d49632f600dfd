/* Stand-in for the games sign-in service's base activity. It starts signed out;
 * beginUserInitiatedSignIn signs in at once and calls onSignInSucceeded. showAlert shows the
 * message in a dialog. */
package com.norvezo.gamesample;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.android.gms.games.GamesClient;

public abstract class BaseGameActivity extends Activity {
	private final GamesClient gamesClient = new GamesClient();
	private boolean b_signed_in;

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();

	public void beginUserInitiatedSignIn() {
		b_signed_in = true;
		onSignInSucceeded();
	}

	public boolean isSignedIn() {
		return b_signed_in;
	}

	public GamesClient getGamesClient() {
		return gamesClient;
	}

	public void showAlert(String message) {
		new AlertDialog.Builder(this).setMessage(message).setNeutralButton(android.R.string.ok, null).show();
	}
}

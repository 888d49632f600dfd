package com.norvezo.gamesample;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/** The host's part: a holder whose canvas draws on a bitmap of the game area, 1080x1740. */
@Implements(SurfaceView.class)
public class ShadowGameSurface extends ShadowSurfaceView {
	final Bitmap frame = Bitmap.createBitmap(1080, 1740, Bitmap.Config.ARGB_8888);
	private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
		@Override
		public Canvas lockCanvas() {
			return new Canvas(frame);
		}
	};

	@Implementation
	protected SurfaceHolder getHolder() {
		return holder;
	}
}

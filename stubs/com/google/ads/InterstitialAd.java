// Stand-in for the outside AdMob SDK (not shipped with the app): only what this app calls.
package com.google.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** An interstitial whose every request is filled; show opens a plain full-screen dialog. */
public class InterstitialAd implements Ad {
	private final Activity activity;
	private AdListener listener;
	private boolean ready;

	public InterstitialAd(Activity activity, String adUnitId) {
		this.activity = activity;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			ready = true;
			listener.onReceiveAd(this);
		});
	}

	public void show() {
		if (!ready) {
			return;
		}
		ready = false;
		View box = new View(activity);
		box.setBackgroundColor(Color.rgb(40, 90, 160));
		Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
		dialog.setContentView(box);
		dialog.setOnDismissListener(d -> listener.onDismissScreen(this));
		dialog.show();
		listener.onPresentScreen(this);
	}
}

// Stand-in for the outside InMobi SDK (not shipped with the app): only what this app calls.
package com.inmobi.androidsdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** An interstitial whose every request is filled; show opens a plain full-screen dialog. */
public class IMAdInterstitial {
	public enum State {
		READY
	}

	private final Activity activity;
	private IMAdInterstitialListener listener;
	private State state;

	public IMAdInterstitial(Activity activity, String appId) {
		this.activity = activity;
	}

	public void setIMAdInterstitialListener(IMAdInterstitialListener listener) {
		this.listener = listener;
	}

	public void loadNewAd(IMAdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			state = State.READY;
			listener.onAdRequestLoaded(this);
		});
	}

	public State getState() {
		return state;
	}

	public void show() {
		state = null;
		View box = new View(activity);
		box.setBackgroundColor(Color.rgb(30, 130, 90));
		Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
		dialog.setContentView(box);
		dialog.setOnDismissListener(d -> listener.onDismissAdScreen(this));
		dialog.show();
		listener.onShowAdScreen(this);
	}
}

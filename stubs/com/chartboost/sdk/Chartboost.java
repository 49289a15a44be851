// Stand-in for the outside Chartboost SDK (not shipped with the app): only what this app calls.
package com.chartboost.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;

/**
 * One shared session whose every cache request is filled; showing a cached interstitial opens a
 * plain full-screen dialog.
 */
public class Chartboost {
	private static final String DEFAULT_LOCATION = "Default";
	private static Chartboost shared;

	private Activity activity;
	private ChartboostDelegate delegate;
	private boolean cached;

	public static synchronized Chartboost sharedChartboost() {
		if (shared == null) {
			shared = new Chartboost();
		}
		return shared;
	}

	public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate) {
		this.activity = activity;
		this.delegate = delegate;
	}

	public void setImpressionsUseActivities(boolean impressionsUseActivities) {
	}

	public void startSession() {
	}

	public void onStart(Activity activity) {
		this.activity = activity;
	}

	public void cacheInterstitial() {
		cacheInterstitial(DEFAULT_LOCATION);
	}

	/**
	 * Fills the cache at once on the calling thread whenever the delegate allows it, and never
	 * reports a failure; the real Chartboost SDK fetches an ad over the network and calls back
	 * later.
	 */
	public void cacheInterstitial(String location) {
		if (delegate.shouldRequestInterstitial(location)) {
			cached = true;
			delegate.didCacheInterstitial(location);
		}
	}

	public void showInterstitial() {
		if (!cached || !delegate.shouldDisplayInterstitial(DEFAULT_LOCATION)) {
			return;
		}
		cached = false;
		ChartboostDelegate shownTo = delegate;
		View box = new View(activity);
		box.setBackgroundColor(Color.rgb(200, 120, 30));
		Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
		dialog.setContentView(box);
		dialog.setOnDismissListener(d -> {
			shownTo.didDismissInterstitial(DEFAULT_LOCATION);
			shownTo.didCloseInterstitial(DEFAULT_LOCATION);
		});
		dialog.show();
		shownTo.didShowInterstitial(DEFAULT_LOCATION);
	}

	public void clearCache() {
		cached = false;
	}
}

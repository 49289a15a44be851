/*
 * Wraps the Chartboost SDK to show a full-screen interstitial ad. initAd stores the activity and
 * reads the Chartboost app id and signature through JoyAdProperty. showAd then, on the UI thread,
 * sets up the shared Chartboost instance with those values and an inner delegate, starts a
 * session, and caches and shows an interstitial. The delegate logs each SDK callback, reports
 * interstitial show, click, close and load failure to JoyAdGoogleAnalytics, and accepts
 * interstitials while declining More Apps. initAd has to run before showAd, because showAd
 * dereferences mActivity.
 */
package com.garsario.adunion;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.garsario.adunion.ads.JoyAdGoogleAnalytics;
import com.garsario.adunion.mix.JoyAdProperty;

public class JoyAdSuckChartboost { 
	
	private Chartboost mChartBoost = null;
	private static final String	TAG = "JoyAdSuckChartboost";
	private String				mAppId = null;
	private String				mAppSignatures = null;
	private JoyAdChartboostDelegate	chartBoostDelegate = null;
	private Activity			mActivity = null;

	/**
	 * If reading the properties throws, the exception is logged and the id and signature keep
	 * their previous values (null on a fresh object), and showAd later passes those values to
	 * onCreate.
	 */
	public void initAd(Activity activity) {	
		try {
			mActivity = activity;
			JoyAdProperty.setReadContext(mActivity);	
			mAppId = JoyAdProperty.get("chartboost_appid");
			mAppSignatures = JoyAdProperty.get("chartboost_appsignatures");
		} catch (Exception e) {
			Log.e(TAG, "JoyAdChartboost init exception!");
			e.printStackTrace();
		}
	}

	/**
	 * Has no effect until showAd has assigned mChartBoost.
	 */
	public void releaseAd(){
		if(mChartBoost != null){
			mChartBoost.clearCache();
		}
	}
	
	/**
	 * Each call repeats the whole setup, building a new delegate and calling onCreate,
	 * startSession and onStart again before the cache and show requests.
	 */
	public void showAd() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.e(TAG, "mAppId = " + mAppId + ";");
				
				mChartBoost = Chartboost.sharedChartboost();
				chartBoostDelegate = new JoyAdChartboostDelegate();
				mChartBoost.onCreate(mActivity, mAppId, mAppSignatures, chartBoostDelegate);
				mChartBoost.setImpressionsUseActivities(true);
				mChartBoost.startSession();
				mChartBoost.onStart(mActivity);
				mChartBoost.cacheInterstitial();
				mChartBoost.showInterstitial();
			}
		});
	}
	
	private class JoyAdChartboostDelegate implements ChartboostDelegate {

		@Override
		public void didCacheInterstitial(String location) {
			Log.e(TAG, "didCacheInterstitial");
		}

		@Override
		public void didCacheMoreApps() {
			Log.e(TAG, "didCacheMoreApps");
		}

		@Override
		public void didClickInterstitial(String location) {
			Log.e(TAG, "didClickInterstitial");
			JoyAdGoogleAnalytics.GetInstance().sendData("cb_click");
		}

		@Override
		public void didClickMoreApps() {
			Log.e(TAG, "didClickMoreApps");
		}

		@Override
		public void didCloseInterstitial(String location) {
			Log.e(TAG, "didCloseInterstitial");
			JoyAdGoogleAnalytics.GetInstance().sendData("cb_close");
		}

		@Override
		public void didCloseMoreApps() {
			Log.e(TAG, "didCloseMoreApps");
		}

		@Override
		public void didDismissInterstitial(String location) {
			// Requests a new interstitial for the same location as soon as one is dismissed.
			mChartBoost.cacheInterstitial(location);
			Log.e(TAG, "didDismissInterstitial");
		}

		@Override
		public void didDismissMoreApps() {
			Log.e(TAG, "didDismissMoreApps");
		}

		@Override
		public void didFailToLoadInterstitial(String location) {
			Log.e(TAG, "didFailToLoadInterstitial");
			JoyAdGoogleAnalytics.GetInstance().sendData("cb_fialToLoad");
		}

		@Override
		public void didFailToLoadMoreApps() {
			Log.e(TAG, "didFailToLoadMoreApps");
		}

		@Override
		public void didShowInterstitial(String location) {
			Log.e(TAG, "didShowInterstitial");
			JoyAdGoogleAnalytics.GetInstance().sendData("cb_show");
		}

		@Override
		public void didShowMoreApps() {
			Log.e(TAG, "didShowMoreApps");
		}

		/**
		 * This and the remaining should callbacks answer true to every interstitial question,
		 * including requests in the first session, and false to every More Apps question.
		 */
		@Override
		public boolean shouldDisplayInterstitial(String location) {
			Log.e(TAG, "shouldDisplayInterstitial");
			return true;
		}

		@Override
		public boolean shouldDisplayLoadingViewForMoreApps() {
			Log.e(TAG, "shouldDisplayLoadingViewForMoreApps");
			return false;
		}

		@Override
		public boolean shouldDisplayMoreApps() {
			Log.e(TAG, "shouldDisplayMoreApps");
			return false;
		}

		@Override
		public boolean shouldRequestInterstitial(String location) {
			Log.e(TAG, "shouldRequestInterstitial");
			return true;
		}

		@Override
		public boolean shouldRequestInterstitialsInFirstSession() {
			Log.e(TAG, "shouldRequestInterstitialsInFirstSession");
			return true;
		}

		@Override
		public boolean shouldRequestMoreApps() {
			Log.e(TAG, "shouldRequestMoreApps");
			return false;
		}
	}

}

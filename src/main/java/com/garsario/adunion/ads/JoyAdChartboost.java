package com.garsario.adunion.ads;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.garsario.adunion.mix.JoyAdCfgElement;
import com.garsario.adunion.mix.JoyAdPriorityPref;

/**
 * Chartboost interstitial adapter; mHaveCb is static, so it is shared by every instance of this
 * class.
 */
public class JoyAdChartboost extends JoyAdAdapter {

	private static final String TAG = "JoyAdChartboost";
	private final JoyAdType mLocalType = JoyAdType.chartboost;

	private boolean mIsIniting = false;

	private JoyAdCfgElement mCfg = null;

	private com.chartboost.sdk.Chartboost mChartBoost = null;

	private String mAppId = null;
	private String mAppSignatures = null;

	private static boolean mHaveCb = false;

	private JoyAdChartboostDelegate chartBoostDelegate = null;

	/**
	 * Reports whether any instance has cached or shown an interstitial since the last releaseAd.
	 */
	public static boolean getHaveCb() {
		if (mHaveCb) {
			Log.e(TAG, "true");
		} else {
			Log.e(TAG, "false");
		}

		return mHaveCb;
	}

	@Override
	public boolean initAd() {

		try {
			mIsIniting = true;

			if (!mPermissions.contains("android.permission.INTERNET")
					|| !mPermissions
							.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
				// 没有网络权限。
				Log.e("JoyAdChartboost",
						"Chartboost not support! \r\n"
								+ "Did you forgot to add permissions for Chartboost? \r\n"
								+ "Required permissions :\r\n"
								+ "android.permission.INTERNET\r\n"
								+ "android.permission.WRITE_EXTERNAL_STORAGE\r\n");
				adResult(mLocalType, JoyAdRcdType.init, false);
				return false;
			}

			// /////////////////////////////////////////////////////////////////
			// 从配置文件中获取广告id。
			// /////////////////////////////////////////////////////////////////
			String prefAppId = JoyAdPriorityPref.getId("chartboost_appid");
			String prefAppSignatures = JoyAdPriorityPref
					.getId("chartboost_appsignatures");

			// Both id and signature must be non-empty in JoyAdPriorityPref to use it; otherwise
			// both come from mConfigs, never one from each.
			if (prefAppId != null
					&& !(prefAppId.equals(""))
					&& prefAppSignatures != null
					&& !(prefAppSignatures.equals(""))) {
				mAppId = prefAppId;
				mAppSignatures = prefAppSignatures;

			} else if (mConfigs.containsKey(mLocalType)) {
				mCfg = mConfigs.get(mLocalType);
				mAppId = mCfg.getAppId();
				mAppSignatures = mCfg.getAppSignature();

			} else {
				Log.e("JoyAdChartboost",
						"Id not found. Please add in web or default.properties.\r\n");
				adResult(mLocalType, JoyAdRcdType.init, false);
			}

			// A blank id or a blank signature means failure, yet the method still returns true.
			if (null == mAppId || mAppId.trim().equals("")
					|| mAppSignatures == null || mAppSignatures.trim().equals("")) {
				// 没有开放id
				Log.e("JoyAdChartboost",
						"App id or app key empty!\r\n"
								+ "Did you forgot to config appid ?\r\n");
				adResult(mLocalType, JoyAdRcdType.init, false);
			} else {

				Class sdkClass = Class.forName("com.chartboost.sdk.Chartboost"); //$NON-NLS-1$
				if (null == sdkClass) {
					Log.e("JoyAdChartboost", "Chartboost sdk not found!");
					adResult(mLocalType, JoyAdRcdType.init, false);

				} else if (mActivity != null) {
					// Session setup runs on the UI thread and ends by caching an interstitial,
					// which later sets mHaveCb through the delegate.
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mChartBoost = com.chartboost.sdk.Chartboost
									.sharedChartboost();
							chartBoostDelegate = new JoyAdChartboostDelegate();

							mChartBoost.onCreate(mActivity, mAppId,
									mAppSignatures, chartBoostDelegate);
							mChartBoost.setImpressionsUseActivities(true);
							mChartBoost.startSession();
							mChartBoost.onStart(mActivity);
							mChartBoost.cacheInterstitial();

						}
					});
					// Success is reported right away, before the Runnable has run, so it only
					// means setup was queued.
					adResult(mLocalType, JoyAdRcdType.init, true);
				} else {
					Log.e("JoyAdChartboost", "Activity null !");
					adResult(mLocalType, JoyAdRcdType.init, false);
				}
			}
		} catch (Exception e) {
			Log.e("JoyAdChartboost", "JoyAdChartboost init exception!");
			e.printStackTrace();
		}

		return true;
	}

	/**
	 * Clears the shared flag along with the cache, but only if the SDK object was created.
	 */
	@Override
	public void releaseAd() {
		if (null != mChartBoost) {
			mHaveCb = false;
			mChartBoost.clearCache();
		}

	}

	/**
	 * Repeats the full session setup before showing, so it relies on mAppId and mAppSignatures
	 * from initAd and on mActivity not being null.
	 */
	@Override
	public void showAd() {
		// Grab the Chartboost
		mChartBoost = com.chartboost.sdk.Chartboost.sharedChartboost();
		chartBoostDelegate = new JoyAdChartboostDelegate();

		// Show an ad
		mChartBoost.onCreate(mActivity, mAppId, mAppSignatures,
				chartBoostDelegate);
		mChartBoost.setImpressionsUseActivities(true);
		mChartBoost.startSession();
		mChartBoost.onStart(mActivity);
		mChartBoost.cacheInterstitial();
		mChartBoost.showInterstitial();
	}

	/**
	 * Callbacks from the SDK; the should... methods turn on interstitials, including in the first
	 * session, and turn off More Apps.
	 */
	private class JoyAdChartboostDelegate implements ChartboostDelegate {

		@Override
		public void didCacheInterstitial(String location) {
			// Cache finished
			Log.e(TAG, "didCacheInterstitial");

			// Set when caching completes; releaseAd is the only place that resets it.
			mHaveCb = true;
		}

		@Override
		public void didCacheMoreApps() {
			// More Apps cache finished
			Log.e(TAG, "didCacheMoreApps");
		}

		@Override
		public void didClickInterstitial(String location) {
			// An interstitial is about to launch Google Play/App store
			Log.e(TAG, "didClickInterstitial");
			JoyAdGoogleAnalytics.GetInstance().sendData("cb_click");

		}

		@Override
		public void didClickMoreApps() {
			// User is launching Google Play
			Log.e(TAG, "didClickMoreApps");
		}

		@Override
		public void didCloseInterstitial(String location) {
			// Interstitial has been closed
			Log.e(TAG, "didCloseInterstitial");
			JoyAdGoogleAnalytics.GetInstance().sendData("cb_close");

		}

		@Override
		public void didCloseMoreApps() {
			// More Apps has been closed
			Log.e(TAG, "didCloseMoreApps");
		}

		@Override
		public void didDismissInterstitial(String location) {
			// Interstitial has been closed, cache another for the next show
			mChartBoost.cacheInterstitial(location);
			Log.e(TAG, "didDismissInterstitial");
		}

		@Override
		public void didDismissMoreApps() {
			// More Apps has been closed
			Log.e(TAG, "didDismissMoreApps");
		}

		@Override
		public void didFailToLoadInterstitial(String location) {
			// Cache failed, no interstitial was cached
			Log.e(TAG, "didFailToLoadInterstitial");
			JoyAdGoogleAnalytics.GetInstance().sendData("cb_fialToLoad");
		}

		@Override
		public void didFailToLoadMoreApps() {
			// More Apps cache failed
			Log.e(TAG, "didFailToLoadMoreApps");
		}

		@Override
		public void didShowInterstitial(String location) {
			// An interstitial has been shown
			Log.e(TAG, "didShowInterstitial");
			JoyAdGoogleAnalytics.GetInstance().sendData("cb_show");
			mHaveCb = true;

		}

		@Override
		public void didShowMoreApps() {
			// More Apps page has been shown
			Log.e(TAG, "didShowMoreApps");
		}

		@Override
		public boolean shouldDisplayInterstitial(String location) {
			// Return false to completely disable the showing of an interstitial
			Log.e(TAG, "shouldDisplayInterstitial");
			return true;
		}

		@Override
		public boolean shouldDisplayLoadingViewForMoreApps() {
			// Return false to compkletely disable the Chartboost loading view
			// for More Apps
			Log.e(TAG, "shouldDisplayLoadingViewForMoreApps");
			return false;
		}

		@Override
		public boolean shouldDisplayMoreApps() {
			// Return false to compkletely disable Chartboost More Apps from ever
			// showing or caching
			Log.e(TAG, "shouldDisplayMoreApps");

			return false;
		}

		@Override
		public boolean shouldRequestInterstitial(String location) {
			// An interstitial is about to be requested
			Log.e(TAG, "shouldRequestInterstitial");
			return true;
		}

		@Override
		public boolean shouldRequestInterstitialsInFirstSession() {
			// Return false if Chartboost should not ask for or display
			// interstitials in the first session of the app - global
			Log.e(TAG, "shouldRequestInterstitialsInFirstSession");
			return true;
		}

		@Override
		public boolean shouldRequestMoreApps() {
			// Return false if Chartboost should not ask for or display an My
			// Apps Page - global
			Log.e(TAG, "shouldRequestMoreApps");
			return false;
		}

	}

	@Override
	public void showOtherGameAd() {

	}

	@Override
	public void resumeAd(Activity act) {

	}

	@Override
	public JoyAdType getTypeId() {
		return mLocalType;
	}
}

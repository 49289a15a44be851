/*
 * Adapts a Greystripe fullscreen interstitial to the ad adapter framework. initAd checks three
 * permissions and resolves the app id. On the UI thread it creates the ad, attaches
 * MyFullscreenListener, starts a prefetch and reports init success. showAd shows a ready ad;
 * otherwise it refetches and sets mNeedShow, and the listener's onFetchedAd calls showAd again
 * when the fetch completes.
 */
package com.garsario.adunion.ads;

import android.Manifest;
import android.app.Activity;
import android.util.Log;

import com.greystripe.sdk.GSAd;
import com.greystripe.sdk.GSAdErrorCode;
import com.greystripe.sdk.GSAdListener;
import com.greystripe.sdk.GSFullscreenAd;
import com.garsario.adunion.mix.JoyAdCfgElement;
import com.garsario.adunion.mix.JoyAdPriorityPref;

public class JoyAdGreystripe extends JoyAdAdapter {
	private static final String TAG = "JoyAdGreystripe";

	private final JoyAdType mLocalType = JoyAdType.greystripe;

	private JoyAdCfgElement mCfg = null;
	private String mAppId = null;

	private GSFullscreenAd myFullscreenAd = null;
	private MyFullscreenListener myFullscreenAdListener = null;

	/**
	 * Holds the text of the last fetch error from the listener.
	 */
	private String errorString = null;

	/**
	 * Pending display request: set when showAd finds no ready ad, cleared once an ad is displayed.
	 */
	private boolean mNeedShow = false;

	public boolean initAd() {

		try {
			if (mPermissions.contains(Manifest.permission.INTERNET)
					&& mPermissions
							.contains(Manifest.permission.READ_PHONE_STATE)
					&& mPermissions
							.contains(Manifest.permission.ACCESS_NETWORK_STATE)) {

			} else {
				Log.e(TAG,
						"Greystripe not support! \r\n"
								+ "Did you forgot to add permissions for Greystripe? \r\n"
								+ "Required permissions :\r\n"
								+ "android.permission.INTERNET\r\n"
								+ "android.permission.READ_PHONE_STATE\r\n"
								+ "android.permission.ACCESS_NETWORK_STATE\r\n");
				adResult(mLocalType, JoyAdRcdType.init, false);
				return false;
			}

			String prefAppId = JoyAdPriorityPref.getId("greystripe_appid");
			// The preference id overrides mConfigs; when neither supplies one, failure is reported
			// here once.
			if (prefAppId != null && !prefAppId.equals("")) {
				mAppId = prefAppId;
			} else if (mConfigs.containsKey(mLocalType)) {
				mCfg = mConfigs.get(mLocalType);
				mAppId = mCfg.getAppId();

			} else {
				Log.e(TAG,
						"AppId not found. Please add in web or default.properties.\r\n");
				adResult(mLocalType, JoyAdRcdType.init, false);
				return false;
			}

			// trim() makes a whitespace-only id count as missing.
			if (mAppId == null || mAppId.trim().equals("")) {
				Log.e(TAG,
						"AppId or ZoneId is null. Please check it.\r\n");
				adResult(mLocalType, JoyAdRcdType.init, false);
			} else {
				Class<?> sdkClass = Class
						.forName("com.greystripe.sdk.GSFullscreenAd");
				if (sdkClass == null) {
					Log.e(TAG, "Greystripe sdk not found!");
					adResult(mLocalType, JoyAdRcdType.init, false);
				} else {

					if (mActivity == null) {
						Log.e(TAG, "Activity null!");
						adResult(mLocalType, JoyAdRcdType.init, false);
					} else {
						mActivity.runOnUiThread(new Runnable() {

							@Override
							public void run() {

								myFullscreenAd = new GSFullscreenAd(mActivity,
										mAppId);
								myFullscreenAdListener = new MyFullscreenListener();
								myFullscreenAd
										.addListener(myFullscreenAdListener);
								myFullscreenAd.fetch();

								// Success means the ad object exists and a fetch has started, not
								// that an ad has loaded.
								adResult(mLocalType, JoyAdRcdType.init, true);			
							}
						});
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "Mojiva init exception!");
			adResult(mLocalType, JoyAdRcdType.init, false);
		}

		// Returns true once permissions and an id source exist, even if a later step failed.
		return true;
	}

	public void releaseAd() {

	}

	public void showAd() {
		Log.e(TAG, "start show");
		if (myFullscreenAd.isAdReady()) {
			Log.e(TAG, "real show");
			myFullscreenAd.display();
			mNeedShow = false;
		} else {
			Log.e(TAG, "fetch again");
			// Display is deferred: mNeedShow makes onFetchedAd call showAd once this fetch
			// completes.
			myFullscreenAd.fetch();
			mNeedShow = true;
		}
	}

	public void resumeAd(Activity act) {
	}

	public JoyAdType getTypeId() {
		return mLocalType;
	}

	private class MyFullscreenListener implements GSAdListener {

		@Override
		public void onFailedToFetchAd(GSAd ad, GSAdErrorCode errorCode) {
			// mNeedShow is left as is, so a later successful fetch still shows a pending ad.
			errorString = errorCode.toString();
			Log.e(TAG, errorString);
		}

		@Override
		public void onAdClickthrough(GSAd ad) {
			Log.e(TAG, "onAdClickthrough");
		}

		@Override
		public void onAdDismissal(GSAd ad) {
			Log.e(TAG, "onAdDismissal");
		}

		@Override
		public void onFetchedAd(GSAd ad) {
			Log.e(TAG, "onFetchedAd");
			// Completes the deferred request: showAd runs again, finds the ad ready and displays
			// it.
			if(mNeedShow)
				showAd();
		}
		
	}

	@Override
	public void showOtherGameAd() {
	}

}

/*
 * Adapts an InMobi interstitial to the ad adapter framework. initAd checks the INTERNET permission
 * and resolves the app id. On the UI thread it builds an ad request with test mode off and an
 * interstitial bound to one shared listener. showAd only starts loading a new ad; the ad appears
 * when the listener's onAdRequestLoaded finds it READY.
 */
package com.garsario.adunion.ads;

import android.Manifest;
import android.app.Activity;
import android.util.Log;

import com.inmobi.androidsdk.IMAdInterstitial;
import com.inmobi.androidsdk.IMAdInterstitialListener;
import com.inmobi.androidsdk.IMAdRequest;
import com.garsario.adunion.mix.JoyAdCfgElement;
import com.garsario.adunion.mix.JoyAdPriorityPref;

public class JoyAdInmobi extends JoyAdAdapter {
	private static final String TAG = "JoyAdInmobi";

	private final JoyAdType mLocalType = JoyAdType.inmobi;

	private JoyAdCfgElement mCfg = null;
	private String mAppId = null;

	private IMAdRequest mAdRequest;
	private IMAdInterstitial mIMAdInterstitial;

	/**
	 * One listener serves every load; apart from onAdRequestLoaded, its callbacks only log.
	 */
	private IMAdInterstitialListener mIMAdInListener = new IMAdInterstitialListener() {

		public void onDismissAdScreen(IMAdInterstitial adInterstitial) {
			Log.e(TAG, "onDismissAdScreen");
		}

		public void onAdRequestFailed(IMAdInterstitial adInterstitial, IMAdRequest.ErrorCode errorCode) {
			Log.e(TAG, "onAdRequestFailed");
		}

		public void onAdRequestLoaded(IMAdInterstitial adInterstitial) {
			Log.e(TAG, "onAdRequestLoaded");
			// Shows only in the READY state, so a load that ends in any other state displays
			// nothing.
			if (mIMAdInterstitial.getState() == IMAdInterstitial.State.READY)
				mIMAdInterstitial.show();
		}

		public void onLeaveApplication(IMAdInterstitial adInterstitial) {
			Log.e(TAG, "onLeaveApplication");
		}

		public void onShowAdScreen(IMAdInterstitial adInterstitial) {
			Log.e(TAG, "onShowAdScreen");
					
		}
	};

	@Override
	public boolean initAd() {

		try {
			// INTERNET is the only permission checked.
			if (mPermissions.contains(Manifest.permission.INTERNET)
				) {

			} else {
				Log.e(TAG,
						"Inmobi not support! \r\n"
								+ "Did you forgot to add permissions for Inmobi? \r\n"
								+ "Required permissions :\r\n"
								+ "android.permission.INTERNET\r\n");
				adResult(mLocalType, JoyAdRcdType.init, false);
				return false;
			}

			String prefAppId = JoyAdPriorityPref.getId("inmobi_appid");
			// A non-empty preference id wins over the config entry; with neither present, init
			// fails and returns false.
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
						.forName("com.inmobi.androidsdk.IMAdInterstitial");
				if (sdkClass == null) {
					Log.e(TAG, "Inmobi sdk not found!");
					adResult(mLocalType, JoyAdRcdType.init, false);
				} else {

					if (mActivity == null) {
						Log.e(TAG, "Activity null!");
						adResult(mLocalType, JoyAdRcdType.init, false);
					} else {
						mActivity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								mAdRequest = new IMAdRequest();
								mAdRequest.setTestMode(false);
								mIMAdInterstitial = new IMAdInterstitial(
										mActivity, mAppId);
								mIMAdInterstitial
										.setIMAdInterstitialListener(mIMAdInListener);
								
								// Reported after the objects are built; no ad has been requested
								// yet.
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

	@Override
	public void releaseAd() {

	}

	@Override
	public void showAd() {

		// mIMAdInterstitial stays null until the init runnable has run, so earlier calls do
		// nothing.
		if (mIMAdInterstitial != null) {
			// The load is asynchronous; display happens in onAdRequestLoaded.
			mIMAdInterstitial.loadNewAd(mAdRequest);
		}

	}

	@Override
	public void resumeAd(Activity act) {

	}

	@Override
	public JoyAdType getTypeId() {

		return mLocalType;
	}

	@Override
	public void showOtherGameAd() {
	}

}

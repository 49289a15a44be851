/*
 * Wraps the Domob interstitial SDK as a JoyAdAdapter. initAd requires six permissions and resolves
 * the app id from JoyAdPriorityPref or mConfigs. On the UI thread it then builds a 300x250
 * DomobInterstitialAd, attaches a listener and starts the first load before reporting success
 * through adResult. showAd displays the ad at once if it is ready; otherwise it sets mHasTask, and
 * the listener's ready callback shows it when loading finishes. A dismissed ad triggers a reload,
 * so another ad is being prepared for the next showAd.
 */
package com.garsario.adunion.ads;

import android.app.Activity;
import android.util.Log;

import cn.domob.android.ads.DomobAdManager;
import cn.domob.android.ads.DomobInterstitialAd;
import cn.domob.android.ads.DomobInterstitialAdListener;

import com.garsario.adunion.mix.JoyAdCfgElement;
import com.garsario.adunion.mix.JoyAdPriorityPref;

public class JoyAdDomob extends JoyAdAdapter {

	private static final String TAG = "JoyAdDomob";
	private final JoyAdType mLocalType = JoyAdType.domob;

	private JoyAdCfgElement mCfg = null;

	/*
	 * 代码说明：
	 * mAppId 是连接到Domob.cn之后web上的一个id。
	 */
	private String mAppId = null;

	private DomobInterstitialAd mInterstitialAd = null;
	/**
	 * Pending-show flag shared between showAd and onInterstitialAdReady. True means a show was
	 * requested while no ad was ready. The ready callback shows the ad and clears the flag, so one
	 * request yields one display.
	 */
	private boolean mHasTask = false;

	@Override
	public boolean initAd() {

		try {
			// All six permissions must be in mPermissions; missing any one reports failure and
			// returns false, the only early return in this method.
			if (!mPermissions.contains("android.permission.INTERNET")
					|| !mPermissions
							.contains("android.permission.ACCESS_NETWORK_STATE")
					|| !mPermissions.contains("android.permission.GET_TASKS")
					|| !mPermissions
							.contains("android.permission.WRITE_EXTERNAL_STORAGE")
					|| !mPermissions
							.contains("android.permission.ACCESS_COARSE_LOCATION")
					|| !mPermissions
							.contains("android.permission.ACCESS_WIFI_STATE")) {
				// 没有网络权限。
				Log.e("JoyAdDomob", "Domob not support! \r\n"
						+ "Did you forgot to add permissions for Domob? \r\n"
						+ "Required permissions :\r\n"
						+ "android.permission.INTERNET\r\n"
						+ "android.permission.ACCESS_NETWORK_STATE\r\n"
						+ "android.permission.GET_TASKS\r\n"
						+ "android.permission.WRITE_EXTERNAL_STORAGE\r\n"
						+ "android.permission.ACCESS_COARSE_LOCATION\r\n"
						+ "android.permission.ACCESS_WIFI_STATE\r\n");

				adResult(mLocalType, JoyAdRcdType.init, false);
				return false;
			}

			// /////////////////////////////////////////////////////////////////
			// 从配置文件中获取广告id。
			// /////////////////////////////////////////////////////////////////
			String prefAppId = null;

			// A non-empty pref value takes precedence over the app id from mConfigs.
			if ((prefAppId = JoyAdPriorityPref
					.getId("domob_appid")) != null
					&& !(prefAppId.equals(""))) {
				mAppId = prefAppId;

			} else if (mConfigs.containsKey(mLocalType)) {
				mCfg = mConfigs.get(mLocalType);
				mAppId = mCfg.getAppId();

			} else {
				// Unlike the permission check, this branch does not return; mAppId keeps its
				// current value, and the check below decides whether to go on.
				Log.e("JoyAdDomob",
						"AppId  not found. Please add in web or default.properties.\r\n");
				adResult(mLocalType, JoyAdRcdType.init, false);
			}

			if (null == mAppId || mAppId.trim().equals("")) {
				Log.e("JoyAdDomob",
						"AppId is null. Please check it.\r\n");

				adResult(mLocalType, JoyAdRcdType.init, false);

			} else {

				// A missing SDK makes Class.forName throw, which the catch handles, so the null
				// branch is not reached in that case.
				Class sdkClass = Class
						.forName("cn.domob.android.ads.DomobInterstitialAd"); //$NON-NLS-1$
				if (null == sdkClass) {
					Log.e("JoyAdDomob", "Domob sdk not found!");
					adResult(mLocalType, JoyAdRcdType.init, false);

				} else {

					/**
					 * 如果没有会抛出异常。
					 */
					// /////////////////////////////////////////////////////////////////
					// 创建广告对象。
					// /////////////////////////////////////////////////////////////////
					if (null != mActivity) {
						mActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Created on the UI thread; mInterstitialAd stays null until this
								// task runs, so a showAd before then would throw.
								mInterstitialAd = new DomobInterstitialAd(
										mActivity, mAppId,
										"300x250");
								mInterstitialAd
										.setInterstitialAdListener(new DomobInterstitialAdListener() {

											@Override
											public void onInterstitialAdReady() {
												Log.i("DomobSDKDemo", "onAdReady");
												// Shows only when showAd earlier found no ready ad;
												// an ad that loads with no pending request waits for
												// the next showAd.
												if (mHasTask) {
													mInterstitialAd
															.showInterstitialAd(mActivity);
													mHasTask = false;
												}

											}

											@Override
											public void onLandingPageOpen() {
												Log.i("DomobSDKDemo",
														"onLandingPageOpen");

											}

											@Override
											public void onLandingPageClose() {
												Log.i("DomobSDKDemo",
														"onLandingPageClose");

											}

											@Override
											public void onInterstitialAdPresent() {
												Log.i("DomobSDKDemo",
														"onInterstitialAdPresent");

											}

											@Override
											public void onInterstitialAdDismiss() {
												// Starts loading the next ad right after dismissal,
												// so a later showAd is more likely to find one
												// ready.
												mInterstitialAd
														.loadInterstitialAd();
												Log.i("DomobSDKDemo",
														"onInterstitialAdDismiss");

											}

											@Override
											public void onInterstitialAdFailed(
													DomobAdManager.ErrorCode errorCode) {
												Log.i("DomobSDKDemo",
														"onInterstitialAdFailed");

											}

											@Override
											public void onInterstitialAdLeaveApplication() {
												Log.i("DomobSDKDemo",
														"onInterstitialAdLeaveApplication");

											}

										});
								// The first load begins before success is reported; init success
								// means the ad object exists, not that an ad is ready.
								mInterstitialAd.loadInterstitialAd();
								adResult(mLocalType, JoyAdRcdType.init, true);
							}
						});
					} else {
						Log.e("JoyAdDomob", "Activity null!");
						adResult(mLocalType, JoyAdRcdType.init, false);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("JoyAdDomob", "Demob init exception!");
			adResult(mLocalType, JoyAdRcdType.init, false);
		}

		// Returned on every path past the permission check, including exceptions and a missing id,
		// so callers rely on adResult for the outcome.
		return true;

	}

	@Override
	public void releaseAd() {
	}

	@Override
	public void showAd() {
		// 加载并显示，未就绪时等加载完成后显示
		mInterstitialAd.loadInterstitialAd();
		// A load is requested before readiness is checked. When no ad is ready, mHasTask is set
		// and a second load is issued, and the ready callback then performs the show.
		if (mInterstitialAd.isInterstitialAdReady()) {
			mInterstitialAd.showInterstitialAd(mActivity);
		} else {
			Log.i("DomobSDKDemo", "Interstitial Ad is not ready");
			mHasTask = true;
			mInterstitialAd.loadInterstitialAd();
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

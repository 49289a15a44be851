/*
 * Wraps the AdMob interstitial as a JoyAdAdapter. initAd checks permissions, resolves the ad unit
 * id and queues creation of the InterstitialAd on the UI thread. showAd attaches a listener and
 * requests an ad, which is shown as soon as it arrives. Outcomes reach the shared adResult
 * callback rather than the return value, which is false only for missing permissions or a missing
 * id source.
 */
package com.garsario.adunion.ads;

import android.app.Activity;
import android.util.Log;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;
import com.garsario.adunion.mix.JoyAdCfgElement;
import com.garsario.adunion.mix.JoyAdPriorityPref;

public class JoyAdAdmob extends JoyAdAdapter {

	private static final String TAG = "JoyAdAdmob";
	/**
	 * Fixed key used both to look up this network's entry in mConfigs and to tag every adResult
	 * report.
	 */
	private final JoyAdType mLocalType = JoyAdType.admob;

	private JoyAdCfgElement mCfg = null;
	private String mAppId = null;

	private InterstitialAd interstitial = null;
	private AdRequest adRequest = null;

	private boolean mHaveShow = false;
	private JoyAdChartboost mChartboost = null;

	/**
	 * Guards the failure callback so that only the first failed load constructs mChartboost; later
	 * failures only log.
	 */
	private boolean mFirstTime = false;

	@Override
	public boolean initAd() {
		try {
			// Both permissions must appear in mPermissions; lacking either reports a failed init
			// and returns false before any id lookup.
			if (!mPermissions.contains("android.permission.INTERNET")
					|| !mPermissions
							.contains("android.permission.ACCESS_NETWORK_STATE")) {
				// 没有网络权限。
				Log.e("JoyAdAdmob",
						"Admob not support! \r\n"
								+ "Did you forgot to add permissions for Admob? \r\n"
								+ "Required permissions :\r\n"
								+ "android.permission.INTERNET\r\n"
								+ "android.permission.ACCESS_NETWORK_STATE\r\n");
				adResult(mLocalType, JoyAdRcdType.init, false);
				return false;
			}

			// /////////////////////////////////////////////////////////////////
			// 从配置文件中获取广告id。
			// /////////////////////////////////////////////////////////////////
			String prefAppId = null;
			// A non-empty id from JoyAdPriorityPref wins over the one in mConfigs; if neither
			// exists a failed init is reported here once.
			if ((prefAppId = JoyAdPriorityPref.getId("admob_id")) != null
					&& !(prefAppId.equals(""))) {
				mAppId = prefAppId;
			} else if (mConfigs.containsKey(mLocalType)) {
				mCfg = mConfigs.get(mLocalType);
				mAppId = mCfg.getAppId();
			} else {
				Log.e("JoyAdAdmob",
						"AppId not found. Please add in web or default.properties.\r\n");
				adResult(mLocalType, JoyAdRcdType.init, false);
				return false;
			}

			// An id that is null or only whitespace, such as "  ", reports failure, yet the method
			// still returns true at the end.
			if (null == mAppId || mAppId.trim().equals("")) {
				// 没有开放id
				adResult(mLocalType, JoyAdRcdType.init, false);
			} else {
				/**
				 * 如果没有会抛出异常。
				 */
				Class sdkClass = Class.forName("com.google.ads.InterstitialAd"); //$NON-NLS-1$
				if (null == sdkClass) {
					Log.e("JoyAdAdmob", "Admob SDK not found!");
					adResult(mLocalType, JoyAdRcdType.init, false);
				} else if (null != mActivity) {
					// /////////////////////////////////////////////////////////////////
					// 创建广告对象。
					// /////////////////////////////////////////////////////////////////
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// interstitial is assigned only here, usually after initAd has already
							// returned, so callers learn the init result through adResult, not the
							// return value.
							interstitial = new InterstitialAd(mActivity, mAppId);

							adResult(mLocalType, JoyAdRcdType.init, true);

						}
					});
				} else {
					Log.e("JoyAdAdmob", "mActivity is null!");
					adResult(mLocalType, JoyAdRcdType.init, false);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("JoyAdAdmob", "Admob init exception!");
			adResult(mLocalType, JoyAdRcdType.init, false);
		}
		// Reached on every path except missing permissions or a missing id source, including after
		// an exception.
		return true;
	}

	@Override
	public void releaseAd() {
	}

	@Override
	public void showAd() {

		// Precondition: the UI-thread task from initAd must already have assigned interstitial,
		// otherwise this dereference throws.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onReceiveAd(Ad ad) {
				Log.e("JoyAdAdmob", "onReceiveAd");

				// The display follows directly from the load started in showAd; nothing is kept
				// ready for a later call.
				interstitial.show();

			}

			@Override
			public void onPresentScreen(Ad ad) {
				Log.e("JoyAdAdmob", "onPresentScreen");
			}

			@Override
			public void onLeaveApplication(Ad ad) {
				Log.e("JoyAdAdmob", "onLeaveApplication");
			}

			@Override
			public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
				Log.e("JoyAdAdmob", "onFailedToReceiveAd");

				if (!mFirstTime) {
					Log.e("JoyAdAdmob", "init other c");
					mChartboost = new JoyAdChartboost();
					mFirstTime = true;
				}

				Log.e("JoyAdAdmob", "show other c");

			}

			@Override
			public void onDismissScreen(Ad ad) {
				Log.e("JoyAdAdmob", "onDismissScreen");
			}
		});

		// A fresh AdRequest is built on each call, just as the listener above is replaced on each
		// call.
		adRequest = new AdRequest();
		interstitial.loadAd(adRequest);
	}

	@Override
	public JoyAdType getTypeId() {
		return mLocalType;
	}

	@Override
	public void showOtherGameAd() {

	}

	@Override
	public void resumeAd(Activity act) {

	}

}

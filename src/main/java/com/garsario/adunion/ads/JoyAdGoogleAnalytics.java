/*
 * Wires Google Analytics tracking into the ad adapter framework, not ad display. GetInstance keeps
 * one shared instance. initAd checks permissions and resolves the tracking id from a preference or
 * the config map, then builds the tracker on the UI thread. That setup sets a 150-second dispatch
 * period, copies campaign or referrer data from the launch URI, starts the EasyTracker session and
 * sends a view named after the package. sendData then sends an event and dispatches it at once,
 * and releaseAd stops the session.
 */
package com.garsario.adunion.ads;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.garsario.adunion.mix.JoyAdCfgElement;
import com.garsario.adunion.mix.JoyAdPriorityPref;

public class JoyAdGoogleAnalytics extends JoyAdAdapter {
	private static final String TAG = "JoyAdGoogleAnalytics";

	// 定义变量
	private static JoyAdGoogleAnalytics mInstanceGoogleAnalytics = null;
	/**
	 * Type passed to every adResult call and returned by getTypeId.
	 */
	private final JoyAdType mLocalType = JoyAdType.googleanalytics;
	private JoyAdCfgElement mCfg = null;
	private String mAppId = null;
	private GoogleAnalytics mGaInstance;
	private Tracker mGaTracker;
	private Intent intent;
	private Uri uri;

	/**
	 * Evaluated when the instance is built, so it reads mActivity at that moment; the result is
	 * the view name given to sendView.
	 */
	private String mPackName = mActivity.getPackageName();

	// 定义实例
	public static JoyAdGoogleAnalytics GetInstance() {
		// The first call creates the instance and every later call returns that same object.
		if (mInstanceGoogleAnalytics == null) {
			mInstanceGoogleAnalytics = new JoyAdGoogleAnalytics();
		}
		return mInstanceGoogleAnalytics;
	}

	// 初始化
	public boolean initAd() {
		try {
			// Both permissions are required; otherwise init failure is reported and false is
			// returned.
			if (mPermissions.contains(Manifest.permission.INTERNET)
					&& mPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

			} else {
				Log.e(TAG,
						"JoyAdGoogleAnalytics not support! \r\n"
								+ "Did you forgot to add permissions for JoyAdGoogleAnalytics? \r\n"
								+ "Required permissions :\r\n"
								+ "android.permission.INTERNET\r\n"
								+ "android.permission.WRITE_EXTERNAL_STORAGE\r\n");
				adResult(mLocalType, JoyAdRcdType.init, false);
				return false;
			}

			// 读取 googleanalytics_appid 的值
			String prefAppId = JoyAdPriorityPref.getId("googleanalytics_appid");
			// A non-empty preference id wins over the config entry.
			if (prefAppId != null && !prefAppId.equals("")) {
				mAppId = prefAppId;
			} else if (mConfigs.containsKey(mLocalType)) {
				// 从配置中取得 mCfg
				mCfg = mConfigs.get(mLocalType);
				mAppId = mCfg.getAppId();
			} else {
				// Failure is reported here, but execution goes on to the empty-id check below,
				// which only logs.
				Log.e(TAG,
						"Id not found. Please add in web or default.properties.\r\n");
				adResult(mLocalType, JoyAdRcdType.init, false);
			}
			// trim() makes a whitespace-only id count as empty.
			if (mAppId == null || mAppId.trim().equals("")) {
				Log.e(TAG,
						"App id or app key empty!\r\n"
								+ "Did you forgot to config appid ?\r\n");
			} else {
				// 返回给定完全限定名称的类
				Class<?> sdkClass = Class.forName("com.google.analytics.tracking.android.EasyTracker");

				if (sdkClass == null) {
					Log.e(TAG, "JoyAdGoogleAnalytics sdk not found!");
					adResult(mLocalType, JoyAdRcdType.init, false);
				} else if (mActivity == null) {
					Log.e(TAG, "Activity null !");
				} else {
					// 在UI线程运行
					mActivity.runOnUiThread(new Runnable() {		
						@Override
						public void run() {
							intent = mActivity.getIntent();
							uri = intent.getData();
							
							
							// 对GoogleAnalytics 进行配置
							mGaInstance = GoogleAnalytics
									.getInstance(mActivity);
							Log.e(TAG, "" + mAppId);
							// 用 mAppId 获取 Tracker
							mGaTracker = mGaInstance.getTracker(mAppId);

							// 设置每隔150秒上传数据
							GAServiceManager.getInstance()
									.setDispatchPeriod(150);

							EasyTracker.getInstance().setContext(mActivity);

							// Any launch URI first sets the campaign to its path.
							if (intent.getData() != null) {
								// 自定义标识符
								EasyTracker.getTracker()
										.setCampaign(uri.getPath());
							}

							if (uri != null) {
								// utm_source is checked before referrer, so only one applies; for
								// a URI with ?referrer=abc and no utm_source, setReferrer("abc")
								// is called.
								if (uri.getQueryParameter("utm_source") != null) {
									// 自定义标识符——主要标识符
									EasyTracker.getTracker().setCampaign(
											uri.getPath());
								} else if (uri.getQueryParameter("referrer") != null) {
									// 自定义标识符——引荐来源
									EasyTracker.getTracker()
											.setReferrer(
													uri.getQueryParameter("referrer"));
								}
							}

							// 会话启动时跟踪自定义的数据
							EasyTracker.getInstance()
									.activityStart(mActivity);

							// 跟踪视图并且跟踪视图对应的 活动
							mGaTracker.sendView(mPackName);
						}
					});
				}

			}
		} catch (Exception e) {

			Log.e(TAG, "JoyAdGoogleAnalytics init exception!");
			e.printStackTrace();
		}
		// Returns true whenever the permission check passes, even if no id was found or an
		// exception was caught.
		return true;
	}

	// 释放
	public void releaseAd() {
		Log.e(TAG, "sendData");

		// Uses the same guard as sendData, so the session is only stopped once an id was resolved.
		if (mAppId != null && !mAppId.equals("")
				&& mInstanceGoogleAnalytics != null) {
			// 会话停止时跟踪自定义的数据
			EasyTracker.getInstance().activityStop(mActivity);
		}
	}

	// 显示广告
	public void showAd() {
	}

	// 显示游戏
	public void showOtherGameAd() {
	}

	// 继续广告
	public void resumeAd(Activity act) {
	}

	// 得到类型
	public JoyAdType getTypeId() {
		return mLocalType;
	}
	/**
	 * @param data
	 * 作为事件类别发送的文字
	 */
	public void sendData(String data) {
		// mInstanceGoogleAnalytics is non-null once GetInstance has been called.
		if (mAppId != null && !mAppId.equals("")
				&& mInstanceGoogleAnalytics != null) {

			Log.e(TAG, "sendData" + data);
			// The event uses data as its category and a fixed "sendData" action, with no label or
			// value.
			mGaTracker.setStartSession(true);
			// 分析发送事件
			mGaTracker.sendEvent(
					data/* 事件类别 */,
					"sendData"/* 事件操作 */, null, null);

			// 立即发送事件
			GAServiceManager.getInstance().dispatch();

		}
	}

}

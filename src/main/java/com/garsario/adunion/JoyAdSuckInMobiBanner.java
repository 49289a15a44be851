/*
 * Shows an InMobi banner in its own application window above the activity, with a close button in
 * its top-right corner, and falls back to an Admob banner when the InMobi request fails.
 * intiBannerAd reads the InMobi id and creates the Admob fallback. initUi builds the ad view and
 * close button inside a RelativeLayout, adds it to the WindowManager at a gravity taken from the
 * position, and starts loading with the view hidden. Three flags coordinate the steps:
 * mRequestDone marks a loaded ad, mHaveShowBanner records a show that arrived before loading
 * finished, and mCanShow records whether the caller currently wants the banner visible. The close
 * button hides the banner and starts a 30-second timer that shows it again if mCanShow is still
 * set.
 */
package com.garsario.adunion;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.inmobi.androidsdk.IMAdListener;
import com.inmobi.androidsdk.IMAdRequest;
import com.inmobi.androidsdk.IMAdView;
import com.garsario.adunion.ads.JoyAdGoogleAnalytics;
import com.garsario.adunion.bannerads.JoyBannerAdMmedia;
import com.garsario.adunion.mix.JoyAdProperty;
import com.garsario.adunion.mix.JoyAdUtils;


public class JoyAdSuckInMobiBanner {
	private IMAdView 					imAdView;
	private IMAdRequest 				adRequest;
	private RelativeLayout 				mFinalLayout 		= null;
	
	private String 						mInmobiId 			= null;
	private Drawable 					mDrawable 			= null;
	private ImageButton 				mCloseBtn 			= null;
	private Activity		 			mActivity 			= null;
	/**
	 * Size level passed to JoyAdUtils.GetPicFromFile when intiBannerAd loads close.png.
	 */
	private int 						mAdmobCloseSizeLevel= 2;
	JoyBannerAdPosition 				mPosition 			= null;
	
	/**
	 * Set by onAdRequestCompleted and reset by releaseBannerAd; setShow makes the views visible
	 * only while it is true.
	 */
	private boolean						mRequestDone		= false;
	/**
	 * Also set by releaseBannerAd, so the next intiBannerAd rebuilds everything even when the
	 * position is the same.
	 */
	private boolean						mHaveShowBanner		= false;
	/**
	 * Set by showBannerAd and cleared by closeBannerAd; it gates the Admob fallback, the deferred
	 * show in onAdRequestCompleted and the timer's re-show.
	 */
	private boolean						mCanShow			= false;
	private boolean						mLoadTime			= false;
	private static final String			TAG 				= "JoyAdSuckInMobiBanner";
	
	
	private WindowManager 				windowManager 		= null; 
	private WindowManager.LayoutParams 	wmParams 			= null; 
	private CountDownTimer 				timer 				= null;
	
	private JoyBannerAdMmedia			mMmediaBanner 		= null;
	/**
	 * Limits the Admob fallback in onAdRequestFailed to one show; once set, it stays true for the
	 * life of the object.
	 */
	private boolean						mOneTime 			= false;
	private JoyAdSuckAdmobBanner		mAdmobBanner 		= null;
	
	private RelativeLayout 		mLayout = null;
	
	int 								mScreenWidth 		= 0;
	int 								mScreenHeight 		= 0;

	/**
	 * Skips setup when the position is unchanged and mHaveShowBanner is false. A fresh instance
	 * has no position yet, so its first call always sets up.
	 */
	public void intiBannerAd(Activity act, JoyBannerAdPosition pos) {
		if (!pos.equals(mPosition) || mHaveShowBanner) {
			// Removes any earlier window layout, timer and fallbacks before new ones are built.
			releaseBannerAd();
			mActivity = act;
			mPosition = pos;
			
			DisplayMetrics 				metrics 			= new DisplayMetrics();
			mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			mScreenWidth 	= metrics.widthPixels;
			mScreenHeight 	= metrics.heightPixels;
			mInmobiId 		= JoyAdProperty.get("inmobi_appid");
			Log.e(TAG, "inmobi_appid = " + mInmobiId + ";");
			
			mDrawable = JoyAdUtils.GetPicFromFile(mActivity, "close.png", mAdmobCloseSizeLevel);
			mCloseBtn = new ImageButton(mActivity);
			mCloseBtn.setBackgroundDrawable(mDrawable);
			mCloseBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setShow(false);
					StartReviewTimer();
				}
			});

			mCloseBtn.setVisibility(View.GONE);
			// initUi reads mActivity, mPosition and mInmobiId, so they must be assigned above
			// first.
			initUi();
			
			// The Admob banner is shown by onAdRequestFailed and closed, released and nulled by
			// onAdRequestCompleted.
			mAdmobBanner = new JoyAdSuckAdmobBanner();
			mAdmobBanner.intiBannerAd(mActivity, mPosition);
		}	
	}

	private void initUi() {
		Drawable bgDrawable = JoyAdUtils.GetPicFromFile(mActivity, "close.png");
		mCloseBtn = new ImageButton(mActivity);
		mCloseBtn.setBackgroundDrawable(bgDrawable);
		mCloseBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setShow(false);
				StartReviewTimer();
			}
		});
		mCloseBtn.setVisibility(View.GONE);
		// For example, an 800x1280 screen gets the 728x90 unit, and a 480x800 screen gets 320x50.
		if (isTablet(mActivity)) {
			imAdView = new IMAdView(mActivity, IMAdView.INMOBI_AD_UNIT_728X90, mInmobiId);
		} else {
			imAdView = new IMAdView(mActivity, IMAdView.INMOBI_AD_UNIT_320X50, mInmobiId);
		}
		
		imAdView.setIMAdListener(new IMAdListener() {

			@Override
			public void onShowAdScreen(IMAdView adView) {
				Log.e(TAG, "onShowAdScreen");
			}
			
			@Override
			public void onLeaveApplication(IMAdView adView) {
				Log.e(TAG, "onLeaveApplication");
				JoyAdGoogleAnalytics.GetInstance().sendData("inmobi_click");
			}
			
			@Override
			public void onDismissAdScreen(IMAdView adView) {
				Log.e(TAG, "onDismissAdScreen");
			}
			
			@Override
			public void onAdRequestFailed(IMAdView adView, com.inmobi.androidsdk.IMAdRequest.ErrorCode errorCode) {
				Log.e(TAG, "onAdRequestFailed");
				// The fallback appears only if the caller has asked for the banner, and only on
				// the first failure.
				if (mCanShow && mAdmobBanner != null && !mAdmobBanner.equals("")) {
					if (!mOneTime) {
						mAdmobBanner.showBannerAd();
						mOneTime = true;
					}
				}
				if (mMmediaBanner != null && !mMmediaBanner.equals("")) {
					mMmediaBanner.showBannerAd();
				}
			}
			
			@Override
			public void onAdRequestCompleted(IMAdView adView) {
				Log.e(TAG, "onAdRequestCompleted");
				
				mRequestDone = true;	
				// A showBannerAd that arrived before loading finished left only mHaveShowBanner
				// set, so it is carried out now; setShow(true) now finds mRequestDone true.
				if (mHaveShowBanner) {
					if (mCanShow) {
						showBannerAd();
						mHaveShowBanner = false;
					}
				}
				
				// Once InMobi has an ad, the fallbacks are torn down and nulled so later show and
				// close calls skip them.
				if (mAdmobBanner != null && !mAdmobBanner.equals("")) {
					mAdmobBanner.closeBannerAd();
					mAdmobBanner.releaseBannerAd();
					mAdmobBanner = null;
				}
				if (mMmediaBanner != null && !mMmediaBanner.equals("")) {
					mMmediaBanner.closeBannerAd();
					mMmediaBanner.releaseBannerAd();
					mMmediaBanner = null;
				}
			}
			
		});

		DisplayMetrics metrics = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		Log.e(TAG, "Width : " + metrics.widthPixels + "Height : " + metrics.heightPixels);
		
		int 	gravity 	= 0;
		// Any position not listed falls back to left-top gravity.
		switch (mPosition) {
		case POS_LEFT_TOP:
			gravity = Gravity.LEFT | Gravity.TOP;
			break;
		case POS_MID_TOP:
			gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
			break;
		case POS_RIGHT_TOP:
			gravity = Gravity.RIGHT | Gravity.TOP;
			break;
		case POS_LEFT_MID:
			gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
			break;
		case POS_MID_MID:
			gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
			break;
		case POS_MID_RIGHT:
			gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
			break;
		case POS_LEFT_BOTTOM:
			gravity = Gravity.LEFT | Gravity.BOTTOM;
			break;
		case POS_MID_BOTTOM:
			gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
			break;
		case POS_RIGHT_BOTTOM:
			gravity = Gravity.RIGHT | Gravity.BOTTOM;
			break;
		default:
			gravity = Gravity.LEFT | Gravity.TOP;
			break;
		}
		
		windowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE); 
		wmParams = new WindowManager.LayoutParams();   
		 
		// TYPE_APPLICATION ties the window to the activity's token, and FLAG_NOT_FOCUSABLE keeps
		// key input going to the activity's own window.
		wmParams.type 						= WindowManager.LayoutParams.TYPE_APPLICATION; // 设置window type   
		wmParams.format 						= PixelFormat.RGBA_8888;   
		wmParams.flags 						= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

		wmParams.width 						= WindowManager.LayoutParams.WRAP_CONTENT;
		wmParams.height 						= WindowManager.LayoutParams.WRAP_CONTENT;
		
		RelativeLayout.LayoutParams	rlBtnCloseParams 	= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		Display display 								= mActivity.getWindowManager().getDefaultDisplay();
		int 	closeWidth 								= mCloseBtn.getBackground().getIntrinsicWidth();
		int 	closeHeight 								= mCloseBtn.getBackground().getIntrinsicHeight();
		int 	screenWidth 									= display.getWidth();
		Log.e(TAG, "Window Width : " + screenWidth +"Height : "+ display.getHeight());
	    // The close button is sized to the drawable's minimum size and pinned to the top-right
	    // corner of the layout, over the ad.
	    rlBtnCloseParams.width		= bgDrawable.getMinimumWidth();
		rlBtnCloseParams.height		= bgDrawable.getMinimumHeight();
		rlBtnCloseParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rlBtnCloseParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		
		mLayout = new RelativeLayout(mActivity);
		mLayout.removeAllViewsInLayout();
		mLayout.addView(imAdView);
		mLayout.addView(mCloseBtn, rlBtnCloseParams);

		// The window is added with the ad view hidden, so nothing appears until setShow(true) runs
		// after the request completes.
		imAdView.loadNewAd();
		wmParams.gravity 					= gravity;  
		windowManager.addView(mLayout, wmParams); 
		imAdView.setVisibility(View.GONE);
	}
	 
	/**
	 * Marks the banner as wanted and shows it; if InMobi has not loaded yet, setShow defers the
	 * show, and any live Admob fallback is shown at once.
	 */
	public void showBannerAd() {
		Log.e(TAG, "showBannerAd");
		mCanShow = true;
		setShow(true);
		if (mAdmobBanner != null && !mAdmobBanner.equals("")) {
			Log.e(TAG, "show admob");
			mAdmobBanner.showBannerAd();
		}
		if (mMmediaBanner != null && !mMmediaBanner.equals("")) {
			mMmediaBanner.showBannerAd();
		}
		return;
	}
	
	/**
	 * Returns false in every state and reads none of the visibility flags.
	 */
	public boolean getShowState() {
		return false;
	}

	/**
	 * The synchronized block covers only the posting of the Runnable; the checks and the
	 * visibility changes run later on the UI thread. mActivity must already be set by
	 * intiBannerAd.
	 */
	public synchronized void setShow(boolean isShow) {
		if (isShow) {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (null != imAdView) {
						if (mRequestDone) {
							imAdView.setVisibility(View.VISIBLE);
							mCloseBtn.setVisibility(View.VISIBLE);
						} else {
							mHaveShowBanner = true;
						}
					}
				}
			});
		} else {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (null != imAdView) {
						imAdView.setVisibility(View.GONE);
						mCloseBtn.setVisibility(View.GONE);
					}
				}
			});
		}
	}
	
	/**
	 * Closes the Admob fallback, hides the views, resets the load flags, cancels the timer and
	 * removes the window layout. An exception from any step ends the method there; it is caught
	 * and not logged.
	 */
	public void releaseBannerAd() {
		Log.e(TAG, "releaseBannerAd() try");
		try {
			Log.e(TAG, "releaseBannerAd()");
			if (mAdmobBanner != null && !mAdmobBanner.equals("")) {
				Log.e(TAG, "lalalalala");
				mAdmobBanner.closeBannerAd();
				mAdmobBanner.releaseBannerAd();
				mAdmobBanner = null;
			}	
			// Runs only after initUi has created the ad view. imAdView itself stays assigned.
			if (null != imAdView) {
				setShow(false);
				mHaveShowBanner = true;
				mRequestDone = false;
				if (null != timer) {
					timer.cancel();
				}
				if (null != windowManager && !windowManager.equals("")) {
					windowManager.removeView(mLayout);
				}
				if (null != mFinalLayout) {
					mFinalLayout.removeAllViews();
				}
				imAdView.removeAllViewsInLayout();
				adRequest 	= null;
			}
			Log.e(TAG, "mAdmobBanner = null");
			
			if (mMmediaBanner != null) {
				mMmediaBanner.closeBannerAd();
				mMmediaBanner.releaseBannerAd();
				mMmediaBanner = null;
			}	
		} catch(Exception e) {
			
		}
		
	}
	
	/**
	 * Clearing mCanShow also stops a pending timer or a deferred load completion from showing the
	 * banner again.
	 */
	public void closeBannerAd() {
		Log.e(TAG, "closeBannerAd");
		mCanShow = false;
		setShow(false);
		if (mAdmobBanner != null && !mAdmobBanner.equals("")) {
			mAdmobBanner.closeBannerAd();
		}
		if (mMmediaBanner != null && !mMmediaBanner.equals("")) {
			mMmediaBanner.closeBannerAd();
		}
		return;
	}
	
	/**
	 * Waits 30000 ms, with 1000 ms ticks that do nothing. Each call replaces the timer field, so
	 * releaseBannerAd cancels only the most recent timer.
	 */
	public void StartReviewTimer() {
		timer = new CountDownTimer(30000, 1000) {
			@Override
			public void onTick(long millisUntilFinished){
			}
			@Override
			public void onFinish() {
				if (mCanShow) {
					setShow(true);
				}
				return;
			}
		};
		timer.start();
	}
	
	/**
	 * Both raw pixel dimensions must be at least 728. For example, 720x1280 returns false, because
	 * 720 is less than 728.
	 */
	static boolean isTablet( Context context ) {
		DisplayMetrics 	metrics 		= context.getResources().getDisplayMetrics();
		return( metrics.heightPixels >= 728 && metrics.widthPixels >= 728	);
	}
}

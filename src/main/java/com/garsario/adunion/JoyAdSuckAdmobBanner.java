/*
 * Manages one AdMob banner for an activity. intiBannerAd reads settings through JoyAdProperty and
 * builds a close button, then either adds a separate window (banner_view_type "window") or adds a
 * layout to the activity content; both paths start an ad request. The banner stays hidden until
 * two things have happened: the request has returned an ad (mRequestDone), and showBannerAd has
 * been called after init (mCanShow). Whichever comes second makes it visible. The close button
 * hides the banner and starts a countdown to show it again, and releaseBannerAd removes the views
 * and the timer. Every visibility change goes through setShow, which posts the view work to the UI
 * thread.
 */
package com.garsario.adunion;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.garsario.adunion.ads.JoyAdGoogleAnalytics;
import com.garsario.adunion.mix.JoyAdProperty;
import com.garsario.adunion.mix.JoyAdUtils;


public class JoyAdSuckAdmobBanner {
	/**
	 * Banner width in pixels used when the shorter screen side falls in certain ranges; see the
	 * width mapping in initUi and initWindowUi.
	 */
	private static final int GOOGLE_ADMOB_BANNER_WIDTH_MAX = 320;
	private String mAdmobId = null;
	/**
	 * Default of 5 minutes in ms; a configured admob_interval replaces it only when larger.
	 */
	private int mIntervalTime = 5 * 60 * 1000;
	/**
	 * Delay in ms (default 30 s) before a banner closed by the player comes back; admob_Review can
	 * only raise it.
	 */
	private int mReviewTime = 30 * 1000;
	/**
	 * Set at the end of either UI builder; showBannerAd does nothing until then.
	 */
	private boolean mInitComplete = false;
	private String TAG = "JoyAdSuckAdmobBanner";
	private String admobIfClo = JoyAdProperty.get("admob_close");	
	/**
	 * Set only in window mode; releaseBannerAd uses a non-null value to remove mLayout from the
	 * window.
	 */
	private WindowManager windowManager = null;
	private WindowManager.LayoutParams wmParams = null;
	private Activity mActivity = null;
	private boolean mbShow = false;
	private CountDownTimer timer = null;
	/**
	 * True once the current AdView has received an ad; releaseBannerAd resets it so a rebuilt view
	 * waits for its own ad.
	 */
	private boolean mRequestDone = false;
	/**
	 * Set when a show was asked for before an ad arrived, or when a banner was released.
	 * onReceiveAd then shows the banner, and intiBannerAd rebuilds even for the same position.
	 */
	private boolean mHaveShowBanner = false;
	/**
	 * Container added to the activity content in layout mode.
	 */
	private RelativeLayout mFinalLayout = null;
	/**
	 * Container added as its own window in window mode.
	 */
	private RelativeLayout mLayout = null;
	private Drawable mDrawable = null;
	private AdView mAdView = null;
	private ImageButton mCloseBtn = null;
	/**
	 * Set by showBannerAd and cleared by closeBannerAd; gates the automatic show after an ad
	 * arrives or the review timer ends.
	 */
	private boolean mCanShow = false;
	/**
	 * Position of the last build, compared in intiBannerAd to avoid rebuilding.
	 */
	JoyBannerAdPosition mPosition = null;
	@SuppressWarnings("unused")
	private String mBannerType = "start";
	/**
	 * Screen size taken in intiBannerAd; the smaller side drives the banner width.
	 */
	int mScreenWidth = 0;
	int mScreenHeight = 0;
	private boolean mShowNow = false;
	private String mViewType = null;
	/**
	 * Size level used when loading close.png; admob_close_sizelevel overrides it.
	 */
	private int mAdmobCloseSizeLevel = 2;
	/**
	 * Margins applied in initUi; nothing in this class assigns them besides their initial 0.
	 */
	private int mHShift = 0;
	private int mVShift = 0;
	
	/**
     * @param act
     * @param pos
     */
	public void intiBannerAd(Activity act, JoyBannerAdPosition pos)
	{
		// Any exception stops the rest of the setup and is only printed, for example a
		// NumberFormatException from a non-numeric setting or a null pos.
		try {
			//防止重复初始化广告破坏现有广告
			if (!pos.equals(mPosition) || mHaveShowBanner) {
				// Releasing first removes the previous views and timer, so only one banner stays
				// attached.
				releaseBannerAd();
				//设置需要的参数
				mActivity = act;
				mPosition = pos;
				//获取屏幕宽高
				DisplayMetrics metrics = new DisplayMetrics();
				mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
				mScreenWidth = metrics.widthPixels;
				mScreenHeight = metrics.heightPixels;
				//获取配置数据
				//获取id
				mAdmobId = JoyAdProperty.get("admob_id");
				Log.e(TAG, "mAdmobId = " + mAdmobId + ";");
				// Only a non-blank id enables reading the interval, review and close-size
				// settings; otherwise the defaults stay, and the AdView is still created with the
				// id as read.
				if(mAdmobId != null && !mAdmobId.trim().equals(""))//有效
				{
					//获取间隔时间
					String admobInterval = JoyAdProperty.get("admob_interval");
					if(admobInterval != null && !admobInterval.trim().equals(""))
					{
						int configuredTime = Integer.parseInt(admobInterval);
						// The value must exceed the current one: "600000" replaces 300000, while
						// "60000" is ignored.
						if(configuredTime > 0 && configuredTime > mIntervalTime)
						{
							mIntervalTime = configuredTime;
						}
					}
					//获取审核时间
					String admobReview = JoyAdProperty.get("admob_Review");
					if(admobReview != null && !admobReview.trim().equals(""))
					{
						int configuredTime = Integer.parseInt(admobReview);
						// Same rule: "60000" raises the delay to 60 s, while "10000" is ignored.
						if(configuredTime > 0 && configuredTime > mReviewTime)
						{
							mReviewTime = configuredTime;
						}
					}
					//获取关闭按钮尺寸
					String admobCloseSize = JoyAdProperty.get("admob_close_sizelevel");
					if(admobCloseSize != null && !admobCloseSize.trim().equals(""))
					{
						// Taken without a range check and passed straight to GetPicFromFile.
						mAdmobCloseSizeLevel = Integer.parseInt(admobCloseSize);
					}
				}
				mViewType = JoyAdProperty.get("banner_view_type");
				
				//init ui for layout
				mDrawable = JoyAdUtils.GetPicFromFile(mActivity, "close.png", mAdmobCloseSizeLevel);
				mCloseBtn = new ImageButton(mActivity);
				mCloseBtn.setBackgroundDrawable(mDrawable);
				mCloseBtn.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) 
					{
						// Hides first, then schedules the timed reshow.
						setShow(false);
						StartReviewTimer();
						mShowNow = false;
						JoyAdGoogleAnalytics.GetInstance().sendData("admob_closebyplayer");
					}
				});
				// Hidden until setShow(true) runs after an ad has loaded.
				mCloseBtn.setVisibility(View.GONE);
				
				//按配置选择窗口或布局方式初始化UI
				if ("window".equals(mViewType)) {
					initWindowUi();
				} else {
					initUi();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public void showBannerAd()
	{
		Log.e(TAG, "start show banner");
		//初始化完成后才显示
		if(mInitComplete)
		{
			Log.e(TAG, "real show banner");
			// Set before setShow so that, if no ad has arrived yet, onReceiveAd can still show the
			// banner later.
			mCanShow = true;
			setShow(true);
		}
	}
	
	/**
	 * Same as setShow(true), but leaves mCanShow untouched.
	 */
	public void RealShow()
	{
		setShow(true);
	}
	
	public void releaseBannerAd()
	{
		//只有广告已创建时才释放
		try {
			// Nothing happens if no AdView was built. Setting mHaveShowBanner makes the next
			// intiBannerAd rebuild even for the same position.
			if(mAdView != null)
			{
				setShow(false);
				mHaveShowBanner = true;
				mRequestDone = false;
				if (timer != null) {
					timer.cancel();
				}
				if (mFinalLayout != null && !(mFinalLayout.equals("")))
				{
					mFinalLayout.removeAllViews();
				}
				if (windowManager != null && !(windowManager.equals(""))) {
					windowManager.removeView(mLayout);
				}
				// Any exception during teardown is swallowed, so a partly released banner gives no
				// sign.
				mAdView.removeAllViewsInLayout();
				mAdView.destroy();
				mShowNow = false;
			}
		} catch (Exception e) {
			// 啥都不用处理
		}
	}
	
	/**
	 * mbShow is updated at once, while the view changes run later on the UI thread.
	 */
	public synchronized void setShow(boolean isShow)
	{
		if(isShow)
		{ //show
			mActivity.runOnUiThread(new Runnable() {
				public void run() {
					if(mAdView != null)
					{
						// Without a loaded ad nothing is shown; the request is recorded in
						// mHaveShowBanner so onReceiveAd can show the banner when the ad comes.
						if(mRequestDone)
						{
							mShowNow = true;
							Log.e(TAG, "show banner show banner");
							mAdView.setVisibility(View.VISIBLE);
							if (mFinalLayout != null && !(mFinalLayout.equals("")))
							{
								mFinalLayout.setVisibility(View.VISIBLE);
							}
							mCloseBtn.setVisibility(View.VISIBLE);
							Log.e(TAG, "show banner show banner end");
						} else {
							mHaveShowBanner = true;
						}
					}
				}
			});
		} else {
			mActivity.runOnUiThread(new Runnable() {
				public void run() {
					// Hiding also clears mShowNow and hides the container, the button and the ad
					// view together.
					if(mAdView != null)
					{
						mShowNow = false;
						if (mFinalLayout != null && !(mFinalLayout.equals("")))
						{
							mFinalLayout.setVisibility(View.GONE);
						}
						
						mCloseBtn.setVisibility(View.GONE);
						mAdView.setVisibility(View.GONE);
					}
				}
			});
		}
		mbShow = isShow;
	}
	
	private void initWindowUi()
	{
		//init ui for layout
		Drawable bgDrawable = JoyAdUtils.GetPicFromFile(mActivity, "close.png");
		mCloseBtn = new ImageButton(mActivity);
		mCloseBtn.setBackgroundDrawable(bgDrawable);
		mCloseBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) 
			{
				mShowNow = false;
				setShow(false);
				StartReviewTimer();
				JoyAdGoogleAnalytics.GetInstance().sendData("admob_closebyplayer");
			}
		});
		mCloseBtn.setVisibility(View.GONE);
		
		Log.e(TAG, "window init");
		mAdView = new AdView(mActivity, AdSize.BANNER, mAdmobId);
		AdListener listener = new AdListener() {
			public void onReceiveAd(Ad ad) {
				mRequestDone = true;
				Log.e(TAG, String.valueOf(mCanShow));
				//显示广告，如果之前广告关闭了，才显示
				if (mHaveShowBanner && mCanShow) {
					showBannerAd();
					mHaveShowBanner = false;
				}
			}
			public void onPresentScreen(Ad ad) {
				JoyAdGoogleAnalytics.GetInstance().sendData("admob_click");
			}

			public void onLeaveApplication(Ad ad) {

			}

			public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {

			}

			public void onDismissScreen(Ad ad) {

			}

		};
		mAdView.setAdListener(listener);
		//获取手机分辨率
		//init ui for player
		DisplayMetrics metrics = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		Log.e(TAG, "Width : " + metrics.widthPixels + "Height : " + metrics.heightPixels);
		// Maps the position to window gravity; an unknown position falls back to left-top.
		int gravity = Gravity.LEFT | Gravity.TOP;
        switch (mPosition) {
		case POS_LEFT_TOP:
			gravity = Gravity.LEFT | Gravity.TOP;
			break;
		case POS_MID_TOP:
			gravity = Gravity.CENTER | Gravity.TOP;
			break;
		case POS_RIGHT_TOP:
			gravity = Gravity.RIGHT | Gravity.TOP;
			break;
		case POS_LEFT_MID:
			gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
			break;
		case POS_MID_MID:
			gravity = Gravity.CENTER;
			break;
		case POS_MID_RIGHT:
			gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
			break;
		case POS_LEFT_BOTTOM:
			gravity = Gravity.LEFT | Gravity.BOTTOM;
			break;
        case POS_MID_BOTTOM:
        	gravity = Gravity.CENTER | Gravity.BOTTOM;
        	break;
        case POS_RIGHT_BOTTOM:
        	gravity = Gravity.RIGHT | Gravity.BOTTOM;
			break;
		default:
			gravity = Gravity.LEFT | Gravity.TOP;
			break;
		}
		windowManager = (WindowManager) mActivity.getSystemService(Activity.WINDOW_SERVICE);
		wmParams=new WindowManager.LayoutParams();
		wmParams.type=WindowManager.LayoutParams.TYPE_APPLICATION;
	
		//设置图片格式，效果为背景透明
		wmParams.format=PixelFormat.RGBA_8888;
		// A not-focusable window leaves key input with the activity underneath.
		wmParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		/**设置长度，宽度**/
		int tmpBannerWidth = 0;
		// Width comes from the shorter side, mapped by ordered range checks so a value is never
		// remapped twice. Examples: 1080 gives 960, 720 gives 640, 800 gives 320, and 480 is kept.
		// This path has no 552–639 rule, so 600 stays 600.
		if(mScreenWidth > mScreenHeight)
		{
			tmpBannerWidth = mScreenHeight;
		} else {
			tmpBannerWidth = mScreenWidth;
		}
		if(tmpBannerWidth >= 640 && tmpBannerWidth <= 720)
		{
			tmpBannerWidth = 640;
		}
		if(tmpBannerWidth > 720 && tmpBannerWidth <= 740)
		{
			tmpBannerWidth = 430;
		}
		if(tmpBannerWidth > 740 && tmpBannerWidth < 1080)
		{
			tmpBannerWidth = GOOGLE_ADMOB_BANNER_WIDTH_MAX;
		}
		if(tmpBannerWidth >= 1080)
		{
			tmpBannerWidth = 960;
		}
		FrameLayout.LayoutParams tmpLayoutParam = new FrameLayout.LayoutParams(tmpBannerWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
		wmParams.width = tmpBannerWidth;
		wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		/**将关闭按钮加入**/
		RelativeLayout.LayoutParams rlBtnCloseParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		Display display = mActivity.getWindowManager().getDefaultDisplay();  
		int closeWidth = mCloseBtn.getBackground().getIntrinsicWidth();
		@SuppressWarnings("unused")
		int closeHeight = mCloseBtn.getBackground().getIntrinsicHeight();
		// Becomes the close button's left margin only in landscape.
		int margin = display.getWidth();
		boolean isHorizontal = false;
		Log.e(TAG, "Window Width : " + margin + "Height : " +  display.getHeight());
		rlBtnCloseParams.width = bgDrawable.getMinimumWidth();
		rlBtnCloseParams.height = bgDrawable.getMinimumHeight();
		//关闭按钮放在右上角，横屏时另算左边距
		rlBtnCloseParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rlBtnCloseParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		int surfaceOrientation = mActivity.getResources().getConfiguration().orientation;
        mActivity.getResources().getConfiguration();
        isHorizontal = (surfaceOrientation == Configuration.ORIENTATION_LANDSCAPE);
		if(isHorizontal)
		{
			int displayWidth = display.getWidth();
			int displayHeight = display.getHeight();
			// The horizontal part of the gravity decides the margin.
			if((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT)
			{
				margin = displayHeight - closeWidth;
			} else if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL)
			{
				margin = (displayWidth / 2) + (displayHeight /2) - closeWidth;
			} else {
				margin = displayWidth - closeWidth;
			}
			rlBtnCloseParams.leftMargin = margin;
		} else {
			// In portrait the button is placed only by the top-right alignment rules.
			rlBtnCloseParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			rlBtnCloseParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		}
		
		mLayout = new RelativeLayout(mActivity);
		mLayout.removeAllViewsInLayout();
		mLayout.addView(mAdView, tmpLayoutParam);
		mLayout.addView(mCloseBtn, rlBtnCloseParams);
		wmParams.gravity = gravity;
		// The window is added at once while the ad view is hidden. mInitComplete is set before the
		// request, so showBannerAd works while the ad loads.
		windowManager.addView(mLayout, wmParams);
		mInitComplete = true;
		mAdView.setVisibility(View.GONE);
		request();
		
	}
	
	/**
     * 初始化函数
     */
    private void initUi() {  
    	//下面进行UI相关的初始化
        //get close button info from drawable
    	
    	RelativeLayout.LayoutParams rlBtnCloseParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlBtnCloseParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rlBtnCloseParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// Uses mDrawable, the close image loaded at the configured size level.
		rlBtnCloseParams.width = mDrawable.getIntrinsicWidth();
		rlBtnCloseParams.height = mDrawable.getIntrinsicHeight();
		//init ui for layout
		Log.e(TAG, "layout init");
		mAdView = new AdView(mActivity, AdSize.BANNER, mAdmobId);
		AdListener listener = new AdListener() {
			public void onReceiveAd(Ad ad) {
				Log.e(TAG, "request success");
				mRequestDone = true;
				// Layout mode also marks the banner as shown and makes the close button visible
				// directly.
				if (mHaveShowBanner && mCanShow) {
					mShowNow = true;
					showBannerAd();
					mCloseBtn.setVisibility(View.VISIBLE);
					mHaveShowBanner = false;
				}
			}
			public void onPresentScreen(Ad ad) {
				JoyAdGoogleAnalytics.GetInstance().sendData("admob_click");
			}

			public void onLeaveApplication(Ad ad) {

			}

			public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {

			}

			public void onDismissScreen(Ad ad) {

			}

		};
		mAdView.setAdListener(listener);
		//init ui for player
		int tmpBannerWidth = 0;
		if(mScreenWidth > mScreenHeight)
		{
			tmpBannerWidth = mScreenHeight;
		} else {
			tmpBannerWidth = mScreenWidth;
		}
		// Extra range for layout mode only: a shorter side of 600 becomes 320.
		if(tmpBannerWidth >= 552 && tmpBannerWidth < 640)
		{
			tmpBannerWidth = GOOGLE_ADMOB_BANNER_WIDTH_MAX;
		}
		if(tmpBannerWidth >= 640 && tmpBannerWidth <= 720)
		{
			tmpBannerWidth = 640;
		}
		if(tmpBannerWidth > 720 && tmpBannerWidth <= 740)
		{
			tmpBannerWidth = 430;
		}
		if(tmpBannerWidth > 740 && tmpBannerWidth < 1080)
		{
			tmpBannerWidth = GOOGLE_ADMOB_BANNER_WIDTH_MAX;
		}
		if(tmpBannerWidth >= 1080)
		{
			tmpBannerWidth = 960;
		}
		FrameLayout.LayoutParams tmpLayoutParam = new FrameLayout.LayoutParams(tmpBannerWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
		FrameLayout.LayoutParams finalLayoutParam = new FrameLayout.LayoutParams(tmpBannerWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
		Log.e(TAG, "tmpBannerWidth " + tmpBannerWidth);
		Log.e(TAG, "mScreenWidth " + mScreenWidth);
		Log.e(TAG, "mScreenHeight " + mScreenHeight);
		
		// Horizontal and vertical shifts go on the margin facing the anchored edge; the default
		// case uses the right and bottom margins.
		switch (mPosition) {
		case POS_LEFT_TOP:
			finalLayoutParam.gravity = Gravity.LEFT | Gravity.TOP;
			finalLayoutParam.leftMargin = mHShift;
			finalLayoutParam.topMargin = mVShift;
			break;
		case POS_MID_TOP:
			finalLayoutParam.gravity = Gravity.CENTER | Gravity.TOP;
			finalLayoutParam.leftMargin = mHShift;
			finalLayoutParam.topMargin = mVShift;
			break;
		case POS_RIGHT_TOP:
			finalLayoutParam.gravity = Gravity.RIGHT | Gravity.TOP;
			finalLayoutParam.rightMargin = mHShift;
			finalLayoutParam.topMargin = mVShift;
			break;
		case POS_LEFT_MID:
			finalLayoutParam.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
			finalLayoutParam.leftMargin = mHShift;
			finalLayoutParam.topMargin = mVShift;
			break;
		case POS_MID_MID:
			finalLayoutParam.gravity = Gravity.CENTER;
			finalLayoutParam.leftMargin = mHShift;
			finalLayoutParam.topMargin = mVShift;
			break;
		case POS_MID_RIGHT:
			finalLayoutParam.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
			finalLayoutParam.rightMargin = mHShift;
			finalLayoutParam.topMargin = mVShift;
			break;
		case POS_LEFT_BOTTOM:
			finalLayoutParam.gravity = Gravity.LEFT | Gravity.BOTTOM;
			finalLayoutParam.leftMargin = mHShift;
			finalLayoutParam.bottomMargin = mVShift;
			break;
		case POS_MID_BOTTOM:
			finalLayoutParam.gravity = Gravity.CENTER | Gravity.BOTTOM;
			finalLayoutParam.leftMargin = mHShift;
			finalLayoutParam.bottomMargin = mVShift;
			break;
		case POS_RIGHT_BOTTOM:
			finalLayoutParam.gravity = Gravity.RIGHT | Gravity.BOTTOM;
			finalLayoutParam.rightMargin = mHShift;
			finalLayoutParam.bottomMargin = mVShift;
			break;
		default:
			finalLayoutParam.gravity = Gravity.LEFT | Gravity.TOP;
			finalLayoutParam.rightMargin = mHShift;
			finalLayoutParam.bottomMargin = mVShift;
			break;
		}
		mFinalLayout = new RelativeLayout(mActivity);
		mFinalLayout.removeAllViewsInLayout();
		mFinalLayout.addView(mAdView, tmpLayoutParam);
		mFinalLayout.addView(mCloseBtn, rlBtnCloseParams);
		//再把final加入总view
		Log.e(TAG, mActivity.toString());
		// addContentView places the banner container over the activity's existing content.
		mActivity.addContentView(mFinalLayout, finalLayoutParam);
		mInitComplete = true;
		// The request is posted to the UI thread, so the container is hidden here before any ad
		// can arrive.
		request();
		mFinalLayout.setVisibility(View.GONE);
		Log.e(TAG, "init end");
    }
    
    public void StartReviewTimer()
    {
    	// After mReviewTime ms the banner is shown again if closeBannerAd has not been called in
    	// the meantime. The timer is kept, so releasing the banner stops it.
    	timer = new CountDownTimer(mReviewTime, 1000) {
    		// Ticks every second do nothing; only onFinish matters.
    		public void onTick(long millisUntilFinished) 
	        {
	        }
	
	        public void onFinish() 
	        {
	        	// mCanShow is read when the timer finishes, so closeBannerAd called during the
	        	// wait prevents the reshow.
	        	if(mCanShow)
				{
					setShow(true);
					RealShow();
				}
	        }
    	}.start();
    }
	

    private void request()
    {
    	// Posted to the UI thread with a plain AdRequest; the result comes back through the
    	// AdListener.
    	if(mAdView != null)
    	{
    		mActivity.runOnUiThread(new Runnable() {
    			public void run() {
    				Log.e(TAG, "request");
        			mAdView.loadAd(new AdRequest());
    			}
    		});
    	}
    }
    
    public void closeBannerAd() {
    	Log.e(TAG, "close banner");
    	// Clearing mCanShow keeps both the review timer and onReceiveAd from showing the banner
    	// until showBannerAd is called again.
    	mCanShow = false;
		setShow(false);
		mShowNow = true;
	}
}

/*
 * Shows an InMobi banner in its own application window, placed by a JoyBannerAdPosition, with a
 * close button in the top-right corner, and keeps an Admob banner as a fallback until the InMobi
 * request completes. intiBannerAd rebuilds everything: it releases the old state, reads the screen
 * size and app id, calls initUi to build the ad view, listener and window and start the first
 * load, then creates the Admob banner. showBannerAd and closeBannerAd set mCanShow and toggle
 * visibility through setShow. If the request has not finished yet, setShow records a pending show
 * in mHaveShowBanner, and onAdRequestCompleted carries it out. A close by the player hides the
 * banner and starts a 30-second timer that shows it again if showing is still allowed.
 */
package com.garsario.adunion.bannerads;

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
import com.garsario.adunion.JoyBannerAdPosition;
import com.garsario.adunion.ads.JoyAdGoogleAnalytics;
import com.garsario.adunion.mix.JoyAdPriorityPref;
import com.garsario.adunion.mix.JoyAdProperty;
import com.garsario.adunion.mix.JoyAdUtils;

import java.util.TimerTask;

public class JoyBannerAdInMobi extends JoyBannerAdAdapter {	
	private static final String TAG ="JoyBannerAdInMobi";
private RelativeLayout mFinalLayout = null;
	
	private String mInmobiId = null; // inmobi广告id
	
	private Drawable mDrawable = null; // 关闭按钮的图片
	private ImageButton mCloseBtn = null; // 关闭按钮
	
	private Activity mActivity = null; // 当前Activity
	
	private int mAdmobCloseSizeLevel = 2; // 关闭按钮图片大小的缩减等级
	
	// 广告横幅的位置
	JoyBannerAdPosition mPosition = null;

	// 用来标识广告请求的状态,如果是"true"的话就是请求成功,否则请求还在继续或着请求失败
	private boolean mRequestDone = false;
	
	// 请求完成前已要求显示横幅时为"true",请求完成后再显示
	private boolean mHaveShowBanner = false;
	
	// 是否允许显示横幅,关闭按钮的定时器到时后据此决定是否重新显示
	private boolean mCanShow = false;
	private boolean mLoadTime = false;
	
	//-----------------------------------------------
	private WindowManager windowManager = null;
	private WindowManager.LayoutParams wmParams = null;
	
	// Inmobi广告的请求和视图
	private IMAdRequest adRequest;
	private IMAdView imAdView;
	
	private CountDownTimer timer = null;
	
	private JoyBannerAdAdmob mAdmobBanner = null;
	private JoyBannerAdMmedia mMmediaBanner = null;
	private String mBannerType = "start";
	
	private boolean mOneTime = false;
	
	private RelativeLayout mLayout = null;

	int mScreenWidth = 0;
	int mScreenHeight = 0;

	@Override
	public void intiBannerAd(Activity act, JoyBannerAdPosition pos, String bannerpoint) {
			// The rebuild is skipped only when the trimmed banner point and the position match the
			// stored ones and no show is pending; any other call releases and rebuilds.
			// bannerpoint and pos must be non-null, because trim() and equals() are called on
			// them.
			if(!(bannerpoint.trim().equals(mBannerType) && pos.equals(mPosition) && mHaveShowBanner == false))
			{
				//1,先释放广告
				releaseBannerAd();
				// The rebuild has begun, so no show is pending until one is asked for.
				mHaveShowBanner = false;
				
				//2,参数赋值
				mActivity = act;
				mPosition = pos;
				mBannerType= bannerpoint;
				//3,初始化inmobi广告
				DisplayMetrics dm = new DisplayMetrics();
				// The screen size is stored before initUi runs, because initUi reads mScreenWidth
				// and mScreenHeight.
				mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
				mScreenWidth = dm.widthPixels;
				mScreenHeight = dm.heightPixels;
				
				// A non-empty id from the priority preferences wins; a null or empty one falls
				// back to the property file.
				String  id = JoyAdPriorityPref.getId("inmobi_appid");
				if(id!=null&&!id.equals(""))
				
				
				{
					mInmobiId = id;
				}
				else
				{
					mInmobiId = JoyAdProperty.get("inmobi_appid");
				}
				
				mDrawable = JoyAdUtils.GetPicFromFile(mActivity, "close.png",mAdmobCloseSizeLevel);
				mCloseBtn = new ImageButton(mActivity);
				mCloseBtn.setBackgroundDrawable(mDrawable);
				mCloseBtn.setOnClickListener(new View.OnClickListener() {   
			        @Override   
			        public void onClick(View v) {  
			        	// The banner is hidden first, then the review timer is started; the timer
			        	// only shows it again if mCanShow is still true when it finishes.
			        	setShow(false);
			        	
			        	StartReviewTimer();
			        	JoyAdGoogleAnalytics.GetInstance().sendData("inmobi_closebyplayer");
			        }   
			    });
				mCloseBtn.setVisibility(View.GONE);
				
				// initUi must come after mInmobiId and mPosition are set, because it builds the ad
				// view with the id and maps the position to a gravity. It also replaces mCloseBtn
				// with a new button of its own.
				initUi();
				
				// 创建Admob
				mAdmobBanner = new JoyBannerAdAdmob();
				// The Admob banner gets the same activity and position; it is shown by
				// showBannerAd or after a failed InMobi request, and dropped once InMobi
				// completes.
				mAdmobBanner.intiBannerAd(mActivity, mPosition, bannerpoint);
			}
	}

	/**
	 * Runs on the java.util.Timer thread and asks the InMobi view for a fresh ad.
	 */
	public class LoadNewAdTask extends TimerTask{   
	        @Override   
	        public void run() {   
					imAdView.loadNewAd();
	        }   
	    }   
	
	private void initUi() {
		
		Drawable drawable = JoyAdUtils.GetPicFromFile(mActivity, "close.png");
		mCloseBtn = new ImageButton(mActivity);
		mCloseBtn.setBackgroundDrawable(drawable);
		mCloseBtn.setOnClickListener(new View.OnClickListener() {   
			@Override   
			public void onClick(View v) {   
				setShow(false);
				
				StartReviewTimer();
	        	JoyAdGoogleAnalytics.GetInstance().sendData("inmobi_closebyplayer");			        	

			}   
		});
		mCloseBtn.setVisibility(View.GONE);
		
		
		// A screen of 1280x800 passes isTablet and gets the 728x90 unit; one of 800x480 gets
		// 320x50.
		if (isTablet(mActivity))
			imAdView = new IMAdView(mActivity,
					IMAdView.INMOBI_AD_UNIT_728X90, mInmobiId);
		else
			imAdView = new IMAdView(mActivity,
					IMAdView.INMOBI_AD_UNIT_320X50, mInmobiId);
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
			public void onAdRequestFailed(IMAdView adView,
					IMAdRequest.ErrorCode errorCode) {
				Log.e(TAG, "onAdRequestFailed");
				// 如果是inmobi没有请求到广告,就执行一下Admob和Mmedia的操作
				if(mCanShow && mAdmobBanner != null && mAdmobBanner.equals("") == false && mOneTime == false){
					mAdmobBanner.showBannerAd();
					mOneTime = true;
				}// end of if
				
				if(mMmediaBanner != null && mMmediaBanner.equals("") == false){
					mMmediaBanner.showBannerAd();
				}// end of if
			}

			@Override
			public void onAdRequestCompleted(IMAdView adView) {
				Log.e(TAG, "onAdRequestCompleted");
				// mRequestDone is set before the pending show is replayed, so setShow makes the
				// views visible instead of recording another pending show.
				mRequestDone = true;
				
				if (mHaveShowBanner) {
					showBannerAd();
					mHaveShowBanner = false;
				} // end of if
				
				// The fallbacks are closed and dropped only after the InMobi banner has been
				// shown, so later show and close calls reach InMobi alone.
				if(mAdmobBanner != null && mAdmobBanner.equals("") == false)
				{
					mAdmobBanner.closeBannerAd();
					mAdmobBanner.releaseBannerAd();
					
					mAdmobBanner = null;
				}// end of if
				
				if(mMmediaBanner != null && mMmediaBanner.equals("") == false)
				{
					mMmediaBanner.closeBannerAd();
					mMmediaBanner.releaseBannerAd();
					
					mMmediaBanner = null;
				}// end of if
			}
		});

		DisplayMetrics dm = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		Log.e(TAG, "Width : "+dm.widthPixels+"Height : "+dm.heightPixels);
		
		// Positions that no case handles keep this left-top default.
		int gravity = Gravity.LEFT | Gravity.TOP;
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
				gravity = Gravity.CENTER;
				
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
				break;
		}// end of switch

		windowManager = (WindowManager)mActivity.getSystemService(Activity.WINDOW_SERVICE);
		wmParams = new WindowManager.LayoutParams();
		// FLAG_NOT_FOCUSABLE keeps key input focus off the banner window, so key events still go
		// to the activity.
		wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		wmParams.format = PixelFormat.RGBA_8888;
		wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE; 		
				
		// The shorter screen side is snapped to a banner width. For example, 1280x720 gives 720,
		// which becomes 640; 736 becomes 430; 600 becomes 320.
		int bannerWidth = mScreenWidth;
		if(mScreenWidth > mScreenHeight)
		{
			bannerWidth = mScreenHeight;
		}
		else
		{
			bannerWidth = mScreenWidth;
		}//end of if
		
		if(bannerWidth >= 552 && bannerWidth < 640)
		{
			bannerWidth = 320;
		} //end of if
		
		if(bannerWidth >= 640 && bannerWidth <= 720)
		{
			bannerWidth = 640;
		}//end of if
		
		if(bannerWidth > 720 && bannerWidth <= 740)
		{
			bannerWidth = 430;
		}//end of if
			
		wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		
		RelativeLayout.LayoutParams rlBtnCloseParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		Display display = mActivity.getWindowManager().getDefaultDisplay();
		int closeWidth = mCloseBtn.getBackground().getIntrinsicWidth();
		int closeHeight = mCloseBtn.getBackground().getIntrinsicHeight();
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();
		
		Log.e(TAG,"Window Width : "+screenWidth+"Height : "+screenHeight);
		
		// The close button takes the drawable's minimum size and is pinned over the ad's top-right
		// corner.
		rlBtnCloseParams.width  = drawable.getMinimumWidth();
		rlBtnCloseParams.height  = drawable.getMinimumHeight();
		rlBtnCloseParams.addRule(RelativeLayout.ALIGN_PARENT_TOP); // 置顶
		rlBtnCloseParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT); // 靠右
		
		mLayout = new RelativeLayout(mActivity);
		mLayout.removeAllViewsInLayout();
		mLayout.addView(imAdView);
		mLayout.addView(mCloseBtn, rlBtnCloseParams);
		
		// Loading starts before the window is added, and the ad view stays hidden until a
		// completed request meets a show request in setShow.
		imAdView.loadNewAd();
		wmParams.gravity = gravity;
		windowManager.addView(mLayout, wmParams);
		imAdView.setVisibility(View.GONE);
	}

	@Override
	public void showBannerAd() {
		Log.e(TAG,"showBannerAd");
		mCanShow = true;
		setShow(true);
		
		
		if(mAdmobBanner != null && mAdmobBanner.equals("") == false)
			mAdmobBanner.showBannerAd();
		
		if(mMmediaBanner != null && mMmediaBanner.equals("") == false)
			mMmediaBanner.showBannerAd();
	}

	/**
	 * Both branches post to the UI thread, so this can be called from listener or timer threads.
	 * The pending flag is decided inside the runnable, using mRequestDone as it is when the
	 * runnable runs.
	 */
	public synchronized void setShow(boolean isShow){
		if (isShow) {
			mActivity.runOnUiThread(new Runnable() {
				public void run() {
					if (imAdView != null){
						if (mRequestDone){
							imAdView.setVisibility(View.VISIBLE);
							
							mCloseBtn.setVisibility(View.VISIBLE);
						}
						else{
							mHaveShowBanner = true;
						}
					}
				}
			});
		} // end of if
		else {
			mActivity.runOnUiThread(new Runnable() {
				public void run() {
					if (imAdView != null) {						
						imAdView.setVisibility(View.GONE);
						mCloseBtn.setVisibility(View.GONE);
					}
				}
			});
		} // end of else
	}

	@Override
	public boolean getShowState() {
		// Always reports false, whatever the current visibility.
		return false;
	}
	
	@Override
	public void releaseBannerAd() {
		Log.e(TAG,"releaseBannerAd() try");
		try{
			Log.e(TAG,"releaseBannerAd()");
			if(mAdmobBanner != null){
				Log.e(TAG,"lalalalala");
				mAdmobBanner.closeBannerAd();
				mAdmobBanner.releaseBannerAd();
				
				mAdmobBanner = null;
			}// end of if
			Log.e(TAG,"mAdmobBanner = null");
			mAdmobBanner = null;
			
			if(mMmediaBanner != null){
				mMmediaBanner.closeBannerAd();
				mMmediaBanner.releaseBannerAd();
				
				mMmediaBanner = null;
			}// end of if
			
			// The window is taken down only if an ad view exists. The show is marked as pending
			// and the request as not done; intiBannerAd clears the pending flag right after
			// calling this.
			if (imAdView != null) {
				setShow(false);
				
				mHaveShowBanner = true;
				mRequestDone = false;
				if(timer != null)
					timer.cancel();
				
				// removeView needs the layout to be attached. Any exception here, as from a second
				// release, is caught and ignored by the surrounding catch.
				if(windowManager!=null && windowManager.equals("") == false)
					windowManager.removeView(mLayout);
				if(mFinalLayout != null)
					mFinalLayout.removeAllViews();
				
				imAdView.removeAllViewsInLayout();
				
				adRequest=null;
			}
		}
		catch(Exception e)
		{
			
		}
	}
	
	@Override
	public void closeBannerAd() {
		Log.e(TAG,"closeBannerAd");
		// Clearing mCanShow stops a running review timer from showing the banner again, and stops
		// a failed request from showing the Admob fallback.
		mCanShow = false;
		setShow(false);
		
		// 就是为了关闭其下面可能显示的admob和mmedia
		if(mAdmobBanner != null && mAdmobBanner.equals("") == false)
			mAdmobBanner.closeBannerAd();
		
		if(mMmediaBanner != null && mMmediaBanner.equals("") == false)
			mMmediaBanner.closeBannerAd();
	}
	
	public void StartReviewTimer(){
		// The timer runs for 30000 ms with 1000 ms ticks, and only onFinish does any work. Each
		// close click starts a new timer, and the field keeps only the latest one, which is the
		// one releaseBannerAd cancels.
		timer = new CountDownTimer(30000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				
			}

			@Override
			public void onFinish() {
				if(mCanShow)
				{
					setShow(true);
				}
			}
        }.start();
	}
	
	static boolean isTablet(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Both sides must be at least 728 px, so 1024x600 counts as a phone.
		if (dm.heightPixels >= 728 && dm.widthPixels >= 728)
			return true;
		else
			return false;
	}	
}

/*
 * Drives a chain of ad network adapters behind init, show, resume and destroy calls made from an
 * activity. initAd starts a background looper thread, waits for its handler, registers an observer
 * and, if a network connection exists, posts config loading and the first chain step to that
 * thread. adInitStateSwitch creates one adapter at a time. Each reports support through
 * JoyAdRspHandler, and the observer stores supported adapters in the shared container and advances
 * the chain until mAdType reaches maxtype, which marks init complete. A show requested before then
 * is remembered and replayed, and a destroy arriving during a posted show is deferred until that
 * show finishes.
 */
package com.garsario.adunion;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.garsario.adunion.ads.JoyAdAdapter;
import com.garsario.adunion.ads.JoyAdAdcolony;
import com.garsario.adunion.ads.JoyAdAdmob;
import com.garsario.adunion.ads.JoyAdChartboost;
import com.garsario.adunion.ads.JoyAdGoogleAnalytics;
import com.garsario.adunion.ads.JoyAdGreystripe;
import com.garsario.adunion.ads.JoyAdInmobi;
import com.garsario.adunion.ads.JoyAdLeadbolt;
import com.garsario.adunion.ads.JoyAdMmedia;
import com.garsario.adunion.ads.JoyAdMobclix;
import com.garsario.adunion.ads.JoyAdPlayhaven;
import com.garsario.adunion.ads.JoyAdSprinkle;
import com.garsario.adunion.mix.JoyAdObserver;
import com.garsario.adunion.mix.JoyAdPriorityPref;
import com.garsario.adunion.mix.JoyAdProperty;
import com.garsario.adunion.mix.JoyAdRspHandler;
import com.garsario.adunion.mix.JoyAdSupportContainter;

public class JoyAd extends JoyAdInitilizer {
    private static final String TAG = "JoyAd";
    Activity mActivity;
    private final String VERSION = "1.0.3";
    private JoyBannerAd mBanner = null;
    private ProgressDialog dialog = null;
    JoyAdInitObserver mInitObserver = null;
    JoyAdAdapter mAd = null;
    /**
     * Volatile because initAd busy-waits on this field from the calling thread while LooperThread
     * writes it.
     */
    volatile Handler mHandler = null;
    /**
     * Position in the init chain: none before the first step, maxtype after the last, which the
     * observer treats as completion.
     */
    JoyAdAdapter.JoyAdType mAdType = JoyAdAdapter.JoyAdType.none;
    boolean mOneTime = false;
    boolean mIsInitCompleted = false;
    /**
     * Together with mCurrentAdPoint, records a show requested before init completed, so the
     * observer can replay it.
     */
    boolean mHasShowTask = false;
    String mCurrentAdPoint = null;
    String mHaveSupport = null;
    String mSwitchString = null;
    boolean mFirstTime = true;
    boolean mFirstGetSwitchTime = true;
    private boolean mShowingTask = false;
    /**
     * Set when destroyAd arrives while a show is posted to the UI thread; the posted show then
     * performs the destroy itself.
     */
    private boolean mHasDestoryTask = false;
    /**
     * Result of the per-point percentage roll in showAd; true suppresses that one show.
     */
    private boolean mNotShow = false;
    private Intent intent = new Intent();

    /**
     * Gives init work its own message queue, so runnables posted to mHandler run on this thread
     * instead of the UI thread.
     */
    class LooperThread extends Thread {
        @Override
        public void run() {
            Looper.prepare();
            // A no-argument Handler binds to the current thread's looper, which prepare() has just
            // created.
            JoyAd.this.mHandler = new Handler();
            Looper.loop();
        }
    }

    @Override
    public void initAd(Activity act) {
        try {
            this.mActivity = act;
            // The loading dialog belongs to the activity it was made for.
            this.dialog = null;
            // The handler is kept across calls, so only the first initAd starts a thread; nothing
            // here quits its loop.
            if (this.mHandler == null) {
                LooperThread looper = new LooperThread();
                looper.start();
                try {
                    // Waits until the looper thread has created mHandler, so the init work below
                    // can be posted to it.
                    while (this.mHandler == null) {
                        Thread.sleep(10L);
                    }
                } catch (Exception e) {
                }
            }
            // A new observer is registered on every call and bound to the shared handler.
            JoyAdInitObserver observer = new JoyAdInitObserver(act, this.mHandler);
            JoyAdRspHandler.regObserver(observer);
            // With no connection nothing is posted, so mIsInitCompleted stays false and showAd
            // only records pending requests.
            if (IsNetworkAvaliable()) {
                if (this.mHandler != null) {
                    this.mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("JoyAd", "7");
                            // Runs on the looper thread, keeping config loading and the first
                            // adapter init off the caller's thread.
                            JoyAdAdapter.loadCfg(JoyAd.this.mActivity);
                            JoyAdGoogleAnalytics.GetInstance().initAd();
                            JoyAd.this.adInitStateSwitch();
                        }
                    });
                }
            } else {
                Log.e(TAG, "Network not avaliable!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showAd(String adPoint) {
        Log.e("showAd", "mShowingTask");
        Log.e(TAG, adPoint);
        try {
            // Points are matched by suffix after trimming, so "levelgamedefault" also matches;
            // these two branches open a URL even before init completes.
            if (adPoint.trim().endsWith("gamedefault") && this.mActivity != null) {
                Uri uri = Uri.parse("http://list.gamecatalog.example/android?language=en&tag=gamecatalog");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                this.mActivity.startActivityForResult(intent, 1);
            } else if (adPoint.trim().endsWith("gamedetail") && this.mActivity != null) {
                // Opens the store page for the host app's own package name.
                Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + this.mActivity.getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                this.mActivity.startActivityForResult(intent, 1);
            } else if (!this.mIsInitCompleted) {
                this.mCurrentAdPoint = adPoint;
                this.mHasShowTask = true;
                this.mShowingTask = false;
            } else {
                // Shows only if the adapter registered under "gamechartboost" reports the
                // chartboost type; otherwise nothing is shown, but the pending flag is still
                // cleared.
                if (adPoint.trim().endsWith("gamechartboost") && this.mActivity != null) {
                    this.mAd = JoyAdSupportContainter.getInstance().getSupport("gamechartboost");
                    if (this.mAd != null && this.mAd.getTypeId().equals(JoyAdAdapter.JoyAdType.chartboost)) {
                        this.mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JoyAd.this.mAd.showAd();
                            }
                        });
                    }
                    this.mNotShow = false;
                    this.mHasShowTask = false;
                } else if (adPoint.trim().endsWith("gameother") && this.mActivity != null) {
                    this.mAd = JoyAdSupportContainter.getInstance().getSupport("gameother");
                    // Spinner stays up for 5 seconds (5 × 1000 ms) whichever branch follows.
                    showProgressBar(5);
                    if (this.mAd != null && this.mAd.getTypeId().equals(JoyAdAdapter.JoyAdType.chartboost)) {
                        this.mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JoyAd.this.mAd.showOtherGameAd();
                            }
                        });
                    } else {
                        // Falls back to the catalog page when no chartboost adapter is registered
                        // under "gameother".
                        Uri uri = Uri.parse("http://list.gamecatalog.example/android?language=en&tag=gamecatalog");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        this.mActivity.startActivityForResult(intent, 1);
                    }
                    this.mNotShow = false;
                    this.mHasShowTask = false;
                } else {
                    // Generic lookup by the point name; a null adapter means nothing is shown and
                    // mHasShowTask keeps its value.
                    this.mAd = JoyAdSupportContainter.getInstance().getSupport(adPoint);
                    if (this.mAd != null) {
                        double randomNumber = Math.random();
                        // Uniform roll from 1 to 100: Math.random() of 0.374 gives 37 + 1 = 38.
                        int randn = ((int) (randomNumber * 100.0d)) + 1;
                        // The == test compares references; the trimmed equals covers any other
                        // string with the same text.
                        if ("gameexit" == adPoint || adPoint.trim().equals("gameexit")) {
                            String skipPercent = JoyAdProperty.get("ifshow_gameeixt");
                            // The property is a skip percentage: with "30", rolls 1–30 suppress
                            // the show, a 30% chance. A non-numeric value throws, the catch below
                            // logs it and nothing is shown.
                            if (skipPercent != null && !skipPercent.trim().equals("") && Integer.parseInt(skipPercent) >= randn) {
                                this.mNotShow = true;
                            } else {
                                this.mNotShow = false;
                            }
                            JoyAdSupportContainter.getInstance().setHaveShowBar(true);
                        } else if ("gamestart" == adPoint || adPoint.trim().equals("gamestart")) {
                            String skipPercent = JoyAdProperty.get("ifshow_gamestart");
                            if (skipPercent != null && !skipPercent.trim().equals("") && Integer.parseInt(skipPercent) >= randn) {
                                this.mNotShow = true;
                            } else {
                                this.mNotShow = false;
                            }
                            JoyAdSupportContainter.getInstance().setHaveShowBar(true);
                        } else if ("gamepause" == adPoint || adPoint.trim().equals("gamepause")) {
                            String skipPercent = JoyAdProperty.get("ifshow_gamepause");
                            if (skipPercent != null && !skipPercent.trim().equals("") && Integer.parseInt(skipPercent) >= randn) {
                                this.mNotShow = true;
                            } else {
                                this.mNotShow = false;
                            }
                            JoyAdSupportContainter.getInstance().setHaveShowBar(true);
                        } else if ("gamegift" == adPoint || adPoint.trim().equals("gamegift")) {
                            String skipPercent = JoyAdProperty.get("ifshow_gamegift");
                            if (skipPercent != null && !skipPercent.trim().equals("") && Integer.parseInt(skipPercent) >= randn) {
                                this.mNotShow = true;
                            } else {
                                this.mNotShow = false;
                            }
                            JoyAdSupportContainter.getInstance().setHaveShowBar(true);
                        } else if ("gamedefault" == adPoint || adPoint.trim().equals("gamedefault")) {
                            String skipPercent = JoyAdProperty.get("ifshow_gamedefault");
                            if (skipPercent != null && !skipPercent.trim().equals("") && Integer.parseInt(skipPercent) >= randn) {
                                this.mNotShow = true;
                            } else {
                                this.mNotShow = false;
                            }
                            JoyAdSupportContainter.getInstance().setHaveShowBar(true);
                        } else {
                            JoyAdSupportContainter.getInstance().setHaveShowBar(true);
                        }
                        // mShowingTask is set only while a show is posted; the posted code clears it.
                        if (!this.mNotShow) {
                            Log.i(TAG, "Show " + this.mAd.toString());
                            // Set before posting so a destroyAd arriving while the runnable is
                            // queued is deferred instead of releasing the adapter.
                            this.mShowingTask = true;
                            this.mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    JoyAdGoogleAnalytics.GetInstance().sendData("showAd" + JoyAd.this.mAd.getTypeId());
                                    JoyAd.this.mAd.showAd();
                                    Log.e("JoyAd", "show end false");
                                    // Cleared on the UI thread once the adapter's showAd returns.
                                    JoyAd.this.mShowingTask = false;
                                    if (JoyAd.this.mHasDestoryTask) {
                                        Log.e("JoyAd", "destory after show");
                                        JoyAd.this.mShowingTask = false;
                                        // mShowingTask is already false here, so destroyAd
                                        // performs the full release instead of deferring again.
                                        JoyAd.this.destroyAd();
                                    }
                                    Log.e("JoyAd", " no destory after show");
                                }
                            });
                            // Reset right after posting, not after the show actually runs.
                            this.mNotShow = false;
                            this.mHasShowTask = false;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class JoyAdInitObserver extends JoyAdObserver {
        public JoyAdInitObserver(Activity act, Handler handler) {
            super(act, handler);
        }

        @Override
        public void onAdSupport(JoyAdAdapter.JoyAdType type, boolean isSupport) {
            if (isSupport) {
                // Stores the adapter currently in the chain, JoyAd.this.mAd, under the reported
                // type.
                JoyAdSupportContainter.getInstance().addSupport(type, JoyAd.this.mAd);
                Log.e(JoyAd.TAG, "init ad ok, type :" + type);
            } else {
                Log.e(JoyAd.TAG, "init ad failed, type :" + type);
            }
            if (JoyAdAdapter.JoyAdType.maxtype != JoyAd.this.mAdType) {
                JoyAd.this.adInitStateSwitch();
                return;
            }
            Log.e("JoyAd", "ad" + JoyAd.this.mHaveSupport + JoyAd.this.mCurrentAdPoint);
            JoyAd.this.mIsInitCompleted = true;
            if (JoyAd.this.mHasShowTask) {
                JoyAd.this.showAd(JoyAd.this.mCurrentAdPoint);
            }
        }
    }

    @Override
    public void resumeAd(Activity act) {
        try {
            // Resume is forwarded only after init completed; earlier calls are ignored.
            if (this.mIsInitCompleted) {
                JoyAdSupportContainter.getInstance().resumeAd(act);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroyAd() {
        Log.e("destroyAd", "mShowingTask");
        try {
            if (this.mShowingTask) {
                Log.e("JoyAd", "can not destory before show");
                // The destroy is replayed by the posted show once it finishes.
                this.mHasDestoryTask = true;
            } else {
                Log.e("JoyAd", "destroy ad");
                if (this.mIsInitCompleted) {
                    JoyAdGoogleAnalytics.GetInstance().releaseAd();
                    JoyAdSupportContainter.getInstance().releaseAd();
                }
                // Config and observer are released whether or not init completed; mAdType and
                // mIsInitCompleted keep their values.
                JoyAdAdapter.releaseCfg();
                JoyAdRspHandler.unregObserver();
                this.mAd = null;
                this.mHasDestoryTask = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Each finished ad type moves initialization on to the next network in the chain.
    private void adInitStateSwitch() {
        try {
            // The next adapter is chosen from the type id the previous adapter reported, not from
            // its class, so the order follows each adapter's getTypeId.
            switch (this.mAdType) {
                case none:
                    this.mAd = new JoyAdChartboost();
                    break;
                case chartboost:
                    this.mAd = new JoyAdMmedia();
                    break;
                case mobclix:
                    this.mAd = new JoyAdGreystripe();
                    break;
                case millennialmedia:
                    this.mAd = new JoyAdPlayhaven();
                    break;
                case playhaven:
                    this.mAd = new JoyAdAdcolony();
                    break;
                case adcolony:
                    this.mAd = new JoyAdSprinkle();
                    break;
                case sprinkle:
                    this.mAd = new JoyAdLeadbolt();
                    break;
                case leadbolt:
                    this.mAd = new JoyAdMobclix();
                    break;
                case greystripe:
                    this.mAd = new JoyAdInmobi();
                    break;
                case inmobi:
                    this.mAd = new JoyAdAdmob();
                    break;
                case admob:
                    // This type, like any unlisted one, ends the chain by leaving mAd null.
                    this.mAd = null;
                    this.mIsInitCompleted = false;
                    break;
                default:
                    Log.e("JoyAd", "init end");
                    this.mAd = null;
                    this.mIsInitCompleted = false;
                    break;
            }
            if (this.mAd != null) {
                this.mAdType = this.mAd.getTypeId();
                String priStr = JoyAdPriorityPref.getInitData(this.mAdType.toString());
                // Missing (blank) priority counts as enabled; only "true" or blank runs the
                // adapter's init.
                if (priStr.trim().equals("true") || priStr.trim().equals("")) {
                    this.mAd.initAd();
                    Log.e("JoyAd", "init " + this.mAdType);
                } else {
                    Log.e("JoyAd", "not init " + this.mAdType);
                    // A disabled network is reported unsupported so the observer moves to the next
                    // step without initializing it.
                    JoyAdRspHandler.checkAdSupport(this.mAdType, false);
                }
            } else {
                // Reporting maxtype makes the observer mark init complete.
                this.mAdType = JoyAdAdapter.JoyAdType.maxtype;
                JoyAdRspHandler.checkAdSupport(this.mAdType, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure jumps straight to completion, skipping the remaining networks.
            this.mAdType = JoyAdAdapter.JoyAdType.maxtype;
            JoyAdRspHandler.checkAdSupport(this.mAdType, false);
        }
    }

    private boolean IsNetworkAvaliable() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) this.mActivity.getSystemService(Activity.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                // Requires an active network that is both connected and in the CONNECTED state.
                if (info != null && info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
                return false;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Get network state exception! \r\nDid you forgot to add \r\nandroid.permission.ACCESS_NETWORK_STATE in AndroidManifest.xml？\r\n");
            return false;
        }
    }

    /**
     * Offline returns false. The stored value is read once per instance; null or blank returns
     * true, and any text other than "true" returns false.
     */
    public boolean haveSupportAd() {
        if (IsNetworkAvaliable()) {
            if (this.mFirstTime) {
                this.mHaveSupport = JoyAdPriorityPref.getString(JoyAdAdapter.JoyAdType.joymeng.toString());
                this.mFirstTime = false;
            }
            if (this.mHaveSupport != null && !this.mHaveSupport.trim().equals("")) {
                if (this.mHaveSupport.trim().equals("true")) {
                    Log.e(TAG, "return true");
                    return true;
                }
                Log.e(TAG, "return false");
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Offline returns 10000 without reading the preference; a blank stored value gives -1. A
     * non-numeric value throws, since nothing here catches it.
     */
    public int getSwitchTime() {
        if (IsNetworkAvaliable()) {
            if (this.mFirstGetSwitchTime) {
                this.mSwitchString = JoyAdPriorityPref.getString("switchtime");
                this.mFirstGetSwitchTime = false;
            }
            return (this.mSwitchString == null || this.mSwitchString.trim().equals("")) ? -1 : Integer.parseInt(this.mSwitchString);
        }
        return 10000;
    }

    /**
     * Finishes the activity and then ends the whole process.
     */
    public void gameExit(Activity act) {
        act.finish();
        System.exit(0);
    }

    public String getAdUnionVersion() {
        return VERSION;
    }

    /**
     * time is in seconds: 5 gives a 5000 ms timer ticking each 1000 ms, with ticks ignored. The
     * dialog is created once per initAd and reused.
     */
    protected void showProgressBar(int time) {
        final int showTime = time * 1000;
        if (this.dialog == null) {
            this.dialog = new ProgressDialog(this.mActivity);
            this.dialog.setCancelable(false);
            this.dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.dialog.setMessage("Loading....");
        }
        this.dialog.show();
        new CountDownTimer(showTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // The dismiss is skipped when no activity is set.
                if (JoyAd.this.mActivity != null) {
                    JoyAd.this.dialog.dismiss();
                }
            }
        }.start();
    }

    public boolean getHaveCb() {
        return JoyAdChartboost.getHaveCb();
    }
}

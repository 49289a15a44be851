package unnamed;

import android.app.Activity;

import com.garsario.adunion.JoyAd;
import com.garsario.adunion.JoyAdInitilizer;
import com.garsario.adunion.JoyBannerAdPosition;
import com.garsario.adunion.bannerads.JoyBannerAdAdapter;
import com.garsario.adunion.bannerads.JoyBannerAdInMobi;
import com.garsario.adunion.mix.JoyAdProperty;

/**
 * Joins the game to the ad library: one JoyAd and one floating banner per activity. The ads start
 * when the first instance is made; banner work is posted to the UI thread because the game calls
 * from its loop thread.
 */
public class AdManager {

	private static AdManager instance;

	private final Activity activity;
	private final JoyAdInitilizer joyAd = new JoyAd();
	private final JoyBannerAdAdapter banner = new JoyBannerAdInMobi();
	/** The banner exists only once a position was set; before that there is nothing to close. */
	private boolean bannerMade;

	private AdManager(Activity activity) {
		this.activity = activity;
		// This is set before initAd, so the ad code reads default.properties through this
		// activity.
		JoyAdProperty.setReadContext(activity);
		joyAd.initAd(activity);
	}

	public static synchronized AdManager getInstance(Activity activity) {
		// A different activity gets a fresh manager and a fresh ad init. The earlier manager is
		// not destroyed here.
		if (instance == null || instance.activity != activity) {
			instance = new AdManager(activity);
		}
		return instance;
	}

	public void showAd(String adPoint) {
		joyAd.showAd(adPoint);
	}

	public void setBannerPosition(final JoyBannerAdPosition pos) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The flag is set on the UI thread, where closeBanner also reads it, so every
				// access runs on that one thread.
				bannerMade = true;
				banner.intiBannerAd(activity, pos, "gamebanner");
				banner.showBannerAd();
			}
		});
	}

	public void closeBanner() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (bannerMade) {
					banner.closeBannerAd();
				}
			}
		});
	}

	public void resume() {
		joyAd.resumeAd(activity);
	}

	public void destroy() {
		joyAd.destroyAd();
		banner.releaseBannerAd();
	}
}

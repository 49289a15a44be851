/*
 * Each test starts the game through GameHarness, waits until the ad init chain logs its end
 * marker, then drives the game by taps, back presses and looper idling, and reads the outcome from
 * Robolectric's log, dialog, window-manager and started-activity shadows. The ad library keeps
 * static state, so the support container is cleared before each test, a game that still has a
 * scene is stopped after it, and stored preferences or library properties a test changes are put
 * back in finally blocks so later tests see the defaults.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.garsario.adunion.JoyAd;
import com.garsario.adunion.JoyAdSuckAdmobBanner;
import com.garsario.adunion.JoyAdSuckChartboost;
import com.garsario.adunion.JoyAdSuckInMobiBanner;
import com.garsario.adunion.JoyBannerAdPosition;
import com.garsario.adunion.ads.JoyAdAdapter.JoyAdType;
import com.garsario.adunion.ads.JoyAdChartboost;
import com.garsario.adunion.ads.JoyAdDomob;
import com.garsario.adunion.ads.JoyAdJoymeng;
import com.garsario.adunion.bannerads.JoyBannerAdInMobi;
import com.garsario.adunion.mix.JoyAdObserver;
import com.garsario.adunion.mix.JoyAdProperty;
import com.garsario.adunion.mix.JoyAdRspHandler;
import com.garsario.adunion.mix.JoyAdSupportContainter;
import com.garsario.adunion.mix.JoyAdUtils;
import com.google.ads.AdView;
import com.inmobi.androidsdk.IMAdView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The ad jobs as GameMain joins them: the init chain started in onCreate, the
 * interstitials at pause and exit, the link points, the banner on the level, achievements and
 * results screens, resume and destroy, and the library parts that only a caller of their own
 * starts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdJobsTest {

	GameHarness game;

	@Before
	public void setUp() {
		// Adapters registered by an earlier test's activity are not this one's.
		JoyAdSupportContainter.getInstance().releaseAd();
	}

	/**
	 * Stops only a game that still has a current scene; tests that stop the game themselves set
	 * the field to null so it is not stopped twice.
	 */
	@After
	public void tearDown() {
		if (game != null && game.view.getCurrentScene() != null) {
			game.stop();
		}
	}

	/** Runs the UI thread until JoyAd's chain has sent its end marker. */
	private void waitForInitEnd() throws InterruptedException {
		// Up to 500 rounds of idling plus a 10 ms sleep, roughly five seconds, before the
		// assertion below fails the test.
		for (int i = 0; i < 500 && !logged("JoyAd", "init ad failed, type :maxtype"); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue("the init chain ends", logged("JoyAd", "init ad failed, type :maxtype"));
		// After the marker, 50 ms more and one more idle let callbacks queued behind it run before
		// the test goes on.
		Thread.sleep(50);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean logged(String tag, String message) {
		// True when at least one message of the tag starts with the text; an exact match counts
		// too, with an empty rest.
		return registered(tag, message).size() > 0;
	}

	/** The rest of each message of the tag that starts with the given text. */
	private static List<String> registered(String tag, String start) {
		List<String> found = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			// For example, with the start "init ad ok, type :" the message "init ad ok, type
			// :admob" adds "admob"; the list keeps log order, which is what the init-chain test
			// compares.
			if (item.msg.startsWith(start)) {
				found.add(item.msg.substring(start.length()));
			}
		}
		return found;
	}

	private void startGame() throws InterruptedException {
		game = GameHarness.start();
		waitForInitEnd();
	}

	private MainMenuLayer openMenu() {
		// One second on the title, a tap on its blank button, then two seconds for the scene
		// transition to end before the menu layer is looked up.
		game.run(1);
		game.tap(game.find(BlankNode.class));
		game.run(2);
		return game.find(MainMenuLayer.class);
	}

	private static Dialog shownDialog() {
		// Only the most recent dialog is checked, and only while it is still showing; a dismissed
		// one gives null.
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** The floating InMobi banner's view, from the windows added over the activity. */
	private static IMAdView banner(Activity activity) {
		return banner(activity, IMAdView.class);
	}

	/** The last banner view of the type, from the windows added over the activity. */
	private static <T extends View> T banner(Activity activity, Class<T> type) {
		// Floating banners are added as windows through the window manager, so they are found in
		// its shadow's view list, not in the activity's layout.
		ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
		T found = null;
		for (View window : windows.getViews()) {
			// Each window is a container whose first child is the ad view; a later match
			// overwrites an earlier one, so the most recently added banner of the type is
			// returned.
			if (window instanceof ViewGroup && type.isInstance(((ViewGroup) window).getChildAt(0))) {
				found = type.cast(((ViewGroup) window).getChildAt(0));
			}
		}
		return found;
	}

	private static int gravity(View view) {
		// Gravity sits on the window layout params of the banner's parent container, not on the
		// banner view.
		return ((WindowManager.LayoutParams) ((View) view.getParent()).getLayoutParams()).gravity;
	}

	private static void setStored(String key, String value) {
		// JoyAdPriorityPref is the store read for the stored switches; a null value removes the
		// key so the default applies again.
		SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
				.getSharedPreferences("JoyAdPriorityPref", Context.MODE_PRIVATE).edit();
		(value == null ? editor.remove(key) : editor.putString(key, value)).commit();
	}

	@Test
	public void startingTheGameRunsTheInitChainToItsEndAndRegistersTheNetworksWithIds() throws Exception {
		startGame();

		// Every network of the chain is tried; those whose SDK and id are there register.
		assertEquals(List.of("chartboost", "greystripe", "inmobi", "admob"), registered("JoyAd", "init ad ok, type :"));
		assertEquals(List.of("millennialmedia", "playhaven", "adcolony", "sprinkle", "leadbolt", "mobclix", "maxtype"),
				registered("JoyAd", "init ad failed, type :"));
		// The pause point is expected to be served by chartboost, the first network in the
		// registered list.
		assertEquals(JoyAdType.chartboost, JoyAdSupportContainter.getInstance().getSupport("gamepause").getTypeId());
		assertTrue("chartboost cached an interstitial", JoyAdChartboost.getHaveCb());
	}

	@Test
	public void exitAndPauseShowAnInterstitialAndAShowAskedBeforeInitIsReplayed() throws Exception {
		startGame();
		MainMenuLayer menu = openMenu();
		// On the menu, the exit button is expected to show an interstitial dialog rather than quit
		// at once.
		game.tap(menu.exitButton);
		Dialog exitAd = shownDialog();
		assertNotNull("the exit button shows an interstitial", exitAd);
		assertTrue(logged("JoyAdChartboost", "didShowInterstitial"));
		exitAd.dismiss();
		// Idling after the dismiss lets the interstitial's dismiss callback run and log.
		game.idle();
		assertTrue(logged("JoyAdChartboost", "didDismissInterstitial"));

		// The chartboost point shows chartboost's interstitial, once.
		ShadowLog.clear();
		AdManager.getInstance(game.activity).showAd("gamechartboost");
		game.idle();
		// Exactly one show logged since the log was cleared, so the point does not show twice.
		assertEquals(1, registered("JoyAdChartboost", "didShowInterstitial").size());
		shownDialog().dismiss();
		game.idle();

		// A second JoyAd on the same activity, asked to show before its chain could end.
		ShadowLog.clear();
		JoyAd joyAd = new JoyAd();
		joyAd.initAd(game.activity);
		joyAd.showAd("gamepause");
		// No dialog yet: this JoyAd's show is held until its own chain has finished.
		assertNull(shownDialog());
		waitForInitEnd();
		assertNotNull("the queued pause ad is shown once init ends", shownDialog());
	}

	@Test
	public void theLevelScreenShowsTheBannerTopMiddleAndPauseShowsAnInterstitial() throws Exception {
		startGame();
		// Menu start, then the first game in the selector, then the first upgrade button, each
		// followed by enough run time for its transition.
		game.tap(openMenu().startButton);
		game.run(2);
		game.tap((Node) game.find(GameSelectScene.class).buttons.get(0));
		game.run(1);
		game.tap((Node) game.find(UpgradeScene.class).buttonGroup.getChildren().get(0));
		game.run(2);
		GameScene level = game.find(GameScene.class);
		assertNotNull(level);
		// Entering the level opens the floating banner, which must be visible and centred at the
		// top.
		IMAdView banner = banner(game.activity);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(android.view.Gravity.CENTER_HORIZONTAL | android.view.Gravity.TOP, gravity(banner));

		// The first of the level's controls is tapped to pause the game.
		game.tap((Node) level.controls.getChildren().get(0));
		assertNotNull("pausing shows an interstitial", shownDialog());
	}

	@Test
	public void theAchievementsAndResultsScreensShowTheBannerAndCloseItWhenLeft() throws Exception {
		startGame();
		// The shop button is expected to lead to the screen that holds an AdPopupLayer.
		game.tap(openMenu().shopButton);
		game.run(2);
		assertNotNull(game.find(AdPopupLayer.class));
		game.save("achievements");
		IMAdView banner = banner(game.activity);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(android.view.Gravity.CENTER_HORIZONTAL | android.view.Gravity.TOP, gravity(banner));

		// Its close button hides it, and it comes back 30 seconds later.
		ViewGroup window = (ViewGroup) banner.getParent();
		// Child 1 of the banner's window container is its close button; child 0 is the ad view
		// itself.
		window.getChildAt(1).performClick();
		game.idle();
		assertEquals(View.GONE, banner.getVisibility());
		// The music is paused first: a looping player would post its events all the while.
		MusicManager.getInstance().pauseAll();
		// 31 seconds of looper time, just past the 30-second wait after which the banner must be
		// visible again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		assertEquals(View.VISIBLE, banner.getVisibility());

		// back is true when the current scene handled the key; leaving that screen must hide the
		// banner.
		assertTrue(game.back());
		game.run(2);
		assertNull(game.find(AdPopupLayer.class));
		assertEquals(View.GONE, banner.getVisibility());

		// A results screen pushed straight onto the stack, so the popScene below returns to the
		// scene underneath.
		game.view.pushScene(ScreenNode.wrap(new FloatingAdScene(0, false, 0, 0, 0)));
		game.run(1);
		assertEquals("the results screen opens the same banner again", View.VISIBLE, banner.getVisibility());
		// The results screen reuses the same banner view rather than adding a new window.
		assertSame(banner, banner(game.activity));
		game.view.popScene();
		game.run(1);
		assertEquals(View.GONE, banner.getVisibility());
	}

	@Test
	public void theLinkPointsStartTheirViewIntents() throws Exception {
		// With chartboost switched off in the stored configuration, "gameother" has no more-games
		// page of its own and opens the catalogue.
		setStored("chartboost", "false");
		// The stored switch only needs to be in place while the game starts; finally removes it
		// even when startup fails so later tests see the default.
		try {
			startGame();
		} finally {
			setStored("chartboost", null);
		}
		assertFalse(registered("JoyAd", "init ad ok, type :").contains("chartboost"));
		AdManager ads = AdManager.getInstance(game.activity);
		// Each link point is expected to start one activity; the shadow hands them back in the
		// order they were started.
		ads.showAd("gamedefault");
		ads.showAd("gamedetail");
		ads.showAd("gameother");
		Intent catalogue = shadowOf(game.activity).getNextStartedActivity();
		Intent details = shadowOf(game.activity).getNextStartedActivity();
		Intent other = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, catalogue.getAction());
		assertEquals("list.gamecatalog.example", catalogue.getData().getHost());
		assertEquals(Intent.ACTION_VIEW, details.getAction());
		// The details link carries the app's own package name as its id parameter.
		assertEquals(game.activity.getPackageName(), details.getData().getQueryParameter("id"));
		assertEquals(catalogue.getData(), other.getData());

		// A link point leaves no show pending, so destroy releases the ads.
		game.stop();
		// Cleared so tearDown does not stop the game again.
		game = null;
		assertNull(JoyAdSupportContainter.getInstance().getSupport("gamepause"));
	}

	@Test
	public void anIfshowValueSuppressesThatShareOfShows() throws Exception {
		startGame();
		// The static mProperties table is reached by reflection and changed in place, so a value
		// can be set for the running library without a properties file.
		Field field = JoyAdProperty.class.getDeclaredField("mProperties");
		field.setAccessible(true);
		Properties properties = (Properties) field.get(null);
		// A value of 100 must suppress every pause show, so none of the twenty attempts may leave
		// a dialog.
		properties.setProperty("ifshow_gamepause", "100");
		try {
			for (int i = 0; i < 20; i++) {
				AdManager.getInstance(game.activity).showAd("gamepause");
			}
			game.idle();
			assertNull("100 percent of the pause ads are suppressed", shownDialog());
			// The setting is per point: gamestart, with no ifshow value, still shows.
			AdManager.getInstance(game.activity).showAd("gamestart");
			game.idle();
			assertNotNull("another point still shows", shownDialog());
		} finally {
			// Removed in finally because the Properties object is shared by every later test.
			properties.remove("ifshow_gamepause");
		}
	}

	@Test
	public void resumeAndDestroyReachTheAdsAndTheSwitchesComeFromTheStoredConfiguration() throws Exception {
		startGame();
		Activity activity = game.activity;
		// Pausing and resuming the activity must leave the chartboost cache in place.
		game.controller.pause().resume();
		assertTrue(JoyAdChartboost.getHaveCb());
		game.stop();
		game = null;
		assertFalse("destroy released the chartboost cache", JoyAdChartboost.getHaveCb());
		assertNull(JoyAdSupportContainter.getInstance().getSupport("gamepause"));

		// The activity is reused after the game stops, so a new JoyAd reads only what is stored,
		// here nothing.
		JoyAd empty = new JoyAd();
		empty.initAd(activity);
		assertTrue("nothing stored: ads are supported", empty.haveSupportAd());
		assertEquals(-1, empty.getSwitchTime());
		// The joymeng key turns support off and switchtime is read as a number; both keys are
		// removed in finally.
		setStored("joymeng", "false");
		setStored("switchtime", "5000");
		try {
			JoyAd stored = new JoyAd();
			stored.initAd(activity);
			assertFalse(stored.haveSupportAd());
			assertEquals(5000, stored.getSwitchTime());
		} finally {
			setStored("joymeng", null);
			setStored("switchtime", null);
		}
	}

	@Test
	public void theStandAloneChartboostInMobiBannerAndDomobWorkWhenACallerUsesThem() throws Exception {
		startGame();
		Activity activity = game.activity;

		JoyAdSuckChartboost chartboost = new JoyAdSuckChartboost();
		chartboost.initAd(activity);
		// The standalone chartboost wrapper is expected to show its own interstitial dialog.
		chartboost.showAd();
		game.idle();
		Dialog chartboostAd = shownDialog();
		assertNotNull(chartboostAd);
		chartboostAd.dismiss();

		// A first call at the top-left position, where a new banner starts, sets it up too.
		JoyAdSuckInMobiBanner inmobi = new JoyAdSuckInMobiBanner();
		inmobi.intiBannerAd(activity, JoyBannerAdPosition.POS_LEFT_TOP);
		inmobi.showBannerAd();
		game.idle();
		IMAdView view = banner(activity);
		assertEquals(View.VISIBLE, view.getVisibility());
		assertEquals(android.view.Gravity.LEFT | android.view.Gravity.TOP, gravity(view));
		// A separate adapter at the same position adds its own window, so the last banner found is
		// now a different view, and that one is visible.
		JoyBannerAdInMobi adapter = new JoyBannerAdInMobi();
		adapter.intiBannerAd(activity, JoyBannerAdPosition.POS_LEFT_TOP, "start");
		adapter.showBannerAd();
		game.idle();
		assertNotSame(view, banner(activity));
		assertEquals(View.VISIBLE, banner(activity).getVisibility());

		final List<String> reports = new ArrayList<String>();
		// Registered with a null handler; the domob report is still expected once the looper
		// idles.
		JoyAdRspHandler.regObserver(new JoyAdObserver(activity, null) {
			@Override
			public void onAdSupport(JoyAdType type, boolean isSupport) {
				reports.add(type + " " + isSupport);
			}
		});
		JoyAdDomob domob = new JoyAdDomob();
		domob.initAd();
		game.idle();
		assertEquals(List.of("domob true"), reports);
		domob.showAd();
		game.idle();
		// The latest showing dialog must differ from the dismissed chartboost one.
		assertNotSame(chartboostAd, shownDialog());
		assertNotNull("domob shows its interstitial", shownDialog());
	}

	@Test
	public void theAdmobBannerSetsUpAtTopLeftPlacesItsCloseButtonByGravityAndDefaultsToTheLayout() throws Exception {
		startGame();
		Activity activity = game.activity;
		JoyAdSuckAdmobBanner admob = new JoyAdSuckAdmobBanner();
		admob.intiBannerAd(activity, JoyBannerAdPosition.POS_LEFT_TOP);
		admob.showBannerAd();
		game.idle();
		assertEquals(View.VISIBLE, banner(activity, AdView.class).getVisibility());

		// In landscape the close button of a centred banner sits at the banner's right edge.
		admob.intiBannerAd(activity, JoyBannerAdPosition.POS_MID_TOP);
		ViewGroup window = (ViewGroup) banner(activity, AdView.class).getParent();
		View close = window.getChildAt(1);
		android.view.Display display = activity.getWindowManager().getDefaultDisplay();
		// Expected margin is half the display width plus half its height minus the close picture's
		// width; for example an 800 by 480 display and a 30-pixel picture give 400 + 240 - 30 =
		// 610.
		assertEquals(display.getWidth() / 2 + display.getHeight() / 2 - close.getBackground().getIntrinsicWidth(),
				((RelativeLayout.LayoutParams) close.getLayoutParams()).leftMargin);

		// Without a configured view type the banner goes into the activity's layout.
		Field field = JoyAdProperty.class.getDeclaredField("mProperties");
		field.setAccessible(true);
		Properties properties = (Properties) field.get(null);
		// remove returns the old value, which finally puts back.
		Object type = properties.remove("banner_view_type");
		try {
			JoyAdSuckAdmobBanner layout = new JoyAdSuckAdmobBanner();
			layout.intiBannerAd(activity, JoyBannerAdPosition.POS_LEFT_BOTTOM);
			layout.showBannerAd();
			game.idle();
		} finally {
			properties.put("banner_view_type", type);
		}
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The newest child of the content view is the container the banner was added in, with the
		// ad view as its first child.
		ViewGroup added = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
		assertTrue(added.getChildAt(0) instanceof AdView);
		assertEquals(View.VISIBLE, added.getVisibility());
	}

	@Test
	public void joymengShowsThePictureForItsButtonValue() {
		// JoyAdJoymeng is an activity started with a buttonValue extra; here it is built directly
		// with that intent.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JoyAdJoymeng.class).putExtra("buttonValue", "gameexit");
		JoyAdJoymeng joymeng = Robolectric.buildActivity(JoyAdJoymeng.class, intent).setup().get();
		ViewGroup layout = (ViewGroup) ((ViewGroup) joymeng.findViewById(android.R.id.content)).getChildAt(0);
		BitmapDrawable shown = (BitmapDrawable) layout.getChildAt(0).getBackground();
		// Pixels are compared with sameAs: the quit picture must match and the custom one must
		// not, so the picture depends on the button value.
		assertTrue(shown.getBitmap().sameAs(((BitmapDrawable) JoyAdUtils.GetPicFromFile(joymeng, "AdDemo_QuitGame.png")).getBitmap()));
		assertFalse(shown.getBitmap().sameAs(((BitmapDrawable) JoyAdUtils.GetPicFromFile(joymeng, "AdDemo_Custom.png")).getBitmap()));
	}
}

/*
 * Robolectric tests for the ad library's shared rules: how support reports reach a registered
 * observer, what loadCfg reads from the manifest and the properties and what releaseCfg empties,
 * how asset pictures load and scale, and that a destroy asked for while a show waits is put off
 * until after it. setUp clears the static support container and configuration and points property
 * reading at a fresh activity, so each test starts from empty shared state.
 */
package com.garsario.adunion.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.garsario.adunion.JoyAd;
import com.garsario.adunion.mix.JoyAdObserver;
import com.garsario.adunion.mix.JoyAdProperty;
import com.garsario.adunion.mix.JoyAdRspHandler;
import com.garsario.adunion.mix.JoyAdSupportContainter;
import com.garsario.adunion.mix.JoyAdUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The rules the ad jobs rest on: report delivery, the stored and local configuration, the registry. */
@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {

	Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The registry and configuration are static, so without clearing them one test's adapters
		// and configs would carry into the next.
		JoyAdSupportContainter.getInstance().releaseAd();
		JoyAdAdapter.releaseCfg();
		JoyAdProperty.setReadContext(activity);
	}

	@Test
	public void reportsReachTheObserverOnItsHandlerInOrderAndNoneAfterUnregistering() {
		final List<String> reports = new ArrayList<String>();
		// The observer is built with the main looper's handler, so the test can check that reports
		// are posted there rather than delivered on the caller's thread.
		JoyAdRspHandler.regObserver(new JoyAdObserver(activity, new Handler(Looper.getMainLooper())) {
			@Override
			public void onAdSupport(JoyAdAdapter.JoyAdType type, boolean isSupport) {
				reports.add(type + " " + isSupport);
			}
		});
		JoyAdRspHandler.checkAdSupport(JoyAdAdapter.JoyAdType.inmobi, true);
		// A new mobclix adapter's initAd is expected to report itself unsupported, giving the
		// second entry.
		new JoyAdMobclix().initAd();
		assertTrue("delivered through the handler, not in the caller", reports.isEmpty());
		// Running the main looper delivers the queued reports, in the order they were sent.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("inmobi true", "mobclix false"), reports);

		JoyAdRspHandler.unregObserver();
		// Sent after unregistering, so the old observer must not get it and the list stays at two
		// entries.
		JoyAdRspHandler.checkAdSupport(JoyAdAdapter.JoyAdType.maxtype, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, reports.size());
	}

	@Test
	public void loadCfgReadsTheManifestPermissionsAndTheIdsOfDefaultProperties() {
		JoyAdAdapter.loadCfg(activity);
		assertSame(activity, JoyAdAdapter.mActivity);
		assertTrue(JoyAdAdapter.mPermissions.contains("android.permission.INTERNET"));
		assertTrue(JoyAdAdapter.mPermissions.contains("android.permission.GET_TASKS"));
		assertEquals("admob's key is admob_id", JoyAdProperty.get("admob_id"),
				JoyAdAdapter.mConfigs.get(JoyAdAdapter.JoyAdType.admob).getAppId());
		assertEquals(JoyAdProperty.get("chartboost_appsignatures"),
				JoyAdAdapter.mConfigs.get(JoyAdAdapter.JoyAdType.chartboost).getAppSignature());
		assertFalse("a network without an id has no entry", JoyAdAdapter.mConfigs.containsKey(JoyAdAdapter.JoyAdType.leadbolt));

		JoyAdAdapter.releaseCfg();
		assertTrue(JoyAdAdapter.mPermissions.isEmpty());
		assertTrue(JoyAdAdapter.mConfigs.isEmpty());
	}

	@Test
	public void picturesComeFromTheAssetsAndTheSizeLevelShrinksThem() {
		int full = JoyAdUtils.GetPicFromFile(activity, "close.png").getIntrinsicWidth();
		assertTrue(full > 0);
		// Size level 2 must halve the intrinsic width; for example a 64-pixel-wide picture would
		// load 32 pixels wide.
		assertEquals(full / 2, JoyAdUtils.GetPicFromFile(activity, "close.png", 2).getIntrinsicWidth());
		// A missing asset gives null instead of throwing.
		assertNull(JoyAdUtils.GetPicFromFile(activity, "missing.png"));
	}

	@Test
	public void destroyAskedWhileAShowIsPendingRunsAfterTheShow() throws Exception {
		JoyAd joyAd = new JoyAd();
		joyAd.initAd(activity);
		// Up to 500 rounds of idling the main looper with a 10 ms sleep, about five seconds, until
		// a JoyAd message ends with ":maxtype", the last network the init chain tries.
		for (int i = 0; i < 500 && ShadowLog.getLogsForTag("JoyAd").stream().noneMatch(l -> l.msg.endsWith(":maxtype")); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// A further wait and idle let work queued behind that last message finish before the pause
		// point is checked.
		Thread.sleep(50);
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(JoyAdSupportContainter.getInstance().getSupport("gamepause"));

		// The game asks from its loop thread, so the show waits for the UI thread.
		Thread gameLoop = new Thread(() -> joyAd.showAd("gamepause"));
		gameLoop.start();
		// join makes sure showAd has been asked before destroyAd runs, so destroy finds a show
		// still waiting for the UI thread.
		gameLoop.join();
		joyAd.destroyAd();
		assertNotNull("not released before the show", JoyAdSupportContainter.getInstance().getSupport("gamepause"));
		// Idling runs the waiting show, and only then the put-off destroy, which logs its message
		// and empties the pause point.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowLog.getLogsForTag("JoyAd").stream().anyMatch(l -> l.msg.equals("destory after show")));
		assertNull(JoyAdSupportContainter.getInstance().getSupport("gamepause"));
	}
}

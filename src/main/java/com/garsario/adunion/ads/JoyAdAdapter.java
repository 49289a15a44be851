package com.garsario.adunion.ads;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import com.garsario.adunion.mix.JoyAdCfgElement;
import com.garsario.adunion.mix.JoyAdProperty;
import com.garsario.adunion.mix.JoyAdRspHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of every ad network adapter. The activity, the app's requested permissions and the ids
 * from default.properties are static, so every adapter sees what loadCfg last read.
 */
public abstract class JoyAdAdapter {

	/**
	 * loadCfg also looks up keys for none and maxtype, because it walks every value.
	 */
	public enum JoyAdType {
		none, chartboost, millennialmedia, playhaven, adcolony, sprinkle, leadbolt, mobclix,
		greystripe, inmobi, admob, domob, googleanalytics, joymeng, maxtype
	}

	public enum JoyAdRcdType {
		init
	}

	/**
	 * This is shared by every adapter. loadCfg sets it, and releaseCfg leaves it as it is.
	 */
	protected static Activity mActivity = null;
	protected static List<String> mPermissions = new ArrayList<String>();
	protected static Map<JoyAdType, JoyAdCfgElement> mConfigs = new HashMap<JoyAdType, JoyAdCfgElement>();

	/**
	 * Reads the permissions the manifest asks for and, for each network, its id
	 * ("<type>_appid", or "<type>_id") and signature ("<type>_appsignatures") from
	 * default.properties.
	 */
	public static void loadCfg(Activity act) {
		mActivity = act;
		JoyAdProperty.setReadContext(act);
		try {
			// This appends, and only releaseCfg empties the list. If the lookup fails, the list
			// keeps what it had.
			mPermissions.addAll(Arrays.asList(act.getPackageManager().getPackageInfo(
					act.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// For admob, admob_appid wins over admob_id. A network with neither key gets no entry.
		for (JoyAdType type : JoyAdType.values()) {
			String id = JoyAdProperty.get(type + "_appid");
			if (id == null) {
				id = JoyAdProperty.get(type + "_id");
			}
			if (id != null) {
				// The signature is null when its "_appsignatures" key is absent.
				mConfigs.put(type, new JoyAdCfgElement(id, JoyAdProperty.get(type + "_appsignatures")));
			}
		}
	}

	public static void releaseCfg() {
		mPermissions.clear();
		mConfigs.clear();
	}

	/**
	 * Logs a result and passes it on to the registered observer.
	 */
	protected void adResult(JoyAdType type, JoyAdRcdType rcdType, boolean result) {
		Log.e("JoyAdAdapter", rcdType + " " + type + " " + result);
		// Reports are made even with no observer; JoyAdRspHandler drops them then.
		JoyAdRspHandler.checkAdSupport(type, result);
	}

	public abstract boolean initAd();

	public abstract void releaseAd();

	public abstract void showAd();

	public abstract void showOtherGameAd();

	public abstract void resumeAd(Activity act);

	public abstract JoyAdType getTypeId();
}

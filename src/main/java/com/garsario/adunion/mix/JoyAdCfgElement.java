/*
 * Holds one network's id and signature as JoyAdAdapter.loadCfg read them; the signature is null
 * when its key is absent.
 */
package com.garsario.adunion.mix;

/**
 * One network's entry from default.properties.
 */
public class JoyAdCfgElement {

	private String mAppId;
	private String mAppSignature;

	public JoyAdCfgElement(String appId, String appSignature) {
		mAppId = appId;
		mAppSignature = appSignature;
	}

	public String getAppId() {
		return mAppId;
	}

	public String getAppSignature() {
		return mAppSignature;
	}
}

package com.garsario.adunion.ads;

/**
 * AdColony adapter. Its SDK is not in the app.
 */
public class JoyAdAdcolony extends JoyAdNoSdk {

	public JoyAdAdcolony() {
		// Only the type differs; every behaviour comes from JoyAdNoSdk.
		super(JoyAdType.adcolony);
	}
}

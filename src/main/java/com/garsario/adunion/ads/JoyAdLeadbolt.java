package com.garsario.adunion.ads;

/**
 * Leadbolt adapter. Its SDK is not in the app.
 */
public class JoyAdLeadbolt extends JoyAdNoSdk {

	public JoyAdLeadbolt() {
		// Only the type differs; all behaviour is inherited from JoyAdNoSdk.
		super(JoyAdType.leadbolt);
	}
}

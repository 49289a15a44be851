// Stand-in for the outside Domob SDK (not shipped with the app): only what this app calls.
package cn.domob.android.ads;

public class DomobAdManager {
	public enum ErrorCode {
	}
}

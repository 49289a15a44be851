/*
 * Instant action that calls its Callback with the target node when started. Copies and the reverse
 * share the same Callback instance.
 */
package unnamed;

public class CallbackAction extends InstantAction {

	protected Callback callback;
	
	protected CallbackAction(Callback cb) {
		callback = cb;
	}
	
	public static CallbackAction create(Callback cb) {
		return new CallbackAction(cb);
	}
	
	public void startWithTarget(Node aTarget) {
		super.startWithTarget(aTarget);
		callback.execute(aTarget);
	}
	
	public CallbackAction copyCallback() {
		return new CallbackAction(callback);
	}
	
	public InstantAction reverse() {
		return copyCallback();
	}
	

}

/*
 * Instant action that runs its Runnable once when started; its copy and its reverse both wrap the
 * same Runnable.
 */
package unnamed;

public class CallFunc extends InstantAction {

	private Runnable runnable;
	
	public CallFunc(Runnable run) {
		runnable = run;
	}
	
	public static CallFunc create(Runnable run) {
		return new CallFunc(run);
	}
	
	public void startWithTarget(Node aTarget) {
		super.startWithTarget(aTarget);
		runnable.run();
	}
	
	public CallFunc copyCallFunc() {
		return new CallFunc(runnable);
	}
	
	public InstantAction reverse() {
		return copyCallFunc();
	}
	
}

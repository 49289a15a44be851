package unnamed;

import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Hands touches and keys to the registered handlers, lowest priority value first, until one
 * consumes the event. A suspended handler (suspendHandler) stays listed but is skipped until
 * resumeHandler. Dispatch holds the view's holder lock, which the loop thread holds while it updates
 * and draws, because handlers change the scene graph.
 */
public class InputDispatcher {

	private static InputDispatcher instance;

	/**
	 * Kept sorted by ascending priority. The priorities map doubles as the membership check, so a
	 * handler is listed at most once.
	 */
	private ArrayList handlers = new ArrayList();
	private HashMap priorities = new HashMap();
	private HashSet suspended = new HashSet();

	public static InputDispatcher getInstance() {
		if (instance == null) {
			instance = new InputDispatcher();
		}
		return instance;
	}

	public void addHandler(InputHandler h) {
		addHandler(h, 0);
	}

	/**
	 * A handler that is already listed is left where it is; equal priorities keep the order of
	 * adding.
	 */
	public void addHandler(InputHandler h, int priority) {
		if (priorities.containsKey(h))
			return;
		int i = 0;
		// Stops at the first strictly higher priority: with priorities 0, 0, 5, a new handler at 0
		// goes to index 2.
		while (i < handlers.size() && (Integer) priorities.get(handlers.get(i)) <= priority)
			i++;
		handlers.add(i, h);
		priorities.put(h, priority);
	}

	public void removeHandler(InputHandler h) {
		handlers.remove(h);
		priorities.remove(h);
		suspended.remove(h);
	}

	/** Suspends the handler, e.g. the menu behind a confirm dialog. */
	public void suspendHandler(InputHandler h) {
		suspended.add(h);
	}

	/** Lifts a suspension made by suspendHandler. */
	public void resumeHandler(InputHandler h) {
		suspended.remove(h);
	}

	public void clear() {
		handlers.clear();
		priorities.clear();
		suspended.clear();
	}

	/**
	 * The handlers asked, in a copy, since handlers add and remove handlers while they run.
	 */
	private ArrayList active() {
		ArrayList list = new ArrayList(handlers);
		// Suspension filters only this copy, so the handler keeps its place for when it is
		// resumed.
		list.removeAll(suspended);
		return list;
	}

	public boolean dispatchKeyDown(int keyCode, KeyEvent event) {
		synchronized (GameView.getInstance().getHolder()) {
			for (Object o : active()) {
				if (((InputHandler) o).onKeyDown(keyCode, event))
					return true;
			}
			return false;
		}
	}

	/**
	 * A cancel ends the touch like an up. Always true, so the view goes on receiving the gesture.
	 */
	public boolean dispatchTouchEvent(MotionEvent event) {
		synchronized (GameView.getInstance().getHolder()) {
			int action = event.getActionMasked();
			for (Object o : active()) {
				InputHandler h = (InputHandler) o;
				// Only down, move, up and cancel reach a handler. Any other action, such as a
				// second pointer, calls no handler at all.
				if (action == MotionEvent.ACTION_DOWN ? h.onTouchDown(event)
						: action == MotionEvent.ACTION_MOVE ? h.onTouchMove(event)
						: (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && h.onTouchUp(event))
					break;
			}
			return true;
		}
	}
}

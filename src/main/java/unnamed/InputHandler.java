package unnamed;

import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Receives touches and keys from the InputDispatcher; returning true consumes the event.
 */
public interface InputHandler {

	boolean onTouchDown(MotionEvent event);

	boolean onTouchMove(MotionEvent event);

	/**
	 * Also called for a cancelled touch, which the dispatcher treats as an up.
	 */
	boolean onTouchUp(MotionEvent event);

	boolean onKeyDown(int keyCode, KeyEvent event);
}

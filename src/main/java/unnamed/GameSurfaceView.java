/*
 * Base surface view whose construction initializes GameGlobals; subclasses supply update, which
 * takes elapsed milliseconds, and drawFrame, and GameLoopThread calls both.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public abstract class GameSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
	public GameSurfaceView(Context context) {
		super(context);
		GameGlobals.init(context);
	}
	protected abstract void update(long elapsedMillis);
	protected abstract void drawFrame(Canvas canvas);

}

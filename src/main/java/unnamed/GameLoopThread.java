/*
 * Runs the frame loop on its own thread. It waits until a draw has been requested and the loop is
 * not paused, then passes the milliseconds since the previous frame to the view's update, draws
 * into a locked surface canvas and sleeps out the rest of a 20 ms frame. drawRequested is never
 * cleared here, so after the first requestDraw, frames keep coming at about 50 a second until
 * pause or stopAndJoin.
 */
package unnamed;

import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.SurfaceHolder;

public final class GameLoopThread extends Thread {
	
	public GameLoopThread(GameSurfaceView view) {
		this.view = view;
		this.holder = view.getHolder();
		this.stopRequested = false;
		this.drawRequested = false;
		this.paused = false;
	}
	public final void requestDraw() {
		synchronized (this) {
			this.drawRequested = true;
			this.notify();
		}
	}
	public final void pause() {
		synchronized (this) {
			this.paused = true;
		}
	}
	public final void resumeLoop() {
		synchronized (this) {
			this.paused = false;
			// Clearing the shared timestamp makes the first frame, and the first one after
			// resuming, skip update, so the pause is not counted as elapsed time.
			lastFrameTime = 0L;
			this.notify();
		}
	}
	public final void stopAndJoin() {
		synchronized (this) {
			this.stopRequested = true;
			this.notify();
		}
		try {
			// Must not be called on the loop thread itself, where join would wait forever.
			this.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
	
	@Override
	public final void run() {
		Canvas canvas = null;
		while (!this.stopRequested) {
			long startTime;
			synchronized (this) {
				while (!this.stopRequested && (this.paused || !this.drawRequested)) {
					try {
						this.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				startTime = System.currentTimeMillis();
				if (this.stopRequested) {
					break;
				}
			}
			synchronized (this.holder) {
				long currentTime = SystemClock.uptimeMillis();
				long elapsedMillis = 0L;
				if (lastFrameTime > 0L) {
					elapsedMillis = currentTime - lastFrameTime;	
					this.view.update(elapsedMillis);
				}
				
				lastFrameTime = currentTime;
				try {
					canvas = this.holder.lockCanvas();
					if (null != canvas) {
						try {
							this.view.drawFrame(canvas);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} finally {
					if (null != canvas) {
						this.holder.unlockCanvasAndPost(canvas);
					}
				}
				long endTime = System.currentTimeMillis();
				elapsedMillis = endTime - startTime;
				// A frame that took 7 ms sleeps 13 ms more; a frame that took 20 ms or longer does
				// not sleep.
				if (elapsedMillis < frameIntervalMs) {
					try {
						Thread.sleep(frameIntervalMs - elapsedMillis);
					} catch (InterruptedException e) {
						
					}
				}	
			}
		}	
	}

	public static long lastFrameTime = 0L;
	private SurfaceHolder holder;
	private GameSurfaceView view;
	private boolean drawRequested;
	private boolean stopRequested;
	private boolean paused;
	public static int frameIntervalMs = 1000 / 50;
	
}

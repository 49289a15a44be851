/*
 * Plays frame sequences from a SpriteSheet, whose frameData rows hold a frame id and a delay for
 * each step of a sequence. play resets the position, tick count and loop count, then notifies
 * listeners. Each advanceFrame call counts one tick and moves to the next step once that step's
 * delay is reached, then either wraps or finishes according to the loop count. drawSelf draws
 * whichever frame id is current.
 */
package unnamed;

import android.graphics.Canvas;

import java.util.Iterator;
import java.util.Vector;

public class AnimatedSprite extends Node {
	private SpriteSheet sheet;

	private int currentFrame;
	private int sequence;
	private int frameIndex;
	private int frameTicks;
	private int loopsLeft;
	boolean finished;

	private Vector listeners;
	
	public AnimatedSprite(SpriteSheet sheet) {
		this.sheet = sheet;
		// Prerenders the sheet's frames unless the sheet already has its cache, in which case the
		// call does nothing.
		sheet.enableCache(GameGlobals.scale, GameGlobals.designScale);
	}
	
	public int getFrameId(int sequence, int i) {
		// Even slots of a sequence row hold frame ids, so step i reads slot 2i.
		return sheet.frameData[sequence][i << 1];
	}
	
	@Override
	protected void drawSelf(Canvas canvas) {
		sheet.drawFrame(canvas, currentFrame, getPaint());
	}

	public int getFrameDelay(int sequenceIndex, int frameIndex){
		if (sequenceIndex >= 0 && sequenceIndex < sheet.sequenceLengths.length) {
			if (frameIndex >= 0 && frameIndex < sheet.sequenceLengths[sequenceIndex]) {
				return sheet.frameData[sequenceIndex][(frameIndex << 1) + 1];
			}
		}
		// A -1 result makes advanceFrame's tick test pass on every tick.
		return -1;
	}

	public void addListener(FrameListener listener) {
		if (this.listeners == null)
			this.listeners = new Vector();
		synchronized(listeners) {
			if (!listeners.contains(listener))
				listeners.add(listener);
		}
	}
	
	public void play(int sequenceIndex, int loops) {
		sequence = sequenceIndex;
		frameIndex = frameTicks = 0;
		loopsLeft = loops;
		finished = false;
		currentFrame = getFrameId(sequence, frameIndex);
		if (listeners != null) {
			for(Iterator i = listeners.iterator(); i.hasNext();) {
				FrameListener listener = (FrameListener) i.next();
				listener.onSequenceStart(sequence);
				listener.onFrameChange(sequence, frameIndex);
			}
		}
	}
	
	public void advanceFrame() {
		if (finished)
			return;
		
		frameTicks++;
		if (frameTicks >= getFrameDelay(sequence, frameIndex)) {
			frameIndex++;
			frameTicks = 0;
			// A negative loopsLeft repeats forever, because it is never decremented. With loops 1,
			// the first pass leaves loopsLeft at 0 and wraps, and the second pass drops it to -1
			// and finishes; loops 0 plays once.
			if (loopsLeft >= 0 && frameIndex >= sheet.sequenceLengths[sequence]) {
				loopsLeft--;
				if (loopsLeft < 0) {
					finished = true;
					// keep displaying final frame
					frameIndex = sheet.sequenceLengths[sequence] - 1;
					return;
				}
			}
			frameIndex %= sheet.sequenceLengths[sequence];
			currentFrame = getFrameId(sequence, frameIndex);
			if (listeners != null) {
				for(Iterator i = listeners.iterator(); i.hasNext();) {
					FrameListener listener = (FrameListener) i.next();
					listener.onFrameChange(sequence, frameIndex);
				}
			}
		}
	}
}

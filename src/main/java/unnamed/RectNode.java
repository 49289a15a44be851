/*
 * Draws a solid rectangle of the node's size in rectColor, whose alpha byte is the colour's own
 * alpha scaled by the alpha set on the node.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Vector;

public class RectNode extends Node {
	private int rectColor;
	private int baseAlpha;

	public RectNode(float x, float y, float width, float height, boolean fill, int color, int alpha) {
        setTranslation(x, y);
        setSize(width, height);
        setPivot(0.5f, 0.5f);
	    this.rectColor = color;
	    this.baseAlpha = color >>> 24;
	    if (fill) {
	    	getPaint().setStyle(Paint.Style.FILL);
	    } else {
	    	getPaint().setStyle(Paint.Style.STROKE);
	    }
	    setAlpha(alpha);
	}

	@Override
	protected void drawSelf(Canvas canvas) {
		Paint p = new Paint();
	    p.setStyle(Paint.Style.FILL);
	    p.setColor(rectColor);
	    canvas.drawRect(0, 0, getWidth(), getHeight(), p);
	}
	
	@Override
	public void setAlpha (final int alpha) {
		if (alpha < 0 || alpha > 0xff) {
			this.alpha = baseAlpha;
		} else {
			// Example: a colour alpha of 200 with alpha 128 gives 200*128/255, about 100; an alpha
			// outside 0 to 255 keeps the colour's own alpha. Children get the unscaled argument.
			this.alpha = (int)(baseAlpha * alpha / 255.f);
		}
	
		for (Node child : (Vector<Node>) children) {
			child.setAlpha(alpha);
		}
		
		rectColor &= 0xffffff;
		rectColor |= this.alpha << 24;
	}
}

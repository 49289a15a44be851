package unnamed;

import android.graphics.Canvas;

/**
 * Draws one stored value as text in a NumberFont. Every setter stores that value and resizes the
 * label to the text, so pivots align it.
 */
public class ScoreLabel extends Node {

	final NumberFont font;
	final float spacing;
	/**
	 * Held as an Object, so ints and strings share one path through String.valueOf.
	 */
	private Object value = "";

	ScoreLabel(NumberFont font, float spacing) {
		this.font = font;
		this.spacing = spacing;
	}

	public void setScore(int value) {
		setValue(value);
	}

	public void setText(int value) {
		setValue(value);
	}

	public void setText(String text) {
		setValue(text);
	}

	public void setValue(Object value) {
		this.value = value;
		String text = String.valueOf(value);
		float width = 0;
		float height = 0;
		for (int i = 0; i < text.length(); i++) {
			Size size = font.glyph(text.charAt(i)).getSize();
			width += size.width + spacing;
			height = Math.max(height, size.height);
		}
		// Spacing goes only between glyphs: widths 10 and 12 with spacing 2 give 24. Empty text
		// gives width 0.
		setSize(Math.max(0, width - spacing), height);
	}

	public Object getValue() {
		return value;
	}

	@Override
	protected void drawSelf(Canvas canvas) {
		String text = String.valueOf(value);
		float x = 0;
		for (int i = 0; i < text.length(); i++) {
			Texture glyph = font.glyph(text.charAt(i));
			canvas.drawBitmap(glyph.getBitmap(), x, 0, getPaint());
			x += glyph.getSize().width + spacing;
		}
	}
}

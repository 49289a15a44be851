package unnamed;

/**
 * A bitmap font: the i-th character of chars is drawn with image imageIds[i].
 */
public class NumberFont {

	final String chars;
	final Texture[] glyphs;

	/**
	 * imageIds must follow the order of chars, one image per character.
	 */
	public NumberFont(String chars, short... imageIds) {
		this.chars = chars;
		glyphs = new Texture[imageIds.length];
		for (int i = 0; i < imageIds.length; i++) {
			glyphs[i] = TextureCache.loadDefault(imageIds[i]);
		}
	}

	Texture glyph(char c) {
		// indexOf gives -1 for a character not in chars, so that character throws here.
		return glyphs[chars.indexOf(c)];
	}

	public ScoreLabel createLabel() {
		return new ScoreLabel(this, 0);
	}

	public ScoreLabel createLabel(String text, float spacing) {
		ScoreLabel label = new ScoreLabel(this, spacing);
		label.setText(text);
		return label;
	}
}

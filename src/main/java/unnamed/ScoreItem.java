/*
 * One score row: an icon sprite and a digit label, both pivoted at left-centre, inside a box 215
 * by 50 scaled units. The scene's score label is also one of these; setScoreText and
 * updatePivotOffset resize it to fit its text, and draw shifts it back by its pivot offset.
 */
package unnamed;

import android.graphics.Canvas;

class ScoreItem extends Node {
	int index;
	int value;
	SpriteNode icon;
	ScoreLabel valueLabel;
	final FloatingAdScene scene;

	public ScoreItem(FloatingAdScene scene, int index, int value) {
		super();
		this.scene = scene;
		this.index = index;
		this.value = value;
		this.icon = SpriteNode.create(index);
		this.icon.setPivot(0.0F, 0.5F);
		appendChild(this.icon);
		// Each character of 0123456789 takes the texture id at the same position, 39 to 48.
		this.valueLabel = new NumberFont("0123456789", (short) 39, (short) 40,
				(short) 41, (short) 42, (short) 43, (short) 44, (short) 45,
				(short) 46, (short) 47, (short) 48).createLabel("" + value,
				GameGlobals.scaleX(3.0F));
		this.valueLabel.setPivot(0.0F, 0.5F);
		appendChild(this.valueLabel);
		setSize(GameGlobals.scaleX(215.0F), GameGlobals.scaleY(50.0F));
		// The icon is centred within the first 195 units. At scale 1, a 95-wide icon sits at
		// -107.5 + 50 = -57.5, and the label starts at -107.5 + 215 = 107.5, the box's right edge.
		this.icon.setTranslation(getWidth() / -2.0F
				+ (GameGlobals.scaleX(195.0F) - this.icon.getWidth()) / 2.0F,
				0.0F);
		this.valueLabel.setTranslation(getWidth() / -2.0F
				+ GameGlobals.scaleX(215.0F), 0.0F);
	}

	public void setScoreText(String s) {
		this.valueLabel.setText(s);
		setSize(this.icon.getWidth() + GameGlobals.scaleX(20.0F)
				+ this.valueLabel.getWidth(), GameGlobals.scaleY(50.0F));
	}

	@Override
	public void draw(Canvas canvas) {
		if (scene.scoreLabel == this) {
			canvas.save();
			Point pt = getPivotOffset();
			canvas.translate(-pt.x, -pt.y);
			super.draw(canvas);
			canvas.restore();
		} else {
			super.draw(canvas);
		}
	}

	public void setText(String s) {
		this.valueLabel.setText(s);
	}

	public void updatePivotOffset() {
		setSize(this.icon.getWidth() + GameGlobals.scaleX(20.0F)
				+ this.valueLabel.getWidth(), GameGlobals.scaleY(50.0F));
		this.valueLabel.setTranslation(getWidth() / -2.0F + this.icon.getWidth()
				+ GameGlobals.scaleX(20.0F), 0.0F);
	}
}

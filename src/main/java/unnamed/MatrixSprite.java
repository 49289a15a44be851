package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

public class MatrixSprite extends SpriteNode {

	public Matrix transform;

	public MatrixSprite(Texture texture, Matrix matrix) {
		super(texture);
		this.transform = matrix;
		float[] values = new float[9];
		matrix.getValues(values);
		// This scales the translation of the caller's own matrix in place. transform refers to that
		// same object.
		values[Matrix.MTRANS_X] = values[Matrix.MTRANS_X] * GameGlobals.scale;
		values[Matrix.MTRANS_Y] = values[Matrix.MTRANS_Y] * GameGlobals.designScale;
		matrix.setValues(values);
		setPivot(0, 0);
	}

	@Override
	protected void drawSelf(Canvas canvas) {
		// save and restore keep the extra transform from leaking into later draws.
		canvas.save();
		canvas.concat(transform);
		super.drawSelf(canvas);
		canvas.restore();
	}
}

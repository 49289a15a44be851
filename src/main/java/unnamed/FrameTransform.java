/*
 * Reads one clip part as an int id followed by six ints that fill an affine Matrix.
 */
package unnamed;

import android.graphics.Matrix;

import java.io.DataInputStream;
import java.io.IOException;

public class FrameTransform {
	public FrameTransform() {
	}

	public int id;
	public Matrix transform;

	public static FrameTransform read(DataInputStream input) throws IOException {
		FrameTransform frame = new FrameTransform();
		frame.readFrom(input);
		return frame;
	}

	protected void readFrom(DataInputStream input) throws IOException {
		this.id = input.readInt();
		this.transform = new Matrix();
		float[] matrix = new float[9];
		// The stream order is scale x, skew y, skew x, scale y, translate x, translate y. The ints
		// become whole-number floats, and the fixed last row 0, 0, 1 keeps the matrix affine.
		matrix[Matrix.MSCALE_X] = input.readInt();
		matrix[Matrix.MSKEW_Y] = input.readInt();
		matrix[Matrix.MSKEW_X] = input.readInt();
		matrix[Matrix.MSCALE_Y] = input.readInt();
		matrix[Matrix.MTRANS_X] = input.readInt();
		matrix[Matrix.MTRANS_Y] = input.readInt();
		matrix[Matrix.MPERSP_0] = 0.0F;
		matrix[Matrix.MPERSP_1] = 0.0F;
		matrix[Matrix.MPERSP_2] = 1.0F;
		this.transform.setValues(matrix);
	}
}

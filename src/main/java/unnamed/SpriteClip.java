/*
 * Reads a named clip: its width and height, followed by a counted list of part transforms.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class SpriteClip {
	public SpriteClip() {
	}

	public String name;
	public int width;
	public int height;
	public FrameTransform[] parts;

	public static SpriteClip read(DataInputStream input) throws IOException {
		SpriteClip clip = new SpriteClip();
		clip.readFrom(input);
		return clip;
	}

	/**
	 * The name is a length-prefixed UTF-8 string.
	 */
	protected void readFrom(DataInputStream input) throws IOException {
		// A negative length throws NegativeArraySizeException, and a stream that ends early makes
		// readFully throw EOFException.
		int nameLength = input.readInt();
		byte[] nameBytes = new byte[nameLength];
		input.readFully(nameBytes);
		String name = new String(nameBytes, "UTF-8");
		this.name = name;
		this.width = input.readInt();
		this.height = input.readInt();
		// The parts follow back to back, each 28 bytes: an id and six matrix ints.
		int partCount = input.readInt();
		this.parts = new FrameTransform[partCount];
		for (int partIndex = 0; partIndex < partCount; partIndex++) {
			this.parts[partIndex] = FrameTransform.read(input);
		}
	}
}

/*
 * Loads a sprite sheet from the raw file data/e plus the index. The file holds an int entry count
 * and the entries, then an int clip count and the clips.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SpriteSheetData {
	public SpriteSheetData() {
	}

	public SpriteEntry[] entries;
	public SpriteClip[] clips;

	/**
	 * Returns null and prints the stack trace when the file cannot be opened or read, so callers
	 * must check for null.
	 */
	public static SpriteSheetData load(int resource) {
		SpriteSheetData sheet = null;
		try {
			InputStream stream = GameGlobals.loadRaw(resource);
			DataInputStream input = new DataInputStream(stream);
			sheet = read(input);
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sheet;
	}

	public static SpriteSheetData read(DataInputStream input) throws IOException {
		SpriteSheetData sheet = new SpriteSheetData();
		sheet.readFrom(input);
		return sheet;
	}

	protected void readFrom(DataInputStream input) throws IOException {
		// The counts size the arrays directly, so the entry section must come before the clip
		// section.
		int entryCount = input.readInt();
		this.entries = new SpriteEntry[entryCount];
		for (int entryIndex = 0; entryIndex < entryCount; entryIndex++) {
			this.entries[entryIndex] = SpriteEntry.read(input);
		}
		int clipCount = input.readInt();
		this.clips = new SpriteClip[clipCount];
		for (int clipIndex = 0; clipIndex < clipCount; clipIndex++) {
			this.clips[clipIndex] = SpriteClip.read(input);
		}
	}
}

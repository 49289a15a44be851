/*
 * Reads one 7-byte big-endian record: a byte kind, a short of flags and an int offset.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class SpriteEntry {
	public SpriteEntry() {
	}

	public byte kind;
	public short flags;
	public int offset;

	public static SpriteEntry read(DataInputStream input) throws IOException {
		SpriteEntry entry = new SpriteEntry();
		entry.readFrom(input);
		return entry;
	}

	protected void readFrom(DataInputStream input) throws IOException {
		this.kind = input.readByte();
		this.flags = input.readShort();
		this.offset = input.readInt();
	}
}

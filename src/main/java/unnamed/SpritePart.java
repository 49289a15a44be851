/*
 * Reads one frame part from the sheet stream: a part index, its offset, and a 2x2 transform stored
 * as four signed bytes.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

final class SpritePart {
    short partIndex, offsetX, offsetY;
    byte[] matrix = new byte[4];

    public SpritePart(DataInputStream dis) throws IOException {
    	partIndex = dis.readShort();
    	offsetX = dis.readShort();
    	offsetY = dis.readShort();
    	dis.readFully(matrix);
    }
}

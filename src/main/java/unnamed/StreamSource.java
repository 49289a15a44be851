/*
 * Opens a named data stream; the asset and download sources implement it.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public interface StreamSource {
	
	InputStream open(String name) throws IOException;
}

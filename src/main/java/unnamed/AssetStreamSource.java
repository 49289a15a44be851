/*
 * Opens named files from the application's bundled assets through the given Context;
 * GameGlobals.init installs it as the asset source.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public final class AssetStreamSource implements StreamSource {
	public final Context context;
	
	public AssetStreamSource(Context context) {
		this.context = context;
	}
	@Override
	public final InputStream open(String name) throws IOException {
		return this.context.getResources().getAssets().open(name);
	}

}

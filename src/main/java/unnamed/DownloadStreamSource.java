/*
 * Serves files from a local directory and fetches a missing file over HTTP before it is opened.
 * resolveFile downloads only when the file is absent and a network is connected, so a file that is
 * already present is never refreshed. baseUrl and directory must be set before first use. The
 * connectivity check reads GameGlobals.context, so GameGlobals.init must have run.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DownloadStreamSource implements StreamSource {
	public URL baseUrl;
	public File directory;

	/**
	 * The body is buffered whole in memory and written to the target only after the stream ends,
	 * so a read failure leaves no partial file.
	 */
	private void download(File target, String name) throws IOException {
		// Resolved by URL rules, so a base without a trailing slash has its last segment replaced
		// by name.
		URL url = new URL(this.baseUrl, name);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.connect();
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new IOException("下载文件[" + url.toString() + "]" + "失败:连服服务器出错!");
		}
		InputStream contentStream = conn.getInputStream();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		try {
			while (true) {
				int count = contentStream.read(buf);
				if (count == -1) {
					contentStream.close();
					baos.flush();
					baos.close();
					target.getParentFile().mkdirs();
					FileOutputStream fos = new FileOutputStream(target);
					fos.write(baos.toByteArray());
					fos.flush();
					fos.close();
					return;
				}
				baos.write(buf, 0, count);
			}
		} catch (IOException e) {
			contentStream.close();
			conn.disconnect();
			throw e;
		}
	}

	public static boolean isNetworkAvailable(Context context) {
		boolean result = false;

		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isConnected()) {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public final File getDirectory() {
		return this.directory;
	}

	@Override
	public final InputStream open(String name) throws IOException {
		return new FileInputStream(this.resolveFile(name));
	}

	public final File resolveFile(String name) throws IOException {
		File file = new File(this.directory, name);
		if (!file.exists()) {
			// When offline, the missing file is returned anyway, and the FileInputStream in open
			// then throws FileNotFoundException.
			if (isNetworkAvailable(GameGlobals.context)) {
				this.download(file, name);
			}
		}
		return file;
	}

}

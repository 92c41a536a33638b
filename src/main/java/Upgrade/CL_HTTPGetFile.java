package Upgrade;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * DOWNLOAD OF A FILE BY HTTP
 * 
 * @package Upgrade
 */
public class CL_HTTPGetFile {

	/**
	 * DOWNLOAD A FILE
	 * 
	 * @param _strURL
	 * @param _strPath
	 * @return boolean true when the server answered 200 and the file is written
	 */
	public static boolean getFile(final String _strURL, final String _strPath) {
		return getFile(_strURL, _strPath, null);
	}

	/**
	 * DOWNLOAD A FILE, SHOWING THE PROGRESS IN A BAR
	 * 
	 * @param _strURL
	 * @param _strPath
	 * @param _bar
	 *            null for none
	 * @return boolean
	 */
	static boolean getFile(final String _strURL, final String _strPath, final JProgressBar _bar) {
		final File file = new File(_strPath);
		try {
			final HttpURLConnection connection = (HttpURLConnection) new URL(_strURL).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				return false;
			final long lLength = connection.getContentLengthLong();
			file.getAbsoluteFile().getParentFile().mkdirs();
			try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
				final byte[] buffer = new byte[8192];
				long lDone = 0;
				int iRead;
				while ((iRead = in.read(buffer)) != -1) {
					out.write(buffer, 0, iRead);
					lDone += iRead;
					if (_bar != null && lLength > 0) {
						final int iPercent = (int) (lDone * 100 / lLength);
						SwingUtilities.invokeLater(() -> _bar.setValue(iPercent));
					}
				}
			}
			return true;
		} catch (final Exception e) {
			file.delete();
			return false;
		}
	}
}

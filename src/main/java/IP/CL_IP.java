package IP;

import Constants.CL_Constants;

import Licence.CL_RegistryUser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * INSTALLATION COUNTER OF THE LICENCES (URL_INSTALLED)
 * 
 * @package IP
 */
public class CL_IP implements CL_Constants {

	/**
	 * DECLARE THIS INSTALLATION
	 * 
	 * @param _strName
	 * @param _strLicence
	 * @return int count of installations, 9999 when the server can't be reached or refuses
	 */
	public static int insertIP(final String _strName, final String _strLicence) {
		return call("INSERT", _strName, _strLicence);
	}

	/**
	 * DECLARE THE UNINSTALLATION OF THIS INSTALLATION
	 * 
	 * @param _strName
	 * @param _strLicence
	 * @return int count of installations left, 9999 when the server can't be reached or refuses
	 */
	public static int insertIP3(final String _strName, final String _strLicence) {
		return call("UNINSTALL", _strName, _strLicence);
	}

	/**
	 * SEND A DECLARATION AND READ THE COUNT THAT THE SERVER ANSWERS
	 * 
	 * @param _strAction
	 * @param _strName
	 * @param _strLicence
	 * @return int
	 */
	private static int call(final String _strAction, final String _strName, final String _strLicence) {
		try {
			final HttpURLConnection connection = (HttpURLConnection) new URL(URL_INSTALLED + "ACTION=" + _strAction + "&NAME=" + URLEncoder.encode(_strName, StandardCharsets.UTF_8)
				+ "&LICENCE=" + URLEncoder.encode(_strLicence, StandardCharsets.UTF_8) + "&PC="
				+ URLEncoder.encode(CL_RegistryUser.getLocalHostName(), StandardCharsets.UTF_8)).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				return 9999;
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
				return Integer.parseInt(reader.readLine().trim());
			}
		} catch (final Exception e) {
			return 9999;
		}
	}
}

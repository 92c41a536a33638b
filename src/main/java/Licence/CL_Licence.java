package Licence;

import Constants.CL_Constants;

import java.awt.Component;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * CONTROL OF A LICENCE
 * 
 * @package Licence
 */
public class CL_Licence implements CL_Constants {

	/**
	 * IF THE LICENCE IS THE CODE OF THE NAME
	 * 
	 * The code is the SHA-256 digest of SOFTWARE + name, in upper-case hexadecimal.
	 * 
	 * @param _parent
	 * @param _strName
	 * @param _strLicence
	 * @return boolean
	 */
	public static boolean controlLicence(final Component _parent, final String _strName, final String _strLicence) {
		if (_strName.equals("") || _strLicence.equals(""))
			return false;
		try {
			final StringBuilder sb = new StringBuilder();
			for (final byte b : MessageDigest.getInstance("SHA-256").digest((SOFTWARE + _strName).getBytes(StandardCharsets.UTF_8)))
				sb.append(String.format("%02X", b));
			return sb.toString().equals(_strLicence);
		} catch (final Exception e) {
			return false;
		}
	}
}

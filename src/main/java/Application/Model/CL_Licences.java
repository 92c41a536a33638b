package Application.Model;

import java.util.Properties;

/**
 * SCRAMBLED LICENCE ENTRIES CRYPTO_A, CRYPTO_B AND CRYPTO_C (XML/LICENCE.XML)
 * 
 * @package Application.Model
 */
public class CL_Licences {

	private static final String	FILE	= "XML/LICENCE.XML";

	/**
	 * RETURN AN ENTRY
	 * 
	 * @param _strKey
	 * @return String "" when absent
	 */
	public static String get(final String _strKey) {
		return CL_Parameters.load(FILE).getProperty(_strKey, "");
	}

	/**
	 * SET AN ENTRY, SAVED AT ONCE
	 * 
	 * @param _strKey
	 * @param _strValue
	 */
	public static void set(final String _strKey, final String _strValue) {
		final Properties p = CL_Parameters.load(FILE);
		p.setProperty(_strKey, _strValue);
		CL_Parameters.save(FILE, p);
	}
}

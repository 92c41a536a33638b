package Application.Model;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * TEXTS OF THE PROGRAM IN EACH LANGUAGE (XML/TRANSLATIONS.XML)
 * 
 * @package Application.Model
 */
public class CL_Translations {

	/**
	 * RETURN THE TEXT OF AN ID IN A LANGUAGE
	 * 
	 * @param _iID
	 * @param _strLang
	 *            code of the language ("EN", "FR")
	 * @return String "" when absent
	 */
	public static String translateByID(final int _iID, final String _strLang) {
		try {
			final NodeList nodes = CL_Parameters.elements("XML/TRANSLATIONS.XML", "TEXT");
			for (int i = 0; i < nodes.getLength(); i++) {
				final Element e = (Element) nodes.item(i);
				if (e.getAttribute("ID").equals(_iID + ""))
					return e.getAttribute(_strLang);
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}

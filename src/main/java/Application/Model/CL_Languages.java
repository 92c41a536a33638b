package Application.Model;

import Bean.CL_BeanLanguage;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * LANGUAGES OF THE PROGRAM (XML/LANGUAGES.XML)
 * 
 * @package Application.Model
 */
public class CL_Languages {

	/**
	 * RETURN ALL THE LANGUAGES, ORDERED BY ID FROM 0
	 * 
	 * @return ArrayList<CL_BeanLanguage>
	 */
	public static ArrayList<CL_BeanLanguage> selectAll() {
		final ArrayList<CL_BeanLanguage> al = new ArrayList<CL_BeanLanguage>();
		try {
			final NodeList nodes = CL_Parameters.elements("XML/LANGUAGES.XML", "LANGUAGE");
			for (int i = 0; i < nodes.getLength(); i++) {
				final Element e = (Element) nodes.item(i);
				al.add(new CL_BeanLanguage(Integer.parseInt(e.getAttribute("ID")), e.getAttribute("CODE"), e.getAttribute("COUNTRY")));
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
		al.sort((_a, _b) -> _a.getID() - _b.getID());
		return al;
	}

	/**
	 * RETURN THE LANGUAGE OF A CODE
	 * 
	 * @param _strCode
	 * @return CL_BeanLanguage null when absent
	 */
	public static CL_BeanLanguage selectByCode(final String _strCode) {
		for (final CL_BeanLanguage language : selectAll())
			if (language.getCode().equals(_strCode))
				return language;
		return null;
	}

	/**
	 * RETURN THE LANGUAGE OF AN ID
	 * 
	 * @param _iID
	 * @return CL_BeanLanguage null when absent
	 */
	public static CL_BeanLanguage selectByID(final int _iID) {
		for (final CL_BeanLanguage language : selectAll())
			if (language.getID() == _iID)
				return language;
		return null;
	}
}

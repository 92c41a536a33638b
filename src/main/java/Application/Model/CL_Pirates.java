package Application.Model;

import Bean.CL_BeanPirate;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * LIST OF THE BLOCKED LICENCES, AS DOWNLOADED TO XML/CONFIGURATIONS.XML
 * 
 * @package Application.Model
 */
public class CL_Pirates {

	/**
	 * RETURN ALL THE BLOCKED LICENCES
	 * 
	 * @return ArrayList<CL_BeanPirate> empty when the list can't be read
	 */
	public static ArrayList<CL_BeanPirate> selectAll() {
		final ArrayList<CL_BeanPirate> al = new ArrayList<CL_BeanPirate>();
		try {
			final NodeList nodes = CL_Parameters.elements("XML/CONFIGURATIONS.XML", "PIRATE");
			for (int i = 0; i < nodes.getLength(); i++)
				al.add(new CL_BeanPirate(((Element) nodes.item(i)).getAttribute("USER")));
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return al;
	}
}

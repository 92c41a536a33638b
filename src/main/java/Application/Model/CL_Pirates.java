package Application.Model;

import Bean.CL_BeanPirate;

import Util.CL_Path;

import java.io.File;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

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
			final NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(CL_Path.getDefault() + "XML/CONFIGURATIONS.XML"))
				.getElementsByTagName("PIRATE");
			for (int i = 0; i < nodes.getLength(); i++)
				al.add(new CL_BeanPirate(((Element) nodes.item(i)).getAttribute("USER")));
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return al;
	}
}

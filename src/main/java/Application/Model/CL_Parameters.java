package Application.Model;

import Util.CL_Path;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NodeList;

/**
 * PARAMETERS OF THE PROGRAM (XML/PARAMETERS.XML)
 * 
 * @package Application.Model
 */
public class CL_Parameters {

	private static final String	FILE	= "XML/PARAMETERS.XML";

	/**
	 * RETURN A PARAMETER
	 * 
	 * @param _strKey
	 * @return String null when absent
	 */
	public static String get(final String _strKey) {
		return load(FILE).getProperty(_strKey);
	}

	/**
	 * SET A PARAMETER, SAVED AT ONCE
	 * 
	 * @param _strKey
	 * @param _strValue
	 */
	public static void set(final String _strKey, final String _strValue) {
		final Properties p = load(FILE);
		p.setProperty(_strKey, _strValue);
		save(FILE, p);
	}

	/**
	 * READ A PROPERTIES XML FILE OF THE PROGRAM'S FOLDER
	 * 
	 * @param _strFile
	 * @return Properties empty when the file can't be read
	 */
	static Properties load(final String _strFile) {
		final Properties p = new Properties();
		try (InputStream in = new FileInputStream(CL_Path.getDefault() + _strFile)) {
			p.loadFromXML(in);
		} catch (final IOException e) {
			e.printStackTrace();
		}
		return p;
	}

	/**
	 * READ THE ELEMENTS OF A TAG IN AN XML FILE OF THE PROGRAM'S FOLDER
	 * 
	 * @param _strFile
	 * @param _strTag
	 * @return NodeList
	 * @throws Exception
	 *             when the file can't be read
	 */
	static NodeList elements(final String _strFile, final String _strTag) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(CL_Path.getDefault() + _strFile)).getElementsByTagName(_strTag);
	}

	/**
	 * WRITE A PROPERTIES XML FILE OF THE PROGRAM'S FOLDER
	 * 
	 * @param _strFile
	 * @param _p
	 */
	static void save(final String _strFile, final Properties _p) {
		new File(CL_Path.getDefault() + _strFile).getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(CL_Path.getDefault() + _strFile)) {
			_p.storeToXML(out, null, "UTF-8");
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}
}

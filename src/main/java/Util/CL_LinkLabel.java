package Util;

import Constants.CL_Constants;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URI;

import javax.swing.JLabel;

/**
 * LABEL THAT OPENS A LINK WHEN CLICKED
 * 
 * @package Util
 */
public class CL_LinkLabel extends JLabel implements CL_Constants {

	private static final long	serialVersionUID	= 2931608716514128306L;

	private String				m_strURL			= null;

	/**
	 * CONSTRUCTOR
	 * 
	 * @param _strText
	 * @param _strURL
	 *            a web address, or mailto:
	 */
	public CL_LinkLabel(final String _strText, final String _strURL) {
		super(_strText);
		m_strURL = _strURL;
		setFont(FONT_ARIAL_PLAIN_12);
		setForeground(Color.BLUE);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(final MouseEvent _evt) {
				open();
			}
		});
	}

	/**
	 * OPEN THE LINK IN THE BROWSER OR THE MAIL PROGRAM
	 */
	private void open() {
		try {
			if (m_strURL.startsWith("mailto:"))
				Desktop.getDesktop().mail(new URI(m_strURL));
			else
				Desktop.getDesktop().browse(new URI(m_strURL));
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
}

package Util;

import Constants.CL_Constants;

import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * FACTORY OF THE SWING COMPONENTS
 * 
 * @package Util
 */
public class CL_AWT implements CL_Constants {

	/**
	 * CREATE A LABEL
	 * 
	 * @param _strText
	 * @return JLabel
	 */
	public static JLabel createLabel(final String _strText) {
		final JLabel lbl = new JLabel(_strText);
		lbl.setFont(FONT_ARIAL_PLAIN_12);
		return lbl;
	}

	/**
	 * CREATE A LABEL 120 PX WIDE
	 * 
	 * @param _strText
	 * @return JLabel
	 */
	public static JLabel createLabel120(final String _strText) {
		final JLabel lbl = createLabel(_strText);
		lbl.setPreferredSize(new Dimension(120, lbl.getPreferredSize().height));
		return lbl;
	}

	/**
	 * CREATE A LABEL 200 PX WIDE
	 * 
	 * @param _strText
	 * @return JLabel
	 */
	public static JLabel createLabel200(final String _strText) {
		final JLabel lbl = createLabel(_strText);
		lbl.setPreferredSize(new Dimension(200, lbl.getPreferredSize().height));
		return lbl;
	}

	/**
	 * CREATE A BOLD LABEL
	 * 
	 * @param _strText
	 * @return JLabel
	 */
	public static JLabel createLabelB(final String _strText) {
		final JLabel lbl = new JLabel(_strText);
		lbl.setFont(FONT_ARIAL_BOLD_12);
		return lbl;
	}

	/**
	 * CREATE A COMBO 120 PX WIDE
	 * 
	 * @return JComboBox
	 */
	public static JComboBox createCombo120() {
		final JComboBox cbo = new JComboBox();
		cbo.setFont(FONT_ARIAL_PLAIN_12);
		cbo.setPreferredSize(new Dimension(120, cbo.getPreferredSize().height));
		return cbo;
	}

	/**
	 * CREATE A BUTTON 120 PX WIDE
	 * 
	 * @param _listener
	 * @param _strText
	 * @return JButton
	 */
	public static JButton createButton120(final ActionListener _listener, final String _strText) {
		return createButton(_listener, _strText, 120);
	}

	/**
	 * CREATE A BUTTON 300 PX WIDE
	 * 
	 * @param _listener
	 * @param _strText
	 * @return JButton
	 */
	public static JButton createButton300(final ActionListener _listener, final String _strText) {
		return createButton(_listener, _strText, 300);
	}

	/**
	 * CREATE A BUTTON
	 * 
	 * @param _listener
	 * @param _strText
	 * @param _iWidth
	 * @return JButton
	 */
	private static JButton createButton(final ActionListener _listener, final String _strText, final int _iWidth) {
		final JButton btn = new JButton(_strText);
		btn.setFont(FONT_ARIAL_PLAIN_12);
		btn.setPreferredSize(new Dimension(_iWidth, btn.getPreferredSize().height));
		btn.addActionListener(_listener);
		return btn;
	}

	/**
	 * CREATE A CHECK BOX 120 PX WIDE
	 * 
	 * @param _strText
	 * @return JCheckBox
	 */
	public static JCheckBox createCheckBox120(final String _strText) {
		final JCheckBox chk = new JCheckBox(_strText);
		chk.setFont(FONT_ARIAL_PLAIN_12);
		chk.setPreferredSize(new Dimension(120, chk.getPreferredSize().height));
		return chk;
	}

	/**
	 * CREATE A NUMBER FIELD 50 PX WIDE
	 * 
	 * @param _strDecimals
	 *            count of decimals of the number ("0": a whole number)
	 * @param _strValue
	 * @return JTextField
	 */
	public static JTextField createDecimal50(final String _strDecimals, final String _strValue) {
		final JTextField txt = new JTextField(_strValue);
		txt.setFont(FONT_ARIAL_PLAIN_12);
		txt.setHorizontalAlignment(JTextField.RIGHT);
		txt.setPreferredSize(new Dimension(50, txt.getPreferredSize().height));
		return txt;
	}
}

package Util;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * MESSAGE BOXES
 * 
 * @package Util
 */
public class CL_OptionPane {

	/**
	 * SHOW A CONFIRMATION BOX
	 * 
	 * @param _parent
	 * @param _message
	 * @param _strTitle
	 * @param _iOption
	 * @return int the answer
	 */
	public static int showConfirmDialog(final Component _parent, final Object _message, final String _strTitle, final int _iOption) {
		return JOptionPane.showConfirmDialog(_parent, _message, _strTitle, _iOption);
	}

	/**
	 * SHOW A MESSAGE BOX
	 * 
	 * @param _parent
	 * @param _message
	 * @param _strTitle
	 * @param _iType
	 */
	public static void showMessageDialog(final Component _parent, final Object _message, final String _strTitle, final int _iType) {
		JOptionPane.showMessageDialog(_parent, _message, _strTitle, _iType);
	}
}

/*
 * Builds a fixed-size, screen-centred dialog that shows one bold translated message, text 136 in
 * the current language, under the program's name and icon.
 */
package Pirates;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * DIALOG SAYING THAT THIS LICENCE IS ON THE LIST OF BLOCKED LICENCES
 * 
 * @package Pirates
 */
public class CL_PiratesDlg extends JDialog implements CL_Constants {

	private static final long	serialVersionUID	= -3318024512607135436L;

	/**
	 * CONSTRUCTOR
	 */
	public CL_PiratesDlg() {
		setFont(FONT_ARIAL_PLAIN_12);
		setTitle(SOFTWARE);
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/easyiconmaker.gif"));
		// The close button does nothing, so only the code that shows the dialog can hide or
		// dispose of it.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		final JLabel lbl = CL_AWT.createLabelB(CL_Translations.translateByID(136, CL_Application.m_sLang));
		lbl.setBorder(BorderFactory.createEmptyBorder(30, 30, 30, 30));
		getContentPane().add(lbl, BorderLayout.CENTER);
		// pack must come before the centring, since setLocationRelativeTo places the dialog by its
		// packed size.
		pack();
		setResizable(false);
		setLocationRelativeTo(null);
	}
}

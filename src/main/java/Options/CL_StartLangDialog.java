/*
 * First-start language chooser. It lists each language's country from CL_Languages in a combo box
 * and preselects the stored LANG. Save stores the chosen code, sets FIRSTSTART to false, hides the
 * dialog and calls m_application.start(). The dialog is built hidden and is not made modal here.
 */
package Options;

import Application.CL_Application;
import Application.Model.CL_Languages;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Bean.CL_BeanLanguage;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * START LANGUAGE DIALOG
 * 
 * @package Options
 */
public class CL_StartLangDialog extends JDialog implements CL_Constants, ActionListener, Serializable {

	private static final long	serialVersionUID	= 4790804931016682934L;

	private CL_Application		m_application		= null;
	private JButton				m_btnSave			= null;
	private JComboBox			m_cboLang			= null;

	public CL_StartLangDialog(final CL_Application _application) {

		super();

		/** DIALOG PROPERTIES **/
		setFont(FONT_ARIAL_PLAIN_12);
		// Translated title with ID 66.
		setTitle(CL_Translations.translateByID(66, CL_Application.m_sLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/easyiconmaker.gif"));

		/** Arguments **/
		m_application = _application;

		/** Center (Interface) **/
		final JPanel pnlDatas = new JPanel();
		pnlDatas.setLayout(new GridLayout(1, 2, 3, 3));
		pnlDatas.add(CL_AWT.createLabel120(CL_Translations.translateByID(7, CL_Application.m_sLang)));
		m_cboLang = CL_AWT.createCombo120();
		final ArrayList<CL_BeanLanguage> al = CL_Languages.selectAll();
		for (int i = 0; i < al.size(); i++) {
			// Items are added in the order returned by selectAll, so a combo index must match the
			// language's ID.
			m_cboLang.addItem(al.get(i).getCountry());
		}
		pnlDatas.add(m_cboLang);
		getContentPane().add(pnlDatas, BorderLayout.CENTER);

		/** Container (Button) **/
		final JPanel pnlButtons = new JPanel();
		pnlButtons.add(m_btnSave = CL_AWT.createButton120(this, CL_Translations.translateByID(22, CL_Application.m_sLang)));
		getContentPane().add(pnlButtons, BorderLayout.SOUTH);

		/** Pack, Display **/
		restoreParameters();
		this.pack();
		this.setResizable(false);
		this.setLocationRelativeTo(null);
		this.setVisible(false);
	}

	/**
	 * SHOW PARAMETERS
	 */
	private void restoreParameters() {
		// The language ID is used as the combo index, and updateParameters maps an index back with
		// selectByID. Example: the language with ID 2 must be the third item. This holds only if
		// selectAll returns languages ordered by ID from 0 with no gaps.
		m_cboLang.setSelectedIndex(CL_Languages.selectByCode(CL_Parameters.get("LANG")).getID());
	}

	/**
	 * UPDATE PARAMETERS
	 */
	private void updateParameters() {
		CL_Parameters.set("LANG", CL_Languages.selectByID(m_cboLang.getSelectedIndex()).getCode());
		CL_Parameters.set("FIRSTSTART", "false");
	}

	/**
	 * ACTION EVENT LISTENER
	 * 
	 * @param _evt
	 */
	@Override
	public void actionPerformed(final ActionEvent _evt) {
		if (_evt.getSource() == m_btnSave) {
			updateParameters();
			setVisible(false);
			// Start is reached only through Save. Closing the window hides it by the JDialog
			// default, without storing anything or starting the application.
			m_application.start();
		}
	}
}

/*
 * Modal dialog for choosing which square sizes from 8 to 256 pixels go into a Windows .ico file,
 * plus one free image size, all kept in CL_Parameters. The constructor builds the form hidden and
 * loads the stored values through restoreParameters. Pressing Save runs controlsOK, and only if it
 * passes are the values written back with updateParameters and the dialog hidden. The getters and
 * setters read or change the on-screen state directly; they don't touch the stored parameters
 * until a Save succeeds.
 */
package Options;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CL_SizeDialog extends JDialog implements CL_Constants, ActionListener, Serializable {

	private static final long	serialVersionUID	= -6972162174265326230L;

	/**
	 * Anchor for positioning the dialog and the component repainted after every action event.
	 */
	private CL_Controller		m_controller		= null;
	private JButton				m_btnSave			= null;
	/**
	 * Free size text, which controlsOK requires to be a whole number from 8 to 256.
	 */
	private JTextField			m_txtSize			= null;
	private JCheckBox			m_chk8x8			= null;
	private JCheckBox			m_chk16x16			= null;
	private JCheckBox			m_chk24x24			= null;
	private JCheckBox			m_chk32x32			= null;
	private JCheckBox			m_chk48x48			= null;
	private JCheckBox			m_chk64x64			= null;
	private JCheckBox			m_chk72x72			= null;
	private JCheckBox			m_chk96x96			= null;
	private JCheckBox			m_chk128x128		= null;
	private JCheckBox			m_chk256x256		= null;

	/**
	 * CONSTRUCTOR
	 * 
	 * @param _controller
	 */
	public CL_SizeDialog(final CL_Controller _controller) {

		/** SET PROPERTIES **/
		this.setFont(FONT_ARIAL_PLAIN_12);
		// Translated title with ID 34 in the current application language.
		this.setTitle(CL_Translations.translateByID(34, CL_Application.m_sLang));
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/easyiconmaker.gif"));
		// Modal, so the caller's setVisible(true) blocks until Save succeeds or the window is
		// closed.
		this.setModal(true);

		/** ATTRIBUTE **/
		m_controller = _controller;

		/** CENTER **/
		final JPanel pnlDatas = new JPanel();
		// Thirteen rows: a heading, ten size checkboxes, a translated label and a row holding the
		// size field with its range hint.
		pnlDatas.setLayout(new GridLayout(13, 1, 3, 3));

		/** LINES **/
		pnlDatas.add(CL_AWT.createLabel200("Windows Icon (*.ico/px)"));
		pnlDatas.add(m_chk8x8 = CL_AWT.createCheckBox120("8 x 8"));
		pnlDatas.add(m_chk16x16 = CL_AWT.createCheckBox120("16 x 16"));
		pnlDatas.add(m_chk24x24 = CL_AWT.createCheckBox120("24 x 24"));
		pnlDatas.add(m_chk32x32 = CL_AWT.createCheckBox120("32 x 32"));
		pnlDatas.add(m_chk48x48 = CL_AWT.createCheckBox120("48 x 48"));
		pnlDatas.add(m_chk64x64 = CL_AWT.createCheckBox120("64 x 64"));
		pnlDatas.add(m_chk72x72 = CL_AWT.createCheckBox120("72 x 72"));
		pnlDatas.add(m_chk96x96 = CL_AWT.createCheckBox120("96 x 96"));
		pnlDatas.add(m_chk128x128 = CL_AWT.createCheckBox120("128 x 128"));
		pnlDatas.add(m_chk256x256 = CL_AWT.createCheckBox120("256 x 256"));
		pnlDatas.add(CL_AWT.createLabel200(CL_Translations.translateByID(36, CL_Application.m_sLang)));
		final JPanel pnl = new JPanel();
		pnl.add(m_txtSize = CL_AWT.createDecimal50("0", "32"));
		pnl.add(CL_AWT.createLabel("(8px - 256px)"));
		pnlDatas.add(pnl);

		/** Container **/
		this.getContentPane().add(pnlDatas, BorderLayout.CENTER);

		/** SOUTH **/
		final JPanel pnlButtons = new JPanel();
		pnlButtons.add(m_btnSave = CL_AWT.createButton120(this, CL_Translations.translateByID(22, CL_Application.m_sLang)));
		this.getContentPane().add(pnlButtons, BorderLayout.SOUTH);

		/** DISPLAY **/
		restoreParameters();
		// Packing comes after restoreParameters, so the layout is sized with the stored values
		// already in place.
		this.pack();
		this.setResizable(false);
		this.setLocationRelativeTo(_controller);
		// Built hidden; the caller shows it when needed.
		this.setVisible(false);

	}

	/**
	 * SHOW PARAMETERS
	 */
	private void restoreParameters() {
		// Checkbox states are stored as text. Boolean.parseBoolean gives false for null or
		// anything other than "true" (ignoring case), so a missing key leaves the box unchecked.
		m_txtSize.setText(CL_Parameters.get("SIZE"));
		m_chk8x8.setSelected(Boolean.parseBoolean(CL_Parameters.get("8x8")));
		m_chk16x16.setSelected(Boolean.parseBoolean(CL_Parameters.get("16x16")));
		m_chk24x24.setSelected(Boolean.parseBoolean(CL_Parameters.get("24x24")));
		m_chk32x32.setSelected(Boolean.parseBoolean(CL_Parameters.get("32x32")));
		m_chk48x48.setSelected(Boolean.parseBoolean(CL_Parameters.get("48x48")));
		m_chk64x64.setSelected(Boolean.parseBoolean(CL_Parameters.get("64x64")));
		m_chk72x72.setSelected(Boolean.parseBoolean(CL_Parameters.get("72x72")));
		m_chk96x96.setSelected(Boolean.parseBoolean(CL_Parameters.get("96x96")));
		m_chk128x128.setSelected(Boolean.parseBoolean(CL_Parameters.get("128x128")));
		m_chk256x256.setSelected(Boolean.parseBoolean(CL_Parameters.get("256x256")));
	}

	/**
	 * UPDATE PARAMETERS
	 */
	private void updateParameters() {
		// Stores the size text as typed, and each checkbox as "true" or "false", the form
		// restoreParameters reads back.
		CL_Parameters.set("SIZE", m_txtSize.getText());
		CL_Parameters.set("8x8", m_chk8x8.isSelected() + "");
		CL_Parameters.set("16x16", m_chk16x16.isSelected() + "");
		CL_Parameters.set("24x24", m_chk24x24.isSelected() + "");
		CL_Parameters.set("32x32", m_chk32x32.isSelected() + "");
		CL_Parameters.set("48x48", m_chk48x48.isSelected() + "");
		CL_Parameters.set("64x64", m_chk64x64.isSelected() + "");
		CL_Parameters.set("72x72", m_chk72x72.isSelected() + "");
		CL_Parameters.set("96x96", m_chk96x96.isSelected() + "");
		CL_Parameters.set("128x128", m_chk128x128.isSelected() + "");
		CL_Parameters.set("256x256", m_chk256x256.isSelected() + "");
	}

	/**
	 * IF CONTROL OK
	 * 
	 * @return boolean
	 */
	public boolean controlsOK() {
		// Colours are reset first, so markings from an earlier failed Save disappear once the
		// input is fixed.
		boolean ok = true;
		m_chk8x8.setForeground(Color.BLACK);
		m_chk16x16.setForeground(Color.BLACK);
		m_chk24x24.setForeground(Color.BLACK);
		m_chk32x32.setForeground(Color.BLACK);
		m_chk48x48.setForeground(Color.BLACK);
		m_chk64x64.setForeground(Color.BLACK);
		m_chk72x72.setForeground(Color.BLACK);
		m_chk96x96.setForeground(Color.BLACK);
		m_chk128x128.setForeground(Color.BLACK);
		m_chk256x256.setForeground(Color.BLACK);
		m_txtSize.setBackground(Color.WHITE);
		// At least one size must be ticked; otherwise every checkbox turns red.
		if (!m_chk8x8.isSelected() && !m_chk16x16.isSelected() && !m_chk24x24.isSelected() && !m_chk32x32.isSelected() && !m_chk48x48.isSelected() && !m_chk64x64.isSelected()
			&& !m_chk72x72.isSelected() && !m_chk96x96.isSelected() && !m_chk128x128.isSelected() && !m_chk256x256.isSelected()) {
			m_chk8x8.setForeground(Color.RED);
			m_chk16x16.setForeground(Color.RED);
			m_chk24x24.setForeground(Color.RED);
			m_chk32x32.setForeground(Color.RED);
			m_chk48x48.setForeground(Color.RED);
			m_chk64x64.setForeground(Color.RED);
			m_chk72x72.setForeground(Color.RED);
			m_chk96x96.setForeground(Color.RED);
			m_chk128x128.setForeground(Color.RED);
			m_chk256x256.setForeground(Color.RED);
			ok = false;
		}
		// Both the checkbox test and the size test always run, so every problem is marked in one
		// pass.
		if (m_txtSize.getText().equals("")) {
			m_txtSize.setBackground(Color.RED);
			ok = false;
		} else {
			// The range is inclusive: 8 and 256 pass, while 7 or 300 turn the field red. Text that
			// is not an integer makes parseInt throw.
			if (Integer.parseInt(m_txtSize.getText()) > 256) {
				m_txtSize.setBackground(Color.RED);
				ok = false;
			}
			if (Integer.parseInt(m_txtSize.getText()) < 8) {
				m_txtSize.setBackground(Color.RED);
				ok = false;
			}
		}
		return ok;
	}

	/**
	 * ACTION EVENT LISTENER
	 * 
	 * @param _evt
	 */
	@Override
	public void actionPerformed(final ActionEvent _evt) {
		// Only the Save button triggers the check-and-store step.
		if (_evt.getSource() == m_btnSave) {
			if (controlsOK()) {
				updateParameters();
				this.setVisible(false);
			}
		}
		// Repaints the controller on every event, including a failed Save.
		m_controller.repaint();
	}

	/**
	 * RETURN STATE 8x8;
	 * 
	 * @return boolean
	 */
	public boolean get8x8() {
		// Returns the live checkbox state, which can differ from the stored parameter until Save
		// succeeds; the other getters work the same way.
		return m_chk8x8.isSelected();
	}

	/**
	 * RETURN STATE 16x16;
	 * 
	 * @return boolean
	 */
	public boolean get16x16() {
		return m_chk16x16.isSelected();
	}

	/**
	 * RETURN STATE 24x24;
	 * 
	 * @return boolean
	 */
	public boolean get24x24() {
		return m_chk24x24.isSelected();
	}

	/**
	 * RETURN STATE 32x32;
	 * 
	 * @return boolean
	 */
	public boolean get32x32() {
		return m_chk32x32.isSelected();
	}

	/**
	 * RETURN STATE 48x48;
	 * 
	 * @return boolean
	 */
	public boolean get48x48() {
		return m_chk48x48.isSelected();
	}

	/**
	 * RETURN STATE 64x64;
	 * 
	 * @return boolean
	 */
	public boolean get64x64() {
		return m_chk64x64.isSelected();
	}

	/**
	 * RETURN STATE 72x72;
	 * 
	 * @return boolean
	 */
	public boolean get72x72() {
		return m_chk72x72.isSelected();
	}

	/**
	 * RETURN STATE 96x96;
	 * 
	 * @return boolean
	 */
	public boolean get96x96() {
		return m_chk96x96.isSelected();
	}

	/**
	 * RETURN STATE 128x128;
	 * 
	 * @return boolean
	 */
	public boolean get128x128() {
		return m_chk128x128.isSelected();
	}

	/**
	 * RETURN STATE 256x256;
	 * 
	 * @return boolean
	 */
	public boolean get256x256() {
		return m_chk256x256.isSelected();
	}

	/**
	 * SET STATE 8x8
	 * 
	 * @param _b
	 */
	public void set8x8(final boolean _b) {
		// Changes only the checkbox; the parameter is written on the next successful Save. The
		// other setters work the same way.
		m_chk8x8.setSelected(_b);
	}

	/**
	 * SET STATE 16x16
	 * 
	 * @param _b
	 */
	public void set16x16(final boolean _b) {
		m_chk16x16.setSelected(_b);
	}

	/**
	 * SET STATE 24x24
	 * 
	 * @param _b
	 */
	public void set24x24(final boolean _b) {
		m_chk24x24.setSelected(_b);
	}

	/**
	 * SET STATE 32x32
	 * 
	 * @param _b
	 */
	public void set32x32(final boolean _b) {
		m_chk32x32.setSelected(_b);
	}

	/**
	 * SET STATE 48x48
	 * 
	 * @param _b
	 */
	public void set48x48(final boolean _b) {
		m_chk48x48.setSelected(_b);
	}

	/**
	 * SET STATE 64x64
	 * 
	 * @param _b
	 */
	public void set64x64(final boolean _b) {
		m_chk64x64.setSelected(_b);
	}

	/**
	 * SET STATE 72x72
	 * 
	 * @param _b
	 */
	public void set72x72(final boolean _b) {
		m_chk72x72.setSelected(_b);
	}

	/**
	 * SET STATE 96x96
	 * 
	 * @param _b
	 */
	public void set96x96(final boolean _b) {
		m_chk96x96.setSelected(_b);
	}

	/**
	 * SET STATE 128x128
	 * 
	 * @param _b
	 */
	public void set128x128(final boolean _b) {
		m_chk128x128.setSelected(_b);
	}

	/**
	 * SET STATE 256x256
	 * 
	 * @param _b
	 */
	public void set256x256(final boolean _b) {
		m_chk256x256.setSelected(_b);
	}

	/**
	 * @return the imageSize
	 */
	public int getImageSize() {
		// Parses the current text, so an empty or non-numeric field makes parseInt throw.
		return Integer.parseInt(m_txtSize.getText());
	}

	/**
	 * @param _i
	 *            the imageSize to set
	 */
	public void setImageSize(final int _i) {
		// Writes any value without a range check; controlsOK enforces 8 to 256 on the next Save.
		m_txtSize.setText(_i + "");
	}
}

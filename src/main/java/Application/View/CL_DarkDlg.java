/*
 * Shows the canvas as a 48 px ARGB image in a label on a black, non-resizable dialog that doesn't
 * block the main window. The controller places and shows the dialog, then calls initialize to load
 * the image.
 */
package Application.View;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * Non-modal preview of the icon at 48 px on a black background, to judge it on a dark desktop.
 */
public class CL_DarkDlg extends JDialog implements CL_Constants
{
	private static final long serialVersionUID = 5046411985474338920L;

	private CL_Controller	m_controller;
	private JLabel			m_lblIcon;

	//	-----------------------------------------------------------------------------------------------------------------
	//	Constructeur
	//	-----------------------------------------------------------------------------------------------------------------
	public CL_DarkDlg(CL_Controller _controller)
	{
		super(_controller, CL_Translations.translateByID(135, CL_Application.m_sLang), false);

		m_controller	= _controller;
		m_lblIcon		= new JLabel();
		m_lblIcon.setHorizontalAlignment(JLabel.CENTER);
		// The fixed label size keeps the packed dialog the same size with or without an icon, and
		// leaves room around the 48 px image.
		m_lblIcon.setPreferredSize(new Dimension(160, 120));

		getContentPane().setBackground(Color.BLACK);
		getContentPane().add(m_lblIcon, BorderLayout.CENTER);
		pack();
		setResizable(false);
	}

	//	-----------------------------------------------------------------------------------------------------------------
	//	Shows the icon while the dialog is visible
	//	-----------------------------------------------------------------------------------------------------------------
	public void initialize()
	{
		// When the dialog is hidden this does nothing, so callers must show it first; each visible
		// call renders a new image from the canvas, so calling again refreshes the preview.
		if ( isVisible() )
			m_lblIcon.setIcon(new ImageIcon(m_controller.getCanvas().generateImageARGB(48)));
	}
}

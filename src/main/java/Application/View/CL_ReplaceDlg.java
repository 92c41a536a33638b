/*
 * Holds the colour to replace and its replacement, shows both as swatches, and passes them with a
 * tolerance to the canvas's replaceColor. Each pick button arms the canvas through setPrevious or
 * setNext. The canvas then calls previousEnd or nextEnd with the chosen colour, which stores it,
 * repaints its swatch and clears the armed pick.
 */
package Application.View;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Non-modal dialog that replaces a colour of the grid by another one. Each colour is picked on
 * the canvas after its button has armed the pick.
 */
public class CL_ReplaceDlg extends JDialog implements ActionListener, CL_Constants
{
	private static final long serialVersionUID = -4620357262981853104L;

	private CL_Controller	m_controller;

	private Color			m_colorPrevious;
	private Color			m_colorNext;

	private JLabel			m_lblPrevious;
	private JLabel			m_lblNext;
	private JButton			m_btnPrevious;
	private JButton			m_btnNext;
	private JButton			m_btnReplace;
	private JTextField		m_txtDelta;

	//	-----------------------------------------------------------------------------------------------------------------
	//	Constructeur
	//	-----------------------------------------------------------------------------------------------------------------
	public CL_ReplaceDlg(CL_Controller _controller)
	{
		super(_controller, CL_Translations.translateByID(134, CL_Application.m_sLang), false);

		m_controller	= _controller;
		// Defaults of white and black, changed only through previousEnd and nextEnd, so Replace
		// has two colours even before any pick.
		m_colorPrevious	= Color.WHITE;
		m_colorNext		= Color.BLACK;

		// Three rows: the colour to replace, the new colour, the tolerance
		JComponent	cells[]= {
			CL_AWT.createLabel(CL_Translations.translateByID(129, CL_Application.m_sLang)), m_lblPrevious= createSwatch(m_colorPrevious),
			m_btnPrevious= CL_AWT.createButton120(this, CL_Translations.translateByID(131, CL_Application.m_sLang)),
			CL_AWT.createLabel(CL_Translations.translateByID(130, CL_Application.m_sLang)), m_lblNext= createSwatch(m_colorNext),
			m_btnNext= CL_AWT.createButton120(this, CL_Translations.translateByID(131, CL_Application.m_sLang)),
			CL_AWT.createLabel(CL_Translations.translateByID(132, CL_Application.m_sLang)), m_txtDelta= CL_AWT.createDecimal50("0", "0") };
		JPanel				pnlDatas= new JPanel(new GridBagLayout());
		GridBagConstraints	c		= new GridBagConstraints();
		c.insets= new Insets(3, 3, 3, 3);
		c.anchor= GridBagConstraints.WEST;
		for( int i = 0; i < cells.length; i++ )
		{
			// Three cells per row: index i goes to column i % 3 and row i / 3. The eight cells
			// fill two full rows, and the tolerance label and field sit at (0,2) and (1,2).
			c.gridx= i % 3;
			c.gridy= i / 3;
			pnlDatas.add(cells[i], c);
		}
		pnlDatas.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		getContentPane().add(pnlDatas, BorderLayout.CENTER);

		JPanel	pnlButtons= new JPanel();
		// Replace sits alone below the grid; actionPerformed tells it apart from the two pick
		// buttons by reference.
		pnlButtons.add(m_btnReplace= CL_AWT.createButton120(this, CL_Translations.translateByID(133, CL_Application.m_sLang)));
		getContentPane().add(pnlButtons, BorderLayout.SOUTH);

		pack();
		setResizable(false);
	}

	private JLabel createSwatch(Color _c)
	{
		JLabel	lbl= new JLabel();
		lbl.setOpaque(true);
		lbl.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		// The fixed 40x20 size gives the empty label a visible block of colour.
		lbl.setPreferredSize(new Dimension(40, 20));
		showColor(lbl, _c);
		return lbl;
	}

	//	A transparent colour is shown by its opaque RGB, since a swatch can't show transparency
	private void showColor(JLabel _lbl, Color _c)
	{
		_lbl.setBackground(new Color(_c.getRGB()));
	}

	//	-----------------------------------------------------------------------------------------------------------------
	//	End of the picks made on the canvas
	//	-----------------------------------------------------------------------------------------------------------------
	public void previousEnd(Color _c)
	{
		m_colorPrevious= _c;
		showColor(m_lblPrevious, _c);
		// Clears the mode that m_btnPrevious set, so each press of the button pairs with one end.
		m_controller.getCanvas().setPrevious(false);
	}

	public void nextEnd(Color _c)
	{
		m_colorNext= _c;
		showColor(m_lblNext, _c);
		// Clears the mode that m_btnNext set, in the same way for the new colour.
		m_controller.getCanvas().setNext(false);
	}

	//	-----------------------------------------------------------------------------------------------------------------
	//	Events
	//	-----------------------------------------------------------------------------------------------------------------
	@Override
	public void actionPerformed(ActionEvent _evt)
	{
		// The tolerance is the field's text, trimmed and read as a whole number, so " 12 " gives
		// 12; the stored colours are passed as they are, alpha included.
		if ( _evt.getSource() == m_btnPrevious )
			m_controller.getCanvas().setPrevious(true);
		else if ( _evt.getSource() == m_btnNext )
			m_controller.getCanvas().setNext(true);
		else if ( _evt.getSource() == m_btnReplace )
			m_controller.getCanvas().replaceColor(m_colorPrevious, m_colorNext, Integer.parseInt(m_txtDelta.getText().trim()));
	}
}

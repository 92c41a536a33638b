package Application.Controller;

import Application.CL_Application;
import Application.View.CL_Panel;

import Support.CL_TestSupport;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/**
 * The main window, opened for each test, driven as a user would: mouse events on its canvas and
 * its menus.
 */
public abstract class CL_WindowTest {

	protected static final Color	WHITE	= new Color(255, 255, 255);
	protected static final Color	BLACK	= new Color(0, 0, 0);
	protected static final Color	RED		= new Color(255, 0, 0);

	protected CL_Controller		m_controller;
	protected CL_Panel			m_canvas;

	@BeforeAll
	static void init() {
		CL_TestSupport.init();
		CL_Application.m_sLang = "EN";
	}

	@BeforeEach
	void open() throws Exception {
		CL_TestSupport.edt(() -> {
			m_controller = new CL_Controller();
			m_controller.setVisible(true);
		});
		m_canvas = m_controller.getCanvas();
	}

	@AfterEach
	void close() throws Exception {
		CL_TestSupport.edt(() -> {
			m_controller.getReplaceDlg().dispose();
			m_controller.getDarkDlg().dispose();
			m_controller.dispose();
		});
	}

	/** A press of the left (1) or the right (3) button, at a position of the canvas */
	protected void press(final int _x, final int _y, final int _iButton, final boolean _isShift) throws Exception {
		final int iModifiers = (_iButton == 1 ? InputEvent.BUTTON1_DOWN_MASK : InputEvent.BUTTON3_DOWN_MASK) | (_isShift ? InputEvent.SHIFT_DOWN_MASK : 0);
		CL_TestSupport.edt(() -> m_canvas.dispatchEvent(new MouseEvent(m_canvas, MouseEvent.MOUSE_PRESSED, 0, iModifiers, _x, _y, 1, false, _iButton)));
	}

	protected void drag(final int _x, final int _y) throws Exception {
		CL_TestSupport.edt(() -> m_canvas.dispatchEvent(new MouseEvent(m_canvas, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_DOWN_MASK, _x, _y, 0, false, MouseEvent.NOBUTTON)));
	}

	/** The palette swatch of the colour model, 0 to 15 */
	protected void palette(final int _iSwatch) throws Exception {
		press(_iSwatch < 8 ? 596 : 628, 10 + 20 * (_iSwatch % 8), 1, false);
	}

	protected void fill(final int _iSwatch) throws Exception {
		press(_iSwatch < 8 ? 596 : 628, 10 + 20 * (_iSwatch % 8), 3, true);
	}

	protected Color cell(final int _i, final int _j) {
		return m_canvas.getColors()[_i][_j];
	}

	/** An item of a menu, with the enabled states that the menu sets when it opens */
	protected JMenuItem item(final int _iMenu, final String _strText) throws Exception {
		final JMenu menu = m_controller.getJMenuBar().getMenu(_iMenu);
		CL_TestSupport.edt(() -> {
			menu.setSelected(true);
			menu.setSelected(false);
		});
		for (int i = 0; i < menu.getItemCount(); i++)
			if (menu.getItem(i) != null && menu.getItem(i).getText().equals(_strText))
				return menu.getItem(i);
		throw new AssertionError(_strText);
	}

	protected void click(final int _iMenu, final String _strText) throws Exception {
		final JMenuItem mni = item(_iMenu, _strText);
		CL_TestSupport.edt(mni::doClick);
	}

	/**
	 * Click a menu item, answering the question or the message that it shows, and choosing the file
	 * when it asks for one
	 * 
	 * @return the text of the question or the message, null for none
	 */
	protected String clickAnswering(final int _iMenu, final String _strText, final int _iAnswer, final File _file) throws Exception {
		final AtomicReference<String> message = new AtomicReference<String>();
		final Thread pane = CL_TestSupport.whenShown(JOptionPane.class, _pane -> {
			message.set(((JLabel) _pane.getMessage()).getText());
			_pane.setValue(_iAnswer);
		});
		final Thread chooser = CL_TestSupport.whenShown(JFileChooser.class, _chooser -> {
			_chooser.setSelectedFile(_file);
			_chooser.approveSelection();
		});
		click(_iMenu, _strText);
		pane.interrupt();
		chooser.interrupt();
		pane.join();
		chooser.join();
		return message.get();
	}

	protected static Color[][] copy(final Color[][] _colors) {
		final Color[][] c = new Color[48][];
		for (int i = 0; i < 48; i++)
			c[i] = _colors[i].clone();
		return c;
	}
}

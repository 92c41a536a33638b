package Application.Controller;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Application.CL_Application;
import Application.View.CL_Panel;

import Support.CL_TestSupport;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JColorChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The main window driven as a user would: mouse events on its canvas and its menus.
 */
public class CL_ControllerTest {

	private static final Color	WHITE	= new Color(255, 255, 255);
	private static final Color	BLACK	= new Color(0, 0, 0);
	private static final Color	RED		= new Color(255, 0, 0);

	private CL_Controller		m_controller;
	private CL_Panel			m_canvas;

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
	private void press(final int _x, final int _y, final int _iButton, final boolean _isShift) throws Exception {
		final int iModifiers = (_iButton == 1 ? InputEvent.BUTTON1_DOWN_MASK : InputEvent.BUTTON3_DOWN_MASK) | (_isShift ? InputEvent.SHIFT_DOWN_MASK : 0);
		CL_TestSupport.edt(() -> m_canvas.dispatchEvent(new MouseEvent(m_canvas, MouseEvent.MOUSE_PRESSED, 0, iModifiers, _x, _y, 1, false, _iButton)));
	}

	private void drag(final int _x, final int _y) throws Exception {
		CL_TestSupport.edt(() -> m_canvas.dispatchEvent(new MouseEvent(m_canvas, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_DOWN_MASK, _x, _y, 0, false, MouseEvent.NOBUTTON)));
	}

	/** The palette swatch of the colour model, 0 to 15 */
	private void palette(final int _iSwatch) throws Exception {
		press(_iSwatch < 8 ? 596 : 628, 10 + 20 * (_iSwatch % 8), 1, false);
	}

	private void fill(final int _iSwatch) throws Exception {
		press(_iSwatch < 8 ? 596 : 628, 10 + 20 * (_iSwatch % 8), 3, true);
	}

	private Color cell(final int _i, final int _j) {
		return m_canvas.getColors()[_i][_j];
	}

	/** An item of a menu, with the enabled states that the menu sets when it opens */
	private JMenuItem item(final int _iMenu, final String _strText) throws Exception {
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

	private void click(final int _iMenu, final String _strText) throws Exception {
		final JMenuItem mni = item(_iMenu, _strText);
		CL_TestSupport.edt(mni::doClick);
	}

	/** Click a menu item that asks first, answering the question */
	private void clickAnswering(final int _iMenu, final String _strText, final int _iAnswer) throws Exception {
		final Thread t = CL_TestSupport.whenShown(JOptionPane.class, _pane -> _pane.setValue(_iAnswer));
		click(_iMenu, _strText);
		t.join();
	}

	@Test
	void drawingPaintsCellsInTheCurrentColourAndTheRightButtonUndoes() throws Exception {
		palette(1);
		press(6, 6, 1, false);
		drag(18, 6);
		drag(30, 6);
		assertEquals(BLACK, cell(0, 0));
		assertEquals(BLACK, cell(1, 0));
		assertEquals(BLACK, cell(2, 0));
		assertEquals(WHITE, cell(3, 0));

		// Swatch 0 paints transparent cells, shown white with a dot; the preview follows
		palette(0);
		press(42, 6, 1, false);
		assertEquals(0, cell(3, 0).getAlpha());
		final BufferedImage image = new BufferedImage(645, 578, BufferedImage.TYPE_INT_RGB);
		CL_TestSupport.edt(() -> m_canvas.paint(image.getGraphics()));
		assertEquals(BLACK.getRGB(), image.getRGB(20, 3));
		assertEquals(WHITE.getRGB(), image.getRGB(39, 3));
		assertEquals(BLACK.getRGB(), image.getRGB(588, 501));
		assertEquals(BLACK.getRGB(), image.getRGB(590, 501));

		press(300, 300, 3, false);
		assertEquals(WHITE, cell(3, 0));
		assertEquals(BLACK, cell(2, 0));
	}

	@Test
	void aChooserSwatchTakesThePickedColourAndCancelChangesNothing() throws Exception {
		final Color c = new Color(10, 20, 30);
		Thread t = CL_TestSupport.whenShown(JColorChooser.class, _chooser -> {
			_chooser.setColor(c);
			CL_TestSupport.button(SwingUtilities.getWindowAncestor(_chooser), UIManager.getString("ColorChooser.okText")).doClick();
		});
		press(628, 195, 3, false);
		t.join();
		assertEquals(c, m_canvas.getColorChooser4());
		assertEquals(c, m_canvas.getColor());

		t = CL_TestSupport.whenShown(JColorChooser.class, _chooser -> {
			_chooser.setColor(Color.GREEN);
			CL_TestSupport.button(SwingUtilities.getWindowAncestor(_chooser), UIManager.getString("ColorChooser.cancelText")).doClick();
		});
		press(628, 195, 3, false);
		t.join();
		assertEquals(c, m_canvas.getColorChooser4());
		assertEquals(c, m_canvas.getColor());
	}

	@Test
	void anIconSwatchPicksTheColourOfTheNextGridClick() throws Exception {
		palette(5);
		press(66, 66, 1, false);
		palette(1);
		press(596, 360, 3, false);
		assertEquals(Cursor.CROSSHAIR_CURSOR, m_canvas.getCursor().getType());
		press(66, 66, 1, false);
		assertEquals(RED, m_canvas.getColorFromIcon3());
		assertEquals(RED, m_canvas.getColor());
		assertEquals(Cursor.DEFAULT_CURSOR, m_canvas.getCursor().getType());
		// The pick is done: the next click paints
		press(78, 66, 1, false);
		assertEquals(RED, cell(6, 5));
	}

	@Test
	void shiftAndARightClickFillsTheGridAsOneUndoStep() throws Exception {
		final int iSize = m_canvas.getCancelSize();
		fill(5);
		for (int i = 0; i < 48; i++)
			for (int j = 0; j < 48; j++)
				assertEquals(RED, cell(i, j));
		assertEquals(iSize + 1, m_canvas.getCancelSize());
		click(1, "Undo");
		assertEquals(WHITE, cell(20, 20));
	}

	@Test
	void editItemsAreEnabledOnlyWhenTheyCanAct() throws Exception {
		assertFalse(item(1, "Undo").isEnabled());
		assertFalse(item(1, "Lighter").isEnabled());
		assertTrue(item(1, "Darker").isEnabled());

		fill(5);
		assertTrue(item(1, "Undo").isEnabled());
		assertTrue(item(1, "Lighter").isEnabled());
		click(1, "Lighter");
		assertEquals(new Color(255, 10, 10), cell(0, 0));
		click(1, "Darker");
		click(1, "Darker");
		assertEquals(new Color(235, 0, 0), cell(0, 0));
		click(1, "Gray");
		assertEquals(new Color(78, 78, 78), cell(0, 0));
		click(1, "Undo");
		assertEquals(new Color(235, 0, 0), cell(0, 0));

		fill(1);
		assertFalse(item(1, "Darker").isEnabled());
		fill(0);
		assertFalse(item(1, "Lighter").isEnabled());
		assertFalse(item(1, "Darker").isEnabled());
	}

	@Test
	void imageItemsMoveTheIcon() throws Exception {
		palette(1);
		press(6, 6, 1, false);
		click(2, "Mirror");
		assertEquals(BLACK, cell(47, 0));
		assertEquals(WHITE, cell(0, 0));
		click(2, "Rotate");
		assertEquals(BLACK, cell(47, 47));
		click(2, "Move left");
		assertEquals(BLACK, cell(46, 47));
		click(2, "Move right");
		click(2, "Move right");
		assertEquals(BLACK, cell(0, 47));
		click(2, "Move down");
		assertEquals(BLACK, cell(0, 0));
		click(2, "Move up");
		assertEquals(BLACK, cell(0, 47));

		// A block of 12 x 12 cells grows with Zoom in and shrinks with Zoom out
		fill(2);
		for (int i = 18; i < 30; i++)
			for (int j = 18; j < 30; j++)
				m_canvas.setColor(i, j, BLACK);
		m_canvas.incCancel();
		click(2, "Zoom in");
		assertTrue(darkCells() > 144, darkCells() + "");
		click(1, "Undo");
		assertEquals(144, darkCells());
		click(2, "Zoom out");
		assertTrue(darkCells() < 144, darkCells() + "");
	}

	private int darkCells() {
		int iCount = 0;
		for (int i = 0; i < 48; i++)
			for (int j = 0; j < 48; j++)
				if (cell(i, j).getRed() < 128)
					iCount++;
		return iCount;
	}

	@Test
	void undoGivesBackEachStepAndKeepsTheFirst() throws Exception {
		palette(1);
		press(6, 6, 1, false);
		click(2, "Mirror");
		final Color[][] mirrored = copy(m_canvas.getColors());
		press(18, 18, 1, false);
		assertEquals(BLACK, cell(1, 1));
		press(300, 300, 3, false);
		assertArrayEquals(mirrored, m_canvas.getColors());
		// Undo after undo reaches the blank grid, and stops there
		for (int i = 0; i < 5; i++)
			press(300, 300, 3, false);
		assertEquals(1, m_canvas.getCancelSize());
		assertEquals(WHITE, cell(0, 0));
		assertEquals(WHITE, cell(47, 0));
	}

	private static Color[][] copy(final Color[][] _colors) {
		final Color[][] c = new Color[48][];
		for (int i = 0; i < 48; i++)
			c[i] = _colors[i].clone();
		return c;
	}

	@Test
	void newAndExitAskBeforeDroppingChanges() throws Exception {
		palette(1);
		press(6, 6, 1, false);
		clickAnswering(0, "New", JOptionPane.NO_OPTION);
		assertEquals(BLACK, cell(0, 0));
		clickAnswering(0, "Exit", JOptionPane.NO_OPTION);
		assertTrue(m_controller.isShowing());
		clickAnswering(0, "New", JOptionPane.YES_OPTION);
		assertEquals(WHITE, cell(0, 0));
		assertEquals(1, m_canvas.getCancelSize());
		assertNotEquals(BLACK, cell(0, 0));
		// An unchanged sketch goes without a question
		click(0, "New");
		assertEquals(null, CL_TestSupport.find(JOptionPane.class));
	}
}

/*
 * Drives the editing tools of the main window with the helpers of CL_WindowTest and checks the
 * cells, the swatches, the cursor and the undo history. Cells are 12 pixels square from the top
 * left, so x 6, 18, 30 and 42 hit columns 0 to 3, and a right press on the grid undoes one step.
 * Menu 0 holds the file actions, 1 the edits and 2 the image moves.
 */
package Application.Controller;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Support.CL_TestSupport;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.image.BufferedImage;

import javax.swing.JColorChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

/**
 * The editing tools of the main window.
 */
public class CL_ControllerTest extends CL_WindowTest {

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
		// Painting the canvas into an image shows what the user sees: x 20 lies in cell 1 and x 39
		// in the transparent cell 3.
		final BufferedImage image = new BufferedImage(645, 578, BufferedImage.TYPE_INT_RGB);
		CL_TestSupport.edt(() -> m_canvas.paint(image.getGraphics()));
		assertEquals(BLACK.getRGB(), image.getRGB(20, 3));
		assertEquals(WHITE.getRGB(), image.getRGB(39, 3));
		assertEquals(BLACK.getRGB(), image.getRGB(588, 501));
		assertEquals(BLACK.getRGB(), image.getRGB(590, 501));

		// The undo takes back only the last press, the transparent cell, and keeps the three black
		// ones drawn before it.
		press(300, 300, 3, false);
		assertEquals(WHITE, cell(3, 0));
		assertEquals(BLACK, cell(2, 0));
	}

	@Test
	void aChooserSwatchTakesThePickedColourAndCancelChangesNothing() throws Exception {
		final Color c = new Color(10, 20, 30);
		// Set up before the press that opens the chooser, so the block answers it: OK here, Cancel
		// below.
		Thread t = CL_TestSupport.whenShown(JColorChooser.class, _chooser -> {
			_chooser.setColor(c);
			CL_TestSupport.button(SwingUtilities.getWindowAncestor(_chooser), UIManager.getString("ColorChooser.okText")).doClick();
		});
		press(628, 195, 3, false);
		t.interrupt();
		// The picked colour is stored in the swatch and also becomes the current drawing colour.
		assertEquals(c, m_canvas.getColorChooser4());
		assertEquals(c, m_canvas.getColor());

		t = CL_TestSupport.whenShown(JColorChooser.class, _chooser -> {
			_chooser.setColor(Color.GREEN);
			CL_TestSupport.button(SwingUtilities.getWindowAncestor(_chooser), UIManager.getString("ColorChooser.cancelText")).doClick();
		});
		press(628, 195, 3, false);
		t.interrupt();
		assertEquals(c, m_canvas.getColorChooser4());
		assertEquals(c, m_canvas.getColor());
	}

	@Test
	void anIconSwatchPicksTheColourOfTheNextGridClick() throws Exception {
		palette(5);
		press(66, 66, 1, false);
		palette(1);
		// With black as the current colour, the right press on this swatch arms a pick, shown by
		// the crosshair cursor.
		press(596, 360, 3, false);
		assertEquals(Cursor.CROSSHAIR_CURSOR, m_canvas.getCursor().getType());
		press(66, 66, 1, false);
		assertEquals(RED, m_canvas.getColorFromIcon3());
		assertEquals(RED, m_canvas.getColor());
		assertEquals(Cursor.DEFAULT_CURSOR, m_canvas.getCursor().getType());
		// The pick is done: the next click paints
		press(78, 66, 1, false);
		// x 78 falls in column 6, so the red now painted lands next to the picked cell.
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
		// At the start there is nothing to undo and a white grid can't get lighter, but it can get
		// darker.
		assertFalse(item(1, "Undo").isEnabled());
		assertFalse(item(1, "Lighter").isEnabled());
		assertTrue(item(1, "Darker").isEnabled());

		fill(5);
		assertTrue(item(1, "Undo").isEnabled());
		assertTrue(item(1, "Lighter").isEnabled());
		// Each step moves each channel by 10 within 0 to 255: red 255, 0, 0 goes to 255, 10, 10,
		// then twice darker to 235, 0, 0.
		click(1, "Lighter");
		assertEquals(new Color(255, 10, 10), cell(0, 0));
		click(1, "Darker");
		click(1, "Darker");
		assertEquals(new Color(235, 0, 0), cell(0, 0));
		// Gray sets each channel to about the mean: (235 + 0 + 0) / 3 = 78.
		click(1, "Gray");
		assertEquals(new Color(78, 78, 78), cell(0, 0));
		click(1, "Undo");
		assertEquals(new Color(235, 0, 0), cell(0, 0));

		// Swatch 1 is black, which can't get darker; the transparent swatch 0 disables both.
		fill(1);
		assertFalse(item(1, "Darker").isEnabled());
		fill(0);
		assertFalse(item(1, "Lighter").isEnabled());
		assertFalse(item(1, "Darker").isEnabled());
	}

	@Test
	void imageItemsMoveTheIcon() throws Exception {
		palette(1);
		// The black cell is followed through each move; moves wrap at the edges, so right from
		// column 47 goes to 0 and down from row 47 to row 0.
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
		// Records the hand-set block as a step, so the Undo below returns to exactly 144 cells.
		m_canvas.incCancel();
		click(2, "Zoom in");
		assertTrue(darkCells() > 144, darkCells() + "");
		click(1, "Undo");
		assertEquals(144, darkCells());
		click(2, "Zoom out");
		assertTrue(darkCells() < 144, darkCells() + "");
	}

	/**
	 * Counts the cells whose red channel is below 128, so black cells count and red or white ones
	 * don't.
	 */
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
		// The steps were blank, paint, mirror and paint; the extra undos stop at the first one,
		// the blank grid.
		assertEquals(1, m_canvas.getCancelSize());
		assertEquals(WHITE, cell(0, 0));
		assertEquals(WHITE, cell(47, 0));
	}

	@Test
	void newAndExitAskBeforeDroppingChanges() throws Exception {
		palette(1);
		press(6, 6, 1, false);
		// A non-null result means a question was shown; answering No keeps the drawing.
		assertNotNull(clickAnswering(0, "New", JOptionPane.NO_OPTION, null));
		assertEquals(BLACK, cell(0, 0));
		assertNotNull(clickAnswering(0, "Exit", JOptionPane.NO_OPTION, null));
		assertTrue(m_controller.isShowing());
		assertNotNull(clickAnswering(0, "New", JOptionPane.YES_OPTION, null));
		assertEquals(WHITE, cell(0, 0));
		assertEquals(1, m_canvas.getCancelSize());
		// An unchanged sketch goes without a question
		assertNull(clickAnswering(0, "New", JOptionPane.NO_OPTION, null));
	}
}

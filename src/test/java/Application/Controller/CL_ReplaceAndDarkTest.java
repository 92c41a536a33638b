/*
 * Drives the replace-colour and dark-preview dialogs through the main window's menus and canvas,
 * with the mouse helpers of the window test, and checks the grid cells that result. Presses at x
 * 6, 18, 30 and 42 on the top row land on cells 0 to 3. Palette swatch 5 paints red and swatch 6
 * paints maroon.
 */
package Application.Controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Support.CL_TestSupport;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/**
 * The replace colour and the dark preview dialogs, opened from the menus.
 */
public class CL_ReplaceAndDarkTest extends CL_WindowTest {

	private static final Color	MAROON	= new Color(128, 0, 0);
	private static final Color	BLUE	= new Color(0, 0, 255);

	@Test
	void replacePicksItsColoursOnTheCanvasAndReplacesWithinTheTolerance() throws Exception {
		// Cells 0 and 1 become red and cell 2 maroon, while cell 3 stays white.
		palette(5);
		press(6, 6, 1, false);
		press(18, 6, 1, false);
		palette(6);
		press(30, 6, 1, false);
		click(1, "Replace colour...");
		assertTrue(m_controller.getReplaceDlg().isShowing());
		final AbstractButton btnPrevious = CL_TestSupport.button(m_controller.getReplaceDlg(), "Pick");
		// Both pick buttons carry the same text, so the second one is the first match that isn't
		// the button that button() returned.
		final AbstractButton btnNext = CL_TestSupport.find(m_controller.getReplaceDlg(), AbstractButton.class, _b -> _b != btnPrevious && "Pick".equals(_b.getText()));
		final AbstractButton btnReplace = CL_TestSupport.button(m_controller.getReplaceDlg(), "Replace");
		final JTextField txtDelta = CL_TestSupport.find(m_controller.getReplaceDlg(), JTextField.class);

		// The colour to replace is picked on the grid
		CL_TestSupport.edt(btnPrevious::doClick);
		// The canvas stays armed for a pick until the next press, which takes the colour of cell 0
		// instead of painting it.
		assertTrue(m_canvas.getPrevious());
		press(6, 6, 1, false);
		assertFalse(m_canvas.getPrevious());

		// The new colour is picked on the palette; a drag while armed paints nothing
		CL_TestSupport.edt(btnNext::doClick);
		// A drag to 300, 300 would reach cell 25, 25, so that cell must stay white.
		drag(300, 300);
		assertEquals(WHITE, cell(25, 25));
		// The press at x 628, y 110 hits swatch 13, blue here, and disarms the pick.
		press(628, 110, 1, false);
		assertFalse(m_canvas.getNext());

		CL_TestSupport.edt(() -> {
			txtDelta.setText("0");
			btnReplace.doClick();
		});
		// Tolerance 0 replaces only exact red: cells 0 and 1 turn blue, while maroon and white
		// stay.
		assertEquals(BLUE, cell(0, 0));
		assertEquals(BLUE, cell(1, 0));
		assertEquals(MAROON, cell(2, 0));
		assertEquals(WHITE, cell(3, 0));
		click(1, "Undo");
		assertEquals(RED, cell(0, 0));

		// Maroon differs from red only in its red channel, by 127, which is inside 130. White
		// differs by 255 in green and blue, so it stays.
		CL_TestSupport.edt(() -> {
			txtDelta.setText("130");
			btnReplace.doClick();
		});
		assertEquals(BLUE, cell(0, 0));
		assertEquals(BLUE, cell(2, 0));
		assertEquals(WHITE, cell(3, 0));
		// A cell painted after the replace is undone alone: the replace's step kept its own copy
		palette(5);
		press(42, 6, 1, false);
		click(1, "Undo");
		assertEquals(WHITE, cell(3, 0));
		assertEquals(BLUE, cell(2, 0));
	}

	@Test
	void darkPreviewShowsTheIconOnBlackAndFollowsEachChange() throws Exception {
		click(2, "Dark preview...");
		assertTrue(m_controller.getDarkDlg().isShowing());
		assertEquals(Color.BLACK, m_controller.getDarkDlg().getContentPane().getBackground());
		palette(5);
		press(6, 6, 1, false);
		// The icon is read after a synchronous repaint of the canvas, which the test relies on to
		// bring the preview up to date.
		CL_TestSupport.edt(() -> m_canvas.paintImmediately(m_canvas.getBounds()));
		final BufferedImage image = (BufferedImage) ((ImageIcon) CL_TestSupport.find(m_controller.getDarkDlg(), JLabel.class).getIcon()).getImage();
		// There is one pixel per cell: 48 wide, red at cell 0, 0 and white where nothing was
		// painted.
		assertEquals(48, image.getWidth());
		assertEquals(RED.getRGB(), image.getRGB(0, 0));
		assertEquals(WHITE.getRGB(), image.getRGB(20, 20));
	}
}

/*
 * Round-trips a drawing through Save as and Open in three kinds, an icon, plain images and the
 * program's own sketch, and checks that an unreadable file only brings a message. Each test draws
 * the same pattern with drawHalves, so the pixel checks pick a point in the red left half or in
 * the transparent right half.
 */
package Application.Controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Support.CL_TestSupport;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;

import net.sf.image4j.codec.ico.ICODecoder;

import org.junit.jupiter.api.Test;

/**
 * Open and Save as: icons, images and sketches.
 */
public class CL_FilesTest extends CL_WindowTest {

	/**
	 * The value a transparent cell has after a sketch opens back: white with alpha 0; Color
	 * equality compares the alpha too.
	 */
	private static final Color	CLEAR	= new Color(255, 255, 255, 0);

	/** The left half red, the right half transparent, with one half-transparent cell */
	private void drawHalves() throws Exception {
		fill(0);
		for (int i = 0; i < 24; i++)
			for (int j = 0; j < 48; j++)
				m_canvas.setColor(i, j, RED);
		// A partial alpha, to check that a value between 0 and 255 survives.
		m_canvas.setColor(0, 0, new Color(0, 0, 255, 200));
		m_canvas.incCancel();
	}

	private File file(final String _strName) {
		return CL_TestSupport.HOME.resolve(_strName).toFile();
	}

	@Test
	void iconKeepsEachTickedSizeAndItsTransparencyAndOpensBack() throws Exception {
		drawHalves();
		assertNull(clickAnswering(0, "Save as...", JOptionPane.YES_OPTION, file("out.ico")));
		final List<BufferedImage> images = ICODecoder.read(file("out.ico"));
		// The shipped sizes: 16, 32 and 48
		assertEquals(3, images.size());
		assertEquals(16, images.get(0).getWidth());
		assertEquals(32, images.get(1).getWidth());
		assertEquals(48, images.get(2).getWidth());
		// In the 16-pixel image the halves split at x 8: x 2 is red and x 13 has alpha 0, the top
		// byte of the ARGB value.
		assertEquals(RED.getRGB(), images.get(0).getRGB(2, 8));
		assertEquals(0, images.get(0).getRGB(13, 8) >>> 24);

		clickAnswering(0, "New", JOptionPane.YES_OPTION, null);
		assertNull(clickAnswering(0, "Open...", JOptionPane.YES_OPTION, file("out.ico")));
		assertEquals(RED, cell(5, 20));
		assertEquals(0, cell(40, 20).getAlpha());
		assertEquals(new Color(0, 0, 255, 200), cell(0, 0));
		// Opening starts a fresh history of one step.
		assertEquals(1, m_canvas.getCancelSize());
	}

	@Test
	void imageIsSavedAtTheChosenSizeAndOpensBackOnTheGrid() throws Exception {
		drawHalves();
		assertNull(clickAnswering(0, "Save as...", JOptionPane.YES_OPTION, file("out.png")));
		final BufferedImage image = ImageIO.read(file("out.png"));
		assertEquals(32, image.getWidth());
		// In the 32-pixel-wide image, x 30 lies in the transparent right half.
		assertEquals(0, image.getRGB(30, 16) >>> 24);
		// jpg has no alpha: the transparent half turns white
		assertNull(clickAnswering(0, "Save as...", JOptionPane.YES_OPTION, file("out.jpg")));
		clickAnswering(0, "New", JOptionPane.YES_OPTION, null);
		assertNull(clickAnswering(0, "Open...", JOptionPane.YES_OPTION, file("out.jpg")));
		// jpg is lossy, so the colours are checked within ranges; cell 40 comes back opaque, with
		// green over 200 where the transparent half turned white.
		assertTrue(cell(5, 20).getRed() > 200 && cell(5, 20).getGreen() < 60, cell(5, 20).toString());
		assertTrue(cell(40, 20).getGreen() > 200 && cell(40, 20).getAlpha() == 255, cell(40, 20).toString());
	}

	@Test
	void sketchKeepsTheGridAndTheSwatches() throws Exception {
		drawHalves();
		m_canvas.setColorChooser16(new Color(1, 2, 3));
		m_canvas.setColorFromIcon1(new Color(4, 5, 6, 7));
		final Color[][] colors = copy(m_canvas.getColors());
		assertNull(clickAnswering(0, "Save as...", JOptionPane.YES_OPTION, file("out.icr")));
		// Saved: New asks nothing
		assertNull(clickAnswering(0, "New", JOptionPane.YES_OPTION, null));
		// New has set this swatch to white, so the value checked after Open comes from the file.
		assertEquals(Color.WHITE, m_canvas.getColorChooser16());
		assertNull(clickAnswering(0, "Open...", JOptionPane.YES_OPTION, file("out.icr")));
		for (int i = 0; i < 48; i++)
			for (int j = 0; j < 48; j++)
				assertEquals(colors[i][j], cell(i, j));
		assertEquals(CLEAR, cell(30, 0));
		assertEquals(new Color(1, 2, 3), m_canvas.getColorChooser16());
		assertEquals(new Color(4, 5, 6, 7), m_canvas.getColorFromIcon1());
		assertEquals(1, m_canvas.getCancelSize());
		// Right after Open the sketch counts as unchanged, so New asks nothing.
		assertNull(clickAnswering(0, "New", JOptionPane.YES_OPTION, null));
	}

	@Test
	void fileThatCantBeReadShowsAMessageAndLeavesTheGrid() throws Exception {
		Files.writeString(file("text.png").toPath(), "not an image");
		palette(1);
		press(6, 6, 1, false);
		// The non-null result means a message is shown for the .txt name.
		assertNotNull(clickAnswering(0, "Save as...", JOptionPane.YES_OPTION, file("out.txt")));
		// The changed sketch is dropped after the question, then the file can't be read
		assertEquals("This file can't be read.", clickAnswering(0, "Open...", JOptionPane.YES_OPTION, file("text.png")));
		assertEquals(BLACK, cell(0, 0));
	}
}

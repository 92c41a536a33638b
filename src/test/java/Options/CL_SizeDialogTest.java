/*
 * Drives the image-size dialog: ticks the size boxes, types the size of the other images and
 * saves. It reads the saved SIZE parameter to tell whether the dialog accepted them. A second
 * dialog then checks that the choice is read back, and the shipped parameters file is copied back
 * at the end.
 */
package Options;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;

import Support.CL_TestSupport;

import java.awt.Color;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

public class CL_SizeDialogTest {

	private CL_SizeDialog	m_dialog;

	private List<JCheckBox> boxes() {
		final List<JCheckBox> boxes = new ArrayList<JCheckBox>();
		// Sizes 8 to 256 are looked up by their "n x n" label, and only those that have a box are
		// kept.
		for (int i = 8; i <= 256; i++) {
			final JCheckBox chk = (JCheckBox) CL_TestSupport.button(m_dialog, i + " x " + i);
			if (chk != null)
				boxes.add(chk);
		}
		return boxes;
	}

	/** Save with the boxes and the size given: true when the dialog accepted them */
	private boolean save(final boolean _isTicked, final String _strSize) throws Exception {
		final boolean[] accepted = new boolean[1];
		CL_TestSupport.edt(() -> {
			m_dialog.setVisible(false);
			for (final JCheckBox chk : boxes())
				chk.setSelected(_isTicked && chk.getText().equals("64 x 64"));
			CL_TestSupport.find(m_dialog, JTextField.class).setText(_strSize);
			CL_TestSupport.button(m_dialog, "Save").doClick();
			// Acceptance is judged only by whether SIZE now holds exactly the typed text.
			accepted[0] = CL_Parameters.get("SIZE").equals(_strSize);
		});
		return accepted[0];
	}

	@Test
	void sizesAreCheckedAndTheChoiceLasts() throws Exception {
		CL_TestSupport.init();
		CL_Application.m_sLang = "EN";
		final CL_Controller[] controller = new CL_Controller[1];
		CL_TestSupport.edt(() -> {
			controller[0] = new CL_Controller();
			m_dialog = new CL_SizeDialog(controller[0]);
		});
		// The dialog offers ten size boxes.
		assertEquals(10, boxes().size());
		final JTextField txtSize = CL_TestSupport.find(m_dialog, JTextField.class);

		// No size ticked: all ten turn red
		assertFalse(save(false, "64"));
		for (final JCheckBox chk : boxes())
			assertEquals(Color.RED, chk.getForeground());
		// The size field stays white, since the fault lies only in the boxes.
		assertEquals(Color.WHITE, txtSize.getBackground());

		// The size of the other images: empty or out of 8 to 256 turns the field red
		for (final String strSize : new String[] { "", "7", "257" }) {
			assertFalse(save(true, strSize));
			assertEquals(Color.RED, txtSize.getBackground(), strSize);
			// With 64 x 64 ticked, the first box is black again.
			assertEquals(Color.BLACK, boxes().get(0).getForeground());
		}
		// 8 and 256 are the bounds, and both pass.
		assertTrue(save(true, "8"));
		assertTrue(save(true, "256"));
		assertEquals(Color.WHITE, txtSize.getBackground());

		// The next dialog, at the next start, shows the choice
		CL_TestSupport.edt(() -> m_dialog = new CL_SizeDialog(controller[0]));
		assertEquals(256, m_dialog.getImageSize());
		assertTrue(m_dialog.get64x64());
		assertFalse(m_dialog.get16x16());
		CL_TestSupport.edt(() -> controller[0].dispose());
		// The parameters file is copied back from the project so later tests start from it.
		Files.copy(CL_TestSupport.ROOT.toPath().resolve("XML/PARAMETERS.XML"), CL_TestSupport.HOME.resolve("XML/PARAMETERS.XML"), StandardCopyOption.REPLACE_EXISTING);
	}
}

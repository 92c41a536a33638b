/*
 * Checks the first start and the translations: the language chosen in the start dialog is saved
 * and then used by the main window, and every numbered text that the main sources ask for has a
 * non-empty translation in each known language. The tests share static state in CL_Application and
 * CL_Parameters, so the first test puts it back to English at its end.
 */
package Application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Application.Model.CL_Languages;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Bean.CL_BeanLanguage;

import Options.CL_StartLangDialog;

import Support.CL_TestSupport;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.swing.JComboBox;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

public class CL_ApplicationTest {

	@BeforeAll
	static void init() {
		CL_TestSupport.init();
	}

	@Test
	void firstStartSavesTheLanguageAndOpensTheMainWindowInIt() throws Exception {
		CL_Parameters.set("FIRSTSTART", "true");
		CL_Parameters.set("LANG", "EN");
		// A one-element array lets the lambda run on the event thread hand the dialog back to the
		// test.
		final CL_StartLangDialog[] dialog = new CL_StartLangDialog[1];
		CL_TestSupport.edt(() -> {
			dialog[0] = new CL_StartLangDialog(new CL_Application());
			dialog[0].setVisible(true);
		});
		final JComboBox<?> cbo = CL_TestSupport.find(dialog[0], JComboBox.class);
		assertEquals(2, cbo.getItemCount());
		assertEquals("English", cbo.getItemAt(0));
		assertEquals("Français", cbo.getItemAt(1));
		CL_TestSupport.edt(() -> {
			cbo.setSelectedIndex(1);
			CL_TestSupport.button(dialog[0], "Save").doClick();
		});
		assertEquals("FR", CL_Parameters.get("LANG"));
		assertEquals("false", CL_Parameters.get("FIRSTSTART"));
		// The main window may open after Save returns, so this polls up to 200 times every 50 ms,
		// about 10 seconds in all.
		for (int i = 0; i < 200 && (CL_Application.m_controller == null || !CL_Application.m_controller.isShowing()); i++)
			CL_TestSupport.pause(50);
		assertTrue(CL_Application.m_controller.isShowing());
		assertFalse(dialog[0].isShowing());
		assertEquals("FR", CL_Application.m_sLang);
		assertEquals("Fichier", CL_Application.m_controller.getJMenuBar().getMenu(0).getText());
		CL_TestSupport.edt(() -> CL_Application.m_controller.dispose());
		CL_Application.m_controller = null;
		CL_Application.m_sLang = "EN";
		CL_Parameters.set("LANG", "EN");
	}

	@Test
	void everyTextInUseHasATranslationInEachLanguage() throws Exception {
		// Each alternative holds the text number in its own group: translateByID(n), createMenu(x,
		// n), createItem(x, n) and showError(n).
		final Pattern pattern = Pattern.compile("translateByID\\((\\d+)|createMenu\\(\\w+, (\\d+)\\)|createItem\\(\\w+, (\\d+)\\)|showError\\((\\d+)\\)");
		int iCount = 0;
		try (Stream<Path> paths = Files.walk(CL_TestSupport.ROOT.toPath().resolve("src/main/java"))) {
			for (final Path p : (Iterable<Path>) paths.filter(Files::isRegularFile)::iterator) {
				final Matcher m = pattern.matcher(Files.readString(p));
				while (m.find()) {
					// Only one alternative matched, so the first non-null group is the number.
					final String strID = m.group(1) != null ? m.group(1) : m.group(2) != null ? m.group(2) : m.group(3) != null ? m.group(3) : m.group(4);
					for (final CL_BeanLanguage language : CL_Languages.selectAll())
						assertFalse(CL_Translations.translateByID(Integer.parseInt(strID), language.getCode()).isEmpty(), p.getFileName() + ": " + strID + " " + language.getCode());
					iCount++;
				}
			}
		}
		// Fails when the scan finds too few calls, since a wrong source path would find none and
		// pass every check.
		assertTrue(iCount > 60);
	}
}

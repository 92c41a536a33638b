/*
 * Builds the about dialog over the stored registered name, first empty and then set, and checks
 * its labels and whether the licence uninstall button is enabled.
 */
package Help;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Application.CL_Application;

import Support.CL_TestSupport;

import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

public class CL_AboutDialogTest {

	@Test
	void aboutShowsTheVersionAndTheRegisteredUserMasked() throws Exception {
		CL_TestSupport.init();
		CL_Application.m_sLang = "EN";
		final CL_AboutDialog[] dialog = new CL_AboutDialog[1];
		final Preferences p = Preferences.userRoot();

		// The name is read from the user preferences, which outlive the test, so it is set here
		// and cleared at the end.
		p.put("IMNAMEKEY", "");
		CL_TestSupport.edt(() -> {
			dialog[0] = new CL_AboutDialog(null);
			dialog[0].initialize();
		});
		assertNotNull(CL_TestSupport.button(dialog[0], "Close"));
		assertTrue(CL_TestSupport.find(dialog[0], JTextArea.class).getText().length() > 0);
		assertNotNull(CL_TestSupport.label(dialog[0], "Version 2017.14.0"));
		assertNotNull(CL_TestSupport.label(dialog[0], "Registered user: "));
		// With no name stored there is nothing to uninstall, so the button is disabled.
		assertFalse(CL_TestSupport.button(dialog[0], "Uninstall the licence from this computer").isEnabled());

		// A name in the registry, masked between its first and its last dash
		p.put("IMNAMEKEY", "EN-JOHN-DOE-42");
		// initialize() runs again so the dialog rereads the stored name.
		CL_TestSupport.edt(() -> dialog[0].initialize());
		// Only the text before the first dash and after the last one is shown, joined by a star.
		assertNotNull(CL_TestSupport.label(dialog[0], "Registered user: EN*42"));
		final AbstractButton btnUninstall = CL_TestSupport.button(dialog[0], "Uninstall the licence from this computer");
		assertTrue(btnUninstall.isEnabled());
		p.put("IMNAMEKEY", "");
		CL_TestSupport.edt(() -> dialog[0].dispose());
	}
}

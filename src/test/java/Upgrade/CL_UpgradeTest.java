/*
 * Checks the upgrade code against served files: the version comparison, plain and progress-bar
 * downloads, and the upgrade check that asks or tells through message panes. A watcher thread
 * answers the panes on the event thread. The served upgrade file is switched between checks to
 * reach each case.
 */
package Upgrade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Support.CL_TestSupport;

import Util.CL_Path;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;

import org.junit.jupiter.api.Test;

public class CL_UpgradeTest implements CL_Constants {

	private static boolean higher(final String _strUpgrade, final String _strVersion) throws Exception {
		// The comparison reads the version from a file, so each case writes one with the upgrade
		// version on its first line.
		final File file = CL_TestSupport.HOME.resolve("version.txt").toFile();
		Files.writeString(file.toPath(), _strUpgrade + "\n");
		final boolean isHigher = CL_UpgradeSoftwares.versionIsHigher(file.getPath(), _strVersion);
		// The version read is also kept in VERSIONUPGRADE, without its line end.
		assertEquals(_strUpgrade, CL_UpgradeSoftwares.VERSIONUPGRADE);
		return isHigher;
	}

	@Test
	void versionsAreComparedNumberByNumber() throws Exception {
		CL_TestSupport.init();
		assertTrue(higher("2017.14.1", "2017.14.0"));
		assertFalse(higher("2017.14.0", "2017.14.0"));
		assertFalse(higher("2017.13.9", "2017.14.0"));
		// Numbers are compared as numbers: 9 is below 14, even though "9" sorts after "14" as
		// text.
		assertFalse(higher("2017.9.0", "2017.14.0"));
		// 100 beats 99 in the second number, so the third number doesn't count.
		assertTrue(higher("2017.100.0", "2017.99.9"));
		// A single number higher than the first part is enough.
		assertTrue(higher("2018", "2017.14.0"));
	}

	@Test
	void filesAreWrittenOnlyWhenTheServerHasThem() throws Exception {
		CL_TestSupport.init();
		final File file = CL_TestSupport.HOME.resolve("Upgrade/got.txt").toFile();
		CL_TestSupport.serve("UPGRADE/easyiconmaker.txt", "2017.14.0\n");
		assertTrue(CL_HTTPGetFile.getFile(URL_UPGRADE, file.getPath()));
		assertEquals("2017.14.0\n", Files.readString(file.toPath()));
		// The file is deleted so the failed download can be shown to write nothing.
		file.delete();
		// The missing path gets a 404, so the call returns false and leaves no file.
		assertFalse(CL_HTTPGetFile.getFile(URL_UPGRADE + ".missing", file.getPath()));
		assertFalse(file.exists());

		// The installer comes with a progress bar
		CL_TestSupport.serve("downloads/setup.jar", "x".repeat(200000));
		assertTrue(CL_HTTPGetFileWithProgress.getFile("http://www.softmirror6.example/downloads/setup.jar", file.getPath()));
		assertEquals(200000, file.length());
		// Running an empty task on the event thread and waiting for it lets the progress bar's
		// queued updates land before the bar is read.
		CL_TestSupport.edt(() -> {
		});
		JProgressBar bar = null;
		// The bar's window isn't kept, so every window is searched and the last bar found is
		// taken.
		for (final Window w : Window.getWindows())
			if (CL_TestSupport.find(w, JProgressBar.class) != null)
				bar = CL_TestSupport.find(w, JProgressBar.class);
		// The bar finishes at 100 and is hidden again.
		assertEquals(100, bar.getValue());
		assertFalse(bar.isShowing());
	}

	/** Run the upgrade check, answering No to its question; return the text shown, null for none */
	private static String check(final boolean _isAutomatic) throws Exception {
		return check(_isAutomatic, JOptionPane.NO_OPTION);
	}

	/** The same, with an answer to its question; the text shown last. Past a Yes, plain HTTP reaches no server. */
	private static String check(final boolean _isAutomatic, final int _iAnswer) throws Exception {
		final AtomicReference<String> message = new AtomicReference<String>();
		// The proxy port is saved here, to be restored after a Yes has moved it.
		final String strPort = System.getProperty("http.proxyPort");
		final Thread t = CL_TestSupport.whenShown(JOptionPane.class, _pane -> {
			message.set(_pane.getMessage() instanceof JLabel ? ((JLabel) _pane.getMessage()).getText() : _pane.getMessage().toString());
			if (_iAnswer == JOptionPane.YES_OPTION)
				System.setProperty("http.proxyPort", "1");
			_pane.setValue(_iAnswer);
		});
		// The thread runs the whole check, and join waits for it, dialogs included.
		new CL_AutomaticUpgradeThread(_isAutomatic).join();
		System.setProperty("http.proxyPort", strPort);
		// The watcher needs two looks 50 ms apart before it acts, so this wait gives a late pane
		// time to be answered before the watcher stops.
		CL_TestSupport.pause(300);
		t.interrupt();
		return message.get();
	}

	@Test
	void checkOffersANewerVersionAndTellsWhenThereIsNone() throws Exception {
		CL_TestSupport.init();
		CL_Application.m_sLang = "EN";
		CL_TestSupport.serve("UPGRADE/easyiconmaker.txt", "2099.1.0\n");
		// A served version newer than VERSION makes the automatic check ask, with message 56.
		assertEquals(CL_Translations.translateByID(56, "EN"), check(true));
		assertEquals("2099.1.0", CL_UpgradeSoftwares.VERSIONUPGRADE);
		// Yes downloads the installer, over HTTPS; when the desktop can't start it, the program goes on and says where it is
		CL_TestSupport.serve("downloads/java_easyiconmaker_install.jar", "x".repeat(1000));
		final File installer = new File(CL_Path.getDefault() + "Upgrade/java_easyiconmaker_install.jar");
		// Message 138 is followed by the installer's path, and the 1000 served bytes are on disk.
		assertEquals(CL_Translations.translateByID(138, "EN") + " " + installer.getPath(), check(true, JOptionPane.YES_OPTION));
		assertEquals(1000, installer.length());
		CL_TestSupport.serve("UPGRADE/easyiconmaker.txt", VERSION + "\n");
		// With the served version equal to VERSION, a check started by hand says so with message
		// 58, while the automatic one stays silent.
		assertEquals(CL_Translations.translateByID(58, "EN"), check(false));
		assertNull(check(true));
		// No upgrade file on the server: nothing said, nothing fails
		CL_TestSupport.serve("UPGRADE/easyiconmaker.txt", null);
		// null means no message was shown.
		assertNull(check(false));
	}
}

/*
 * Checks in the background for a newer release and, if the user agrees, downloads and launches the
 * installer for the current platform. Constructing the object deletes the stored configuration
 * file and starts the thread, so run follows on its own. run fetches a version file and compares
 * it with the running version, then asks the user. It picks the Windows executable or the Java
 * installer by operating system, opens it through the desktop and exits the program once it has
 * opened.
 */
package Upgrade;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

public class CL_AutomaticUpgradeThread extends Thread implements CL_Constants {

	String	URL_AUTO_UPGRADE_WIN	= "https://www.softmirror5.example/downloads/" + SOFTWARE.toLowerCase() + "_win32_setup.exe";
	String	PATH_AUTO_UPGRADE_WIN	= CL_Path.getDefault() + "Upgrade/" + SOFTWARE.toLowerCase() + "_win32_setup.exe";

	String	URL_AUTO_UPGRADE_OTHER	= "https://www.softmirror6.example/downloads/java_" + SOFTWARE.toLowerCase() + "_install.jar";
	String	PATH_AUTO_UPGRADE_OTHER	= CL_Path.getDefault() + "Upgrade/java_" + SOFTWARE.toLowerCase() + "_install.jar";

	/**
	 * When true the check runs unattended, so the message that no upgrade exists is not shown.
	 */
	boolean	isAutomatic	= false;

	public CL_AutomaticUpgradeThread(boolean _isAutomatic) {
		this.isAutomatic = _isAutomatic;

		// Drop the stored configuration file before checking for an upgrade
		if (new File(CL_Path.getDefault() + "XML/CONFIGURATIONS.XML").exists())
			new File(CL_Path.getDefault() + "XML/CONFIGURATIONS.XML").delete();

		// The constructor starts the thread itself, so callers must not call start again, which
		// would throw IllegalThreadStateException.
		this.start();
	}

	@Override
	public void run() {
		// If the version file cannot be fetched, the check ends without any message.
		if (CL_HTTPGetFile.getFile("http://www.softupdates.example/UPGRADE/easyiconmaker.txt", PATH_UPGRADE)) {
			if (CL_UpgradeSoftwares.versionIsHigher(PATH_UPGRADE, VERSION)) {
				int choix = CL_OptionPane.showConfirmDialog(CL_Application.m_controller, CL_Translations.translateByID(56, CL_Application.m_sLang), SOFTWARE + " " + CL_UpgradeSoftwares.VERSIONUPGRADE,
						JOptionPane.YES_NO_OPTION);
				if (choix == JOptionPane.YES_OPTION) {
					// For example, an os.name of "Windows 10" lowercases to contain "win" and
					// takes the executable path.
					if (System.getProperty("os.name").toLowerCase().contains("win")) {
						if (CL_HTTPGetFileWithProgress.getFile(URL_AUTO_UPGRADE_WIN, PATH_AUTO_UPGRADE_WIN)) {
							try {
								if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
									try {
										Desktop.getDesktop().open(new File(PATH_AUTO_UPGRADE_WIN));
										// Exit is reached only when the installer opened without
										// an exception; otherwise control falls through to the
										// message below.
										System.exit(0);
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
							} catch (Exception e) {
							}
							// The installer could not be started: the program goes on and says where the installer is
							CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(138, CL_Application.m_sLang) + " " + PATH_AUTO_UPGRADE_WIN), SOFTWARE, JOptionPane.ERROR_MESSAGE);
						}
					} else {
						if (CL_HTTPGetFileWithProgress.getFile(URL_AUTO_UPGRADE_OTHER, PATH_AUTO_UPGRADE_OTHER)) {
							try {
								if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
									try {
										Desktop.getDesktop().open(new File(PATH_AUTO_UPGRADE_OTHER));
										System.exit(0);
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
							} catch (Exception e) {
							}
							// The installer could not be started: the program goes on and says where the installer is
							CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(138, CL_Application.m_sLang) + " " + PATH_AUTO_UPGRADE_OTHER), SOFTWARE, JOptionPane.ERROR_MESSAGE);
						}
					}
				}
			} else {
				if (!isAutomatic)
					CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(58, CL_Application.m_sLang)), SOFTWARE, JOptionPane.ERROR_MESSAGE);
			}
		}
	}
}

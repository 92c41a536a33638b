package Application;

import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;

import Constants.CL_Constants;

import Licence.CL_RegistryUser;

import Options.CL_StartLangDialog;

import Upgrade.CL_AutomaticUpgradeThread;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * START OF THE PROGRAM
 * 
 * @package Application
 */
public class CL_Application implements CL_Constants {

	// MAIN WINDOW, PARENT OF THE MESSAGE BOXES (null BEFORE IT EXISTS)
	public static CL_Controller	m_controller	= null;

	// CODE OF THE CURRENT LANGUAGE ("EN", "FR")
	public static String		m_sLang			= "EN";

	/**
	 * MAIN: THE LANGUAGE DIALOG AT THE FIRST START, ELSE THE PROGRAM AT ONCE
	 * 
	 * @param _args
	 */
	public static void main(final String[] _args) {
		SwingUtilities.invokeLater(() -> {
			m_sLang = CL_Parameters.get("LANG");
			if ("true".equals(CL_Parameters.get("FIRSTSTART"))) {
				final CL_StartLangDialog startLangDialog = new CL_StartLangDialog(new CL_Application());
				startLangDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
				startLangDialog.setVisible(true);
			} else
				new CL_Application().start();
		});
	}

	/**
	 * START: THE LICENCE CHECK, THE MAIN WINDOW, THEN THE SILENT UPGRADE CHECK
	 */
	public void start() {
		// The language dialog has just saved the language.
		m_sLang = CL_Parameters.get("LANG");
		// The licence check sleeps while it shows its images: it runs beside the event thread,
		// which paints them, and the main window follows on the event thread.
		new Thread(() -> {
			CL_RegistryUser.verifyKEYS();
			SwingUtilities.invokeLater(() -> {
				m_controller = new CL_Controller();
				m_controller.setVisible(true);
				new CL_AutomaticUpgradeThread(true);
			});
		}).start();
	}
}

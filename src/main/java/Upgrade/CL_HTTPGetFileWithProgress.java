package Upgrade;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JDialog;
import javax.swing.JProgressBar;

/**
 * DOWNLOAD OF A FILE BY HTTP WITH A PROGRESS BAR
 * 
 * @package Upgrade
 */
public class CL_HTTPGetFileWithProgress implements CL_Constants {

	/**
	 * DOWNLOAD A FILE WHILE A SMALL DIALOG SHOWS ITS PROGRESS
	 * 
	 * @param _strURL
	 * @param _strPath
	 * @return boolean true when the server answered 200 and the file is written
	 */
	public static boolean getFile(final String _strURL, final String _strPath) {
		final JDialog dlg = new JDialog(CL_Application.m_controller, SOFTWARE + " " + CL_Translations.translateByID(137, CL_Application.m_sLang));
		final JProgressBar bar = new JProgressBar(0, 100);
		bar.setStringPainted(true);
		bar.setPreferredSize(new Dimension(300, 25));
		dlg.getContentPane().add(bar, BorderLayout.CENTER);
		dlg.pack();
		dlg.setResizable(false);
		dlg.setLocationRelativeTo(CL_Application.m_controller);
		dlg.setVisible(true);
		try {
			return CL_HTTPGetFile.getFile(_strURL, _strPath, bar);
		} finally {
			dlg.dispose();
		}
	}
}

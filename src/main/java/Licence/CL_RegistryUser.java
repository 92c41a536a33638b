/*
 * Stores, clears and checks a user name and licence key pair kept in the current user's Java
 * Preferences root. A scrambled copy is also kept through CL_Licences under CRYPTO_A, CRYPTO_B and
 * CRYPTO_C, together with a machine fingerprint. When the preferences name is empty, verifyKEYS
 * first tries the CL_Licences data: if it validates, matches this machine and passes
 * CL_IPPirates.forceTest, insertKEYS copies it into preferences, and a three-second image dialog
 * reports the outcome. In every path that returns, the answer comes from the preference values
 * alone and is kept in the shared static isLicenceOK; some branches end the process with
 * System.exit instead.
 */
package Licence;

import Application.CL_Application;
import Application.Model.CL_Licences;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import IP.CL_IP;
import IP.CL_IPPirates;

import Pirates.CL_PiratesDlg;

import Util.CL_AWT;
import Util.CL_Crypto;
import Util.CL_Mac;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.prefs.Preferences;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class CL_RegistryUser implements CL_Constants {

	// CHECKED LICENCE
	public static boolean	isLicenceOK	= false;

	/**
	 * WRITE KEYS INTO REGISTRY
	 * 
	 * @param _strName
	 * @param _strLicence
	 */
	public static void insertKEYS(final String _strName, final String _strLicence) {
		// Writes the plain pair into preferences and the scrambled name, licence and fingerprint
		// into CL_Licences, each with its own number passed to CL_Crypto.cr. verifyKEYS decrypts
		// with the same numbers, so a change here needs the matching change there. isLicenceOK is
		// set to true without checking the pair; inside verifyKEYS this is reached only after
		// controlLicence succeeded.
		final Preferences p = Preferences.userRoot();
		p.put("IMNAMEKEY", _strName);
		p.put("IMLICENCEKEY", _strLicence);
		CL_Licences.set("CRYPTO_A", CL_Crypto.cr(_strName, 28));
		CL_Licences.set("CRYPTO_B", CL_Crypto.cr(_strLicence, 22));
		CL_Licences.set("CRYPTO_C", CL_Crypto.cr(getLocalHostName(), 25));
		isLicenceOK = true;

	}

	/**
	 * RESET KEYS
	 */
	public static void resetKEYS() {
		// Empty strings are stored rather than keys removed, and verifyKEYS treats "" as absent in
		// both of its checks.
		final Preferences p = Preferences.userRoot();
		p.put("IMNAMEKEY", "");
		p.put("IMLICENCEKEY", "");
		CL_Licences.set("CRYPTO_A", "");
		CL_Licences.set("CRYPTO_B", "");
		CL_Licences.set("CRYPTO_C", "");
		isLicenceOK = false;
	}

	/**
	 * CHECK IF KEYS IN REGISTRY ARE CORRECTS
	 * 
	 * @return boolean
	 */
	public static boolean verifyKEYS() {
		Preferences p = Preferences.userRoot();
		JDialog f = null;
		JLabel l = null;
		// All three values are decrypted up front, before it is known whether the CL_Licences data
		// is present.
		final String sCryptoA = CL_Crypto.decr(CL_Licences.get("CRYPTO_A"), 28);
		final String sCryptoB = CL_Crypto.decr(CL_Licences.get("CRYPTO_B"), 22);
		final String sCryptoC = CL_Crypto.decr(CL_Licences.get("CRYPTO_C"), 25);
		/** LICENCE.XML **/
		if (!CL_Licences.get("CRYPTO_A").equals("") && p.get("IMNAMEKEY", "").equals("")) {
			boolean bControl = false;
			// This branch runs only when CL_Licences holds a name and preferences do not, so once
			// insertKEYS has copied the pair it is skipped on later calls.
			bControl = CL_Licence.controlLicence(null, sCryptoA, sCryptoB);
			if (bControl) {
				// The stored fingerprint must equal the one computed now, so data from another
				// machine, OS version or architecture gets the notok dialog.
				if (getLocalHostName().equals(sCryptoC)) {
					int result = -1;
					// Result 0 goes on to the licence-type checks, 1 shows translated message 71
					// and exits, and 2 shows the pirates dialog and exits; any other value does
					// nothing more in this branch.
					result = CL_IPPirates.forceTest(sCryptoA);
					if (result == 0) {
						// The name must have at least two characters. A name starting "SI" or "EN"
						// is accepted with no IP count; for any other name, the text from index 2
						// up to the first "-" is the allowed count.
						if (sCryptoA.substring(0, 2).equals("SI") || sCryptoA.substring(0, 2).equals("EN")) {
							insertKEYS(sCryptoA, sCryptoB);
							f = new JDialog();
							f.setTitle("LICENCE.XML");
							f.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
							l = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/ok.gif")));
							l.setPreferredSize(new Dimension(100, 100));
							f.add(l, BorderLayout.CENTER);
							f.pack();
							f.setLocationRelativeTo(null);
							f.setResizable(false);
							f.setVisible(true);
							try {
								Thread.sleep(3000);
							} catch (final InterruptedException e) {
							}
							f.setVisible(false);
						} else {
							// LICENCE LIMITED BY NUMBER OF IPS
							final int iResult = CL_IP.insertIP(sCryptoA, sCryptoB);
							if (iResult == 9999) {
								CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(82, CL_Application.m_sLang)),
									"EasyIconMaker", JOptionPane.ERROR_MESSAGE);
								System.exit(0);
							}
							// Example: a name starting "XY3-" gives a limit of 3, so results 0 to
							// 2 are accepted and 3 or more get notok. A name with no "-" after
							// index 1 makes substring throw.
							if (iResult >= 0 && iResult < Integer.parseInt(sCryptoA.substring(2, sCryptoA.indexOf("-")))) {
								insertKEYS(sCryptoA, sCryptoB);
								f = new JDialog();
								f.setTitle("LICENCE.XML");
								f.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
								l = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/ok.gif")));
								l.setPreferredSize(new Dimension(100, 100));
								f.add(l, BorderLayout.CENTER);
								f.pack();
								f.setLocationRelativeTo(null);
								f.setResizable(false);
								f.setVisible(true);
								try {
									Thread.sleep(3000);
								} catch (final InterruptedException e) {
								}
								f.setVisible(false);
							} else {
								f = new JDialog();
								f.setTitle("LICENCE.XML");
								f.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
								l = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/notok.gif")));
								l.setPreferredSize(new Dimension(100, 100));
								f.add(l, BorderLayout.CENTER);
								f.pack();
								f.setLocationRelativeTo(null);
								f.setResizable(false);
								f.setVisible(true);
								try {
									Thread.sleep(3000);
								} catch (final InterruptedException e) {

								}
								f.setVisible(false);
							}
						}
					} else if (result == 1) {
						CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(71, CL_Application.m_sLang)), "EasyIconMaker",
							JOptionPane.INFORMATION_MESSAGE);
						System.exit(0);
					} else if (result == 2) {
						// TRYS is stored before the dialog appears, so it is set even though the
						// process exits below.
						CL_Parameters.set("TRYS", "true");
						final CL_PiratesDlg piratesDlg = new CL_PiratesDlg();
						piratesDlg.setVisible(true);
						// Paints the dialog at once, because the thirty-second sleep that follows
						// keeps this thread busy.
						piratesDlg.update(piratesDlg.getGraphics());
						try {
							Thread.sleep(30000);
						} catch (final InterruptedException e) {
						}
						piratesDlg.setVisible(false);
						System.exit(0);
					}
				} else {
					f = new JDialog();
					f.setTitle("LICENCE.XML");
					f.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
					l = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/notok.gif")));
					l.setPreferredSize(new Dimension(100, 100));
					f.add(l, BorderLayout.CENTER);
					f.pack();
					f.setLocationRelativeTo(null);
					f.setResizable(false);
					f.setVisible(true);
					try {
						Thread.sleep(3000);
					} catch (final InterruptedException e) {

					}
					f.setVisible(false);
				}

			} else {
				f = new JDialog();
				f.setTitle("LICENCE.XML");
				f.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
				l = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/notok.gif")));
				l.setPreferredSize(new Dimension(100, 100));
				f.add(l, BorderLayout.CENTER);
				f.pack();
				f.setLocationRelativeTo(null);
				f.setResizable(false);
				f.setVisible(true);
				try {
					Thread.sleep(3000);
				} catch (final InterruptedException e) {

				}
				f.setVisible(false);
			}
		}
		/** REGISTRY **/
		if (!p.get("IMNAMEKEY", "").equals("") && !p.get("IMLICENCEKEY", "").equals("")) {
			// The final result comes only from preferences. Pairs copied by insertKEYS above are
			// checked again here, and a failed CL_Licences check leaves preferences empty, which
			// gives false.
			isLicenceOK = CL_Licence.controlLicence(null, p.get("IMNAMEKEY", ""), p.get("IMLICENCEKEY", ""));
		} else {
			isLicenceOK = false;
		}
		return isLicenceOK;
	}

	/**
	 * RETURN NAME IN THE REGISTRY
	 * 
	 * @return String
	 */
	public static String getName() {
		// Returns "" when no name is stored or after resetKEYS.
		Preferences p = Preferences.userRoot();
		return p.get("IMNAMEKEY", "");
	}

	/**
	 * RETURN LICENCE IN THE REGISTRY
	 * 
	 * @return String
	 */
	public static String getLicence() {
		// Returns "" when no licence is stored or after resetKEYS.
		Preferences p = Preferences.userRoot();
		return p.get("IMLICENCEKEY", "");
	}

	/**
	 * RETURN CLIENT INFO
	 * 
	 * @return String
	 */
	public static String getLocalHostName() {
		// The four parts are joined with no separator, so any change in MAC address or OS name,
		// version or architecture changes the fingerprint and fails the CRYPTO_C comparison.
		return CL_Mac.getMacAddress() + System.getProperty("os.name") + System.getProperty("os.version") + System.getProperty("os.arch");
	}
}

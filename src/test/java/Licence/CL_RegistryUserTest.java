/*
 * Runs the start-up licence check with nothing valid in the licence entries. It also tests the
 * licence comparison on its own and the scrambling that the entries are stored with.
 */
package Licence;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Application.Model.CL_Licences;

import Support.CL_TestSupport;

import Util.CL_Crypto;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JDialog;

import org.junit.jupiter.api.Test;

/**
 * The licence check at start. No licence passes it here: none is made.
 */
public class CL_RegistryUserTest {

	@Test
	void startLeavesTheProgramUnregisteredWithoutAValidLicence() throws Exception {
		CL_TestSupport.init();
		final AtomicBoolean refused = new AtomicBoolean();
		// The flag latches true once a dialog titled LICENCE.XML shows. compareAndSet keeps a
		// later dialog from clearing it.
		final Thread t = CL_TestSupport.whenShown(JDialog.class, _dialog -> refused.compareAndSet(false, _dialog.getTitle().equals("LICENCE.XML")));

		// The shipped LICENCE.XML holds nothing to check
		assertEquals("", CL_Licences.get("CRYPTO_A"));
		assertFalse(CL_RegistryUser.verifyKEYS());
		assertFalse(refused.get());

		// A name and a licence that don't match: the refusal image, and no registration
		CL_Licences.set("CRYPTO_A", CL_Crypto.cr("EN-TEST-0001", 28));
		CL_Licences.set("CRYPTO_B", CL_Crypto.cr("0123456789ABCDEF", 22));
		CL_Licences.set("CRYPTO_C", CL_Crypto.cr(CL_RegistryUser.getLocalHostName(), 25));
		assertFalse(CL_RegistryUser.verifyKEYS());
		// The watcher is no longer needed once verifyKEYS has returned.
		t.interrupt();
		assertTrue(refused.get());
		assertEquals("", CL_RegistryUser.getName());
		assertFalse(CL_RegistryUser.isLicenceOK);
		// The entries are cleared so later tests start with nothing to check.
		CL_Licences.set("CRYPTO_A", "");
		CL_Licences.set("CRYPTO_B", "");
		CL_Licences.set("CRYPTO_C", "");
	}

	@Test
	void controlLicenceRefusesAWrongOrAnEmptyLicence() {
		assertFalse(CL_Licence.controlLicence(null, "EN-TEST-0001", "0123456789ABCDEF"));
		assertFalse(CL_Licence.controlLicence(null, "EN-TEST-0001", ""));
		assertFalse(CL_Licence.controlLicence(null, "", ""));
	}

	@Test
	void scrambledEntriesGiveBackTheirText() {
		// The accented letters check that characters outside ASCII survive the round trip.
		final String strText = "EN-Éloïse-0042";
		assertNotEquals(strText, CL_Crypto.cr(strText, 28));
		assertEquals(strText, CL_Crypto.decr(CL_Crypto.cr(strText, 28), 28));
		// Descrambling with a different number does not give the text back.
		assertNotEquals(strText, CL_Crypto.decr(CL_Crypto.cr(strText, 28), 22));
		assertEquals("", CL_Crypto.decr("", 25));
	}
}

/*
 * Checks the blocked-licence check against a served list, and the installation counter against a
 * server that refuses it.
 */
package IP;

import static org.junit.jupiter.api.Assertions.assertEquals;

import Constants.CL_Constants;

import Support.CL_TestSupport;

import java.util.prefs.Preferences;

import org.junit.jupiter.api.Test;

/**
 * The list of blocked licences and the installation counter, on the vendor's servers stand-in.
 */
public class CL_IPPiratesTest implements CL_Constants {

	@Test
	void listCheckAllowsBlocksOrFailsToDownload() throws Exception {
		CL_TestSupport.init();
		CL_TestSupport.serve("PIRATES/EIPIRATES.XML", "<PIRATES><PIRATE USER=\"EN-BLOCKED-0001\"/></PIRATES>");
		// The check returns 0 for a name not on the list and 2 for a listed one. Each result is
		// also stored under PIRATEKEY as "false" or "true".
		assertEquals(0, CL_IPPirates.forceTest("EN-ALLOWED-0002"));
		assertEquals("false", Preferences.userRoot().get(PIRATEKEY, ""));
		assertEquals(2, CL_IPPirates.forceTest("EN-BLOCKED-0001"));
		assertEquals("true", Preferences.userRoot().get(PIRATEKEY, ""));
		// Removing the served file makes the list's download fail, which gives 1.
		CL_TestSupport.serve("PIRATES/EIPIRATES.XML", null);
		assertEquals(1, CL_IPPirates.forceTest("EN-ALLOWED-0002"));
	}

	@Test
	void installationCounterRefusesEveryDeclaration() throws Exception {
		CL_TestSupport.init();
		// With the counter's requests refused, both calls return 9999.
		assertEquals(9999, CL_IP.insertIP("EN-ALLOWED-0002", "0123456789ABCDEF"));
		assertEquals(9999, CL_IP.insertIP3("EN-ALLOWED-0002", "0123456789ABCDEF"));
	}
}

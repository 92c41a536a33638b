package Licence;

import Constants.CL_Constants;

import java.util.prefs.Preferences;

/**
 * BLOCKED-LICENCE MARK IN THE REGISTRY
 * 
 * @package Licence
 */
public class CL_Registry implements CL_Constants {

	/**
	 * MARK THIS LICENCE AS BLOCKED
	 */
	public static void blockPirate() {
		Preferences.userRoot().put(PIRATEKEY, "true");
	}

	/**
	 * MARK THIS LICENCE AS ALLOWED
	 */
	public static void unblockPirate() {
		Preferences.userRoot().put(PIRATEKEY, "false");
	}
}

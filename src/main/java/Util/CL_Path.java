package Util;

import java.io.File;

/**
 * PATH OF THE PROGRAM
 * 
 * @package Util
 */
public class CL_Path {

	/**
	 * RETURN THE PROGRAM'S FOLDER (XML/, Images/ AND Upgrade/ ARE THERE)
	 * 
	 * @return String
	 */
	public static String getDefault() {
		// Read on each call, so a change of user.dir takes effect at once.
		return System.getProperty("user.dir") + File.separator;
	}
}

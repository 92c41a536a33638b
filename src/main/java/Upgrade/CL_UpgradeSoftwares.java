package Upgrade;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * VERSION OF THE UPGRADE
 * 
 * @package Upgrade
 */
public class CL_UpgradeSoftwares {

	// VERSION READ IN THE LAST DOWNLOADED FILE
	public static String	VERSIONUPGRADE	= "";

	/**
	 * IF THE VERSION ON THE FIRST LINE OF THE FILE IS HIGHER THAN THE VERSION
	 * 
	 * The dotted numbers are compared one by one; a missing number counts as 0.
	 * 
	 * @param _strPath
	 * @param _strVersion
	 * @return boolean false too when the file can't be read
	 */
	public static boolean versionIsHigher(final String _strPath, final String _strVersion) {
		try (BufferedReader reader = new BufferedReader(new FileReader(_strPath))) {
			VERSIONUPGRADE = reader.readLine().trim();
			final String[] upgrade = VERSIONUPGRADE.split("\\.");
			final String[] current = _strVersion.split("\\.");
			for (int i = 0; i < Math.max(upgrade.length, current.length); i++) {
				final int iUpgrade = i < upgrade.length ? Integer.parseInt(upgrade[i]) : 0;
				final int iCurrent = i < current.length ? Integer.parseInt(current[i]) : 0;
				if (iUpgrade != iCurrent)
					return iUpgrade > iCurrent;
			}
		} catch (final Exception e) {
		}
		return false;
	}
}

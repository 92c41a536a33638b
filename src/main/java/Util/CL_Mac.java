package Util;

import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * HARDWARE ADDRESS OF THIS COMPUTER
 * 
 * @package Util
 */
public class CL_Mac {

	/**
	 * RETURN THE HARDWARE ADDRESS OF THE FIRST INTERFACE THAT HAS ONE
	 * 
	 * @return String "" when none
	 */
	public static String getMacAddress() {
		try {
			final Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			while (interfaces != null && interfaces.hasMoreElements()) {
				final byte[] mac = interfaces.nextElement().getHardwareAddress();
				if (mac != null && mac.length > 0) {
					final StringBuilder sb = new StringBuilder();
					for (int i = 0; i < mac.length; i++)
						sb.append(String.format(i == 0 ? "%02X" : "-%02X", mac[i]));
					return sb.toString();
				}
			}
		} catch (final Exception e) {
		}
		return "";
	}
}

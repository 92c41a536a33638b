package Util;

/**
 * SCRAMBLING OF THE ENTRIES OF LICENCE.XML
 * 
 * @package Util
 */
public class CL_Crypto {

	/**
	 * SCRAMBLE A TEXT
	 * 
	 * Each character is shifted by the number and its position, then written as four hexadecimal
	 * digits.
	 * 
	 * @param _strText
	 * @param _iNumber
	 * @return String
	 */
	public static String cr(final String _strText, final int _iNumber) {
		final StringBuilder sb = new StringBuilder();
		for (int i = 0; i < _strText.length(); i++)
			sb.append(String.format("%04X", (_strText.charAt(i) + _iNumber + i) & 0xFFFF));
		return sb.toString();
	}

	/**
	 * GIVE BACK THE TEXT THAT cr SCRAMBLED WITH THE SAME NUMBER
	 * 
	 * @param _strText
	 * @param _iNumber
	 * @return String
	 */
	public static String decr(final String _strText, final int _iNumber) {
		final StringBuilder sb = new StringBuilder();
		for (int i = 0; i + 4 <= _strText.length(); i += 4)
			sb.append((char) ((Integer.parseInt(_strText.substring(i, i + 4), 16) - _iNumber - (i / 4)) & 0xFFFF));
		return sb.toString();
	}
}

/*
 * Static helpers that cut a string to a maximum length or double its single quotes.
 */
package Util;

public class CL_String {
	public static String maxDigits(String _strValue, int _intDigits) {
		// Example: "abcdef" with 4 gives "abcd".
		if (_strValue.length() >= _intDigits)
			return _strValue.substring(0, _intDigits);
		else
			return _strValue;
	}

	public static String replaceQuote(String _strQuote) {
		if (_strQuote == null)
			return "";
		return _strQuote.replaceAll("'", "''");
	}
}

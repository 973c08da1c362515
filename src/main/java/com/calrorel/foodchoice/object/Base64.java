package com.calrorel.foodchoice.object;

/**
 * Base64 text for the photos that savedata sends.
 */
public class Base64 {

	/**
	 * Standard Base64 of the bytes, with no line breaks.
	 */
	public static String encodeBytes(byte[] source) {
		return android.util.Base64.encodeToString(source, android.util.Base64.NO_WRAP);
	}
}

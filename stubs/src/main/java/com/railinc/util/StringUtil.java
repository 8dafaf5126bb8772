// Local stand-in for the outside library class com.railinc.util.StringUtil: only the method the
// program calls.
package com.railinc.util;

public class StringUtil {

	/** Pads value on the left with pad up to width characters; a longer value is returned as is. */
	public static String leftPad(String value, char pad, int width) {
		StringBuilder sb = new StringBuilder();
		for (int i = value.length(); i < width; i++) {
			sb.append(pad);
		}
		return sb.append(value).toString();
	}
}

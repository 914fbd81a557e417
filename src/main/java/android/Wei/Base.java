package android.Wei;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The database's field encoding: Base64 of the UTF-8 bytes.
 */
public class Base {
	public static String encode(String str) {
		return Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}

	public static String decode(String str) {
		return new String(Base64.decode(str, Base64.DEFAULT), StandardCharsets.UTF_8);
	}
}

package eu.welvilio.cazagipuzkoa.lib.utils;

public class StringCleaner {
	// Replaces mis-encoded sequences with the intended Spanish characters
	public final static String clean(String source) {
		// Matches a literal backslash followed by A4; null source throws NullPointerException.
		String result = source.replace("\\A4", "ñ");
		result = result.replace("\\A1", "í");
		result = result.replace("€", "ñ");
		return result;
	}
}

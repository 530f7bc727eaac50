/*
 * Loads the file once in the constructor; the getters then read the loaded keys, trimming string
 * values.
 */
package com.belmetor.getTogether.utility;

import java.io.InputStream;
import java.util.Properties;

/**
 * Reads a properties file from the class path of a class. Every getter gives its fallback for a
 * missing file, a missing key or a value that doesn't parse.
 */
public class PropertiesHelper {
	private final Properties properties = new Properties();

	public PropertiesHelper(String fileName, Class<?> cls) {
		// The leading slash makes the name absolute from the class path root rather than relative
		// to cls's package.
		try (InputStream in = cls.getResourceAsStream("/" + fileName)) {
			if (in != null)
				properties.load(in);
		} catch (Exception e) {
			LogDefault.error(e, "Cannot read " + fileName);
		}
	}

	public String getStringProperty(String key, String fallback) {
		String value = properties.getProperty(key);
		return value == null ? fallback : value.trim();
	}

	public int getIntProperty(String key, int fallback) {
		// NumberHelper trims and parses; a missing key passes null, which also ends in the
		// fallback.
		return NumberHelper.ToInt(properties.getProperty(key), fallback);
	}

	public boolean getBoolProperty(String key, boolean fallback) {
		String value = getStringProperty(key, "");
		// Case is ignored, so TRUE counts; any other text, such as yes, gives the fallback.
		if (value.equalsIgnoreCase("true"))
			return true;
		if (value.equalsIgnoreCase("false"))
			return false;
		return fallback;
	}
}

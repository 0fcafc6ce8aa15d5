package com.obvozo.app;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The news reader's mila.* settings, from mila.properties on the class path. A system property of
 * the same name takes precedence, so a run can point the reader at another news server.
 */
public class TmingConfiguration {
	private static Properties properties;

	private static synchronized Properties load() {
		if (properties == null) {
			properties = new Properties();
			InputStream in = TmingConfiguration.class.getResourceAsStream("/mila.properties");
			try {
				if (in != null) {
					properties.load(in);
					in.close();
				}
			} catch (IOException e) {
				App.log("TmingConfiguration", e.getMessage());
			}
		}
		return properties;
	}

	/** The value of a setting; "" when it is not set, never null. */
	public static String getProperty(String key) {
		return System.getProperty(key, load().getProperty(key, ""));
	}
}

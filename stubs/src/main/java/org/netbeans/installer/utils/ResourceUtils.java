/*
 * Stand-in for the NBI installer engine: only what the product configuration logic calls.
 */
package org.netbeans.installer.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads resources and bundle strings through a class loader.
 */
public final class ResourceUtils {

	private ResourceUtils() {
	}

	/**
	 * Reads the key from Bundle.properties in the class's package, through the class's loader, so
	 * the first such bundle on the class path wins. Null when the bundle or the key is missing.
	 */
	public static String getString(Class<?> clazz, String key) {
		// This stub reads only the plain Bundle.properties. The engine uses ResourceBundle, which
		// prefers the current locale's bundle.
		String path = clazz.getPackageName().replace('.', '/') + "/Bundle.properties";
		Properties bundle = new Properties();
		try (InputStream in = getResource(path, clazz.getClassLoader())) {
			if (in == null) {
				return null;
			}
			bundle.load(in);
		} catch (IOException e) {
			LogManager.log("cannot read " + path, e);
		}
		return bundle.getProperty(key);
	}

	/**
	 * The resource's stream, or null when the loader has no such resource.
	 */
	public static InputStream getResource(String path, ClassLoader loader) {
		return loader.getResourceAsStream(path);
	}
}

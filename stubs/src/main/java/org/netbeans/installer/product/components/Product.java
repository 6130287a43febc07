/*
 * Stand-in for the NBI installer engine: only what the product configuration logic calls.
 */
package org.netbeans.installer.product.components;

import java.io.File;
import java.util.Properties;

import org.netbeans.installer.utils.helper.FilesList;

/**
 * The product being installed: where it goes, its properties and the files it installed.
 */
public class Product {

	private final File installationLocation;
	private final Properties properties = new Properties();
	private final FilesList installedFiles = new FilesList();

	public Product(File installationLocation) {
		this.installationLocation = installationLocation;
	}

	public File getInstallationLocation() {
		return installationLocation;
	}

	public String getProperty(String name) {
		return properties.getProperty(name);
	}

	public void setProperty(String name, String value) {
		properties.setProperty(name, value);
	}

	/**
	 * The live properties, so the host can save and restore them.
	 */
	public Properties getProperties() {
		return properties;
	}

	public FilesList getInstalledFiles() {
		return installedFiles;
	}
}

/*
 * Stand-in for the NBI installer engine: only what the product configuration logic calls.
 */
package org.netbeans.installer.product.components;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.netbeans.installer.utils.ResourceUtils;
import org.netbeans.installer.utils.exceptions.InstallationException;
import org.netbeans.installer.utils.exceptions.UninstallationException;
import org.netbeans.installer.utils.helper.RemovalMode;
import org.netbeans.installer.utils.progress.Progress;

/**
 * The product-specific part of an installation, which the engine creates and calls.
 */
public abstract class ProductConfigurationLogic {

	private Product product;

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	/**
	 * Reads a property of the product.
	 */
	public String getProperty(String name) {
		return product.getProperty(name);
	}

	/**
	 * Reads a string from the Bundle.properties in the subclass's package.
	 */
	protected String getString(String key) {
		return ResourceUtils.getString(getClass(), key);
	}

	/**
	 * The string of that key for each locale; the bundle has the root locale's only.
	 */
	protected Map<Locale, String> getStrings(String key) {
		Map<Locale, String> strings = new HashMap<Locale, String>();
		strings.put(new Locale(""), getString(key));
		return strings;
	}

	/**
	 * Entries the engine adds to the product's registration in the system.
	 */
	public Map<String, Object> getAdditionalSystemIntegrationInfo() {
		return new HashMap<String, Object>();
	}

	public abstract void install(Progress progress) throws InstallationException;

	public abstract void uninstall(Progress progress) throws UninstallationException;

	public abstract RemovalMode getRemovalMode();

	public abstract boolean registerInSystem();

	public abstract String getExecutable();

	public abstract String getIcon();
}

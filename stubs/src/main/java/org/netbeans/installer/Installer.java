/*
 * Stand-in for the NBI installer engine: the start, which does the engine's part for the product's
 * configuration logic from the command line. The engine's laying down of the product's files and
 * its wizard are not rebuilt.
 */
package org.netbeans.installer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import org.netbeans.installer.product.components.Product;
import org.netbeans.installer.product.components.ProductConfigurationLogic;
import org.netbeans.installer.utils.FileUtils;
import org.netbeans.installer.utils.SystemUtils;
import org.netbeans.installer.utils.helper.RemovalMode;
import org.netbeans.installer.utils.progress.Progress;
import org.netbeans.installer.utils.system.launchers.LauncherResource;
import org.quavino.ConfigurationLogic;

/**
 * Installs into, or uninstalls from, a prepared installation folder:
 * <code>install|uninstall &lt;installation folder&gt; [name=value ...]</code>, the pairs being
 * product properties. Install records what uninstall needs in a registry file in the folder.
 */
public final class Installer {

	/**
	 * The registry file in the installation folder.
	 */
	public static final String REGISTRY_FILE = ".product-registry.properties";

	private static final String USAGE =
			"usage: java -cp target/classes org.netbeans.installer.Installer install|uninstall <installation folder> [name=value ...]";
	private static final String PROPERTY_PREFIX = "property.";
	private static final String INSTALLED_FILE_PREFIX = "installed.file.";
	private static final String SYSTEM_PREFIX = "system.";
	private static final String JVM_PREFIX = "uninstaller.jvm.";

	private Installer() {
	}

	/**
	 * This stub's entry point differs from the engine's, which runs the installer wizard. Here it
	 * takes install or uninstall, an existing folder and name=value product properties. On
	 * uninstall with LIST removal mode it deletes the recorded installed files itself, then the
	 * registry file.
	 */
	public static void main(String[] args) {
		boolean install = args.length >= 2 && args[0].equals("install");
		if (!(install || args.length >= 2 && args[0].equals("uninstall")) || !new File(args[1]).isDirectory()) {
			System.err.println(USAGE);
			System.exit(2);
		}
		File location = new File(args[1]).getAbsoluteFile();
		File registryFile = new File(location, REGISTRY_FILE);
		Product product = new Product(location);
		try {
			if (!install && registryFile.exists()) {
				readRegistry(registryFile, product);
			}
			for (int i = 2; i < args.length; i++) {
				int separator = args[i].indexOf('=');
				if (separator < 1) {
					System.err.println(USAGE);
					System.exit(2);
				}
				product.setProperty(args[i].substring(0, separator), args[i].substring(separator + 1));
			}
			ProductConfigurationLogic logic = new ConfigurationLogic();
			logic.setProduct(product);
			Progress progress = new Progress();
			if (install) {
				logic.install(progress);
				writeRegistry(registryFile, product, logic);
				System.out.println("installed into " + location);
			} else {
				logic.uninstall(progress);
				if (logic.getRemovalMode() == RemovalMode.LIST) {
					for (File file : product.getInstalledFiles().toList()) {
						FileUtils.deleteFile(file, true);
						System.out.println("removed installed file: " + file);
					}
				}
				FileUtils.deleteFile(registryFile, false);
				System.out.println("uninstalled from " + location);
			}
		} catch (Exception e) {
			System.err.println(args[0] + " failed: " + e.getMessage()
					+ (e.getCause() == null ? "" : " (" + e.getCause() + ")"));
			System.exit(1);
		}
	}

	/**
	 * Loads the properties and installed files that install recorded into the product.
	 */
	private static void readRegistry(File registryFile, Product product) throws IOException {
		Properties registry = new Properties();
		try (InputStream in = new FileInputStream(registryFile)) {
			registry.load(in);
		}
		for (String name : registry.stringPropertyNames()) {
			if (name.startsWith(PROPERTY_PREFIX)) {
				product.setProperty(name.substring(PROPERTY_PREFIX.length()), registry.getProperty(name));
			} else if (name.startsWith(INSTALLED_FILE_PREFIX)) {
				product.getInstalledFiles().add(new File(registry.getProperty(name)));
			}
		}
	}

	/**
	 * Records the system-integration entries, the product's properties, its installed files and
	 * the uninstaller's JVMs, and prints them.
	 */
	private static void writeRegistry(File registryFile, Product product, ProductConfigurationLogic logic)
			throws IOException {
		Properties registry = new Properties();
		if (logic.registerInSystem()) {
			Map<String, Object> entries = new TreeMap<String, Object>(logic.getAdditionalSystemIntegrationInfo());
			entries.put("executable", logic.getExecutable());
			entries.put("icon", logic.getIcon());
			for (Map.Entry<String, Object> entry : entries.entrySet()) {
				registry.setProperty(SYSTEM_PREFIX + entry.getKey(), String.valueOf(entry.getValue()));
				System.out.println("system entry: " + entry.getKey() + " = " + entry.getValue());
			}
		}
		for (String name : product.getProperties().stringPropertyNames()) {
			registry.setProperty(PROPERTY_PREFIX + name, product.getProperty(name));
			System.out.println("product property: " + name + " = " + product.getProperty(name));
		}
		List<File> files = product.getInstalledFiles().toList();
		for (int i = 0; i < files.size(); i++) {
			registry.setProperty(INSTALLED_FILE_PREFIX + i, files.get(i).getPath());
			System.out.println("installed file: " + files.get(i));
		}
		List<LauncherResource> jvms = SystemUtils.getNativeUtils().getUninstallerJVMs();
		for (int i = 0; i < jvms.size(); i++) {
			registry.setProperty(JVM_PREFIX + i, jvms.get(i).getPath().getPath());
			System.out.println("uninstaller JVM: " + jvms.get(i));
		}
		try (OutputStream out = new FileOutputStream(registryFile)) {
			registry.store(out, "recorded by the installer");
		}
	}
}

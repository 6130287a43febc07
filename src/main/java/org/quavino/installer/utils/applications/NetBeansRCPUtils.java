/*
 * Works out where the installed application keeps its user dir and its cache dir, the way its
 * launcher does. It reads the default_userdir or default_cachedir entry of etc/<app name>.conf
 * under the install location, then fills in ${HOME} and a root variable whose value
 * getPlatformRoot picks by operating system under user.home. Both dir methods go through
 * getConfDir, which throws an IOException when the conf is missing or lacks the key.
 * getApplicationMyGraphSaveFile reads no conf and gives a hidden folder in user.home.
 */
package org.quavino.installer.utils.applications;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.quavino.CustomizeInstallerUtils;
import org.netbeans.installer.utils.SystemUtils;

/**
 * Locations of the installed NetBeans platform application, worked out the way its launcher works
 * them out from etc/&lt;appName&gt;.conf.
 */
public class NetBeansRCPUtils {

	/**
	 * The application's user dir: default_userdir from the conf, with ${HOME} and
	 * ${DEFAULT_USERDIR_ROOT} replaced.
	 */
	public static File getApplicationUserDirFile(File installLocation) throws IOException {
		String appName = CustomizeInstallerUtils.getAppName();
		// The root is built from the current os.name before the conf is read. For example, on
		// Linux with app name LWE and user.home /h, "${DEFAULT_USERDIR_ROOT}/dev" becomes
		// /h/.LWE/dev.
		return getConfDir(installLocation, "default_userdir", "${DEFAULT_USERDIR_ROOT}", getPlatformRoot(
				"AppData/Roaming/" + appName, "Library/Application Support/" + appName, "." + appName));
	}

	/**
	 * The application's user cache dir: default_cachedir from the conf, with ${HOME} and
	 * ${DEFAULT_CACHEDIR_ROOT} replaced.
	 */
	public static File getApplicationUserCacheDirFile(File installLocation) throws IOException {
		String appName = CustomizeInstallerUtils.getAppName();
		// On Linux with app name LWE and user.home /h, "${DEFAULT_CACHEDIR_ROOT}/dev" becomes
		// /h/.cache/LWE/dev; on Windows the root is /h/AppData/Local/LWE/Cache.
		return getConfDir(installLocation, "default_cachedir", "${DEFAULT_CACHEDIR_ROOT}", getPlatformRoot(
				"AppData/Local/" + appName + "/Cache", "Library/Caches/" + appName, ".cache/" + appName));
	}

	/**
	 * The folder outside the installation where uninstall saves the user's My Graph folder and
	 * the next install restores it from.
	 */
	public static File getApplicationMyGraphSaveFile() {
		// With app name LWE this is <user.home>/.LWELWEMyGraph's form, that is
		// <user.home>/.LWEMyGraph, which lies outside the installation and so remains after an
		// uninstall.
		return new File(System.getProperty("user.home"), "." + CustomizeInstallerUtils.getAppName() + "MyGraph");
	}

	/**
	 * Reads the entry from etc/&lt;appName&gt;.conf in the installation, drops its quotes and
	 * replaces ${HOME} and the root variable.
	 */
	private static File getConfDir(File installLocation, String key, String rootVariable, File root)
			throws IOException {
		File conf = new File(installLocation, "etc" + File.separator + CustomizeInstallerUtils.getAppName() + ".conf");
		Properties entries = new Properties();
		try (InputStream in = new FileInputStream(conf)) {
			entries.load(in);
		}
		// A missing key gives null here and becomes an IOException, so a caller never gets a File
		// built from null.
		String value = entries.getProperty(key);
		if (value == null) {
			throw new IOException("no " + key + " in " + conf);
		}
		// Properties keeps the double quotes of a shell-style line, so every quote is removed.
		// ${HOME} is replaced before the root variable. For example, "${HOME}/.lwe/dev" with
		// user.home /h gives /h/.lwe/dev.
		value = value.trim().replace("\"", "")
				.replace("${HOME}", System.getProperty("user.home"))
				.replace(rootVariable, root.getPath());
		return new File(value);
	}

	/**
	 * The platform's root for the application's user or cache dirs, as the launcher sets it: the
	 * path for Windows, Mac OS or other systems, under user.home.
	 */
	private static File getPlatformRoot(String windowsPath, String macOSPath, String unixPath) {
		// Windows is tested first, then Mac OS; any other os.name takes the Unix path.
		String path = SystemUtils.isWindows() ? windowsPath : SystemUtils.isMacOS() ? macOSPath : unixPath;
		return new File(System.getProperty("user.home"), path);
	}
}

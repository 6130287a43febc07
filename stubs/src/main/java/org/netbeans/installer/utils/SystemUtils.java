/*
 * Stand-in for the NBI installer engine: only what the product configuration logic calls.
 */
package org.netbeans.installer.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

import org.netbeans.installer.utils.exceptions.NativeException;
import org.netbeans.installer.utils.system.NativeUtils;
import org.netbeans.installer.utils.system.shortcut.FileShortcut;
import org.netbeans.installer.utils.system.shortcut.LocationType;
import org.netbeans.installer.utils.system.shortcut.Shortcut;

/**
 * The running system: which OS (os.name is read at each call), the user, and shortcuts, written
 * as freedesktop .desktop files.
 */
public final class SystemUtils {

	/**
	 * The system property naming the folder under which the all-users shortcut folders lie.
	 */
	public static final String ALL_USERS_ROOT_PROPERTY = "all.users.root";

	private static final NativeUtils NATIVE_UTILS = new NativeUtils();

	private SystemUtils() {
	}

	public static boolean isWindows() {
		return System.getProperty("os.name").startsWith("Windows");
	}

	public static boolean isMacOS() {
		return System.getProperty("os.name").startsWith("Mac OS");
	}

	public static boolean isCurrentJava64Bit() {
		return "64".equals(System.getProperty("sun.arch.data.model"))
				|| System.getProperty("os.arch").contains("64");
	}

	/**
	 * An administrator is the root user.
	 */
	public static boolean isCurrentUserAdmin() {
		return "root".equals(System.getProperty("user.name"));
	}

	public static NativeUtils getNativeUtils() {
		return NATIVE_UTILS;
	}

	/**
	 * The folder of a location type: the current user's under user.home, the all-users ones under
	 * the root that ALL_USERS_ROOT_PROPERTY names (default /).
	 */
	private static File getLocation(LocationType locationType) {
		File home = new File(System.getProperty("user.home"));
		File root = new File(System.getProperty(ALL_USERS_ROOT_PROPERTY, "/"));
		switch (locationType) {
		case CURRENT_USER_DESKTOP:
			return new File(home, "Desktop");
		case CURRENT_USER_START_MENU:
			return new File(home, ".local/share/applications");
		case ALL_USERS_DESKTOP:
			return new File(root, "etc/skel/Desktop");
		default:
			return new File(root, "usr/share/applications");
		}
	}

	private static File getFolder(Shortcut shortcut, LocationType locationType) {
		String relativePath = shortcut.getRelativePath();
		File location = getLocation(locationType);
		return (relativePath == null || relativePath.isEmpty()) ? location : new File(location, relativePath);
	}

	/**
	 * Writes the shortcut as a .desktop file in the folder of the location type, creating folders.
	 */
	public static void createShortcut(Shortcut shortcut, LocationType locationType) throws NativeException {
		// This stub writes a freedesktop .desktop file whatever os.name says, even on Windows or
		// Mac OS. The engine's native utils create Windows shortcuts as .lnk files instead.
		File file = new File(getFolder(shortcut, locationType), shortcut.getFileName());
		Locale root = new Locale("");
		String description = shortcut.getDescription(root);
		StringBuilder entry = new StringBuilder("[Desktop Entry]\nType=Application\n");
		entry.append("Name=").append(shortcut.getName(root)).append('\n');
		if (description != null) {
			entry.append("Comment=").append(description).append('\n');
		}
		if (shortcut instanceof FileShortcut) {
			entry.append("Exec=").append(((FileShortcut) shortcut).getTarget()).append('\n');
		}
		if (shortcut.getIcon() != null) {
			entry.append("Icon=").append(shortcut.getIcon()).append('\n');
		}
		if (shortcut.getWorkingDirectory() != null) {
			entry.append("Path=").append(shortcut.getWorkingDirectory()).append('\n');
		}
		entry.append("Categories=").append(String.join(";", shortcut.getCategories())).append(";\n");
		try {
			Files.createDirectories(file.getParentFile().toPath());
			Files.write(file.toPath(), entry.toString().getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new NativeException("cannot create the shortcut " + file, e);
		}
		LogManager.log("... shortcut created: " + file);
	}

	/**
	 * Deletes the shortcut's file and, with deleteEmptyParents, the folders of its relative path
	 * that are left empty.
	 */
	public static void removeShortcut(Shortcut shortcut, LocationType locationType, boolean deleteEmptyParents)
			throws NativeException {
		File location = getLocation(locationType);
		File folder = getFolder(shortcut, locationType);
		File file = new File(folder, shortcut.getFileName());
		try {
			Files.deleteIfExists(file.toPath());
			LogManager.log("... shortcut removed: " + file);
			// a folder that is not empty is not deleted
			while (deleteEmptyParents && !folder.equals(location) && folder.delete()) {
				folder = folder.getParentFile();
			}
		} catch (IOException e) {
			throw new NativeException("cannot remove the shortcut from " + folder, e);
		}
	}
}

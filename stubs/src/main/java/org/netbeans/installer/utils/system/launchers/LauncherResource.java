/*
 * Stand-in for the NBI installer engine: only what the product configuration logic calls.
 */
package org.netbeans.installer.utils.system.launchers;

import java.io.File;

/**
 * A file the launcher uses, such as a JVM, either bundled in the launcher or found on disk.
 */
public class LauncherResource {

	private final boolean bundled;
	private final File path;

	public LauncherResource(boolean bundled, File path) {
		this.bundled = bundled;
		this.path = path;
	}

	public File getPath() {
		return path;
	}

	@Override
	public String toString() {
		return (bundled ? "bundled:" : "") + path;
	}
}

/*
 * Stand-in for the NBI installer engine: only what the product configuration logic calls.
 */
package org.netbeans.installer.utils.system.shortcut;

import java.io.File;

/**
 * A shortcut that starts a file.
 */
public class FileShortcut extends Shortcut {

	private final File target;

	public FileShortcut(String name, File target) {
		super(name);
		this.target = target;
	}

	public File getTarget() {
		return target;
	}
}

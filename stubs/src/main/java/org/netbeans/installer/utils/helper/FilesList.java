/*
 * Stand-in for the NBI installer engine: only what the product configuration logic calls.
 */
package org.netbeans.installer.utils.helper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A list of files, such as those a product installed.
 */
public class FilesList {

	private final List<File> files = new ArrayList<File>();

	public void add(File file) {
		files.add(file);
	}

	public List<File> toList() {
		return new ArrayList<File>(files);
	}
}

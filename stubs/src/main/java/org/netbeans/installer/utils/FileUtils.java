/*
 * Stand-in for the NBI installer engine: only what the product configuration logic calls.
 */
package org.netbeans.installer.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.StandardCopyOption;

import org.netbeans.installer.utils.helper.FilesList;

/**
 * File operations. Symbolic links are copied, listed and deleted as links, never followed.
 */
public final class FileUtils {

	private static final LinkOption NOFOLLOW = LinkOption.NOFOLLOW_LINKS;

	private FileUtils() {
	}

	/**
	 * True when the file, or a link of that name, is there.
	 */
	public static boolean exists(File file) {
		return Files.exists(file.toPath(), NOFOLLOW);
	}

	public static boolean canWrite(File file) {
		return file.canWrite();
	}

	private static boolean isDirectory(File file) {
		return Files.isDirectory(file.toPath(), NOFOLLOW);
	}

	/**
	 * Copies a file, or with recursive a folder tree, to the target, merging into a folder that is
	 * there and replacing files. A missing source is logged and nothing is copied.
	 */
	public static void copyFile(File source, File target, boolean recursive) throws IOException {
		if (!exists(source)) {
			LogManager.log("... nothing to copy, " + source + " does not exist");
			return;
		}
		if (!isDirectory(source)) {
			Files.createDirectories(target.getAbsoluteFile().getParentFile().toPath());
			Files.copy(source.toPath(), target.toPath(), NOFOLLOW,
					StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
			return;
		}
		Files.createDirectories(target.toPath());
		if (recursive) {
			for (File child : source.listFiles()) {
				copyFile(child, new File(target, child.getName()), true);
			}
		}
	}

	/**
	 * Deletes a file, or with recursive a folder tree. A missing file is left alone.
	 */
	public static void deleteFile(File file, boolean recursive) throws IOException {
		if (recursive && isDirectory(file)) {
			for (File child : file.listFiles()) {
				deleteFile(child, true);
			}
		}
		Files.deleteIfExists(file.toPath());
	}

	/**
	 * Deletes the parent folders that are left empty, upwards.
	 */
	public static void deleteEmptyParents(File file) {
		File parent = file.getAbsoluteFile().getParentFile();
		// a folder that is not empty is not deleted
		while (parent != null && parent.delete()) {
			parent = parent.getParentFile();
		}
	}

	/**
	 * Every file and folder below the folder, each folder before its contents.
	 */
	public static FilesList listFiles(File directory) throws IOException {
		FilesList list = new FilesList();
		addFiles(directory, list);
		return list;
	}

	private static void addFiles(File directory, FilesList list) throws IOException {
		File[] children = directory.listFiles();
		if (children == null) {
			throw new IOException("cannot list " + directory);
		}
		for (File child : children) {
			list.add(child);
			if (isDirectory(child)) {
				addFiles(child, list);
			}
		}
	}

	/**
	 * Writes the stream to the file, creating its folder, and closes the stream.
	 */
	public static void writeFile(File file, InputStream in) throws IOException {
		Files.createDirectories(file.getAbsoluteFile().getParentFile().toPath());
		try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
			StreamUtils.transferData(input, out);
		}
	}
}

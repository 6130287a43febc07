/*
 * Stand-in for the NBI installer engine: only what the product configuration logic calls.
 */
package org.netbeans.installer.utils.system.shortcut;

import java.io.File;
import java.util.Locale;
import java.util.Map;

/**
 * A shortcut: its names and descriptions by locale, its file name and folder under the place it
 * goes, and what it shows.
 */
public abstract class Shortcut {

	private final String name;
	private Map<Locale, String> names;
	private Map<Locale, String> descriptions;
	private String[] categories = {};
	private String fileName;
	private File icon;
	private String relativePath;
	private File workingDirectory;

	protected Shortcut(String name) {
		this.name = name;
	}

	/**
	 * The name for the locale, or the default name when there is none.
	 */
	public String getName(Locale locale) {
		String localized = (names == null) ? null : names.get(locale);
		return (localized == null) ? name : localized;
	}

	public void setNames(Map<Locale, String> names) {
		this.names = names;
	}

	/**
	 * The description for the locale, or null.
	 */
	public String getDescription(Locale locale) {
		return (descriptions == null) ? null : descriptions.get(locale);
	}

	public void setDescriptions(Map<Locale, String> descriptions) {
		this.descriptions = descriptions;
	}

	public String[] getCategories() {
		return categories;
	}

	public void setCategories(String[] categories) {
		this.categories = categories;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public File getIcon() {
		return icon;
	}

	public void setIcon(File icon) {
		this.icon = icon;
	}

	public String getRelativePath() {
		return relativePath;
	}

	public void setRelativePath(String relativePath) {
		this.relativePath = relativePath;
	}

	public File getWorkingDirectory() {
		return workingDirectory;
	}

	public void setWorkingDirectory(File workingDirectory) {
		this.workingDirectory = workingDirectory;
	}

	/**
	 * Whether the shortcut puts its folder on the path of what it starts; a .desktop file has no
	 * such setting, so it is not kept.
	 */
	public void setModifyPath(boolean modifyPath) {
	}
}

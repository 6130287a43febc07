/*
 * Stand-in for the NBI installer engine: only what the product configuration logic calls.
 */
package org.netbeans.installer.utils.system;

import java.util.ArrayList;
import java.util.List;

import org.netbeans.installer.utils.system.launchers.LauncherResource;

/**
 * What the engine keeps for the operating system's side of an installation.
 */
public class NativeUtils {

	private final List<LauncherResource> uninstallerJVMs = new ArrayList<LauncherResource>();

	/**
	 * Records a JVM the uninstaller can run on.
	 */
	public void addUninstallerJVM(LauncherResource jvm) {
		uninstallerJVMs.add(jvm);
	}

	public List<LauncherResource> getUninstallerJVMs() {
		return uninstallerJVMs;
	}
}

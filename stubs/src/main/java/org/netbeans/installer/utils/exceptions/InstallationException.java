/*
 * Stand-in for the NBI installer engine: only what the product configuration logic calls.
 */
package org.netbeans.installer.utils.exceptions;

/**
 * Thrown when the engine's installation step fails.
 */
public class InstallationException extends Exception {

	public InstallationException(String message) {
		super(message);
	}

	public InstallationException(String message, Throwable cause) {
		super(message, cause);
	}
}

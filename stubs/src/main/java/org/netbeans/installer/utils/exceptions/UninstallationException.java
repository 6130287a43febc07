/*
 * Stand-in for the NBI installer engine: only what the product configuration logic calls.
 */
package org.netbeans.installer.utils.exceptions;

/**
 * Thrown when the engine's uninstallation step fails.
 */
public class UninstallationException extends Exception {

	public UninstallationException(String message) {
		super(message);
	}

	public UninstallationException(String message, Throwable cause) {
		super(message, cause);
	}
}

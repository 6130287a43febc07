/*
 * Stand-in for the NBI installer engine: only what the product configuration logic calls.
 */
package org.netbeans.installer.utils.exceptions;

/**
 * Thrown when a call into the operating system fails.
 */
public class NativeException extends Exception {

	public NativeException(String message) {
		super(message);
	}

	public NativeException(String message, Throwable cause) {
		super(message, cause);
	}
}

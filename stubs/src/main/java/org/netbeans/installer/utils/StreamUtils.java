/*
 * Stand-in for the NBI installer engine: only what the product configuration logic calls.
 */
package org.netbeans.installer.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream helpers.
 */
public final class StreamUtils {

	private StreamUtils() {
	}

	/**
	 * Copies everything left in the input to the output.
	 */
	public static void transferData(InputStream in, OutputStream out) throws IOException {
		in.transferTo(out);
	}
}

/*
 * Stand-in for the NBI installer engine: only what the product configuration logic calls.
 */
package org.netbeans.installer.utils;

/**
 * The installer's log, written to stderr with one level of indentation per open step.
 */
public final class LogManager {

	private static int indent;

	private LogManager() {
	}

	public static synchronized void log(String message) {
		// This stub prints to stderr, whereas the engine's LogManager writes to its log file.
		System.err.println("  ".repeat(indent) + message);
	}

	public static void log(String message, Throwable exception) {
		log(message);
		log(exception);
	}

	/**
	 * Logs the exception and each of its causes.
	 */
	public static void log(Throwable exception) {
		for (Throwable t = exception; t != null; t = t.getCause()) {
			log((t == exception ? "" : "caused by: ") + t);
		}
	}

	/**
	 * Logs the message and indents what follows.
	 */
	public static synchronized void logIndent(String message) {
		log(message);
		indent++;
	}

	/**
	 * Ends the indentation and logs the message.
	 */
	public static synchronized void logUnindent(String message) {
		unindent();
		log(message);
	}

	/**
	 * Ends one level of indentation; never goes below none.
	 */
	public static synchronized void unindent() {
		if (indent > 0) {
			indent--;
		}
	}
}

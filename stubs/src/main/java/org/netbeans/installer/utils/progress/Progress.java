/*
 * Stand-in for the NBI installer engine: only what the product configuration logic calls.
 */
package org.netbeans.installer.utils.progress;

/**
 * The state of a running step that the host shows: here its detail line is printed, and no
 * percentage bar is shown.
 */
public class Progress {

	public void setDetail(String detail) {
		System.out.println("progress: " + detail);
	}

	/**
	 * The percentage is dropped here, while the engine's Progress keeps it and tells its
	 * listeners.
	 */
	public void setPercentage(int percentage) {
	}
}

/*
 * Stand-in for the NBI installer engine: only what the product configuration logic calls.
 */
package org.netbeans.installer.utils.helper;

/**
 * How the engine removes a product's files: only the recorded ones, or the whole installation.
 */
public enum RemovalMode {
	LIST,
	ALL
}

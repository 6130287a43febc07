/*
 * Stand-in for the NBI installer engine: only what the product configuration logic calls.
 */
package org.netbeans.installer.utils.system.shortcut;

/**
 * Where a shortcut is placed.
 */
public enum LocationType {
	CURRENT_USER_DESKTOP,
	ALL_USERS_DESKTOP,
	CURRENT_USER_START_MENU,
	ALL_USERS_START_MENU
}

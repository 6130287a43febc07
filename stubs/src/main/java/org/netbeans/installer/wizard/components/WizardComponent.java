/*
 * Stand-in for the NBI installer engine: only what the product configuration logic calls.
 */
package org.netbeans.installer.wizard.components;

/**
 * A panel or action of the installer's wizard; the subclasses are named in the wizard resource.
 */
public abstract class WizardComponent {
}

// Stand-in for the AUTOSAR platform's project nature.
package org.artop.aal.workspace.natures;

public class AutosarNature {
	public static final String ID = "org.artop.aal.workspace.autosarnature";
}

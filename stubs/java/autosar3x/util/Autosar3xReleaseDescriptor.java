// Stand-in for the AUTOSAR platform's 3.x release descriptor.
package autosar3x.util;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;

public class Autosar3xReleaseDescriptor extends AutosarReleaseDescriptor {
	public static final Autosar3xReleaseDescriptor INSTANCE = new Autosar3xReleaseDescriptor();
}

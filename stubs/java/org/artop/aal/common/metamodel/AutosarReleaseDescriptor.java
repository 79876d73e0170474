// Stand-in for the AUTOSAR platform's release descriptor.
package org.artop.aal.common.metamodel;

public class AutosarReleaseDescriptor {
}

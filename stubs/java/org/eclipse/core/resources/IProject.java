// Stand-in for the Eclipse workspace's project.
package org.eclipse.core.resources;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

public interface IProject {
	String getName();

	IPath getLocation();

	boolean isOpen();

	boolean hasNature(String natureId) throws CoreException;
}

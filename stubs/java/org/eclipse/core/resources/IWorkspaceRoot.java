// Stand-in for the Eclipse workspace's root.
package org.eclipse.core.resources;

public interface IWorkspaceRoot {
	IProject[] getProjects();

	IProject getProject(String name);
}

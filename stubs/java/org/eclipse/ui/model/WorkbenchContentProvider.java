// Stand-in for the Eclipse workbench's content provider.
package org.eclipse.ui.model;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.jface.viewers.ITreeContentProvider;

public class WorkbenchContentProvider implements ITreeContentProvider {
	public Object[] getElements(Object input) {
		return getChildren(input);
	}

	public Object[] getChildren(Object element) {
		// Projects have no children here; Eclipse lists their members.
		return element instanceof IWorkspaceRoot ? ((IWorkspaceRoot) element).getProjects() : new Object[0];
	}

	public Object getParent(Object element) {
		return null;
	}

	public boolean hasChildren(Object element) {
		return getChildren(element).length > 0;
	}
}

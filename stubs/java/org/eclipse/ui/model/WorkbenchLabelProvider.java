// Stand-in for the Eclipse workbench's label provider.
package org.eclipse.ui.model;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.LabelProvider;

/**
 * Gives no icons, unlike Eclipse's provider.
 */
public class WorkbenchLabelProvider extends LabelProvider {
	@Override
	public String getText(Object element) {
		return element instanceof IProject ? ((IProject) element).getName() : super.getText(element);
	}
}

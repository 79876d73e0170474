// Stand-in for the Eclipse workbench's tree selection dialog.
package org.eclipse.ui.dialogs;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class ElementTreeSelectionDialog extends Dialog {
	private final ILabelProvider labelProvider;
	private final ITreeContentProvider contentProvider;
	private final List<ViewerFilter> filters = new ArrayList<ViewerFilter>();
	private Object input;
	private String title;
	/**
	 * Single selection unless setAllowMultiple(true) is called; the Eclipse dialog allows several
	 * by default.
	 */
	private int style = SWT.SINGLE;
	private TreeViewer viewer;
	private Object firstResult;

	public ElementTreeSelectionDialog(Shell parent, ILabelProvider labelProvider, ITreeContentProvider contentProvider) {
		super(parent);
		this.labelProvider = labelProvider;
		this.contentProvider = contentProvider;
	}

	public void setInput(Object input) {
		this.input = input;
	}

	public void setAllowMultiple(boolean allowMultiple) {
		style = allowMultiple ? SWT.MULTI : SWT.SINGLE;
	}

	public void addFilter(ViewerFilter filter) {
		filters.add(filter);
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Object getFirstResult() {
		return firstResult;
	}

	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		// A null title throws here, since SWT rejects null text, while Eclipse's dialog skips an
		// unset title.
		shell.setText(title);
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		viewer = new TreeViewer(area, style | SWT.BORDER);
		viewer.setContentProvider(contentProvider);
		viewer.setLabelProvider(labelProvider);
		viewer.setFilters(filters.toArray(new ViewerFilter[0]));
		viewer.setInput(input);
		return area;
	}

	@Override
	protected void okPressed() {
		firstResult = viewer.getStructuredSelection().getFirstElement();
		super.okPressed();
	}
}

/*
 * Checks ActionScriptCompare on the project Changed in the workspace folder example. It drives the
 * project chooser from the UI thread and then reads the first model file of Changed back. The
 * static maps changedParameters and changedRefences and the markers kept by
 * ValidationMarkerManager outlive a single run, so the tests check that a cancelled run keeps them
 * and a repeated run does not add to them.
 */
package converter;

import static converter.ActionScriptCompare.changedParameters;
import static converter.ActionScriptCompare.changedRefences;
import static org.junit.Assert.*;

import autosar3x.ecucdescription.ConfigReferenceValue;
import autosar3x.ecucdescription.ParameterValue;
import autosar3x.util.Autosar3xReleaseDescriptor;

import com.geensys.ecl.pluglet.scripting.context.ActionScriptContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.validation.markers.ValidationMarkerManager;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.Test;

public class ActionScriptCompareTest {
	static {
		// Set in a static block so the folder is in place before the field initialisers below ask
		// ResourcesPlugin for the workspace, whose projects are folders under it.
		System.setProperty("osgi.instance.area", "example");
	}

	private final ActionScriptCompare action = new ActionScriptCompare();
	private final IProject changed = ResourcesPlugin.getWorkspace().getRoot().getProject("Changed");

	// Runs the action on Changed, choosing the project named or cancelling for null; returns what is offered.
	private List<String> run(String choice) {
		List<String> offered = new ArrayList<String>();
		// Queued rather than run now, because action.run blocks in the dialog; the task runs once
		// that dialog's event loop dispatches it, and it has finished by the time action.run
		// returns.
		Display.getDefault().asyncExec(() -> {
			Shell shell = Display.getDefault().getActiveShell();
			assertEquals("Choose a project", shell.getText());
			// The shell's first child is the dialog's top composite, then the area built by
			// createDialogArea, whose first child is the TreeViewer's tree; any other layout makes
			// these casts fail.
			Tree tree = (Tree) ((Composite) ((Composite) shell.getChildren()[0]).getChildren()[0]).getChildren()[0];
			for (TreeItem item : tree.getItems()) {
				offered.add(item.getText());
				// Only selects; pressing the default button runs okPressed, which reads this
				// selection, and a name that is not offered leaves nothing selected.
				if (item.getText().equals(choice))
					tree.setSelection(item);
			}
			if (choice == null)
				shell.close();
			else
				shell.getDefaultButton().notifyListeners(SWT.Selection, null);
		});
		// A chosen project must make run return true, and a closed dialog must make it return
		// false.
		assertEquals(choice != null, action.run(new ActionScriptContext(changed)));
		return offered;
	}

	private List<EObject> elements() {
		List<EObject> elements = new ArrayList<EObject>();
		// getAllContents walks the model depth-first, parents before children, in file order.
		EcorePlatformUtil.getFilteredResources(changed, Autosar3xReleaseDescriptor.INSTANCE).get(0).getAllContents().forEachRemaining(elements::add);
		return elements;
	}

	// The text recorded for each value of Changed, in the order of its file.
	private List<String> recorded() {
		List<String> texts = new ArrayList<String>();
		for (EObject element : elements())
			if (element instanceof ParameterValue || element instanceof ConfigReferenceValue)
				texts.add(element instanceof ParameterValue ? changedParameters.get(element) : changedRefences.get(element));
		return texts;
	}

	@Test
	public void offersTheOtherRelease3xProjectsAndKeepsTheRecordOnCancel() {
		ActionScriptContext context = new ActionScriptContext(changed);
		action.initialize(context);
		assertEquals("Configuration", context.getCategory());
		assertEquals("Compare configuration with ...", context.getLabel());
		assertTrue(action.isActivable(context));
		assertFalse(action.isActivable(new ActionScriptContext(ResourcesPlugin.getWorkspace().getRoot().getProject("Notes"))));
		// A first run choosing Base fills the maps; the cancelled run after it must offer only
		// Base, not Changed itself, and must leave the nine entries in place.
		run("Base");
		assertEquals(Arrays.asList("Base"), run(null));
		assertEquals(9, changedParameters.size());
	}

	@Test
	public void recordsTheFormerValueOfEachChange() {
		run("Base");
		// Fifteen values in file order: null is a value with no entry, while "null" and "?" are
		// texts the action stored.
		assertEquals(Arrays.asList("10", "CAN_A", "Base", null, "null", "?", "/Ecuc/Can/CanHardwareObject", "/Ecuc/Can/CanHardwareObject", "?", "?",
				"/Ecuc/Can/CanHardwareObject", "8", "?", "?", "?"), recorded());
	}

	@Test
	public void marksEachChangeOnceWithItsFormerValue() {
		for (int time = 0; time < 2; time++) {
			run("Base");
			int marked = 0;
			for (EObject element : elements()) {
				List<Diagnostic> markers = ValidationMarkerManager.getInstance().getMarkers(element);
				marked += markers.size();
				// Only the first marker is read, but the total of 14 makes it exact: 15 values
				// less the one with no entry leaves 9 parameters and 5 references, so each must
				// carry one marker.
				if (changedParameters.containsKey(element))
					assertEquals("The initial value of this parameter was " + changedParameters.get(element), markers.get(0).getMessage());
				else if (changedRefences.containsKey(element))
					assertEquals("The initial value of this reference was " + changedRefences.get(element), markers.get(0).getMessage());
				else
					assertEquals(0, markers.size());
			}
			assertEquals(14, marked);
		}
	}
}

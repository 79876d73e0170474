/*
 * Compares the ECUC containers of the selected AUTOSAR 3.x project with those of a second open
 * AUTOSAR 3.x project that the user picks in a dialog, and flags the values of the selected
 * project that differ. run gathers the containers of both projects keyed by fully qualified name
 * and pairs them by that name. It compares paired parameter and reference values by list position
 * and records each differing value of the selected project in the two static maps, with the other
 * project's value as text or "?" when there is nothing to pair with. It then removes markers from
 * every parameter and reference value of the selected project and revalidates only the recorded
 * values, so markers are rebuilt for those alone.
 */
package converter;

import autosar3x.ecucdescription.BooleanValue;
import autosar3x.ecucdescription.ConfigReferenceValue;
import autosar3x.ecucdescription.Container;
import autosar3x.ecucdescription.EnumerationValue;
import autosar3x.ecucdescription.FloatValue;
import autosar3x.ecucdescription.InstanceReferenceValue;
import autosar3x.ecucdescription.IntegerValue;
import autosar3x.ecucdescription.ParameterValue;
import autosar3x.ecucdescription.ReferenceValue;
import autosar3x.ecucdescription.StringValue;
import autosar3x.util.Autosar3xReleaseDescriptor;

import com.geensys.ab.common.ui.IABPageLayout;
import com.geensys.ab.common30.utils.IdentifiableUtil30;
import com.geensys.ecl.pluglet.scripting.context.ActionScriptContext;
import com.geensys.ecl.pluglet.scripting.iscript.IActionScript;
import com.geensys.ecl.pluglet.scripting.validation.CachingDiagnostician;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.aal.workspace.natures.AutosarNature;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.validation.markers.ValidationMarkerManager;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class ActionScriptCompare implements IActionScript {
   /**
    * Maps each differing parameter value of the selected project to the other project's value as
    * text, or to "?" when no counterpart could be paired. Weak keys let entries go once the model
    * objects are otherwise unreachable. The map is static and cleared at the start of each run, so
    * it holds only the latest comparison.
    */
   static public WeakHashMap<ParameterValue, String> changedParameters = new WeakHashMap<ParameterValue, String>();
   /**
    * Same as changedParameters but for reference values; the stored text is the fully qualified
    * name of the other project's target, or "?".
    */
   static public WeakHashMap<ConfigReferenceValue, String> changedRefences = new WeakHashMap<ConfigReferenceValue, String>();
   
	@Override
	public void initialize(ActionScriptContext sc) {
		sc.setCategory("Configuration");
		sc.setLabel("Compare configuration with ...");
	}

	@Override
	public boolean isActivable(ActionScriptContext sc) {
		// The action is offered only in the EPC explorer, and only for an IProject selection that
		// is open and has the AUTOSAR nature.
		if (!isEPCExplorer())
			return false;

		if (!(sc.getSelection() instanceof IProject))
			return false;

		IProject proj = (IProject) sc.getSelection();

		try {
			// isOpen is tested first, because hasNature throws CoreException for a closed project;
			// such an exception is treated as not activable.
			if (!proj.isOpen()
					|| !proj.hasNature(AutosarNature.ID)) {
				return false;
			}
		} catch (CoreException e) {
			return false;
		}

		return true;
	}

	@Override
	public void release(ActionScriptContext sc) {
	}

	@Override
	public boolean run(ActionScriptContext sc) {
		// The cast relies on isActivable having accepted only IProject selections; proj2 is the
		// project that gets marked and proj1 is the one it is compared against.
		IProject proj2 = (IProject) sc.getSelection();

		// A temporary Shell parents the modal dialog and is disposed as soon as open() returns.
		Shell shell = new Shell();
		ElementTreeSelectionDialog projectSelection = new ElementTreeSelectionDialog(shell, new WorkbenchLabelProvider(),
				new WorkbenchContentProvider() {
					@Override
					public Object[] getChildren(Object element) {
						// Only the workspace root yields children, so the tree lists projects
						// flat, without folders or files.
						if (element instanceof IWorkspaceRoot) {
							return super.getChildren(element);
						}
						return new Object[0];
					}
				});
		projectSelection.setInput(ResourcesPlugin.getWorkspace().getRoot());
		projectSelection.setAllowMultiple(false);
		// Hides closed projects, non-AUTOSAR projects, the selected project itself and projects
		// whose release is not AUTOSAR 3.x; a CoreException is printed and the project is hidden.
		projectSelection.addFilter(new ViewerFilter() {
			public boolean select(Viewer viewer, Object parentElement, Object element) {
				if (element instanceof IProject) {
					IProject proj = (IProject)element;
					try {
						if (!proj.isOpen() || !proj.hasNature(AutosarNature.ID)
								|| proj.equals(proj2))
							return false;
						AutosarReleaseDescriptor release = AutosarPreferenceUtil.getAutosarRelease(proj);
						if (release != Autosar3xReleaseDescriptor.INSTANCE)
							return false;
						return true;
					} catch (CoreException e) {
						e.printStackTrace();
					}
				}
				return false;
			}
		});
		projectSelection.setTitle("Choose a project");
		projectSelection.open();
		shell.dispose();

		// getFirstResult is null when the dialog is cancelled; run then returns false without
		// touching the maps or markers.
		IProject proj1 = (IProject)projectSelection.getFirstResult();
		if (proj1 == null)
			return false;

		// clear collection of changed parameters and references
		ActionScriptCompare.changedParameters.clear();
		ActionScriptCompare.changedRefences.clear();

		// list of preferred resources
		List<Resource> resources1 = EcorePlatformUtil.getFilteredResources(proj1,Autosar3xReleaseDescriptor.INSTANCE);
		List<Resource> resources2 = EcorePlatformUtil.getFilteredResources(proj2,Autosar3xReleaseDescriptor.INSTANCE);

		// create map with containers from project 1
		HashMap<String,Container> conts1 = new HashMap<String,Container>();
		for (Resource res : resources1) {
			TreeIterator<EObject> it = res.getAllContents();
			while (it.hasNext()) {
				EObject e = it.next();
				if (e instanceof Container) {
					conts1.put(IdentifiableUtil30.getFullyQualifiedName((Container)e),(Container)e);
				}
			}
		}
		
		// create map with containers from project 2
		HashMap<String,Container> conts2 = new HashMap<String,Container>();
		for (Resource res : resources2) {
			TreeIterator<EObject> it = res.getAllContents();
			while (it.hasNext()) {
				EObject e = it.next();
				if (e instanceof Container) {
					conts2.put(IdentifiableUtil30.getFullyQualifiedName((Container)e),(Container)e);
				}
			}
		}
		
		// iterate over map and compare 
		for (Map.Entry<String, Container> next : conts2.entrySet()) {
			Container c2 = next.getValue();
			if (!conts1.containsKey(next.getKey())) {
				// mark all parameters as changed
				for (ParameterValue pv : c2.getParameterValues()) {
					changedParameters.put(pv, "?");
				}
				for (ConfigReferenceValue crv : c2.getReferenceValues()) {
					changedRefences.put(crv, "?");
				}
				continue;
			}
			
			// container is present in both projects
			
			Container c1 = conts1.get(next.getKey());
			// Every parameter of c2 gets "?" because positions cannot be paired. The parameter
			// checks below are then passed over; the references are still compared.
			if (c1.getParameterValues().size() != c2.getParameterValues().size()) {
				// mark all parameters as changed
				for (ParameterValue pv : c2.getParameterValues()) {
					changedParameters.put(pv, "?");
				}
			}
			
			// Reference counts are checked separately from parameter counts; with 3 parameters on
			// each side but 2 versus 3 references, parameters are still compared pairwise while
			// all 3 references of c2 get "?".
			if (c1.getReferenceValues().size() != c2.getReferenceValues().size()) {
				// mark all references as changed
				for (ConfigReferenceValue crv : c2.getReferenceValues()) {
					changedRefences.put(crv, "?");
				}
			}
			
			// check parameters
			for (int i=0;c1.getParameterValues().size() == c2.getParameterValues().size() && i<c2.getParameterValues().size();i++) {
				ParameterValue p1 = c1.getParameterValues().get(i);
				ParameterValue p2 = c2.getParameterValues().get(i);
				// Each type branch follows one pattern: a type mismatch records "?", two null
				// values count as equal, and otherwise p1's value is recorded via string
				// concatenation, so a null becomes "null". The short-circuit || only reaches
				// equals when both values are non-null. Example: p1 true and p2 false gives p2
				// mapped to "true".
				if (p2 instanceof BooleanValue) {
					if (!(p1 instanceof BooleanValue)) {
						changedParameters.put(p2, "?");
						continue;
					}
					if ((((BooleanValue) p2).getValue() != null) || (((BooleanValue) p1).getValue() != null)) { 
						if (((BooleanValue) p2).getValue() == null && ((BooleanValue) p1).getValue() != null
							||((BooleanValue) p2).getValue() != null && ((BooleanValue) p1).getValue() == null
							|| !((BooleanValue) p2).getValue().equals(((BooleanValue) p1).getValue())) { 
							changedParameters.put(p2,((BooleanValue) p1).getValue() + "");
							continue;
						}
					}
				}
				
				// Enumeration, float, integer and string values follow the same pattern as
				// booleans, with equality decided by equals on the returned value objects.
				if (p2 instanceof EnumerationValue) {
					if (!(p1 instanceof EnumerationValue)) {
						changedParameters.put(p2, "?");
						continue;
					}
					if ((((EnumerationValue) p2).getValue() != null) || (((EnumerationValue) p1).getValue() != null)) { 
						if (((EnumerationValue) p2).getValue() == null && ((EnumerationValue) p1).getValue() != null
							|| ((EnumerationValue) p2).getValue() != null && ((EnumerationValue) p1).getValue() == null
							|| !((EnumerationValue) p2).getValue().equals(((EnumerationValue) p1).getValue())) { 
							changedParameters.put(p2,((EnumerationValue) p1).getValue() + "");
							continue;
						}
					}
				}
				
				if (p2 instanceof FloatValue) {
					if (!(p1 instanceof FloatValue)) {
						changedParameters.put(p2, "?");
						continue;
					}
					if ((((FloatValue) p2).getValue() != null) || (((FloatValue) p1).getValue() != null)) { 
						if (((FloatValue) p2).getValue() == null && ((FloatValue) p1).getValue() != null
							|| ((FloatValue) p2).getValue() != null && ((FloatValue) p1).getValue() == null
							|| !((FloatValue) p2).getValue().equals(((FloatValue) p1).getValue())) { 
							changedParameters.put(p2,((FloatValue) p1).getValue() + "");
							continue;
						}
					}
				}
				
				if (p2 instanceof IntegerValue) {
					if (!(p1 instanceof IntegerValue)) {
						changedParameters.put(p2, "?");
						continue;
					}
					if ((((IntegerValue) p2).getValue() != null) || (((IntegerValue) p1).getValue() != null)) { 
						if (((IntegerValue) p2).getValue() == null && ((IntegerValue) p1).getValue() != null
							|| ((IntegerValue) p2).getValue() != null && ((IntegerValue) p1).getValue() == null
							|| !((IntegerValue) p2).getValue().equals(((IntegerValue) p1).getValue())) { 
							changedParameters.put(p2,((IntegerValue) p1).getValue() + "");
							continue;
						}
					}
				}
				
				if (p2 instanceof StringValue) {
					if (!(p1 instanceof StringValue)) {
						changedParameters.put(p2, "?");
						continue;
					}
					if ((((StringValue) p2).getValue() != null) || (((StringValue) p1).getValue() != null)) { 
						if (((StringValue) p2).getValue() == null && ((StringValue) p1).getValue() != null
							|| ((StringValue) p2).getValue() != null && ((StringValue) p1).getValue() == null
							|| !((StringValue) p2).getValue().equals(((StringValue) p1).getValue())) { 
							changedParameters.put(p2,((StringValue) p1).getValue()+ "");
							continue;
						}
					}
				}
			}
		
			// check references
			for (int i=0;c1.getReferenceValues().size() == c2.getReferenceValues().size() && i<c2.getReferenceValues().size();i++) {
				ConfigReferenceValue crv1 = c1.getReferenceValues().get(i);
				ConfigReferenceValue crv2 = c2.getReferenceValues().get(i);
				// Plain references compare the fully qualified names of their targets rather than
				// the target objects, since the two projects hold separate model objects; the
				// recorded text is the name of crv1's target.
				if (crv2 instanceof ReferenceValue) {
					if (!(crv1 instanceof ReferenceValue)) {
						changedRefences.put(crv2, "?");
						continue;						
					}
					if ((((ReferenceValue) crv2).getValue() != null) || (((ReferenceValue) crv1).getValue() != null)) { 
						if (((ReferenceValue) crv2).getValue() == null && ((ReferenceValue) crv1).getValue() != null
							|| ((ReferenceValue) crv2).getValue() != null && ((ReferenceValue) crv1).getValue() == null
							|| !IdentifiableUtil30.getFullyQualifiedName(((ReferenceValue) crv2).getValue()).equals(IdentifiableUtil30.getFullyQualifiedName(((ReferenceValue)crv1).getValue()))) { 
							changedRefences.put(crv2,IdentifiableUtil30.getFullyQualifiedName(((ReferenceValue)crv1).getValue()) + "");
							continue;
						}
					}
				}
				// Instance references compare the fully qualified names of the inner targets
				// through Objects.equals, so two null names count as equal; when crv1 has no value
				// at all, the text "null" is recorded.
				if (crv2 instanceof InstanceReferenceValue) {
					if (!(crv1 instanceof InstanceReferenceValue)) {
						changedRefences.put(crv2, "?");
						continue;						
					}
					if ((((InstanceReferenceValue) crv2).getValue() != null) || (((InstanceReferenceValue) crv1).getValue() != null)) { 
						if (((InstanceReferenceValue) crv2).getValue() == null && ((InstanceReferenceValue) crv1).getValue() != null
							|| ((InstanceReferenceValue) crv2).getValue() != null && ((InstanceReferenceValue) crv1).getValue() == null
							|| !Objects.equals(IdentifiableUtil30.getFullyQualifiedName(((InstanceReferenceValue) crv2).getValue().getValue()),IdentifiableUtil30.getFullyQualifiedName(((InstanceReferenceValue)crv1).getValue().getValue()))) { 
							changedRefences.put(crv2,((InstanceReferenceValue)crv1).getValue() == null ? "null" : IdentifiableUtil30.getFullyQualifiedName(((InstanceReferenceValue)crv1).getValue().getValue()) + "");
							continue;
						}
					}
				}
			}
		}
		
		// One caching diagnostician is reused for all validations below and is disposed in
		// finally, even if marker handling throws.
		CachingDiagnostician diagnostician = new CachingDiagnostician().enableCache();

		// remove all markers
		try {
			
			// Markers are removed from every parameter and reference value of proj2, not just the
			// recorded ones, so values that no longer differ lose stale markers. A CoreException
			// on one object is ignored so the sweep goes on.
			for (Resource res : resources2) {
				TreeIterator<EObject> it = res.getAllContents();
				while (it.hasNext()) {
					EObject e = it.next();
					if (!(e instanceof ParameterValue) && !(e instanceof ConfigReferenceValue))
						continue;
					try {
						ValidationMarkerManager.getInstance().removeMarkers(e, 1);
					} catch (CoreException e1) {
						// Do nothing
					}
				}
			}
		
			// add markers for changed parameters
			for (ParameterValue pv : changedParameters.keySet()) {
				Diagnostic diagnostic = diagnostician.validate(pv,1);
				ValidationMarkerManager.getInstance().handleDiagnostic(diagnostic, 1);
			}
			
			// add markers for changed references
			for (ConfigReferenceValue crv : changedRefences.keySet()) {
				Diagnostic diagnostic = diagnostician.validate(crv,1);
				ValidationMarkerManager.getInstance().handleDiagnostic(diagnostic, 1);
			}
		} finally {
			diagnostician.dispose();
		}
		// Returns true once marker handling ends, even when no differences were found.
		return true;
	}

	private static boolean isEPCExplorer() {
		return IABPageLayout.isEPCExplorer();
	}
}

// Stand-in for the AUTOSAR platform's problem markers.
package org.artop.ecl.emf.validation.markers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.EObject;

public class ValidationMarkerManager {
	private static final ValidationMarkerManager INSTANCE = new ValidationMarkerManager();
	/**
	 * Markers live only in this in-memory map, unlike the platform's manager, which records them
	 * as workspace problem markers on the resource files.
	 */
	private final Map<EObject, List<Diagnostic>> markers = new HashMap<EObject, List<Diagnostic>>();

	public static ValidationMarkerManager getInstance() {
		return INSTANCE;
	}

	public void removeMarkers(EObject element, int depth) throws CoreException {
		markers.remove(element);
		if (depth > 0)
			for (EObject child : element.eContents())
				removeMarkers(child, depth - 1);
	}

	public void handleDiagnostic(Diagnostic diagnostic, int depth) {
		for (Diagnostic problem : diagnostic.getChildren())
			if (problem.getSeverity() > Diagnostic.OK)
				markers.computeIfAbsent((EObject) problem.getData().get(0), element -> new ArrayList<Diagnostic>()).add(problem);
	}

	public List<Diagnostic> getMarkers(EObject element) {
		return markers.getOrDefault(element, List.of());
	}
}

// Stand-in for the host's AUTOSAR 3.x helper.
package com.geensys.ab.common30.utils;

import org.eclipse.emf.ecore.EObject;

public class IdentifiableUtil30 {
	public static String getFullyQualifiedName(EObject element) {
		if (element == null)
			return null;
		return (element.eContainer() == null ? "" : getFullyQualifiedName(element.eContainer())) + "/" + element.eGet(element.eClass().getEStructuralFeature("shortName"));
	}
}

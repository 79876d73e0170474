// Stand-in for the AUTOSAR 3.x model's reference to an element.
package autosar3x.ecucdescription;

import org.eclipse.emf.ecore.EObject;

public interface ReferenceValue extends ConfigReferenceValue {
	EObject getValue();
}

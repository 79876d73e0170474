// Stand-in for the AUTOSAR 3.x model's instance reference value.
package autosar3x.ecucdescription;

import org.eclipse.emf.ecore.EObject;

public interface InstanceReferenceValue extends ConfigReferenceValue {
	InstanceReference getValue();

	interface InstanceReference extends EObject {
		EObject getValue();
	}
}

// Stand-in for the AUTOSAR 3.x model's parameter container.
package autosar3x.ecucdescription;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Container extends EObject {
	EList<ParameterValue> getParameterValues();

	EList<ConfigReferenceValue> getReferenceValues();
}

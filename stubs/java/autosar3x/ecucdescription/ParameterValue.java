// Stand-in for the AUTOSAR 3.x model's parameter value.
package autosar3x.ecucdescription;

import org.eclipse.emf.ecore.EObject;

public interface ParameterValue extends EObject {
}

// Stand-in for the AUTOSAR 3.x model's boolean parameter value.
package autosar3x.ecucdescription;

public interface BooleanValue extends ParameterValue {
	Boolean getValue();
}

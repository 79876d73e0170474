// Stand-in for the AUTOSAR 3.x model's float parameter value.
package autosar3x.ecucdescription;

public interface FloatValue extends ParameterValue {
	Double getValue();
}

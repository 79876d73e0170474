// Stand-in for the AUTOSAR 3.x model's string parameter value.
package autosar3x.ecucdescription;

public interface StringValue extends ParameterValue {
	String getValue();
}

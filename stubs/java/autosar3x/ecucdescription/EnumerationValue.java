// Stand-in for the AUTOSAR 3.x model's enumeration parameter value.
package autosar3x.ecucdescription;

public interface EnumerationValue extends ParameterValue {
	String getValue();
}

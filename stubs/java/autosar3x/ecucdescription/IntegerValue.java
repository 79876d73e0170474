// Stand-in for the AUTOSAR 3.x model's integer parameter value.
package autosar3x.ecucdescription;

import java.math.BigInteger;

public interface IntegerValue extends ParameterValue {
	BigInteger getValue();
}

package rule;

import autosar3x.ecucdescription.ConfigReferenceValue;
import autosar3x.ecucdescription.ParameterValue;

import com.geensys.ecl.pluglet.scripting.iscript.IScript;
import com.geensys.ecl.pluglet.scripting.iscript.Rule;

import converter.ActionScriptCompare;

/**
 * Rules that warn about parameter and reference values changed by a configuration comparison.
 */

public class RulesForComparaison implements IScript {
    /** Category of the comparison rules. */
    public static final String CATEGORY = "Configuration comparison";

    /**
     * Reports the initial value of a parameter whose value has been changed.
     */
    @Rule(label = "Parameter has been changed", description = "Warning following a parameter value comparison",
            features = "value", category = CATEGORY, LEVEL = 3, id = "CompareParameter30")
    public String enumerationParameterValue(ParameterValue current) {
        // Returns null, so no warning is raised, when the parameter is not a key in the map.
        // Testing the key rather than the looked-up value means a recorded null initial value
        // still yields a warning, with "null" shown.
        return ActionScriptCompare.changedParameters.containsKey(current) ? "The initial value of this parameter was " + ActionScriptCompare.changedParameters.get(current) : null;
    }
    
    /**
     * Reports the initial value of a reference whose value has been changed.
     */
    @Rule(label = "Reference has been changed", description = "Warning following a reference value comparison",
            features = "value", category = CATEGORY, LEVEL = 3, id = "CompareReference30")
    public String enumerationParameterValue(ConfigReferenceValue current) {
        // Overloads the method above by argument type, reading the references map instead of the
        // parameters map.
        return ActionScriptCompare.changedRefences.containsKey(current) ? "The initial value of this reference was " + ActionScriptCompare.changedRefences.get(current) : null;
    }
}

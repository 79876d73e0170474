// Stand-in for the pluglet engine's rule script type.
package com.geensys.ecl.pluglet.scripting.iscript;

public interface IScript {
}

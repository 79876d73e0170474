// Stand-in for the pluglet engine's validation rule annotation.
package com.geensys.ecl.pluglet.scripting.iscript;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Rule {
	String label();

	String description();

	String features();

	String category();

	int LEVEL();

	String id();
}

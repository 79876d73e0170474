// Stand-in for the pluglet engine's validator.
package com.geensys.ecl.pluglet.scripting.validation;

import com.geensys.ecl.pluglet.scripting.iscript.IScript;
import com.geensys.ecl.pluglet.scripting.iscript.Rule;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.EObject;

public class CachingDiagnostician {
	private final ServiceLoader<IScript> scripts = ServiceLoader.load(IScript.class);
	private Map<EObject, Diagnostic> cache;

	public CachingDiagnostician enableCache() {
		cache = new HashMap<EObject, Diagnostic>();
		return this;
	}

	public void dispose() {
		cache = null;
	}

	public Diagnostic validate(EObject element, int depth) {
		if (cache != null && cache.containsKey(element))
			return cache.get(element);
		BasicDiagnostic diagnostic = new BasicDiagnostic(Diagnostic.OK, "", 0, "", new Object[] { element });
		check(element, depth, diagnostic);
		if (cache != null)
			cache.put(element, diagnostic);
		return diagnostic;
	}

	private void check(EObject element, int depth, BasicDiagnostic diagnostic) {
		for (IScript script : scripts) {
			for (Method method : script.getClass().getMethods()) {
				Rule rule = method.getAnnotation(Rule.class);
				if (rule == null || method.getParameterCount() != 1 || !method.getParameterTypes()[0].isInstance(element))
					continue;
				try {
					Object answer = method.invoke(script, element);
					if (answer != null)
						diagnostic.add(new BasicDiagnostic(rule.LEVEL() == 3 ? Diagnostic.WARNING : Diagnostic.ERROR, rule.id(), 0, (String) answer, new Object[] { element }));
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		if (depth > 0)
			for (EObject child : element.eContents())
				check(child, depth - 1, diagnostic);
	}
}

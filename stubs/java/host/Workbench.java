// Stand-in for the host workbench: runs the actions on a project, then prints the markers.
package host;

import autosar3x.util.Autosar3xReleaseDescriptor;

import com.geensys.ab.common30.utils.IdentifiableUtil30;
import com.geensys.ecl.pluglet.scripting.context.ActionScriptContext;
import com.geensys.ecl.pluglet.scripting.iscript.IActionScript;

import java.util.ServiceLoader;

import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.validation.markers.ValidationMarkerManager;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.resource.Resource;

public class Workbench {
	public static void main(String[] args) {
		System.setProperty("osgi.instance.area", args[0]);
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(args[1]);
		for (IActionScript action : ServiceLoader.load(IActionScript.class)) {
			ActionScriptContext context = new ActionScriptContext(project);
			action.initialize(context);
			boolean activable = action.isActivable(context);
			System.out.println(context.getCategory() + " > " + context.getLabel() + (activable ? "" : ": not available for " + project.getName()));
			if (activable && args.length > 2 && args[2].equals(context.getLabel()))
				action.run(context);
			action.release(context);
		}
		for (Resource resource : EcorePlatformUtil.getFilteredResources(project, Autosar3xReleaseDescriptor.INSTANCE))
			resource.getAllContents().forEachRemaining(element -> {
				for (Diagnostic marker : ValidationMarkerManager.getInstance().getMarkers(element))
					System.out.println(IdentifiableUtil30.getFullyQualifiedName(element.eContainer()) + " " + element.eClass().getName() + ": " + marker.getMessage());
			});
	}
}

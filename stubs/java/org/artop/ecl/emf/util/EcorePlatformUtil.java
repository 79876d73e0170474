// Stand-in for the AUTOSAR platform's model access.
package org.artop.ecl.emf.util;

import autosar3x.ecucdescription.EcucdescriptionPackage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

public class EcorePlatformUtil {
	private static final ResourceSet models = new ResourceSetImpl();

	static {
		models.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xmi", new XMIResourceFactoryImpl());
		models.getPackageRegistry().put(EcucdescriptionPackage.eNS_URI, EcucdescriptionPackage.eINSTANCE);
	}

	public static List<Resource> getFilteredResources(IProject project, AutosarReleaseDescriptor release) {
		List<Resource> resources = new ArrayList<Resource>();
		if (AutosarPreferenceUtil.getAutosarRelease(project) != release)
			return resources;
		for (File file : project.getLocation().toFile().listFiles((folder, name) -> name.endsWith(".xmi")))
			resources.add(models.getResource(URI.createFileURI(file.getAbsolutePath()), true));
		return resources;
	}
}

// Stand-in for the AUTOSAR platform's project settings.
package org.artop.aal.workspace.preferences;

import autosar3x.util.Autosar3xReleaseDescriptor;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.eclipse.core.resources.IProject;

public class AutosarPreferenceUtil {
	public static AutosarReleaseDescriptor getAutosarRelease(IProject project) {
		Properties settings = new Properties();
		try (Reader reader = new FileReader(project.getLocation().append(".settings/org.artop.aal.workspace.prefs").toFile())) {
			settings.load(reader);
		} catch (IOException e) {
			return null;
		}
		String release = settings.getProperty("release");
		return release == null ? null : release.equals("3.x") ? Autosar3xReleaseDescriptor.INSTANCE : new AutosarReleaseDescriptor();
	}
}

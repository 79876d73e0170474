// Stand-in for the Eclipse workspace.
package org.eclipse.core.resources;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Status;

public class ResourcesPlugin {
	public static IWorkspace getWorkspace() {
		// Reads osgi.instance.area on every call, else the current folder, while Eclipse fixes its
		// workspace at startup.
		File folder = new File(System.getProperty("osgi.instance.area", "."));
		return () -> new IWorkspaceRoot() {
			public IProject[] getProjects() {
				return Arrays.stream(folder.listFiles(file -> new File(file, ".project").isFile())).sorted().map(Project::new).toArray(IProject[]::new);
			}

			public IProject getProject(String name) {
				return new Project(new File(folder, name));
			}
		};
	}

	private static class Project implements IProject {
		private final File folder;

		Project(File folder) {
			this.folder = folder.getAbsoluteFile();
		}

		public String getName() {
			return folder.getName();
		}

		public IPath getLocation() {
			return IPath.fromOSString(folder.getPath());
		}

		public boolean isOpen() {
			return new File(folder, ".project").isFile();
		}

		public boolean hasNature(String natureId) throws CoreException {
			try {
				// A plain text search of .project; Eclipse throws for a closed project.
				return Files.readString(new File(folder, ".project").toPath()).contains("<nature>" + natureId + "</nature>");
			} catch (IOException e) {
				throw new CoreException(Status.error("Cannot read the project " + getName(), e));
			}
		}

		public boolean equals(Object other) {
			return other instanceof Project && folder.equals(((Project) other).folder);
		}

		public int hashCode() {
			return folder.hashCode();
		}
	}
}

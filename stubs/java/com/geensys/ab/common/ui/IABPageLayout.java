// Stand-in for the host's page layout: only the EPC explorer is shown.
package com.geensys.ab.common.ui;

public interface IABPageLayout {
	static boolean isEPCExplorer() {
		return true;
	}
}

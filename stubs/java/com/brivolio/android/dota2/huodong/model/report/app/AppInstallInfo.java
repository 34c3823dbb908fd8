/* Stand-in for the offer-wall SDK's install data of a reported app: whether it is installed and reported. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.model.report.app;

import android.content.Context;

import com.brivolio.android.dota2.huodong.util.app.InstallUtils;

public class AppInstallInfo {
	boolean installed;
	boolean installReported;
	boolean openReported;

	public void setInstallReported(boolean installReported) {
		this.installReported = installReported;
	}

	public void setOpenReported(boolean openReported) {
		this.openReported = openReported;
	}

	/** Looks the package up; true when the look-up was made. */
	public boolean check(Context context, String packageName) {
		installed = InstallUtils.isInstalled(context, packageName);
		return true;
	}

	public boolean isInstalled() {
		return installed;
	}

	public boolean isInstallReported() {
		return installReported;
	}
}

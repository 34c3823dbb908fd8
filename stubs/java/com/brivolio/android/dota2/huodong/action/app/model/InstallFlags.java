/* Stand-in for the offer-wall SDK's install flags of a bridge download. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.action.app.model;

import android.content.Context;

import com.brivolio.android.dota2.huodong.util.app.InstallUtils;

public class InstallFlags {
	boolean autoInstall;
	boolean autoOpen;

	public boolean isAutoInstall() {
		return autoInstall;
	}

	public void setAutoInstall(boolean autoInstall) {
		this.autoInstall = autoInstall;
	}

	public boolean isAutoOpen() {
		return autoOpen;
	}

	public void setAutoOpen(boolean autoOpen) {
		this.autoOpen = autoOpen;
	}

	/** An installed package needs no install. */
	public void refresh(Context context, String packageName) {
		if (InstallUtils.isInstalled(context, packageName)) {
			autoInstall = false;
		}
	}
}

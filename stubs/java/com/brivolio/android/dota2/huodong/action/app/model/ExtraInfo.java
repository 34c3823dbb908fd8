/* Stand-in for the offer-wall SDK's extra data of a bridge download (the md5). Not the vendor's code. */
package com.brivolio.android.dota2.huodong.action.app.model;

public class ExtraInfo {
	String md5;

	public void setMd5(String md5) {
		this.md5 = md5;
	}
}

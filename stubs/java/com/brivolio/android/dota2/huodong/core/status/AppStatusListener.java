/* Stand-in for the offer-wall SDK's status listener: type 3 install, 13 open. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.core.status;

public interface AppStatusListener {
	void onActionType_StatusChange(String packageHash, int type, int status);
}

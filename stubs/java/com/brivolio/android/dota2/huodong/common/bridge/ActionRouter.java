/* Stand-in for the offer-wall SDK's action router: gives the handler of an action and sub-action. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.common.bridge;

import com.brivolio.android.dota2.huodong.action.handler.ActionHandler;

public abstract class ActionRouter {
	public abstract boolean isSupported(int action);

	public abstract ActionHandler createResponse(int action, int subAction);
}

/* Stand-in for the offer-wall SDK's table of page actions (action 101): the tree does not hold the SDK's numbers, so the sub-action ids here are the stand-in's own. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.sdk.bridge;

import com.brivolio.android.dota2.huodong.action.cache.AddCacheAction;
import com.brivolio.android.dota2.huodong.action.cache.BatchAddCacheAction;
import com.brivolio.android.dota2.huodong.action.cache.QueryCacheAction;
import com.brivolio.android.dota2.huodong.action.cache.RemoveCacheAction;
import com.brivolio.android.dota2.huodong.action.handler.ActionHandler;
import com.brivolio.android.dota2.huodong.action.handler.impl.AppDownloadAction;
import com.brivolio.android.dota2.huodong.action.handler.impl.AppInfoAction;
import com.brivolio.android.dota2.huodong.action.handler.impl.DownloadTasksAction;
import com.brivolio.android.dota2.huodong.action.handler.impl.InstalledAppsAction;
import com.brivolio.android.dota2.huodong.action.handler.impl.TaskSubmitAction;
import com.brivolio.android.dota2.huodong.action.shortcut.ActivityPopupHandler;
import com.brivolio.android.dota2.huodong.action.shortcut.BatchSubmitHandler;
import com.brivolio.android.dota2.huodong.action.shortcut.ClearHistoryHandler;
import com.brivolio.android.dota2.huodong.action.shortcut.ContextStatusHandler;
import com.brivolio.android.dota2.huodong.action.shortcut.CreateShortcutAction;
import com.brivolio.android.dota2.huodong.action.shortcut.EnumStatusHandler;
import com.brivolio.android.dota2.huodong.action.shortcut.ItemSubmitHandler;
import com.brivolio.android.dota2.huodong.action.shortcut.ListenerCallbackHandler;
import com.brivolio.android.dota2.huodong.action.shortcut.PopupPositionHandler;
import com.brivolio.android.dota2.huodong.action.shortcut.RegisterShortcutAction;
import com.brivolio.android.dota2.huodong.common.bridge.ActionRouter;

public class ActionTable extends ActionRouter {
	@Override
	public boolean isSupported(int action) {
		return action == 101;
	}

	@Override
	public ActionHandler createResponse(int action, int subAction) {
		switch (subAction) {
		case 0: return new AddCacheAction();
		case 1: return new BatchAddCacheAction();
		case 2: return new QueryCacheAction();
		case 3: return new RemoveCacheAction();
		case 10: return new AppDownloadAction();
		case 11: return new AppInfoAction();
		case 12: return new DownloadTasksAction();
		case 13: return new InstalledAppsAction();
		case 14: return new TaskSubmitAction();
		case 20: return new ActivityPopupHandler();
		case 21: return new BatchSubmitHandler();
		case 22: return new ClearHistoryHandler();
		case 23: return new ContextStatusHandler();
		case 24: return new CreateShortcutAction();
		case 25: return new EnumStatusHandler();
		case 26: return new ItemSubmitHandler();
		case 27: return new ListenerCallbackHandler();
		case 28: return new PopupPositionHandler();
		case 29: return new RegisterShortcutAction();
		default: return null;
		}
	}
}

/* Stand-in for the offer-wall SDK's page bridge, the one type of the three bridge packages: the page calls call(action, subAction, params), and the routers (ResponseRouter for 102, ActionTable for 101) give the handler that answers. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.sdk.bridge;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.brivolio.android.dota2.huodong.action.bridge.BridgeListener;
import com.brivolio.android.dota2.huodong.action.handler.ActionHandler;
import com.brivolio.android.dota2.huodong.action.handler.BaseActionHandler;
import com.brivolio.android.dota2.huodong.common.bridge.ActionRouter;
import com.brivolio.android.dota2.huodong.os.core.routing.ResponseRouter;

public class JsBridge {
	final Activity activity;
	final WebView webView;
	final HandlerContext context;
	final ActionRouter[] routers = { new ResponseRouter(), new ActionTable() };
	BridgeListener listener;

	public JsBridge(Activity activity, WebView webView) {
		this.activity = activity;
		this.webView = webView;
		context = new HandlerContext(activity);
	}

	public void setListener(BridgeListener listener) {
		this.listener = listener;
	}

	/** Code 4 (unsupported) when no router knows the action. */
	@JavascriptInterface
	public String call(int action, int subAction, String params) {
		for (ActionRouter router : routers) {
			ActionHandler handler = router.isSupported(action) ? router.createResponse(action, subAction) : null;
			if (handler != null) {
				((BaseActionHandler) handler).setListener(listener);
				return handler.handle(context, this, params);
			}
		}
		return BaseActionHandler.createResultString(4);
	}

	public void js_SDK_Handler_ClearCurrentBrowserHistory() {
		webView.clearHistory();
	}

	public boolean js_SDK_Handler_RunOnUIThread(Runnable task) {
		activity.runOnUiThread(task);
		return true;
	}
}

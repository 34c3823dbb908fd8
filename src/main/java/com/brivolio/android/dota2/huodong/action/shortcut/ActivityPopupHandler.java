/*
 * Turns a JavaScript bridge request into a popup shown in the caller's current Activity and
 * answers with a numeric result JSON. buildJson first checks the context and its Activity. It then
 * reads the title and the nested profile and position objects from the request and records the
 * profile ID and name under the title in the two shared stores. Next it fills a PopupConfig and
 * hands it to the context's showPopup. The returned ResultCode is folded into 0, 4 or 3 through
 * createResultJson from the parent handler.
 */
package com.brivolio.android.dota2.huodong.action.shortcut;

import android.app.Activity;

import com.brivolio.android.dota2.huodong.sdk.bridge.AccountStore;
import com.brivolio.android.dota2.huodong.sdk.bridge.HandlerContext;
import com.brivolio.android.dota2.huodong.sdk.bridge.JsBridge;
import com.brivolio.android.dota2.huodong.sdk.bridge.PopupConfig;
import com.brivolio.android.dota2.huodong.sdk.bridge.ProfileStore;
import com.brivolio.android.dota2.huodong.sdk.bridge.ResultCode;
import com.brivolio.android.dota2.huodong.action.handler.ParamActionHandler;
import com.brivolio.android.dota2.huodong.util.json.JsonUtils;
import com.brivolio.android.dota2.huodong.util.screen.ScreenMetrics;

import org.json.JSONObject;

/**
 * 在当前 Activity 中显示弹窗
 *
 */
public final class ActivityPopupHandler extends ParamActionHandler {

    @Override
    protected JSONObject buildJson(HandlerContext handlerContext,
                                   JsBridge jsBridge, JSONObject jsonObject) {
        // Stays null if anything below throws, because the outer catch swallows every Throwable
        // and the method then returns this value.
        JSONObject resultJson = null;
        try {
            if (handlerContext != null) {
                Activity activity = handlerContext.getActivity();
                if (activity == null) {
                    // Without an Activity there is nowhere to show the popup, so code 3 is
                    // returned at once, before any request field is read.
                    return super.createResultJson(3);
                }

                // Screen width, height and density feed only the default position computed further
                // down.
                int width = ScreenMetrics.from(activity)
                        .getWidth();
                int height = ScreenMetrics.from(activity)
                        .getHeight();
                float density = ScreenMetrics.from(activity)
                        .getDensity();
                String title = JsonUtils.getString(jsonObject, "a",
                        null);
                // The title is the one required field, and it is also the key under which the
                // profile ID and name are stored.
                if (title == null) {
                    resultJson = super
                            .createResultJson(3);
                } else {
                    JSONObject profileJson = JsonUtils.getJsonObject(jsonObject, "b", null);
                    String profileID = JsonUtils.getString(profileJson, "a", null);
                    String profileName = JsonUtils.getString(profileJson, "b", null);
                    String icon = JsonUtils.getString(profileJson, "c", null);
                    String link = JsonUtils.getString(profileJson, "d", null);
                    String content = JsonUtils.getString(jsonObject, "e", null);
                    // Store writes are best effort: a failure here is caught and ignored, so the
                    // popup is still built and shown.
                    try {
                        if (profileID != null)
                            AccountStore.getInstance().put(title, profileID);
                        if (profileName != null)
                            ProfileStore.getInstance().put(title, profileName);
                    } catch (Throwable error) {
                    }
                    int type = JsonUtils.getInt(jsonObject, "c", 0);
                    JSONObject positionJson = JsonUtils.getJsonObject(
                            jsonObject, "d", null);
                    // -9999 is the default for a size the request did not give; any value not
                    // above zero takes the fixed 40 dp margin branch below.
                    int widthPx = JsonUtils.getInt(positionJson,
                            "a", -9999);
                    int heightPx = JsonUtils.getInt(positionJson,
                            "b", -9999);
                    // 未给出位置时默认靠近右下角
                    int defaultYPx = heightPx > 0 ? (int) (height - heightPx - 20 * density)
                            : (int) (height - 40 * density);
                    // Example: width 1080 px, density 3 and size "a" of 200 give 1080 - 200 - 60 =
                    // 820. With "a" absent the result is 1080 - 120 = 960. Y is worked out the
                    // same way from the height and "b".
                    int defaultXPx = widthPx > 0 ? (int) (width - widthPx - 20 * density)
                            : (int) (width - 40 * density);
                    // Explicit "c" and "d" coordinates replace the computed defaults.
                    int xPx = JsonUtils.getInt(positionJson, "c",
                            defaultXPx);
                    int yPx = JsonUtils.getInt(positionJson, "d",
                            defaultYPx);
                    int gravity = JsonUtils.getInt(positionJson,
                            "e", 0);
                    boolean cancelable = JsonUtils.getInt(positionJson, "f", 1) == 0;
                    double alpha = JsonUtils.getDouble(positionJson, "g", 0);
                    double angle = JsonUtils.getDouble(positionJson, "h", 0);
                    PopupConfig popupConfig = new PopupConfig(
                            handlerContext.getSourceId(),
                            handlerContext.getSourceName());
                    popupConfig.setIconUrl(icon);
                    popupConfig.setLinkUrl(link);
                    popupConfig.setTitle(title);
                    popupConfig.setType(type);
                    popupConfig.setWidth(widthPx);
                    popupConfig.setHeight(heightPx);
                    popupConfig.setX(xPx);
                    popupConfig.setY(yPx);
                    popupConfig.setAlpha(alpha);
                    popupConfig.setAngle(angle);
                    popupConfig.setGravity(gravity);
                    popupConfig.setContent(content);
                    popupConfig.setCancelable(cancelable);
                    // showPopup does the actual display; this handler only builds the config and
                    // translates the outcome.
                    ResultCode resultCode = handlerContext.showPopup(popupConfig);
                    int code = 0;
                    // Success maps to 0, UnSupport to 4 and every other ResultCode to 3, the same
                    // mapping used by the other handlers here that switch on a ResultCode.
                    switch (resultCode) {
                        case Success:
                            code = 0;
                            break;
                        case UnSupport:
                            code = 4;
                            break;
                        default:
                            code = 3;
                            break;
                    }

                    resultJson = super.createResultJson(code);
                }
            } else {
                resultJson = super.createResultJson(3);
            }

        } catch (Throwable error) {
        }
        return resultJson;
    }
}

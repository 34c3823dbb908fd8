/*
 * Submits one item described by a bridge request through the handler context. The item ID under
 * "a" is required. The nested "b" object supplies the profile ID, name, link and icon, while "c",
 * "d", "e" and "f" give the class, count object, name and description. Profile ID and name are
 * written to the shared stores keyed by the item ID. The item is then wrapped in a one-element
 * ItemBatch so it takes the same submitItems path as the batch handler, and the outcome comes back
 * as 0, 4 or 3, or 2 when the ID is missing.
 */
package com.brivolio.android.dota2.huodong.action.shortcut;

import com.brivolio.android.dota2.huodong.sdk.bridge.AccountStore;
import com.brivolio.android.dota2.huodong.sdk.bridge.HandlerContext;
import com.brivolio.android.dota2.huodong.sdk.bridge.ItemBatch;
import com.brivolio.android.dota2.huodong.sdk.bridge.ItemData;
import com.brivolio.android.dota2.huodong.sdk.bridge.JsBridge;
import com.brivolio.android.dota2.huodong.sdk.bridge.ProfileStore;
import com.brivolio.android.dota2.huodong.sdk.bridge.ResultCode;
import com.brivolio.android.dota2.huodong.action.handler.ParamActionHandler;
import com.brivolio.android.dota2.huodong.util.json.JsonUtils;

import org.json.JSONObject;

/**
 * 提交单个物品数据
 *
 */
public final class ItemSubmitHandler extends ParamActionHandler {

    @Override
    protected JSONObject buildJson(HandlerContext handlerContext,
                                   JsBridge jsBridge, JSONObject paramJsonObject) {
        JSONObject jsonObject = null;
        try {
            // No Activity check is made here, unlike the batch and popup handlers; only a null
            // context gives 3.
            if (handlerContext == null) {
                jsonObject = super.createResultJson(3);
            } else {
                    String itemID = JsonUtils.getString(paramJsonObject, "a",
                            null);
                    // A missing item ID is a bad request and answers 2 without touching the stores
                    // or the context.
                    if (itemID == null) {
                        jsonObject = super.createResultJson(2);
                    } else {
                        JSONObject profileJson = JsonUtils.getJsonObject(paramJsonObject, "b", null);
                        String profileID = JsonUtils.getString(profileJson, "a", null);
                        String profileName = JsonUtils.getString(profileJson, "b", null);
                        String actionLink = JsonUtils.getString(profileJson, "c", null);
                        String iconUrl = JsonUtils.getString(profileJson, "d", null);
                        int itemClass = JsonUtils.getInt(paramJsonObject, "c",
                                0);
                        JSONObject countJson = JsonUtils.getJsonObject(
                                paramJsonObject, "d", null);
                        // The count stays 0 when "d" is absent; when present, its "a" value is
                        // used with no range check.
                        int itemCountPositive = 0;
                        if (countJson != null) {
                            itemCountPositive = JsonUtils.getInt(countJson,
                                    "a", 0);
                        }
                        // The name defaults to an empty string rather than null, while the
                        // description defaults to null.
                        String itemName = JsonUtils.getString(paramJsonObject, "e", "");
                        String itemDesc = JsonUtils.getString(paramJsonObject, "f", null);
                        // Store writes are best effort; a failure is ignored and the submission
                        // still goes ahead.
                        try {
                            if (profileID != null)
                                AccountStore.getInstance().put(itemID, profileID);
                            if (profileName != null)
                                ProfileStore.getInstance().put(itemID, profileName);
                        } catch (Throwable error) {
                        }
                        ItemBatch batch = new ItemBatch();
                        ItemData itemData = new ItemData(handlerContext.getSourceId(),
                                handlerContext.getSourceName());
                        itemData.setDescription(itemName);
                        itemData.setLink(actionLink);
                        itemData.setImage(iconUrl);
                        itemData.setId(itemID);
                        itemData.setCategory(itemClass);
                        itemData.setTitle(itemDesc);
                        itemData.setCount(itemCountPositive);
                        batch.add(itemData);
                        ResultCode resultCode = handlerContext.submitItems(batch);
                        // The initial 3 is overwritten by every branch of the switch below.
                        int code = 3;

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

                        jsonObject = super.createResultJson(code);
                    }
            }
        } catch (Throwable error) {
        }

        return jsonObject;
    }

}

/*
 * Collects an array of item descriptions from a bridge request into one ItemBatch and submits it
 * through the handler context in a single call. The request must carry the array under "a"; an
 * optional "b" becomes the batch title. Each object element becomes an ItemData tagged with the
 * context's source ID and name. Its profile ID and name are written to the shared account and
 * profile stores, keyed by the item ID. The submit outcome is returned as result code 0, 4 or 3,
 * while a missing array or item ID yields 2.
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 批量提交物品数据
 *
 */
public final class BatchSubmitHandler extends ParamActionHandler {

    @Override
    protected JSONObject buildJson(HandlerContext handlerContext,
                                   JsBridge jsBridge, JSONObject paramJsonObject) {
        // Left null when a Throwable is swallowed by the outer catch, which then makes the method
        // return null.
        JSONObject jsonObject = null;
        try {
            if (handlerContext == null) {
                jsonObject = super.createResultJson(3);
            } else {
                // An Activity is required before any request field is read; without one the answer
                // is 3.
                if (handlerContext.getActivity() == null) {
                    jsonObject = super.createResultJson(3);
                } else {
                    JSONArray itemArrayJson = JsonUtils.getJsonArray(
                            paramJsonObject, "a", null);
                    // A missing item array is treated as a bad request (2), unlike a missing
                    // context or Activity (3).
                    if (itemArrayJson == null) {
                        jsonObject = super
                                .createResultJson(2);
                    } else {
                        String promptTitle = null;
                        ItemBatch itemBatch = new ItemBatch();
                        promptTitle = JsonUtils.getString(paramJsonObject, "b", null);
                        if (promptTitle != null) {
                            itemBatch.setTitle(promptTitle);
                        }
                        // Elements for which getJsonObject yields null are skipped. An empty array
                        // still reaches submitItems, carrying an empty batch.
                        for (int i = 0; i < itemArrayJson.length(); i++) {
                            JSONObject itemJson = JsonUtils.getJsonObject(itemArrayJson, i, null);
                            if (itemJson != null) {
                                String itemID = JsonUtils.getString(itemJson, "a",
                                        null);
                                // One element without an ID ends the whole request with code 2
                                // before submitItems is called. Store writes for earlier elements
                                // have already happened by then.
                                if (itemID == null) {
                                    return super
                                            .createResultJson(2);
                                }
                                JSONObject profileJson = JsonUtils.getJsonObject(itemJson, "b", null);
                                String profileID = JsonUtils.getString(profileJson, "a", null);
                                String profileName = JsonUtils.getString(profileJson, "b", null);
                                String actionLink = JsonUtils.getString(profileJson, "c", null);
                                String iconUrl = JsonUtils.getString(profileJson, "d", null);
                                String itemName = JsonUtils.getString(itemJson, "e", "");
                                String itemDesc = JsonUtils.getString(itemJson, "f", null);
                                int itemClass = JsonUtils.getInt(itemJson, "c", 0);
                                JSONObject countJson = JsonUtils.getJsonObject(itemJson, "d", null);
                                // The count stays 0 when the "d" object is absent; otherwise its
                                // "a" field is used as given.
                                int itemCountPositive = 0;
                                if (countJson != null) {
                                    itemCountPositive = JsonUtils.getInt(countJson, "a", 0);
                                }
                                // Store writes are best effort, and a failure does not stop the
                                // item from being added to the batch.
                                try {
                                    if (profileID != null)
                                        AccountStore.getInstance().put(itemID, profileID);
                                    if (profileName != null)
                                        ProfileStore.getInstance().put(itemID, profileName);
                                } catch (Throwable error) {
                                }
                                ItemData itemData = new ItemData(handlerContext.getSourceId(),
                                        handlerContext.getSourceName());
                                itemData.setDescription(itemName);
                                itemData.setTitle(itemDesc);
                                itemData.setLink(actionLink);
                                itemData.setImage(iconUrl);
                                itemData.setId(itemID);
                                itemData.setCategory(itemClass);
                                itemData.setCount(itemCountPositive);
                                itemBatch.add(itemData);
                            }
                        }

                        // All collected items reach the context in one submitItems call, so the
                        // mapped code covers the whole batch.
                        ResultCode resultCode = handlerContext.submitItems(itemBatch);
                        int code = 0;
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
            }
        } catch (Throwable error) {
        }
        return jsonObject;
    }

}

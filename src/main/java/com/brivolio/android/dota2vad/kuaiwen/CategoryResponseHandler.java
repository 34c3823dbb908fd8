/*
 * Parses the category list response for HallFragment into classList rows, then signals the
 * fragment's handler with message 1 so the grid refreshes.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import org.json.JSONArray;
import org.json.JSONObject;

import com.loopj.android.http.AsyncHttpResponseHandler;

class CategoryResponseHandler extends AsyncHttpResponseHandler {
    final HallFragment fragment;

    CategoryResponseHandler(HallFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * No message is sent on failure, so the load tip stays on screen.
     */
    @Override
    public void onFailure(Throwable error, String content) {
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("error_code") == 0) {
                JSONArray jsonArray = json.getJSONArray("result");
                int length = jsonArray.length();
                if (length > 0) {
                    for (int i = 0; i < length; i++) {
                        // Each row is {id, name, num} as strings, with "" for a missing key;
                        // ClassGridAdapter shows indexes 1 and 2.
                        Object[] item = new Object[3];
                        JSONObject jsonObject = (JSONObject) jsonArray
                                .get(i);
                        item[0] = jsonObject.optString("id", "");
                        item[1] = jsonObject.optString("name", "");
                        item[2] = jsonObject.optString("num", "");
                        fragment.classList.add(item);
                    }
                    // One message is sent after the whole array is added, not one per row.
                    fragment.handler.sendEmptyMessage(1);

                } else
                    return;

            } else if (json.getInt("error_code") == 200) {
                fragment.handler
                        .sendEmptyMessage(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

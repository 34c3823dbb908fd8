/*
 * Parses one page of search results from the server's JSON and appends each result to the
 * activity's items list as a 16-slot Object array, then signals the activity's handler. Message 0
 * means rows arrived or the code was 200. Message 1 means the JSON did not have the expected
 * shape, and message 2 means the request itself failed. The handler's readers address slots by
 * index, so this slot layout is shared with them. Any error_code other than 0 or 200 sends
 * nothing.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brivolio.android.dota2vad.model.Link;
import com.brivolio.android.dota2vad.model.Video;

/**
 * Like HallQuestionPageHandler, but rows have 16 slots. Slots 5 and 11 take nick_name instead of
 * a_user_name, and slot 15 holds a_user_id.
 */
class HallSearchPageHandler extends AsyncHttpResponseHandler {
    /**
     * The activity whose items list receives the rows and whose handler receives the status
     * messages.
     */
    final HallActivity activity;

    HallSearchPageHandler(HallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // A network failure sends message 2 to the activity's handler.
        activity.handler.sendEmptyMessage(2);
    }

    /**
     * All parsing sits in one try block, so the first JSON error abandons every later row of the
     * page.
     */
    @Override
    public void onSuccess(String response) {
        try {
            // A body that is not a JSON object throws here and ends in message 1.
            JSONObject json = new JSONObject(response);
            // A missing error_code also throws, and sends message 1.
            if (json.getInt("error_code") == 0) {
                JSONArray jsonArray = json.getJSONArray("result");
                int length = jsonArray.length();
                // A success with an empty result sends no message at all.
                if (length > 0) {
                    for (int i = 0; i < length; i++) {
                        // A new array for every row, so no two rows in items share slots.
                        Object[] item = new Object[16];
                        // The cast assumes every element of result is a JSON object.
                        JSONObject jsonObject = (JSONObject) jsonArray
                                .get(i);
                        // Slots 3 and 7 both hold view_count, and slots 5 and 11 both hold
                        // nick_name. Readers index by position, so keep this order.
                        item[0] = jsonObject.optString("qid", "");
                        item[1] = jsonObject.optString("question", "");
                        item[2] = jsonObject.optString("answer", "");
                        item[3] = jsonObject
                                .optString("view_count", "");
                        item[4] = jsonObject.optString("time", "");
                        item[5] = jsonObject.optString("nick_name", "");
                        item[6] = jsonObject.optString("answer_images",
                                "");
                        item[7] = jsonObject
                                .optString("view_count", "");
                        item[8] = jsonObject
                                .optString("wrong_count", "");
                        item[9] = jsonObject.optString("right_count",
                                "");
                        item[10] = jsonObject.optString("comment_count",
                                "");
                        item[11] = jsonObject.optString("nick_name", "");
                        item[12] = jsonObject.optString("a_user_img",
                                "");
                        // getJSONArray throws if answer_links is missing. Rows already appended
                        // stay, and message 1 replaces message 0.
                        JSONArray links = jsonObject
                                .getJSONArray("answer_links");
                        // New lists for every row, so a row's slots 13 and 14 hold only its own
                        // links and videos.
                        List<Link> linkList = new ArrayList<Link>();
                        List<Video> videoList = new ArrayList<Video>();
                        int size = links.length();
                        if (size > 0) {

                            for (int j = 0; j < size; j++) {
                                Link link = new Link();
                                JSONObject obj = (JSONObject) links
                                        .get(j);
                                // Both title and link must be present. A missing key aborts the
                                // rest of the page.
                                link.setLinkName(obj.getString("title"));
                                link.setUrl(obj.getString("link"));
                                linkList.add(link);
                            }

                        }
                        // Slot 13 is always a list, empty when there are no links.
                        item[13] = linkList;

                        // answer_videos is required just like answer_links: without it the page
                        // stops here with message 1.
                        JSONArray videos = jsonObject
                                .getJSONArray("answer_videos");
                        if (videos.length() > 0) {
                            for (int j = 0; j < videos.length(); j++) {
                                Video video = new Video();
                                JSONObject obj = (JSONObject) videos
                                        .get(j);
                                // Each video needs both title and addr, and a missing key ends the
                                // page just as a missing link key does.
                                video.setVideoName(obj.getString("title"));
                                video.setVideoAddr(obj.getString("addr"));
                                videoList.add(video);
                            }

                        }
                        // Slot 14 is always a list of Video, possibly empty.
                        item[14] = videoList;
                        // Slot 15 exists only in this handler's rows. It falls back to an empty
                        // string when a_user_id is absent.
                        item[15] = jsonObject.optString("a_user_id", "");
                        // This handler never clears items, so each page adds to the rows already
                        // there: two pages of 10 leave 20 rows.
                        activity.items.add(item);
                    }

                    // Message 0 is sent once, after every row of the page has been appended.
                    activity.handler
                            .sendEmptyMessage(0);
                } else
                    return;

            } else if (json.getInt("error_code") == 200) {
                // error_code 200 also sends message 0, with no rows added.
                activity.handler
                        .sendEmptyMessage(0);
            }
        } catch (JSONException e) {
            // Only JSONException is caught here. Other exceptions leave onSuccess without any
            // message.
            activity.handler
                    .sendEmptyMessage(1);
            e.printStackTrace();
        }
    }
}

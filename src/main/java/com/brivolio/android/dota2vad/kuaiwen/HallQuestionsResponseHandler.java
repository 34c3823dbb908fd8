/*
 * Parses one page of questions for HallFragment, appends a row per question to questionList, and
 * tells FragmentHandler what to show. A page with rows sends 0, error_code 200 sends 4, and a
 * parse error of any kind sends 3. A success with an empty result array sends nothing.
 * QuestionRefreshListener sets the page and clears the list before a pull-down, and this handler
 * only appends.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brivolio.android.dota2vad.model.Link;
import com.brivolio.android.dota2vad.model.Video;

class HallQuestionsResponseHandler extends AsyncHttpResponseHandler {
    final HallFragment fragment;

    HallQuestionsResponseHandler(HallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // A network or server failure sends message 5.
        fragment.handler.sendEmptyMessage(5);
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

                        // Same layout as HallQuestionPageHandler's rows, plus slot 15 for
                        // a_user_id. The slots are 0 qid, 1 question, 2 answer, 3 and 7
                        // view_count, 4 time, 5 and 11 a_user_name, 6 answer_images, 8
                        // wrong_count, 9 right_count, 10 comment_count, 12 a_user_img, 13 links,
                        // 14 videos. QuestionItemClickListener reads slot 0.
                        Object[] item = new Object[16];
                        JSONObject jsonObject = (JSONObject) jsonArray
                                .get(i);
                        item[0] = jsonObject.optString("qid", "");
                        item[1] = jsonObject.optString("question", "");
                        item[2] = jsonObject.optString("answer", "");
                        item[3] = jsonObject
                                .optString("view_count", "");
                        item[4] = jsonObject.optString("time", "");
                        item[5] = jsonObject.optString("a_user_name",
                                "");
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
                        item[11] = jsonObject.optString("a_user_name",
                                "");
                        item[12] = jsonObject.optString("a_user_img",
                                "");
                        // getJSONArray and getString throw when answer_links, answer_videos, or an
                        // entry's title, link or addr is missing. The catch then sends 3, while
                        // rows already added stay in questionList.
                        JSONArray links = jsonObject
                                .getJSONArray("answer_links");
                        List<Link> linkList = new ArrayList<Link>();
                        List<Video> videoList = new ArrayList<Video>();
                        int size = links.length();
                        if (size > 0) {
                            for (int j = 0; j < size; j++) {
                                Link link = new Link();
                                JSONObject obj = (JSONObject) links
                                        .get(j);
                                link.setLinkName(obj.getString("title"));
                                link.setUrl(obj.getString("link"));
                                linkList.add(link);
                            }

                        }
                        item[13] = linkList;

                        JSONArray videos = jsonObject
                                .getJSONArray("answer_videos");
                        if (videos.length() > 0) {
                            // Example: answer_videos [{"title":"t","addr":"u"}] yields one Video
                            // named t at u; an empty array leaves an empty list.
                            for (int j = 0; j < videos.length(); j++) {
                                Video video = new Video();
                                JSONObject obj = (JSONObject) videos
                                        .get(j);
                                video.setVideoName(obj.getString("title"));
                                video.setVideoAddr(obj.getString("addr"));
                                videoList.add(video);
                            }

                        }
                        item[14] = videoList;
                        item[15] = jsonObject.optString("a_user_id", "");
                        fragment.questionList.add(item);
                    }
                    // Sent once after the loop; FragmentHandler then hides the tip and ends the
                    // pull.
                    fragment.handler.sendEmptyMessage(0);
                } else
                    return;

            } else if (json.getInt("error_code") == 200) {
                // Code 200 sends 4, so FragmentHandler removes the refresh listener and, on page
                // 1, shows the no-data view.
                fragment.handler.sendEmptyMessage(4);
            } else {
                // Any other code is a server failure, as in onFailure.
                fragment.handler.sendEmptyMessage(5);
            }
        } catch (Exception e) {
            // Catching Exception also covers an array element that is not an object, whose cast
            // throws ClassCastException.
            fragment.handler.sendEmptyMessage(3);
            e.printStackTrace();
        }

    }

}

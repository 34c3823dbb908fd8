/*
 * Turns a profile response into fields of AnswerActivity, then posts a UserInfoUpdater to the
 * activity's handler so the views refresh from those fields. A request failure or an unparsable
 * body sends empty message 2 to the same handler instead. A parsed reply whose error_code is not 0
 * does nothing at all.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import org.json.JSONObject;

import com.loopj.android.http.AsyncHttpResponseHandler;

class AnswerInfoResponseHandler extends AsyncHttpResponseHandler {
    /**
     * The activity whose handler and fields this response fills.
     */
    final AnswerActivity activity;

    AnswerInfoResponseHandler(AnswerActivity answerActivity) {
        activity = answerActivity;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // A network or server failure is handled the same way as a parse error.
        activity.handler
                .sendEmptyMessage(2);
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // Fields are assigned only when error_code is 0. getString throws on a missing key,
            // which stops the remaining assignments and skips the post; the catch sends message 2.
            if (json.getInt("error_code") == 0) {
                activity.answeredToday = json.getJSONObject("result")
                        .getString("answered_today");
                activity.answeredNum = json.getJSONObject("result")
                        .getString("answered_num");
                activity.description = json.getJSONObject("result")
                        .getString("description");
                activity.level = json.getJSONObject("result").getString(
                        "level");
                activity.nickName = json.getJSONObject("result")
                        .getString("nick_name");
                activity.imageUrl = json.getJSONObject("result").getString(
                        "img");
                activity.rank = json.getJSONObject("result").getString(
                        "rank");
                activity.onlineStatus = json.getJSONObject("result")
                        .getString("private_chat_status");
                // Posted only after all eight fields are set, so the updater reads a complete set
                // from this response.
                activity.handler.post(new UserInfoUpdater(this));
            }
        } catch (Exception e) {
            // A parse error reports as the failure, message 2.
            activity.handler.sendEmptyMessage(2);
            e.printStackTrace();
        }
    }
}

/*
 * Polls the server for the answer to the current question on a background thread and passes the
 * reply to ExpertChatActivity. It posts the user, a fixed channel, the given xcode and the
 * activity's midId, then branches on error_code. With 0 and flag 1 it adds an interim reply, and
 * with any other flag it hands a final answer to the handler and clears the shared AppConfig retry
 * state. With 200 it polls again while AppConfig.retryFlag is set. A null or no_network reply
 * requests another delayed poll through fetchAnswer(true).
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.brivolio.android.dota2vad.model.ChatMessage;
import com.brivolio.android.dota2vad.utils.AppConfig;
import com.brivolio.android.dota2vad.HttpHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Runnable to fetch pending answer from server.
 */
class FetchAnswerRunnable implements Runnable {
    final ExpertChatActivity activity;
    /**
     * When true, run() blocks its thread for 30 seconds (30000 ms) before posting.
     */
    private final Boolean delay;
    private final String xcode;
    FetchAnswerRunnable(ExpertChatActivity activity, Boolean delay, String xcode) {
        this.activity = activity;
        this.delay = delay;
        this.xcode = xcode;
    }

    @Override
    public void run() {
        // Wait 30 seconds before requesting.
        if (delay) {
            try {
                // An interrupt is only logged and the request still goes ahead, just earlier.
                Thread.sleep(30000L);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
        }

        // Prepare POST data.
        List<NameValuePair> params = new ArrayList<>();
        // userId and midId are read from the activity when the poll runs, not when this runnable
        // is created.
        params.add(new BasicNameValuePair("user", activity.userId));
        params.add(new BasicNameValuePair("channel", "3"));
        params.add(new BasicNameValuePair("xcode", xcode));
        params.add(new BasicNameValuePair("mid", activity.midId));
        // chat_type is 0 when midId is null or empty and 1 otherwise, so a thread with a mid sends
        // 1.
        params.add(new BasicNameValuePair("chat_type", TextUtils.isEmpty(activity.midId) ? "0" : "1"));

        try {
            Log.i("ChatActivity", "getAnswer start");
            // The else branch below handles both a null result and the literal no_network.
            String postResult = HttpHelper.post(AppConfig.baseUrl + "getAnswer/" + AppConfig.apiPath + "/", params);

            // If network available.
            if (postResult != null && !postResult.equals("no_network")) {
                JSONObject result = new JSONObject(postResult);
                // getInt throws JSONException if error_code is missing, which ends this poll in
                // the catch without another one.
                if (result.getInt("error_code") == 0) {
                    // Flag 1 builds an interim answer from "result", appends it to chatItems on
                    // the UI thread and, while retryFlag is set, polls again and marks this mid as
                    // not yet answered.
                    if (result.getInt("flag") == 1) {
                        ChatMessage pendingMessage = new ChatMessage();
                        JSONObject resultJSONObject = result.getJSONObject("result");
                        pendingMessage.setNickName(resultJSONObject.optString("nick_name", ""));
                        pendingMessage.setAnswerImg(resultJSONObject.optString("answer_images", ""));
                        pendingMessage.setContent(resultJSONObject.optString("answer", ""));
                        pendingMessage.setPortrait(resultJSONObject.optString("portrait", ""));
                        pendingMessage.setSendTime(activity.formatTime(new Date()));
                        pendingMessage.setType("1");
                        activity.runOnUiThread(new MessageAddRunnable(activity.chatItems, pendingMessage));
                        // Sends code 2 to the activity's handler, the same code
                        // SendQuestionRunnable sends after saving a question.
                        activity.handler.sendEmptyMessage(2);
                        if (AppConfig.retryFlag) {
                            activity.fetchAnswer(true);
                            // The flag is stored per mid as isgetAnswer_<midId>, so each
                            // conversation records separately whether its answer arrived.
                            activity.prefs.edit().putBoolean("isgetAnswer_" + activity.midId, false).commit();
                        }
                    } else {
                        // Any flag other than 1 counts as the final answer: parseAnswer builds it
                        // and it reaches the handler as code 6, as SendQuestionRunnable does for
                        // an immediate answer.
                        ChatMessage answerFetched = activity.parseAnswer(result);
                        Message msg = Message.obtain();
                        msg.what = 6;
                        msg.obj = answerFetched;
                        activity.handler.sendMessage(msg);
                        // Clearing retryFlag stops later flag-1 and 200 replies from starting new
                        // polls, and failCount goes back to zero.
                        AppConfig.retryFlag = false;
                        AppConfig.failCount = 0;
                        activity.prefs.edit().putBoolean("isgetAnswer_" + activity.midId, true).commit();
                    }
                } else if (result.getInt("error_code") == 200) {
                    if (AppConfig.retryFlag) {
                        activity.fetchAnswer(true);
                        activity.prefs.edit().putBoolean("isgetAnswer_" + activity.midId, false).commit();
                    }
                }
            } else {
                // On this branch a new poll is requested whatever retryFlag holds, with no attempt
                // limit here.
                activity.fetchAnswer(true);
            }
        } catch (Exception e) {
            // Exceptions are only logged; unless fetchAnswer was already called, no further poll
            // follows.
            e.printStackTrace();
        }
    }
}

/*
 * Sends a question that already has a stored row to the chat server again, on a background thread,
 * and reports the result through the expert chat screen's handler. It URL-encodes the text and
 * signs the user id plus the encoded text. It then posts the form and writes status "2" or "1" to
 * both the message object and its store row. The handler then gets what 2 (sent), 3 (failed) or 6
 * (a parsed answer). An error_code of 200 triggers fetchLatestAnswer once, until a later reply
 * with error_code 0 clears AppConfig.retryFlag.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.annotation.SuppressLint;
import android.os.Message;
import android.text.TextUtils;

import com.brivolio.android.dota2vad.model.ChatMessage;
import com.brivolio.android.dota2vad.utils.AppConfig;
import com.brivolio.android.dota2vad.utils.SignUtil;
import com.brivolio.android.dota2vad.HttpHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Background Runnable to ask question to Kuaiwen API.
 */
class ResendQuestionRunnable implements Runnable {
    /**
     * Unlike SendQuestionRunnable, this resends a message that already has a store row, so it
     * updates the row's status instead of inserting.
     */
    final ExpertChatActivity activity;
    /**
     * The raw question text; it is encoded inside run(), not at construction.
     */
    private final String question;
    /**
     * The message being resent: it is changed in place, and its id keys the store row whose status
     * is updated.
     */
    private final ChatMessage message;
    ResendQuestionRunnable(ExpertChatActivity activity, String question, ChatMessage message) {
        this.activity = activity;
        this.question = question;
        this.message = message;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void run() {
        String postResult = null;
        String encodedQuestion = null;

        // Encode question to UTF-8.
        try {
            // The signature and the posted "question" field both use this encoded form, so they
            // always agree; for example, a space becomes "+".
            encodedQuestion = URLEncoder.encode(question, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // userId is written to the given activity, while prefs, mid, store and handler are read
        // from AppConfig.expertChat.
        activity.userId = AppConfig.expertChat.prefs.getString("userID", "");

        // An empty user id or a failed post leaves postResult null, which falls to the failed
        // branch below.
        if (!TextUtils.isEmpty(activity.userId)) {
            // The signature covers the user id, then the encoded question; rebuild it whenever
            // either posted value changes.
            String xcode = SignUtil.sign(activity.userId + encodedQuestion + "SIGN_SALT_PLACEHOLDER");
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("user", activity.userId));
            params.add(new BasicNameValuePair("channel", "3"));
            params.add(new BasicNameValuePair("question", encodedQuestion));
            params.add(new BasicNameValuePair("xcode", xcode));
            params.add(new BasicNameValuePair("mid", AppConfig.expertChat.midId));
            // chat_type is "0" when mid is null or empty and "1" otherwise.
            params.add(new BasicNameValuePair("chat_type", TextUtils.isEmpty(AppConfig.expertChat.midId) ? "0" : "1"));
            try {
                // A reply of exactly "no_network" is treated below the same as null, as a failure.
                postResult = HttpHelper.post(AppConfig.baseUrl + "question/" + AppConfig.apiPath + "/", params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // If network available.
        if (postResult != null && !postResult.equals("no_network")) {
            // Status "2" is recorded before parsing, so a malformed reply still counts as sent;
            // JSON errors are only logged.
            message.setSendStatus("2");
            AppConfig.expertChat.chatStore.updateSendStatus(message.getId(), "2");
            // What 2 is queued before any what-6 answer below, so the handler receives them in
            // that order.
            AppConfig.expertChat.handler.sendEmptyMessage(2);

            try {
                JSONObject result = new JSONObject(postResult);

                // With error_code 0 the answer arrives in this same reply; parseAnswer turns it
                // into a ChatMessage that travels as msg.obj.
                if (result.getInt("error_code") == 0) {
                    ChatMessage answerMessage = AppConfig.expertChat.parseAnswer(result);
                    Message msg = Message.obtain();
                    msg.what = 6;
                    msg.obj = answerMessage;
                    AppConfig.expertChat.handler.sendMessage(msg);

                    // Clearing retryFlag re-arms the error_code 200 path for the next question.
                    AppConfig.retryFlag = false;
                } else if (result.getInt("error_code") == 200 && !AppConfig.retryFlag) {
                    // Runs only while retryFlag is false and then sets it, so a run of 200 replies
                    // fetches once. Other codes change nothing beyond the sent status.
                    AppConfig.expertChat.fetchLatestAnswer();
                    AppConfig.retryFlag = true;
                }
            } catch (Exception e) {
                // A missing "error_code" or a non-JSON body lands here, and the message keeps
                // status "2".
                e.printStackTrace();
            }
        } else {
            // Failure path: status "1" in memory and in the store, then what 3 to the handler.
            message.setSendStatus("1");
            AppConfig.expertChat.chatStore.updateSendStatus(message.getId(), "1");
            AppConfig.expertChat.handler.sendEmptyMessage(3);
        }
    }
}

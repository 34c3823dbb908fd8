/*
 * Sends the text typed in the activity to the server as a question, then saves the given message
 * locally and reports the result through the activity's handler. The question is URL-encoded as
 * UTF-8 and signed together with the stored user id; an empty id means no request is made and the
 * failure path is taken. Any reply saves the message with send status 2 and sends code 2. An
 * immediate answer then goes out as code 6, while error_code 200 starts polling through
 * fetchLatestAnswer and sets AppConfig.retryFlag. No reply saves it with status 1 and sends code
 * 3.
 */
package com.brivolio.android.dota2vad.kuaiwen;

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
 * Runnable to send chat question to server.
 */
class SendQuestionRunnable implements Runnable {
    final ExpertChatActivity activity;
    private final ChatMessage message;
    SendQuestionRunnable(ExpertChatActivity activity, ChatMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        String postResult = null;
        String encodedQuestion = null;

        // Encode question to UTF-8.
        try {
            encodedQuestion = URLEncoder.encode(activity.inputText, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // userId is reloaded from preferences on each send and stored on the activity, where
        // FetchAnswerRunnable later reads it.
        activity.userId = activity.prefs.getString("userID", "");

        try {
            if (!TextUtils.isEmpty(activity.userId)) {
                // xcode signs the user id, the encoded question and a fixed suffix joined in that
                // order, and the server gets the same two values next to it.
                String xcode = SignUtil.sign(activity.userId + encodedQuestion + "SIGN_SALT_PLACEHOLDER");

                List<NameValuePair> params = new ArrayList<>();
                params.add(new BasicNameValuePair("user", activity.userId));
                params.add(new BasicNameValuePair("channel", "3"));
                params.add(new BasicNameValuePair("question", encodedQuestion));
                params.add(new BasicNameValuePair("xcode", xcode));
                params.add(new BasicNameValuePair("mid", activity.midId));
                params.add(new BasicNameValuePair("chat_type", TextUtils.isEmpty(activity.midId) ? "0" : "1"));

                postResult = HttpHelper.post(AppConfig.baseUrl + "question/" + AppConfig.apiPath + "/", params);
            }

            // If network available.
            if (postResult != null && !postResult.equals("no_network")) {
                message.setSendStatus("2");
                Integer chatId = activity.chatStore.insert(message);
                // The id returned by the store insert is stored on the message as a string.
                message.setId(chatId + "");
                activity.handler.sendEmptyMessage(2);

                JSONObject result = new JSONObject(postResult);
                if (result.getInt("error_code") == 0) {
                    ChatMessage answerMessage = activity.parseAnswer(result);
                    Message msg = Message.obtain();
                    msg.what = 6;
                    msg.obj = answerMessage;
                    activity.handler.sendMessage(msg);
                    AppConfig.retryFlag = false;
                } else if (result.getInt("error_code") == 200) {
                    // The retryFlag check stops a repeated 200 reply from starting a second round
                    // of polling while one is already active.
                    if (!AppConfig.retryFlag) {
                        activity.fetchLatestAnswer();
                        AppConfig.retryFlag = true;
                    }
                }
            } else {
                message.setSendStatus("1");
                Integer chatId = activity.chatStore.insert(message);
                message.setId(chatId + "");
                activity.handler.sendEmptyMessage(3);
            }
        } catch (Exception e) {
            // Exceptions, such as a reply that is not JSON, are only logged, and by then the
            // message is already saved with status 2.
            e.printStackTrace();
        }
    }
}

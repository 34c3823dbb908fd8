/*
 * Background job that asks the server to re-answer a question and records the result on a chat
 * message. It posts signed user and chat parameters. It sets the index of the message at position
 * to 0 when there is no response, or to 1 otherwise, and signals the chat handler with code 2 in
 * both cases. It calls fetchAnswer when the reply's error_code is 0.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.text.TextUtils;

import com.brivolio.android.dota2vad.HttpHelper;
import com.brivolio.android.dota2vad.model.ChatMessage;
import com.brivolio.android.dota2vad.utils.AppConfig;
import com.brivolio.android.dota2vad.utils.SignUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

class ReanswerTask implements Runnable {
    final ChatActivity activity;
    private final String questionId;
    private final int position;

    ReanswerTask(ChatActivity activity, String questionId, int position) {
        this.activity = activity;
        this.questionId = questionId;
        this.position = position;
    }

    @Override
    public void run() {
        // userId is reread from the shared ChatActivity's preferences on each run; an empty value
        // skips the request and leaves response null.
        activity.userId = AppConfig.chatActivity.prefs.getString("userID", "");
        String response = null;
        if (!TextUtils.isEmpty(activity.userId)) {
            // xcode is the SignUtil signature of appId, userId and a fixed suffix.
            String xcode = SignUtil
                    .sign(AppConfig.appId + activity.userId + "YOUR_XCODE_SALT");
            List<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
            param.add(new BasicNameValuePair("user", activity.userId));
            param.add(new BasicNameValuePair("channel", "3"));
            param.add(new BasicNameValuePair("xcode", xcode));
            param.add(new BasicNameValuePair("mid", activity.mid));
            param.add(new BasicNameValuePair("reanswer_qid", questionId));
            // chat_type is 1 when mid is set, else 0.
            param.add(new BasicNameValuePair("chat_type",
                    TextUtils.isEmpty(activity.mid) ? "0" : "1"));
            // Stamped before the post, so the attempt is recorded even if the request throws.
            AppConfig.lastRequestTime = new Date().getTime();
            try {
                String url = AppConfig.baseUrl + "Reanswer/" + AppConfig.appId
                        + "/";
                response = HttpHelper.post(url, param);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A null response covers an empty user, a thrown post and a null from HttpHelper;
        // "no_network" is handled the same way.
        if (response == null || response.equals("no_network")) {
            ((ChatMessage) AppConfig.chatActivity.messages.get(position)).setIndex(0);
            AppConfig.chatActivity.handler.sendEmptyMessage(2);
        } else {
            ((ChatMessage) AppConfig.chatActivity.messages.get(position)).setIndex(1);
            AppConfig.chatActivity.handler.sendEmptyMessage(2);
            try {
                // A reply that isn't JSON or lacks error_code throws here and is only logged; the
                // message index is already set by then.
                if (new JSONObject(response).getInt("error_code") == 0) {
                    // fetchAnswer runs on a reply with error_code 0 unless a re-answer's fetch is
                    // still waiting (hasSynced, cleared when the answer arrives).
                    if (!AppConfig.hasSynced) {
                        AppConfig.chatActivity.fetchAnswer();
                        AppConfig.hasSynced = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

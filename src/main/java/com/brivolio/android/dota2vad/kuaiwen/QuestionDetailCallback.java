/*
 * Parses the question detail reply into the activity's detailData array by fixed index and then
 * signals the activity's handler. Message 2 is sent only after all slots are written, so
 * QuestionDetailHandler can read them; a failed request, a non-zero code or a parse error sends 3
 * instead. Slots 0 to 12 and 15 hold strings, 13 a list of Link and 14 a list of Video.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.brivolio.android.dota2vad.model.Link;
import com.brivolio.android.dota2vad.model.Video;

/**
 * 获取问题详情接口回调
 */
class QuestionDetailCallback extends com.loopj.android.http.AsyncHttpResponseHandler {

	final QuestionDetailActivity activity;

	QuestionDetailCallback(QuestionDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		activity.handler.sendEmptyMessage(3);
		
	}

	@Override
	public void onSuccess(String content) {
		try {
			JSONObject json = new JSONObject(content);
			if (json.getInt("error_code") == 0) {
				JSONObject result = json.getJSONObject("result");
				// optString turns a missing field into an empty string, so absent scalar fields
				// never abort parsing.
				activity.detailData[0] = result.optString("qid", "");
				activity.detailData[1] = result.optString("question", "");
				activity.detailData[2] = result.optString("answer", "");
				// Slots 3 and 7 both take view_count, and slots 5 and 11 both take a_user_name.
				activity.detailData[3] = result.optString("view_count", "");
				activity.detailData[4] = result.optString("time", "");
				activity.detailData[5] = result.optString("a_user_name", "");
				activity.detailData[6] = result.optString("answer_images", "");
				activity.detailData[7] = result.optString("view_count", "");
				activity.detailData[8] = result.optString("wrong_count", "");
				activity.detailData[9] = result.optString("right_count", "");
				activity.detailData[10] = result.optString("comment_count", "");
				activity.detailData[11] = result.optString("a_user_name", "");
				activity.detailData[12] = result.optString("a_user_img", "");
				// Unlike the scalars, answer_links and answer_videos must be present. getJSONArray
				// throws when one is missing, the catch below sends 3, and detailData keeps
				// whatever slots were already written.
				JSONArray linkArray = result.getJSONArray("answer_links");
				List links = new ArrayList();
				List videos = new ArrayList();
				JSONObject linkJson;
				int linkSize = linkArray.length();
				if (linkSize > 0) {// 链接
					for (int i = 0; i < linkSize; i++) {
						Link link = new Link();
						// An element that is not an object throws ClassCastException, and a
						// missing title or link throws JSONException; the broad catch turns either
						// into message 3.
						linkJson = (JSONObject) linkArray.get(i);
						link.setLinkName(linkJson.getString("title"));
						link.setUrl(linkJson.getString("link"));
						links.add(link);
					}
				}
				activity.detailData[13] = links;
				JSONArray videoArray = result.getJSONArray("answer_videos");
				JSONObject videoJson;
				int videoSize = videoArray.length();
				if (videoSize > 0) {
					for (int i = 0; i < videoSize; i++) {
						Video video = new Video();
						videoJson = (JSONObject) videoArray.get(i);
						video.setVideoName(videoJson.getString("title"));
						video.setVideoAddr(videoJson.getString("addr"));
						videos.add(video);
					}
				}
				activity.detailData[14] = videos;
				activity.detailData[15] = result.optString("a_user_id", "");
				// Sent last, so the handler sees every slot filled.
				activity.handler.sendEmptyMessage(2);
			} else {
				// Any other code (200: no such question) ends in message 3 too.
				activity.handler.sendEmptyMessage(3);
			}
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(3);
			e.printStackTrace();
		}
	}

}

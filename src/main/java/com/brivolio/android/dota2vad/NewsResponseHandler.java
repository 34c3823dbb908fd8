/*
 * Parses one page of news JSON. When error_code is "200", it only sends message 3. Otherwise it
 * appends the "result" entries to newsData and the "recomm" entries to bannerData. It then sends
 * message 1 if any recommendations arrived, or message 2 if none did. Any exception, such as a
 * missing field, is caught and logged, and no message is sent.
 */
package com.brivolio.android.dota2vad;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * 客户端上拉更新后获取到数据
 *
 */
class NewsResponseHandler extends AsyncHttpResponseHandler {
	final NewsLoadTask task;

	NewsResponseHandler(NewsLoadTask task) {
		this.task = task;
	}

	@Override
	public void onSuccess(String content) {
		try {
			JSONObject jsonObj = new JSONObject(content);
			// error_code is compared as a string, and this branch adds nothing to newsData or
			// bannerData.
			if (jsonObj.getString("error_code").equals("200")) {
				task.fragment.handler.sendEmptyMessage(3);
			}else{
				JSONArray data = jsonObj.getJSONArray("result");
				// Entries are first collected in a temporary list, so a failure partway through
				// "result" leaves newsData unchanged.
				List<Map<String, String>> tempList = new ArrayList<Map<String, String>>();
				//总新闻列表
				for (int i = 0; i < data.length(); i++) {
					JSONObject newsObj = data.getJSONObject(i);
					Map<String, String> map=new HashMap<String,String>();
					map.put("id", newsObj.getString("id"));
					map.put("title", newsObj.getString("title"));
					map.put("comment_count", newsObj.getString("comment_count"));
					map.put("source", newsObj.getString("source"));
					map.put("icon", newsObj.getString("icon"));
					map.put("short", newsObj.getString("short"));
					tempList.add(map);
				}
				// From here on newsData already holds the new page, even if parsing "recomm" later
				// throws.
				task.fragment.newsData.addAll(tempList);
				tempList.clear();
				//推荐新闻们
				JSONArray recomm = jsonObj.getJSONArray("recomm");
		
				// Recommendations are appended to bannerData rather than replacing it, and an
				// exception partway through leaves earlier ones added.
				if(recomm.length()>0){
					for(int i=0;i<recomm.length();i++){
						JSONObject imageObj = recomm.getJSONObject(i);
						Map<String,String> map=new HashMap<String,String>();
						map.put("article_id", imageObj.getString("article_id"));
						map.put("comment_count", imageObj.getString("comment_count"));
						String imgUrl = imageObj.getString("ban_img");
						map.put("ban_img", new String(imgUrl.getBytes("utf-8")));
						map.put("name", imageObj.getString("name"));
						task.fragment.bannerData.add(map);
					}
					task.fragment.handler.sendEmptyMessage(1);
				}else{
					task.fragment.handler.sendEmptyMessage(2);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

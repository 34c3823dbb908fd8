/* Part of the server replacement (see StubServer): the calls of the video home, search, news, live, the web live page, and the comments (list, xcode, post). */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

class HomeRoutes {
	static void register(StubServer server) {
		// Seasons: data.home_seasons, {id, name}.
		server.on("v.iphone.video.example", "/getSeasonList/", request ->
				Reply.json(new JSONObject().put("error_code", 0).put("result", server.array("home_seasons"))));
		// Videos of a season: data.home_videos whose sid matches ("?sid=12?channel=3" carries the sid first).
		server.on("v.iphone.video.example", "/getVideoList/", request -> {
			int sid = leadingInt(request.param("sid"));
			JSONArray result = new JSONArray();
			JSONArray videos = server.array("home_videos");
			for (int i = 0; i < videos.length(); i++) {
				JSONObject video = videos.getJSONObject(i);
				if (video.getInt("sid") == sid) {
					result.put(video(video));
				}
			}
			return Reply.json(new JSONObject().put("error_code", 0).put("result", result));
		});
		// Search: the videos whose name holds the keyword, with their season.
		server.on("v.iphone.video.example", "/searchVideo/", request -> {
			String key = request.param("key").trim().toLowerCase();
			JSONArray result = new JSONArray();
			JSONArray videos = server.array("home_videos");
			for (int i = 0; i < videos.length() && !key.isEmpty(); i++) {
				JSONObject video = videos.getJSONObject(i);
				if (video.getString("name").toLowerCase().contains(key)) {
					result.put(video(video).put("season_id", video.getInt("sid"))
							.put("season_name", seasonName(server, video.getInt("sid"))));
				}
			}
			return Reply.json(new JSONObject().put("error_code", 0).put("result", result));
		});
		// News pages: data.home_news by cid_rel, page and num; the banner (data.home_news_recomm) comes with page 1.
		server.on("video.newsapp.example", "/getNewsList/", request -> {
			int page = request.intParam("page", 1);
			int num = request.intParam("num", 10);
			JSONArray news = server.array("home_news");
			JSONArray inCategory = new JSONArray();
			for (int i = 0; i < news.length(); i++) {
				if (news.getJSONObject(i).optString("cid", "104").equals(request.param("cid_rel"))) {
					inCategory.put(news.getJSONObject(i));
				}
			}
			JSONArray result = new JSONArray();
			for (int i = (page - 1) * num; i >= 0 && i < page * num && i < inCategory.length(); i++) {
				JSONObject item = inCategory.getJSONObject(i);
				result.put(new JSONObject().put("id", item.get("id")).put("title", item.getString("title"))
						.put("comment_count", comments(server, NEWS_PUB_ID, item.getInt("id")).length())
						.put("source", item.getString("source")).put("icon", item.getString("icon"))
						.put("short", item.getString("short")));
			}
			if (result.length() == 0) {
				return Reply.json(new JSONObject().put("error_code", 200));
			}
			return Reply.json(new JSONObject().put("error_code", 0).put("result", result)
					.put("recomm", page == 1 ? server.array("home_news_recomm") : new JSONArray()));
		});
		// Article page: the article of data.home_news with that id, as HTML.
		server.on("video.newsapp.example", "/getNewsDetail/", request -> {
			JSONArray news = server.array("home_news");
			for (int i = 0; i < news.length(); i++) {
				JSONObject item = news.getJSONObject(i);
				if (String.valueOf(item.get("id")).equals(request.param("id"))) {
					return page(item.getString("title"), item.optString("body", item.getString("short")));
				}
			}
			return Reply.status(404);
		});
		// The web live page (WebLiveActivity): data.home_web_live {title, body}, as HTML.
		server.on("video-site.example", "/fengyunandroid", request -> {
			JSONObject live = server.data.optJSONObject("home_web_live");
			return live == null ? Reply.status(404) : page(live.getString("title"), live.optString("body"));
		});
		// Live channels: data.home_live.
		server.on("v.iphone.video.example", "/getLiveList/", request ->
				Reply.json(new JSONObject().put("error_code", 0).put("result", server.array("home_live"))));
		// Comment list of one vid and pub_id, newest first, paged by page (from 1) and num;
		// an empty page answers error_code 1 ("no more").
		server.on("v.iphone.video.example", "/bin/app_comment_list.php", request -> {
			JSONArray all = comments(server, request.intParam("pub_id", 0), request.intParam("vid", 0));
			int page = Math.max(1, request.intParam("page", 1));
			int num = request.intParam("num", 20);
			JSONArray list = new JSONArray();
			for (int i = all.length() - 1 - (page - 1) * num; i >= 0 && list.length() < num; i--) {
				list.put(all.get(i));
			}
			return Reply.json(new JSONObject().put("error_code", list.length() == 0 ? 1 : 0)
					.put("result", new JSONObject().put("count", all.length()).put("list", list)));
		});
		// xcode: a token over the values named in xcode_k, remembered for the post that follows.
		server.on("v.iphone.video.example", "/bin/app_xcode.php", request -> {
			StringBuilder signed = new StringBuilder();
			for (String key : request.param("xcode_k").split(",")) {
				signed.append(key).append('=').append(request.param(key)).append('&');
			}
			String xcode = StubServer.md5(signed.toString());
			JSONObject issued = StubServer.object(server.data, "comment_xcodes");
			issued.put(xcode, request.param("content"));
			return Reply.text(xcode);
		});
		// Comment posts (every host the app posts to): a known xcode for the same content stores the comment.
		StubServer.Handler post = request -> {
			if (!"POST".equals(request.method)) {
				return null;
			}
			JSONObject issued = StubServer.object(server.data, "comment_xcodes");
			String content = request.param("content");
			if (!content.equals(issued.optString(request.param("xcode"), null))) {
				return Reply.status(403);
			}
			issued.remove(request.param("xcode"));
			int uid = request.intParam("uid", 0);
			comments(server, request.intParam("pub_id", 0), request.intParam("vid", 0)).put(new JSONObject()
					.put("nickname", uid == 0 ? "游客" : "u" + uid)
					.put("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()))
					.put("comment", content));
			return Reply.json(new JSONObject().put("error_code", 0));
		};
		server.on("*", "/bin/app_comment.php", post);
		server.on("*", "/bin/app_comment_create_live.php", post);
	}

	/** A plain HTML page: the title over the text. */
	static Reply page(String title, String body) {
		return Reply.html("<html><body><h3>" + title + "</h3><p>" + body + "</p></body></html>");
	}

	/** The pub_id of news articles (videos use 39, live rooms 42). */
	static final int NEWS_PUB_ID = 41;

	/** The stored comments of one pub_id and vid (data.comments["pub_id:vid"]), oldest first. */
	static synchronized JSONArray comments(StubServer server, int pubId, int vid) throws Exception {
		JSONObject all = StubServer.object(server.data, "comments");
		JSONArray list = all.optJSONArray(pubId + ":" + vid);
		if (list == null) {
			list = new JSONArray();
			all.put(pubId + ":" + vid, list);
		}
		return list;
	}

	/** A video as the lists give it (its sid is not part of the reply). */
	private static JSONObject video(JSONObject video) throws Exception {
		JSONObject out = new JSONObject();
		for (String key : new String[] { "id", "name", "video_addr", "video_addr_high", "video_addr_super",
				"score", "play_count", "update_time" }) {
			out.put(key, video.get(key));
		}
		return out.put("comment_count", video.optInt("comment_count", 0));
	}

	private static String seasonName(StubServer server, int sid) throws Exception {
		JSONArray seasons = server.array("home_seasons");
		for (int i = 0; i < seasons.length(); i++) {
			if (seasons.getJSONObject(i).getInt("id") == sid) {
				return seasons.getJSONObject(i).getString("name");
			}
		}
		return "";
	}

	private static int leadingInt(String text) {
		int end = 0;
		while (end < text.length() && (Character.isDigit(text.charAt(end)) || (end == 0 && text.charAt(0) == '-'))) {
			end++;
		}
		try {
			return Integer.parseInt(text.substring(0, end));
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}

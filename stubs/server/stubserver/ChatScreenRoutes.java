/* Part of the server replacement (see StubServer): the calls of the Q&A chat screens. */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The hall, question, expert, comment and promotion calls, from data.chat_questions (each with
 * type 0-2 for the hall's tabs, cate_id, view_count, time, counts...), data.chat_categories
 * [{id, name}], data.chat_experts [{mid, nick_name, img, private_chat_status, description,
 * answered_today, answered_num, level, rank}], data.chat_comments {qid: [{nick_name, content,
 * time}]}, data.chat_first_word and data.chat_promotion {img, content, url}. Lists come in pages
 * of 10 (comments: pagesize); past the end the answer is error_code 200.
 */
class ChatScreenRoutes {
	static final String HOST = ChatRoutes.HOST;
	static final String KEY = ChatRoutes.KEY;
	static final int PAGE = 10;

	static void register(StubServer server) {
		server.on(HOST, "/getExpertList/" + KEY + "/", request -> {
			JSONArray result = new JSONArray();
			JSONArray experts = StubServer.list(server.data, "chat_experts");
			for (int i = 0; i < experts.length(); i++) {
				JSONObject e = experts.getJSONObject(i);
				result.put(new JSONObject().put("mid", e.getString("mid")).put("nick_name", e.optString("nick_name"))
						.put("img", e.optString("img")).put("private_chat_status", e.optString("private_chat_status"))
						.put("description", e.optString("description")));
			}
			return Reply.json(new JSONObject().put("error_code", 0).put("result", result));
		});
		server.on(HOST, "/expert2/" + KEY + "/", request -> {
			JSONObject e = StubServer.find(StubServer.list(server.data, "chat_experts"), "mid", request.param("mid"));
			if (e == null) {
				return Reply.json(new JSONObject().put("error_code", 404));
			}
			JSONObject result = new JSONObject();
			for (String key : new String[] { "answered_today", "answered_num", "description", "level", "nick_name", "img", "rank",
					"private_chat_status" }) {
				result.put(key, e.optString(key));
			}
			return Reply.json(new JSONObject().put("error_code", 0).put("result", result));
		});
		server.on(HOST, "/cateList/" + KEY + "/", request -> {
			JSONArray categories = StubServer.list(server.data, "chat_categories");
			if (categories.length() == 0) {
				return Reply.json(new JSONObject().put("error_code", 200));
			}
			JSONArray result = new JSONArray();
			JSONArray questions = StubServer.list(server.data, "chat_questions");
			for (int i = 0; i < categories.length(); i++) {
				JSONObject c = categories.getJSONObject(i);
				int num = 0;
				for (int j = 0; j < questions.length(); j++) {
					num += questions.getJSONObject(j).optString("cate_id").equals(c.getString("id")) ? 1 : 0;
				}
				result.put(new JSONObject().put("id", c.getString("id")).put("name", c.getString("name")).put("num", num));
			}
			return Reply.json(new JSONObject().put("error_code", 0).put("result", result));
		});
		// type 0-2: a hall tab's questions; type 3: a category's (cate_id).
		server.on(HOST, "/qaList/" + KEY + "/", request -> {
			String type = request.param("type");
			String cateId = request.param("cate_id");
			JSONArray found = new JSONArray();
			JSONArray questions = StubServer.list(server.data, "chat_questions");
			for (int i = 0; i < questions.length(); i++) {
				JSONObject q = questions.getJSONObject(i);
				if ("3".equals(type) ? q.optString("cate_id").equals(cateId) : q.optString("type").equals(type)) {
					found.put(q);
				}
			}
			return page(found, request.intParam("page", 1), PAGE);
		});
		server.on(HOST, "/qaSearch/" + KEY + "/", request -> {
			String keyword = ChatRoutes.normal(request.param("keyword"));
			JSONArray found = new JSONArray();
			JSONArray questions = StubServer.list(server.data, "chat_questions");
			for (int i = 0; i < questions.length(); i++) {
				JSONObject q = questions.getJSONObject(i);
				if (!keyword.isEmpty() && (ChatRoutes.normal(q.getString("question")).contains(keyword)
						|| ChatRoutes.normal(q.optString("answer")).contains(keyword))) {
					found.put(new JSONObject(q.toString()).put("nick_name", q.optString("a_user_name")));
				}
			}
			return page(found, request.intParam("page", 1), PAGE);
		});
		server.on(HOST, "/qaDetail/" + KEY + "/", request -> {
			JSONObject q = StubServer.find(StubServer.list(server.data, "chat_questions"), "qid", request.param("qid"));
			if (q == null) {
				return Reply.json(new JSONObject().put("error_code", 200));
			}
			synchronized (server) {
				q.put("view_count", q.optInt("view_count") + 1);
				q.put("comment_count", comments(server, q.getString("qid")).length());
			}
			return Reply.json(new JSONObject().put("error_code", 0).put("result", q));
		});
		// A vote ("wrong_count" or "right_count") adds one to the question's count, once a user.
		server.on(HOST, "/qaVote/" + KEY + "/", request -> {
			String type = request.param("type");
			JSONObject q = StubServer.find(StubServer.list(server.data, "chat_questions"), "qid", request.param("qid"));
			if (q == null || !(type.equals("wrong_count") || type.equals("right_count"))) {
				return Reply.json(new JSONObject().put("error_code", 404));
			}
			synchronized (server) {
				JSONObject voters = q.optJSONObject("voters");
				if (voters == null) {
					voters = new JSONObject();
					q.put("voters", voters);
				}
				if (voters.has(request.param("user") + type)) {
					return Reply.json(new JSONObject().put("error_code", 104));
				}
				voters.put(request.param("user") + type, true);
				q.put(type, q.optInt(type) + 1);
			}
			return Reply.json(new JSONObject().put("error_code", 0));
		});
		server.on(HOST, "/qaComments/" + KEY + "/", request -> {
			return page(comments(server, request.param("qid")), request.intParam("page", 1), request.intParam("pagesize", 20));
		});
		server.on(HOST, "/qaComment/" + KEY + "/", request -> {
			String content = request.param("content").trim();
			if (content.isEmpty() || StubServer.find(StubServer.list(server.data, "chat_questions"), "qid", request.param("qid")) == null) {
				return Reply.json(new JSONObject().put("error_code", 404));
			}
			synchronized (server) {
				comments(server, request.param("qid")).put(new JSONObject().put("nick_name", request.param("user"))
						.put("content", content).put("time", new java.text.SimpleDateFormat("MM-dd HH:mm").format(new java.util.Date())));
			}
			return Reply.json(new JSONObject().put("error_code", 0));
		});
		server.on(HOST, "/firstWord/" + KEY + "/", request -> {
			if (!server.data.has("chat_first_word")) {
				return Reply.json(new JSONObject().put("error_code", 200));
			}
			return Reply.json(new JSONObject().put("error_code", 0)
					.put("result", new JSONObject().put("first_word", server.data.getString("chat_first_word"))));
		});
		// The promotion's result is a JSON string, as the page reads it.
		server.on(HOST, "/promotion/" + KEY + "/", request -> {
			JSONObject promotion = server.data.optJSONObject("chat_promotion");
			if (promotion == null) {
				return Reply.json(new JSONObject().put("error_code", 200));
			}
			return Reply.json(new JSONObject().put("error_code", 0).put("result", promotion.toString()));
		});
		// Only the four-byte zip signature is sent, not a whole package file as a real download
		// would give.
		server.on(HOST, "/download/quickask.apk", request -> Reply.bytes(new byte[] { 'P', 'K', 3, 4 },
				"application/vnd.android.package-archive"));
	}

	static JSONArray comments(StubServer server, String qid) throws Exception {
		JSONObject all = server.data.optJSONObject("chat_comments");
		if (all == null) {
			all = new JSONObject();
			server.data.put("chat_comments", all);
		}
		if (!all.has(qid)) {
			all.put(qid, new JSONArray());
		}
		return all.getJSONArray(qid);
	}

	/** Page number page (from 1) of the rows, or error_code 200 past the end. */
	static Reply page(JSONArray rows, int page, int size) throws Exception {
		JSONArray result = new JSONArray();
		for (int i = (page - 1) * size; i >= 0 && i < rows.length() && result.length() < size; i++) {
			result.put(rows.get(i));
		}
		if (result.length() == 0) {
			return Reply.json(new JSONObject().put("error_code", 200));
		}
		return Reply.json(new JSONObject().put("error_code", 0).put("result", result));
	}
}

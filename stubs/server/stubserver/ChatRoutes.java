/* Part of the server replacement (see StubServer): the calls of the Q&A chat core. */
package stubserver;

import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The chat's answers come from data.chat_questions (question, qid, answer, answer_images,
 * a_user_id, a_user_name, a_user_img, answer_videos, answer_links): a question is answered by
 * the stored question that matches it (one holds the other: exact; else the most shared
 * characters, at least two: not exact). Without a match it waits in data.chat_pending until a
 * matching question is stored; getAnswer then returns it. Posted questions are kept in
 * data.chat_asked, answers ready for getAnswer in data.chat_ready (flag 1 there: an interim
 * answer, the final one still to come). (The push token upload,
 * setUserToken, is MainRoutes'.)
 */
class ChatRoutes {
	static final String HOST = "api.example";
	static final String KEY = "dota2video";

	static void register(StubServer server) {
		server.on(HOST, "/GetHotQaList/" + KEY + "/", request -> {
			JSONArray result = new JSONArray();
			JSONArray questions = StubServer.list(server.data, "chat_questions");
			for (int i = 0; i < questions.length(); i++) {
				JSONObject q = questions.getJSONObject(i);
				if (q.optBoolean("hot")) {
					result.put(new JSONObject().put("question", q.getString("question")));
				}
			}
			return Reply.json(new JSONObject().put("error_code", 0).put("result", result));
		});
		server.on(HOST, "/question/" + KEY + "/", request -> {
			String user = request.param("user");
			if (user.isEmpty()) {
				return Reply.json(new JSONObject().put("error_code", 404));
			}
			String question = URLDecoder.decode(request.param("question"), "UTF-8");
			String mid = request.param("mid");
			synchronized (server) {
				JSONObject entry = new JSONObject().put("user", user).put("mid", mid).put("question", question)
						.put("time", System.currentTimeMillis() / 1000);
				StubServer.list(server.data, "chat_asked").put(entry);
				JSONObject answer = answer(server.data, question, null);
				if (answer != null) {
					entry.put("qid", answer.getString("qid"));
				} else {
					StubServer.list(server.data, "chat_pending").put(new JSONObject().put("user", user).put("mid", mid)
							.put("question", question));
					return Reply.json(new JSONObject().put("error_code", 200));
				}
				return Reply.json(new JSONObject().put("error_code", 0).put("result", answer));
			}
		});
		server.on(HOST, "/getAnswer/" + KEY + "/", request -> {
			String user = request.param("user");
			String mid = request.param("mid");
			synchronized (server) {
				JSONArray ready = StubServer.list(server.data, "chat_ready");
				for (int i = 0; i < ready.length(); i++) {
					JSONObject r = ready.getJSONObject(i);
					if (r.getString("user").equals(user) && r.getString("mid").equals(mid)) {
						ready.remove(i);
						return Reply.json(new JSONObject().put("error_code", 0).put("flag", r.optInt("flag", 0)).put("result", r.get("result")));
					}
				}
				JSONArray pending = StubServer.list(server.data, "chat_pending");
				for (int i = 0; i < pending.length(); i++) {
					JSONObject p = pending.getJSONObject(i);
					if (p.getString("user").equals(user) && p.getString("mid").equals(mid)) {
						JSONObject answer = answer(server.data, p.getString("question"), null);
						if (answer != null) {
							pending.remove(i);
							answered(server.data, user, mid, p.getString("question"), answer);
							return Reply.json(new JSONObject().put("error_code", 0).put("flag", 0).put("result", answer));
						}
					}
				}
			}
			return Reply.json(new JSONObject().put("error_code", 200));
		});
		// Another answer to the question whose answer was reanswer_qid, ready for getAnswer.
		server.on(HOST, "/Reanswer/" + KEY + "/", request -> {
			String user = request.param("user");
			String mid = request.param("mid");
			String qid = request.param("reanswer_qid");
			synchronized (server) {
				JSONArray asked = StubServer.list(server.data, "chat_asked");
				for (int i = asked.length() - 1; i >= 0; i--) {
					JSONObject a = asked.getJSONObject(i);
					if (a.getString("user").equals(user) && a.getString("mid").equals(mid)
							&& qid.equals(a.optString("qid"))) {
						JSONObject answer = answer(server.data, a.getString("question"), qid);
						if (answer == null) {
							return Reply.json(new JSONObject().put("error_code", 200));
						}
						a.put("qid", answer.getString("qid"));
						StubServer.list(server.data, "chat_ready").put(new JSONObject().put("user", user).put("mid", mid).put("result", answer));
						return Reply.json(new JSONObject().put("error_code", 0));
					}
				}
			}
			return Reply.json(new JSONObject().put("error_code", 200));
		});
	}

	/** Notes on the latest asking of the question which answer it got. */
	static void answered(JSONObject data, String user, String mid, String question, JSONObject answer) throws Exception {
		JSONArray asked = StubServer.list(data, "chat_asked");
		for (int i = asked.length() - 1; i >= 0; i--) {
			JSONObject a = asked.getJSONObject(i);
			if (a.getString("user").equals(user) && a.getString("mid").equals(mid) && a.getString("question").equals(question)) {
				a.put("qid", answer.getString("qid"));
				return;
			}
		}
	}

	/** The answer (the code's shape) of the best stored match, skipping the qid given; or null. */
	static JSONObject answer(JSONObject data, String question, String skipQid) throws Exception {
		String asked = normal(question);
		if (asked.isEmpty()) {
			return null;
		}
		JSONArray questions = StubServer.list(data, "chat_questions");
		JSONObject best = null;
		int bestScore = 1;
		boolean exact = false;
		for (int i = 0; i < questions.length(); i++) {
			JSONObject q = questions.getJSONObject(i);
			if (q.getString("qid").equals(skipQid)) {
				continue;
			}
			String stored = normal(q.getString("question"));
			if (!exact && !stored.isEmpty() && (stored.contains(asked) || asked.contains(stored))) {
				best = q;
				exact = true;
			} else if (!exact && shared(asked, stored) > bestScore) {
				best = q;
				bestScore = shared(asked, stored);
			}
		}
		if (best == null) {
			return null;
		}
		JSONArray suggest = new JSONArray();
		for (int i = 0; i < questions.length() && suggest.length() < 3; i++) {
			JSONObject q = questions.getJSONObject(i);
			if (q != best && shared(asked, normal(q.getString("question"))) >= 2) {
				suggest.put(new JSONObject().put("question", q.getString("question")).put("qid", q.getString("qid")));
			}
		}
		return new JSONObject().put("answer", best.optString("answer")).put("answer_images", best.optString("answer_images"))
				.put("mid", best.optString("a_user_id")).put("portrait", best.optString("a_user_img"))
				.put("nick_name", best.optString("a_user_name")).put("exact_match", exact ? 1 : 0)
				.put("qid", best.getString("qid"))
				.put("answer_videos", best.optJSONArray("answer_videos") == null ? new JSONArray() : best.getJSONArray("answer_videos"))
				.put("answer_links", best.optJSONArray("answer_links") == null ? new JSONArray() : best.getJSONArray("answer_links"))
				.put("suggest", suggest);
	}

	/** The text without blanks and punctuation, lower case. */
	static String normal(String text) {
		return text.replaceAll("[\\s\\p{Punct}？！，。、]", "").toLowerCase();
	}

	/** How many distinct characters the two texts share. */
	static int shared(String a, String b) {
		return (int) a.codePoints().distinct().filter(c -> b.indexOf(c) >= 0).count();
	}
}

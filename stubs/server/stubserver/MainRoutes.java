/* Part of the server replacement (see StubServer): the calls of the main tabs, update, notices, feedback, token upload. */
package stubserver;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

class MainRoutes {
	static void register(StubServer server) {
		// Version check: the newest version in data.app_version and its what's-new text.
		server.on("v.iphone.video.example", "/getVersion/", request -> {
			JSONObject version = server.data.optJSONObject("app_version");
			if (version == null) {
				return Reply.json(new JSONObject().put("error_code", 404).put("ver", 0).put("msg", ""));
			}
			return Reply.json(new JSONObject().put("error_code", 0).put("ver", version.getDouble("ver"))
					.put("msg", version.optString("msg")));
		});
		// The APK of that version: app_version.apk_size bytes.
		server.on("manage.newsapp.example", "/bin/download.php", request -> {
			JSONObject version = server.data.optJSONObject("app_version");
			if (version == null || !"dota2video".equals(request.param("app_name"))) {
				return Reply.status(404);
			}
			// Unlike a real Android package, which is a ZIP archive, this body is only a short
			// text prefix followed by zero bytes, so no installer or archive reader can open it.
			byte[] apk = new byte[version.optInt("apk_size", 4096)];
			byte[] name = ("PK dota2video " + version.getDouble("ver")).getBytes(StandardCharsets.UTF_8);
			System.arraycopy(name, 0, apk, 0, Math.min(name.length, apk.length));
			return Reply.bytes(apk, "application/vnd.android.package-archive");
		});
		// Notice: the one with the highest id in data.notices.
		server.on("v.iphone.video.example", "/getNotice/", request -> {
			JSONObject notice = newest(server.data.optJSONArray("notices"));
			if (notice == null) {
				return Reply.json(new JSONObject().put("error_code", 404));
			}
			return Reply.json(new JSONObject().put("error_code", 0).put("noti", notice));
		});
		// Push: the one with the highest id in data.pushes.
		server.on("v.iphone.video.example", "/getPush/", request -> {
			JSONObject push = newest(server.data.optJSONArray("pushes"));
			if (push == null) {
				return Reply.json(new JSONObject().put("error_code", 404));
			}
			return Reply.json(new JSONObject().put("error_code", 0).put("result", push));
		});
		// Feedback: stored in data.feedback; empty content is refused.
		server.on("v.iphone.video.example", "/bin/app_feedback.php", request -> {
			if (!"POST".equals(request.method) || request.param("content").trim().isEmpty()) {
				return Reply.status(400);
			}
			StubServer.list(server.data, "feedback").put(new JSONObject().put("app_name", request.param("app_name"))
					.put("device", request.param("device")).put("content", request.param("content"))
					.put("contact", request.param("contact")));
			return Reply.json(new JSONObject().put("error_code", 0));
		});
		// Push token upload: the user's registration id and device token, kept in data.user_tokens.
		server.on("api.example", "/setUserToken/", request -> {
			if (request.param("user").isEmpty() || request.param("registrationID").isEmpty()) {
				return Reply.json(new JSONObject().put("error_code", 1));
			}
			JSONObject tokens = server.data.optJSONObject("user_tokens");
			if (tokens == null) {
				tokens = new JSONObject();
				server.data.put("user_tokens", tokens);
			}
			tokens.put(request.param("user"), new JSONObject().put("registrationID", request.param("registrationID"))
					.put("token", request.param("token")).put("channel", request.param("channel")));
			return Reply.json(new JSONObject().put("error_code", 0));
		});
	}

	private static JSONObject newest(JSONArray items) {
		JSONObject found = null;
		for (int i = 0; items != null && i < items.length(); i++) {
			JSONObject item = items.optJSONObject(i);
			if (item != null && (found == null || item.optInt("id") > found.optInt("id"))) {
				found = item;
			}
		}
		return found;
	}
}

/* Part of the server replacement (see StubServer): the calls of the start (user registration, search info). */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

class StartRoutes {
	static void register(StubServer server) {
		// Registration: a new user id for each device token, kept in data.users.
		server.on("api.example", "/register/", request -> {
			JSONObject users = server.data.optJSONObject("users");
			if (users == null) {
				users = new JSONObject();
				server.data.put("users", users);
			}
			String token = request.param("token");
			if (!users.has(token)) {
				users.put(token, "u" + (100000 + users.length() + 1));
			}
			return Reply.json(new JSONObject().put("error_code", 0)
					.put("result", new JSONObject().put("userID", users.getString(token))));
		});
		// Search info: hot words, recommendations and focus banners.
		server.on("v.iphone.video.example", "/getSearchInfo/", request -> {
			JSONObject search = server.data.optJSONObject("search_info");
			if (search == null) {
				return Reply.json(new JSONObject().put("error_code", 404));
			}
			JSONObject result = new JSONObject()
					.put("hot_keywords", search.optJSONArray("hot_keywords") == null ? new JSONArray() : search.getJSONArray("hot_keywords"))
					.put("search_recomm", search.optJSONArray("search_recomm") == null ? new JSONArray() : search.getJSONArray("search_recomm"))
					.put("search_focus", search.optJSONArray("search_focus") == null ? new JSONArray() : search.getJSONArray("search_focus"));
			return Reply.json(new JSONObject().put("error_code", 0).put("result", result));
		});
	}
}

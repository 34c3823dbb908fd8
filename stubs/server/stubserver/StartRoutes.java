/* Part of the server replacement (see StubServer): the calls of the start (user registration, search info). */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

class StartRoutes {
	static void register(StubServer server) {
		// Registration: a new user id for each device token, kept in data.users.
		server.on("api.example", "/register/", request -> {
			JSONObject users = StubServer.object(server.data, "users");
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
			// The app requires all three lists; a list the data lacks is answered empty.
			JSONObject result = new JSONObject();
			for (String list : new String[] { "hot_keywords", "search_recomm", "search_focus" }) {
				result.put(list, search.optJSONArray(list) == null ? new JSONArray() : search.getJSONArray(list));
			}
			return Reply.json(new JSONObject().put("error_code", 0).put("result", result));
		});
	}
}

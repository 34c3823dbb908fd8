/* Part of the server replacement (see StubServer): the calls of the game-data tools. */
package stubserver;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Items (tool_goods), teams (tool_teams), players (tool_players), Steam profiles
 * (tool_steam_players), hero filters (tool_hero_screen) and heroes (tool_heroes, each with its
 * datum, recommend and skill) from the data. Images are left to the core's placeholders.
 */
class ToolRoutes {
	static void register(StubServer server) {
		// Items grouped by category, then by "subcategory label + icon URL".
		server.on("video.toolsapp.example", "/getGlCardExTendInfoSort/", request -> {
			JSONObject data = new JSONObject();
			JSONArray goods = server.array("tool_goods");
			for (int i = 0; i < goods.length(); i++) {
				JSONObject item = goods.getJSONObject(i);
				JSONObject category = data.optJSONObject(item.getString("category"));
				if (category == null) {
					category = new JSONObject();
					data.put(item.getString("category"), category);
				}
				String sub = item.getString("sub") + item.getString("icon");
				if (!category.has(sub)) {
					category.put(sub, new JSONArray());
				}
				category.getJSONArray(sub).put(new JSONObject().put("english_name", item.getString("english_name"))
						.put("name", item.getString("name")).put("fenlei", item.getJSONArray("fenlei")));
			}
			return Reply.json(new JSONObject().put("data", data));
		});
		// The filter labels: every label the items carry, in first-seen order.
		server.on("video.toolsapp.example", "/GetGlCardExtendInfoByList/", request -> {
			JSONObject labels = new JSONObject();
			Set<String> seen = new HashSet<String>();
			JSONArray goods = server.array("tool_goods");
			for (int i = 0; i < goods.length(); i++) {
				JSONArray fenlei = goods.getJSONObject(i).getJSONArray("fenlei");
				for (int j = 0; j < fenlei.length(); j++) {
					if (seen.add(fenlei.getString(j))) {
						labels.put(String.valueOf(seen.size()), fenlei.getString(j));
					}
				}
			}
			return Reply.json(new JSONObject().put("list", labels));
		});
		// One item: its components "hc" as [name, price, code] and the items built from it, "jj",
		// as [name, code].
		server.on("video.toolsapp.example", "/GetGlCardExtendInfoByName/", request -> {
			JSONArray goods = server.array("tool_goods");
			JSONObject item = StubServer.find(goods, "english_name", request.param("english_name"));
			if (item == null) {
				return Reply.json(new JSONObject());
			}
			JSONArray hc = new JSONArray();
			JSONArray parts = item.optJSONArray("hc") == null ? new JSONArray() : item.getJSONArray("hc");
			for (int i = 0; i < parts.length(); i++) {
				JSONObject part = StubServer.find(goods, "english_name", parts.getString(i));
				hc.put(new JSONArray().put(part == null ? "合成卷轴" : part.getString("name"))
						.put(part == null ? "" : part.optString("price")).put(parts.getString(i)));
			}
			JSONArray jj = new JSONArray();
			for (int i = 0; i < goods.length(); i++) {
				JSONObject other = goods.getJSONObject(i);
				JSONArray otherParts = other.optJSONArray("hc");
				for (int j = 0; otherParts != null && j < otherParts.length(); j++) {
					if (otherParts.getString(j).equals(item.getString("english_name"))) {
						jj.put(new JSONArray().put(other.getString("name")).put(other.getString("english_name")));
						break;
					}
				}
			}
			return Reply.json(new JSONObject().put("data", new JSONObject().put("name", item.getString("name"))
					.put("price", item.optString("price")).put("desc", item.optString("desc")).put("hc", hc).put("jj", jj)));
		});
		// Teams: the list of logos and names; a team's detail carries its players.
		server.on("v.iphone.video-site.example", "/dota2Teams/", request -> {
			JSONArray result = new JSONArray();
			JSONArray teams = server.array("tool_teams");
			for (int i = 0; i < teams.length(); i++) {
				JSONObject team = teams.getJSONObject(i);
				result.put(new JSONObject().put("logo", team.getString("logo")).put("name", team.getString("name")));
			}
			return envelope(result);
		});
		server.on("v.iphone.video-site.example", "/dota2TeamDetail/", request -> {
			JSONObject team = StubServer.find(server.array("tool_teams"), "name", request.param("name"));
			if (team == null) {
				return envelope(null);
			}
			JSONArray players = new JSONArray();
			JSONArray all = server.array("tool_players");
			for (int i = 0; i < all.length(); i++) {
				JSONObject player = all.getJSONObject(i);
				if (player.optString("now_team").equals(team.getString("name"))) {
					players.put(new JSONObject().put("img", player.getString("img")).put("name", player.getString("name")));
				}
			}
			return envelope(new JSONObject(team.toString()).put("players", players));
		});
		// Players: the list of avatars and names; a player's detail is the stored player.
		server.on("v.iphone.video.example", "/dota2Players/", request -> {
			JSONArray result = new JSONArray();
			JSONArray players = server.array("tool_players");
			for (int i = 0; i < players.length(); i++) {
				JSONObject player = players.getJSONObject(i);
				result.put(new JSONObject().put("img", player.getString("img")).put("name", player.getString("name")));
			}
			return envelope(result);
		});
		server.on("v.iphone.video.example", "/dota2PlayerDetail/", request ->
				envelope(StubServer.find(server.array("tool_players"), "name", request.param("name"))));
		// Steam: the profiles of the asked ids.
		server.on("api.steampowered.com", "/ISteamUser/GetPlayerSummaries/", request -> {
			JSONArray players = new JSONArray();
			for (String id : request.param("steamids").split(",")) {
				JSONObject player = StubServer.find(server.array("tool_steam_players"), "steamid", id);
				if (player != null) {
					players.put(player);
				}
			}
			return Reply.json(new JSONObject().put("response", new JSONObject().put("players", players)));
		});
		// Heroes: the filter options, the list, and each hero's datum, recommend and skills.
		server.on("api.herodb.example", "/GetGlCardExtendInfoByScren/", request ->
				Reply.json(new JSONObject().put("screen", server.data.optJSONObject("tool_hero_screen"))));
		server.on("v.iphone.hero-data.example", "/GetGlCardItem/", request -> {
			JSONArray info = new JSONArray();
			JSONArray heroes = server.array("tool_heroes");
			for (int i = 0; i < heroes.length(); i++) {
				JSONObject hero = heroes.getJSONObject(i);
				JSONObject row = new JSONObject();
				for (String key : new String[] { "name", "english_name", "dingwei", "leixing", "shuxing" }) {
					row.put(key, hero.getString(key));
				}
				info.put(row);
			}
			return Reply.json(new JSONObject().put("info", info));
		});
		server.on("v.iphone.videoportal.example", "/GetGlCardItemByDatum/", request ->
				heroPart(server, request, "datum", null));
		server.on("v.iphone.videoportal.example", "/GetGlCardItemInfoByRecommend/", request ->
				heroPart(server, request, "recommend", null));
		server.on("v.iphone.videoportal.example", "/GetGlCardItemBySkill/", request ->
				heroPart(server, request, "skill", "skill"));
	}

	/** The envelope of the team and player calls: error_code 0 with the result, or 1. */
	private static Reply envelope(Object result) throws Exception {
		if (result == null) {
			return Reply.json(new JSONObject().put("error_code", 1));
		}
		return Reply.json(new JSONObject().put("error_code", 0).put("result", result));
	}

	/** One part of the asked hero, wrapped under the given key if any; 404 for an unknown hero. */
	private static Reply heroPart(StubServer server, Request request, String part, String key) throws Exception {
		JSONObject hero = StubServer.find(server.array("tool_heroes"), "english_name", request.param("english_name"));
		if (hero == null || !hero.has(part)) {
			return Reply.status(404);
		}
		return Reply.json(key == null ? hero.get(part) : new JSONObject().put(key, hero.get(part)));
	}
}

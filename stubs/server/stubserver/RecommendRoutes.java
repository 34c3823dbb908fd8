/*
 * Part of the server replacement (see StubServer): the calls of the recommend store (host
 * recommend.example). Data: recommend_apps (the apps by appid), recommend_columns (each a list of
 * appids, "num" shown on a page), recommend_menu (the tabs, each a list of column ids; isindex
 * marks the home tab, tplid 2 a paged board). Addresses of icons, screenshots, APKs and details
 * are computed from the ids.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

class RecommendRoutes {
	static final String HOST = "recommend.example";
	static final String BASE = "http://" + HOST;
	/** Apps on one page of a board or a "more" list. */
	static final int PAGE = 10;

	static void register(StubServer server) {
		// Home: the tabs and the home tab's columns.
		server.on(HOST, "/api/index/", request -> {
			JSONArray menus = server.data.optJSONArray("recommend_menu");
			JSONArray menuOut = new JSONArray();
			JSONArray cate = new JSONArray();
			for (int i = 0; menus != null && i < menus.length(); i++) {
				JSONObject menu = menus.getJSONObject(i);
				menuOut.put(new JSONObject().put("id", menu.getInt("id")).put("catename", menu.getString("catename"))
						.put("tplid", menu.optInt("tplid", 1)).put("sortid", i + 1)
						.put("isindex", menu.optInt("isindex")).put("url", BASE + "/api/page/?id=" + menu.getInt("id")));
				if (menu.optInt("isindex") == 1) {
					JSONArray columns = menu.getJSONArray("columns");
					for (int j = 0; j < columns.length(); j++) {
						JSONObject column = column(server, columns.getInt(j), menu.optInt("tplid", 1), -1);
						if (column != null) {
							column.remove("more");
							cate.put(column);
						}
					}
				}
			}
			return Reply.json(new JSONObject().put("error", 0).put("sid", server.data.optString("recommend_sid", "sid"))
					.put("menu", menuOut).put("cate", cate));
		});
		// A tab: its columns, or for a board (tplid 2) page p of its first column.
		server.on(HOST, "/api/page/", request -> {
			JSONObject menu = StubServer.find(server.data.optJSONArray("recommend_menu"), "id", request.intParam("id", -1));
			if (menu == null) {
				return Reply.json(new JSONObject().put("error", 1));
			}
			int tplid = menu.optInt("tplid", 1);
			int page = request.intParam("p", 0);
			JSONArray cate = new JSONArray();
			JSONArray columns = menu.getJSONArray("columns");
			for (int i = 0; i < columns.length(); i++) {
				JSONObject column = tplid != 2 || i == 0 ? column(server, columns.getInt(i), tplid, tplid == 2 ? page : -1) : null;
				if (column != null) {
					cate.put(column);
				}
			}
			return Reply.json(pageReply(cate, page));
		});
		// "More": page p of one column.
		server.on(HOST, "/api/list/", request -> {
			int page = request.intParam("p", 0);
			JSONObject column = column(server, request.intParam("id", -1), 1, page);
			if (column == null) {
				return Reply.json(new JSONObject().put("error", 1));
			}
			return Reply.json(pageReply(new JSONArray().put(column), page));
		});
		// An app's detail.
		server.on(HOST, "/api/detail/", request -> {
			JSONObject app = StubServer.find(server.data.optJSONArray("recommend_apps"), "appid", request.intParam("id", -1));
			if (app == null) {
				return Reply.json(new JSONObject().put("error", 1));
			}
			JSONObject detail = item(app);
			JSONArray thumbs = new JSONArray();
			for (int i = 1; i <= app.optInt("thumbs"); i++) {
				thumbs.put(BASE + "/img/thumb/" + app.getInt("appid") + "_" + i + ".jpg");
			}
			return Reply.json(detail.put("error", 0).put("praise", app.optInt("praise"))
					.put("unpraise", app.optInt("unpraise")).put("ver", app.optString("ver")).put("thumbs", thumbs));
		});
		// An app's APK: bytes of the app's size (at most 64 KB here).
		server.on(HOST, "/apk/", request -> {
			String packname = request.path.substring("/apk/".length()).replaceFirst("\\.apk$", "");
			JSONObject app = StubServer.find(server.data.optJSONArray("recommend_apps"), "packname", packname);
			if (app == null) {
				return Reply.status(404);
			}
			// Unlike a real Android package, which is a ZIP archive, this body is all zero bytes,
			// and any size above 65536 gives a shorter body than the size the lists report.
			return Reply.bytes(new byte[Math.min(app.optInt("size"), 65536)], "application/vnd.android.package-archive");
		});
	}

	/** The page's answer; "p" is the next page to ask (the same one when this was the last). */
	static JSONObject pageReply(JSONArray cate, int page) throws Exception {
		boolean more = cate.length() > 0 && cate.getJSONObject(0).optBoolean("more");
		for (int i = 0; i < cate.length(); i++) {
			cate.getJSONObject(i).remove("more");
		}
		return new JSONObject().put("error", 0).put("time", System.currentTimeMillis() / 1000)
				.put("p", more ? page + 1 : page).put("cate", cate);
	}

	/** A column with its apps: page p of them, or (p < 0) its first "num". */
	static JSONObject column(StubServer server, int id, int tplid, int page) throws Exception {
		JSONObject column = StubServer.find(server.data.optJSONArray("recommend_columns"), "id", id);
		if (column == null) {
			return null;
		}
		JSONArray ids = column.getJSONArray("apps");
		int num = column.optInt("num", ids.length());
		int from = page < 0 ? 0 : page * PAGE;
		int to = Math.min(ids.length(), page < 0 ? num : from + PAGE);
		JSONArray apps = new JSONArray();
		for (int i = from; i < to; i++) {
			JSONObject app = StubServer.find(server.data.optJSONArray("recommend_apps"), "appid", ids.getInt(i));
			if (app != null) {
				apps.put(item(app).put("sortid", i + 1));
			}
		}
		return new JSONObject().put("id", id).put("catename", column.getString("catename")).put("num", num)
				.put("tplid", tplid).put("url", BASE + "/api/list/?id=" + id).put("apps", apps)
				.put("more", to < ids.length());
	}

	/** An app as the lists carry it. */
	static JSONObject item(JSONObject app) throws Exception {
		int appid = app.getInt("appid");
		JSONObject item = new JSONObject();
		for (String key : new String[] { "name", "num", "packname", "intro", "stuffid", "campaignid", "adgroupid",
				"adowner", "trackid" }) {
			item.put(key, app.optString(key));
		}
		return item.put("appid", appid).put("size", app.optInt("size")).put("version_code", app.optInt("version_code"))
				.put("icon", BASE + "/img/icon/" + appid + ".png")
				.put("downurl", BASE + "/apk/" + app.getString("packname") + ".apk")
				.put("url", BASE + "/api/detail/?id=" + appid);
	}
}

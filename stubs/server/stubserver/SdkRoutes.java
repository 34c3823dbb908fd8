/* Part of the server replacement (see StubServer): the calls of the offer-wall SDK's ad server (offerwall.example, from the SDK stand-in's ApiUrls). The ads are data.sdk_ads; each answer is computed from them. */
package stubserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

class SdkRoutes {
	static final String HOST = "offerwall.example";

	static void register(StubServer server) {
		// The list: s holds "p=&n=&rtype=[&nshw][&dtype]"; rtype 2 keeps games, 3 apps, 1 and 4 all.
		server.on(HOST, "/ad/list", request -> {
			JSONObject q = query(request.param("s"));
			int page = Math.max(1, q.optInt("p", 1));
			int size = Math.max(1, q.optInt("n", 20));
			int rtype = q.optInt("rtype", 1);
			JSONArray all = server.array("sdk_ads");
			JSONArray kept = new JSONArray();
			for (int i = 0; i < all.length(); i++) {
				JSONObject ad = all.getJSONObject(i);
				if (rtype == 2 && !"game".equals(ad.optString("cat")) || rtype == 3 && "game".equals(ad.optString("cat"))) {
					continue;
				}
				kept.put(ad);
			}
			JSONArray pageAds = new JSONArray();
			for (int i = (page - 1) * size; i < Math.min(kept.length(), page * size); i++) {
				pageAds.put(kept.get(i));
			}
			JSONObject d = new JSONObject().put("rsd", "rsd" + server.log.size()).put("e", "user1")
					.put("u", server.data.optString("sdk_points_unit", "积分")).put("ad", pageAds);
			return Reply.json(new JSONObject().put("c", 0).put("d", d));
		});
		// Points left: the limit, and what the reported downloads took.
		server.on(HOST, "/ad/points", request -> Reply.json(new JSONObject().put("c", 0).put("d", new JSONObject()
				.put("il", server.data.optInt("sdk_points_limit", 100)).put("it", StubServer.list(server.data, "sdk_downloads").length()))));
		// The detail of one ad by its id: /ad/detail/{wadid}.js.
		server.on(HOST, "/ad/detail/", request -> {
			JSONObject ad = StubServer.find(server.array("sdk_ads"), "wadid", request.segment("/ad/detail/").replace(".js", ""));
			if (ad == null) {
				return Reply.json(new JSONObject().put("c", 404));
			}
			JSONObject d = new JSONObject();
			for (String key : new String[] { "name", "pn", "url", "pvn", "siu", "desc", "size", "cat", "author", "md5code", "last_edit" }) {
				d.put(key, ad.optString(key));
			}
			d.put("liu", ad.optJSONArray("liu") == null ? new JSONArray() : ad.getJSONArray("liu"));
			return Reply.json(new JSONObject().put("c", 0).put("d", d));
		});
		// The download report: stored in data.sdk_downloads.
		server.on(HOST, "/ad/download", request -> {
			JSONObject q = query(request.param("s"));
			StubServer.list(server.data, "sdk_downloads").put(new JSONObject().put("wadid", q.optString("wadid")).put("adk", q.optString("adk"))
					.put("rsd", request.param("rsd")));
			return Reply.json(new JSONObject().put("c", 0));
		});
		// An ad's APK: the file named by an ad's url.
		server.on(HOST, "/apk/", request -> {
			JSONObject ad = StubServer.find(server.array("sdk_ads"), "url", "http://" + HOST + request.path);
			return ad == null ? null : Reply.bytes(apk(ad.optString("pn")), "application/vnd.android.package-archive");
		});
	}

	/** Stand-in APK content: the package name repeated to 4 KB. */
	static byte[] apk(String name) {
		// Unlike a real Android package, which is a ZIP archive, the text here always yields
		// exactly 4096 bytes whatever the ad's listed size, and cannot be installed or opened as
		// an archive.
		StringBuilder text = new StringBuilder();
		while (text.length() < 4096) {
			text.append(name).append('\n');
		}
		return text.substring(0, 4096).getBytes(StandardCharsets.UTF_8);
	}

	static JSONObject query(String encoded) throws Exception {
		JSONObject q = new JSONObject();
		for (String pair : encoded.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return q;
	}
}

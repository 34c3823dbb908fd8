/* Part of the server replacement (see StubServer): the calls of the playback, comments, rating, ads.
 * The comment list, xcode, comment posts and season video lists are HomeRoutes'. */
package stubserver;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

class PlayRoutes {
	static void register(StubServer server) {
		// Rating: each score is stored under data.play_ratings["vid"]; the answer gives the new average.
		server.on("videos.example", "/setVideoScore/", request -> {
			JSONArray scores = StubServer.list(StubServer.object(server.data, "play_ratings"), request.param("vid"));
			scores.put(request.intParam("score", 0));
			int sum = 0;
			for (int i = 0; i < scores.length(); i++) {
				sum += scores.getInt(i);
			}
			return Reply.json(new JSONObject().put("error_code", 0)
					.put("result", new JSONObject().put("score", sum / scores.length()).put("count", scores.length())));
		});
		// Playback error report: the vid is added to data.play_error_reports.
		server.on("v.iphone.video.example", "/reportVideoError/", request -> {
			synchronized (server) {
				JSONArray reports = server.data.optJSONArray("play_error_reports");
				if (reports == null) {
					reports = new JSONArray();
					server.data.put("play_error_reports", reports);
				}
				reports.put(request.intParam("vid", 0));
			}
			return Reply.json(new JSONObject().put("error_code", 0));
		});
		// Ad list: data.play_ads, addresses URL-encoded as the app decodes them; an ad has either video or ban_img.
		server.on("ads.example", "/ad/lolvideo/", request -> {
			JSONArray ads = server.data.optJSONArray("play_ads");
			JSONArray result = new JSONArray();
			for (int i = 0; ads != null && i < ads.length(); i++) {
				JSONObject ad = ads.getJSONObject(i);
				result.put(new JSONObject().put("id", ad.getString("id"))
						.put("ban_img", encode(ad.optString("ban_img")))
						.put("itunes_id", ad.optString("itunes_id"))
						.put("jump_url", encode(ad.optString("jump_url")))
						.put("video", encode(ad.optString("video")))
						.put("end", ad.optString("end")));
			}
			return Reply.json(new JSONObject().put("result", new JSONObject().put("ad_video", result)));
		});
		// Ad video files: the bytes only stand for a clip (the stand-in player reads no frames);
		// ad images fall through to the placeholder image.
		server.on("ads.example", "/ad/files/", request -> request.path.endsWith(".mp4")
				? Reply.bytes(("ad clip " + request.path).getBytes(StandardCharsets.UTF_8), "video/mp4") : null);
	}

	private static String encode(String text) throws Exception {
		return URLEncoder.encode(text, "UTF-8");
	}
}

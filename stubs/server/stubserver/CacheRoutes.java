/*
 * Part of the server replacement (see StubServer): the video files the cache downloads, built from
 * the data's "cache_media" (file name under http://videos.example/media/ -> its shape):
 * an m3u8 ({"segments": n, "segment_bytes": b}) lists n segments, absolute and "./" lines by
 * turns, each segment <name>_<i>.ts of b bytes (sent after "segment_delay_ms" if given); an mp4 ({"bytes": n}) has n bytes, with
 * Content-Length and byte ranges (206). The bytes are a pattern of the name and position.
 */
package stubserver;

import org.json.JSONObject;

class CacheRoutes {
	static void register(StubServer server) {
		server.on("videos.example", "/media/", request -> media(server, request));
	}

	private static Reply media(StubServer server, Request request) throws Exception {
		JSONObject files = server.data.optJSONObject("cache_media");
		String name = request.path.substring("/media/".length());
		if (files == null) {
			return null;
		}
		if (name.endsWith(".m3u8") && files.has(name)) {
			JSONObject media = files.getJSONObject(name);
			String base = name.substring(0, name.length() - ".m3u8".length());
			StringBuilder list = new StringBuilder("#EXTM3U\n#EXT-X-TARGETDURATION:10\n");
			for (int i = 0; i < media.getInt("segments"); i++) {
				list.append("#EXTINF:10,\n");
				list.append(i % 2 == 0 ? "http://videos.example/media/" : "./").append(base).append('_').append(i).append(".ts\n");
			}
			list.append("#EXT-X-ENDLIST\n");
			return Reply.bytes(list.toString().getBytes(), "application/vnd.apple.mpegurl");
		}
		if (name.endsWith(".ts")) {
			int cut = name.lastIndexOf('_');
			JSONObject media = cut < 0 ? null : files.optJSONObject(name.substring(0, cut) + ".m3u8");
			if (media == null) {
				return null;
			}
			int index = Integer.parseInt(name.substring(cut + 1, name.length() - ".ts".length()));
			if (index < 0 || index >= media.getInt("segments")) {
				return null;
			}
			Thread.sleep(media.optInt("segment_delay_ms", 0));
			return Reply.bytes(pattern(name, 0, media.getInt("segment_bytes")), "video/mp2t");
		}
		if (name.endsWith(".mp4") && files.has(name)) {
			int size = files.getJSONObject(name).getInt("bytes");
			String range = request.header("Range");
			if (range == null || !range.startsWith("bytes=")) {
				return Reply.bytes(pattern(name, 0, size), "video/mp4").header("Accept-Ranges", "bytes");
			}
			String[] ends = range.substring("bytes=".length()).split("-", -1);
			int start = Integer.parseInt(ends[0].trim());
			int end = ends[1].trim().isEmpty() ? size - 1 : Math.min(Integer.parseInt(ends[1].trim()), size - 1);
			if (start >= size || start > end) {
				return Reply.status(416).header("Content-Range", "bytes */" + size);
			}
			Reply reply = Reply.bytes(pattern(name, start, end - start + 1), "video/mp4");
			reply.status = 206;
			return reply.header("Content-Range", "bytes " + start + "-" + end + "/" + size);
		}
		return null;
	}

	/** The file's bytes from offset on, the same for every request. */
	static byte[] pattern(String name, int offset, int length) {
		byte[] bytes = new byte[length];
		int seed = name.hashCode();
		for (int i = 0; i < length; i++) {
			bytes[i] = (byte) ((offset + i) * 31 + seed + (offset + i) / 251);
		}
		return bytes;
	}
}

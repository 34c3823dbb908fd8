/*
 * The server replacement: stands in for every server the app calls (its own API hosts, the ad,
 * recommend and card hosts, the Steam profile host). One small HTTP server on the JDK's
 * com.sun.net.httpserver, bound to port 80 of the loopback address in the system property
 * stub.address (127.0.0.1 unless set); stubs/hosts points every host the code names there.
 * It routes by Host header and path; every answer is computed from the JSON data it is given
 * (stubs/data/*.json by default; a test loads its own).
 */
package stubserver;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class StubServer {

	/** Answers one request, or returns null to let the next route try. */
	public interface Handler {
		Reply handle(Request request) throws Exception;
	}

	private static class Route {
		final String host;
		final String path;
		final Handler handler;

		Route(String host, String path, Handler handler) {
			this.host = host;
			this.path = path;
			this.handler = handler;
		}
	}

	private static StubServer instance;

	private final HttpServer server;
	private final List<Route> routes = new ArrayList<Route>();
	/** The content every answer is computed from; routes may store what is posted in it. */
	public volatile JSONObject data = new JSONObject();
	/** Every request answered, oldest first ("METHOD host path?query"). */
	public final List<String> log = new ArrayList<String>();

	private StubServer() throws IOException {
		String address = System.getProperty("stub.address", "127.0.0.1");
		server = HttpServer.create(new InetSocketAddress(address, 80), 50);
		server.createContext("/", this::serve);
		server.setExecutor(Executors.newCachedThreadPool());
		StartRoutes.register(this);
		MainRoutes.register(this);
		HomeRoutes.register(this);
		PlayRoutes.register(this);
		CacheRoutes.register(this);
		ToolRoutes.register(this);
		ChatRoutes.register(this);
		ChatScreenRoutes.register(this);
		OfferRoutes.register(this);
		SdkRoutes.register(this);
		RecommendRoutes.register(this);
		server.start();
	}

	/** Starts the server once, with the sample data in stubs/data, and returns it. */
	public static synchronized StubServer start() throws IOException {
		if (instance == null) {
			instance = new StubServer();
			File[] files = new File("stubs/data").listFiles((dir, name) -> name.endsWith(".json"));
			Arrays.sort(files);
			instance.load(files);
		}
		return instance;
	}

	/** Replaces the content with the top-level keys of the given JSON files, merged. */
	public synchronized void load(File... files) throws IOException {
		JSONObject merged = new JSONObject();
		try {
			for (File file : files) {
				JSONObject part = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
				for (Iterator<String> keys = part.keys(); keys.hasNext();) {
					String key = keys.next();
					merged.put(key, part.get(key));
				}
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		data = merged;
		synchronized (log) {
			log.clear();
		}
	}

	/** The array under key in the data, or an empty one (not stored) when the data has none. */
	public JSONArray array(String key) {
		JSONArray array = data.optJSONArray(key);
		return array == null ? new JSONArray() : array;
	}

	/** The array under key in parent, created and stored there when missing. */
	public static synchronized JSONArray list(JSONObject parent, String key) throws JSONException {
		JSONArray list = parent.optJSONArray(key);
		if (list == null) {
			list = new JSONArray();
			parent.put(key, list);
		}
		return list;
	}

	/** The object under key in parent, created and stored there when missing. */
	public static synchronized JSONObject object(JSONObject parent, String key) throws JSONException {
		JSONObject object = parent.optJSONObject(key);
		if (object == null) {
			object = new JSONObject();
			parent.put(key, object);
		}
		return object;
	}

	/** The first object of the list (which may be null) whose field key reads as value, or null. */
	public static JSONObject find(JSONArray list, String key, Object value) throws JSONException {
		for (int i = 0; list != null && i < list.length(); i++) {
			if (String.valueOf(value).equals(list.getJSONObject(i).optString(key))) {
				return list.getJSONObject(i);
			}
		}
		return null;
	}

	/** The MD5 of the text's UTF-8 bytes, in lowercase hex. */
	public static String md5(String text) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}

	/** Adds a route: host ("*" for any) and a path prefix. */
	public void on(String host, String pathPrefix, Handler handler) {
		routes.add(new Route(host, pathPrefix, handler));
	}

	/** The requests answered whose line contains the given text. */
	public List<String> requests(String contains) {
		List<String> found = new ArrayList<String>();
		synchronized (log) {
			for (String line : log) {
				if (line.contains(contains)) {
					found.add(line);
				}
			}
		}
		return found;
	}

	private void serve(HttpExchange exchange) throws IOException {
		Reply reply;
		try {
			Request request = new Request(exchange);
			synchronized (log) {
				log.add(request.method + " " + request.host + request.path
						+ (request.query == null ? "" : "?" + request.query));
			}
			reply = null;
			for (Route route : routes) {
				if ((route.host.equals("*") || route.host.equalsIgnoreCase(request.host))
						&& request.path.startsWith(route.path)) {
					reply = route.handler.handle(request);
					if (reply != null) {
						break;
					}
				}
			}
			if (reply == null && request.path.matches("(?i).*\\.(png|jpg|jpeg|gif)$")) {
				reply = Reply.image(request.path);
			}
			if (reply == null) {
				reply = Reply.status(404);
			}
		} catch (Exception e) {
			e.printStackTrace();
			reply = Reply.status(500);
		}
		for (String[] header : reply.headers) {
			exchange.getResponseHeaders().add(header[0], header[1]);
		}
		exchange.getResponseHeaders().add("Content-Type", reply.contentType);
		byte[] body = reply.body;
		exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		}
		exchange.close();
	}
}

/* Part of the server replacement (see StubServer): the calls of the own offer wall (its list, the offers' APK files, the install credit, kept in data.offer_credits) and the card pages (www.jcard.cn, pay.m3guo.com: plain pages holding the form fields their scripts fill). */
package stubserver;

import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

class OfferRoutes {
	static void register(StubServer server) {
		// The own offers of an app: data.offer_list.
		server.on("api.example", "/getOfferWallImprove/", request -> {
			JSONArray list = server.data.optJSONArray("offer_list");
			return Reply.json(new JSONObject().put("error_code", 0)
					.put("result", new JSONObject().put("list", list == null ? new JSONArray() : list)));
		});
		// An offer's APK: the file its (URL-encoded) addr names, with its length.
		server.on("videos.example", "/offer/apk/", request -> {
			JSONObject offer = offerBy(server, "addr", "http://videos.example" + request.path);
			// Unlike a real Android package, which is a ZIP archive, these bytes are the package
			// name repeated to 4096 bytes, so they cannot be installed or opened as an archive.
			return offer == null ? null : Reply.bytes(SdkRoutes.apk(offer.optString("package")), "application/vnd.android.package-archive");
		});
		// The install credit: signed with StubServer.md5(adid + device_id + "SIGN_SALT"); one credit per device and offer.
		server.on("videos.example", "/bin/my_offerwall.php", request -> {
			String adid = request.param("adid");
			String device = request.param("device_id");
			if (offerBy(server, "adid", adid) == null || !StubServer.md5(adid + device + "SIGN_SALT").equals(request.param("xcode"))) {
				return Reply.json(new JSONObject().put("error_code", 1));
			}
			JSONArray credits = server.data.optJSONArray("offer_credits");
			if (credits == null) {
				credits = new JSONArray();
				server.data.put("offer_credits", credits);
			}
			for (int i = 0; i < credits.length(); i++) {
				JSONObject c = credits.getJSONObject(i);
				if (c.optString("adid").equals(adid) && c.optString("device_id").equals(device)) {
					return Reply.json(new JSONObject().put("error_code", 2));
				}
			}
			credits.put(new JSONObject().put("adid", adid).put("device_id", device)
					.put("pubid", request.param("pubid")).put("channel", request.param("channel")));
			return Reply.json(new JSONObject().put("error_code", 0));
		});
		server.on("www.jcard.cn", "/Bill/TradeSearch.aspx", request -> Reply.html(JCARD));
		server.on("pay.m3guo.com", "/card/card_query.aspx", request -> Reply.html(M3GUO));
	}

	static JSONObject offerBy(StubServer server, String key, String value) throws Exception {
		JSONArray list = server.data.optJSONArray("offer_list");
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject offer = list.getJSONObject(i);
			String field = offer.optString(key);
			if (field.equals(value) || URLDecoder.decode(field, "UTF-8").equals(value)) {
				return offer;
			}
		}
		return null;
	}

	/** The card query: number and password in hidden rows (the app fills them), the check code and the button in sight. */
	static final String JCARD = "<html><head><meta charset='utf-8'><title>一卡通查询</title></head><body>"
			+ "<div id='FloatTop'>顶部</div><div class='Banner'>横幅</div><div class='wz'>位置</div>"
			+ "<div class='wrap950'><div class='wrapper'><div class='left1'></div><div class='left2'></div><div class='left3'></div></div>"
			+ "<div class='wrapper wrapper_search'>搜索</div>"
			+ "<div class='wrapper'><p>查询一卡通</p><p>说明</p><form method='post' action='TradeSearch.aspx'><table id='table3'>"
			+ "<thead><tr><th colspan='2'>一卡通查询</th></tr></thead><tbody>"
			+ "<tr><td>卡号</td><td><input id='ctl00_MainContent_txtCardNo' name='ctl00$MainContent$txtCardNo' class='input_main'></td></tr>"
			+ "<tr><td>密码</td><td><input id='ctl00_MainContent_txtUCardPassword' name='ctl00$MainContent$txtUCardPassword' type='password' class='input_main'></td></tr>"
			+ "<tr><td>验证码</td><td><input id='ctl00_MainContent_txtExtCode' name='ctl00$MainContent$txtExtCode' class='input_main'>"
			+ "<img id='ctl00_MainContent_imgExtCode' src='/Bill/ExtCode.png'><a class='RefreshRandomFzCode' href='#'>换一张</a></td></tr>"
			+ "<tr><td></td><td><input type='submit' class='btn_search' value='查询'></td></tr>"
			+ "<tr><td colspan='2'>提示</td></tr></tbody></table></form></div></div>"
			+ "<div class='footerT'><span class='footer_txtL'>关于</span><span class='footer_txtR'>帮助</span></div><div class='footerD'>版权</div>"
			+ "</body></html>";

	/** The card query: password (td 1) and number (td 3) filled and hidden by the app, the button in td 6. */
	static final String M3GUO = "<html><head><meta charset='utf-8'><title>点卡查询</title></head><body>"
			+ "<div class='header'>头部</div><div class='left'>导航</div>"
			+ "<div class='right'><div class='card_query'><div class='title'>点卡查询</div><div class='card_query_c'>"
			+ "<div class='attention'>注意事项</div><form method='post' action='card_query.aspx'><table class='card_search'><tr>"
			+ "<td>密码</td><td><input class='search_num' name='card_pwd' type='password'></td>"
			+ "<td>卡号</td><td><input class='search_num' name='card_no'></td>"
			+ "<td>验证码</td><td><input name='check_code'><img src='/card/code.png'></td>"
			+ "<td><input type='submit' value='查询'></td></tr></table></form></div></div></div>"
			+ "<div class='footer'>版权</div></body></html>";
}

/* Stand-in for the com.jalvatia ad SDK's HttpHelper: one GET or POST, its body returned as a String. Not the vendor's code. */
package com.jalvatia.v4.http;

import android.content.Context;

import com.jalvatia.exception.PBException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpEntity;

public class HttpHelper {
	private static HttpHelper instance;

	public static synchronized HttpHelper getInstance(Context context) {
		if (instance == null) {
			instance = new HttpHelper();
		}
		return instance;
	}

	/** Only String answers: type is String.class. A failure or a status other than 200 is code 2001. */
	public Object execute(Class type, String url, String method, HttpEntity entity) throws PBException {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod(method);
			if (entity != null) {
				connection.setDoOutput(true);
				if (entity.getContentType() != null) {
					connection.setRequestProperty("Content-Type", entity.getContentType().getValue());
				}
				OutputStream out = connection.getOutputStream();
				entity.writeTo(out);
				out.close();
			}
			if (connection.getResponseCode() != 200) {
				throw new PBException(2001, "HTTP " + connection.getResponseCode());
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (PBException e) {
			throw e;
		} catch (Exception e) {
			throw new PBException(2001, String.valueOf(e.getMessage()));
		}
	}
}

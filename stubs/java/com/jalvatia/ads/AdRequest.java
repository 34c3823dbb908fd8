/* Stand-in for the com.jalvatia ad SDK's AdRequest: an ad load request; its fields also go in a form body. Not the vendor's code. */
package com.jalvatia.ads;

import android.content.Context;
import android.os.Bundle;

import com.jalvatia.v4.request.BaseRequest;
import com.jalvatia.v4.server.ServerUrls;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

public class AdRequest extends BaseRequest {
	private int eventType;
	private int sourceFrom;

	public void setEventType(int eventType) {
		this.eventType = eventType;
	}

	public void setSourceFrom(int sourceFrom) {
		this.sourceFrom = sourceFrom;
	}

	@Override
	public String getUrl() {
		return ServerUrls.AD_URL;
	}

	public void getParams(Bundle parameters) {
		parameters.putString("pid", publisherID);
		parameters.putString("adtype", String.valueOf(adType));
		parameters.putString("appversion", appVersion);
		parameters.putString("eventtype", String.valueOf(eventType));
		parameters.putString("sourcefrom", String.valueOf(sourceFrom));
	}

	@Override
	public HttpEntity getEntity(Context context) throws UnsupportedEncodingException {
		Bundle parameters = new Bundle();
		getParams(parameters);
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		for (String key : parameters.keySet()) {
			pairs.add(new BasicNameValuePair(key, parameters.getString(key)));
		}
		return new UrlEncodedFormEntity(pairs, "UTF-8");
	}
}

/*
 * Performs blocking HTTP GET requests and returns the response body as text, or null on a non-200
 * status or any exception. All calls share one lazily built client. Its thread-safe connection
 * manager lets several fetch threads run at once, capped at 200 connections in total and 10 per
 * host. A call blocks its thread for up to the configured timeouts, so callers run it on
 * background threads.
 */
package com.brivolio.android.dota2vad.hero;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class HttpTextFetcher {
	/**
	 * Milliseconds to wait for a free pooled connection before the request fails.
	 */
	private static int poolTimeout=8000;
	private static int connectTimeout=8000;
	private static int socketTimeout=20000;
	
	/**
	 * Shared by all callers; getHttpClient builds it on first use and never replaces it.
	 */
	private static HttpClient httpClient = null;
	
	public static String fetch(String url) {
		String entity = null;
		// Spaces are removed rather than encoded, so a query value of "a b" is sent as "ab".
		url = url.replaceAll(" ", "");
		HttpClient client = getHttpClient();
        StringBuilder strBuilder = new StringBuilder();
        HttpGet httpRequest = null;
        try {
        	httpRequest = new HttpGet(url);
            HttpResponse response = client.execute(httpRequest);
            // 判断请求是否成功
            if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
            	// Aborting releases the connection back to the pool before null is returned.
            	httpRequest.abort();
            	return entity;
            }
            // The body is always decoded as UTF-8. readLine drops line breaks, so a body of "a\nb
            // " comes back as "ab" after the trim below.
            BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "UTF-8"), 16 * 1024);
            String line = reader.readLine();            
            while (line != null) {
            	strBuilder.append(line);
            	line = reader.readLine();
            }
        } catch (Exception e) {
        	httpRequest.abort();
        	return entity;
        }
        // Aborting after the body has been read returns the connection to the shared pool.
        httpRequest.abort();
        entity = strBuilder.toString();
        entity = entity.trim();
        return entity;
    }
	
	/**
	 * Synchronized on the class, so concurrent first calls from several fetch threads build only
	 * one client.
	 */
	private synchronized static HttpClient getHttpClient()
    {
        if (httpClient == null) {
            final HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");
            HttpProtocolParams.setUseExpectContinue(params, true);
            ConnManagerParams.setMaxTotalConnections(params, 200);//最大连接数，这里200个
            ConnManagerParams.setTimeout(params, poolTimeout); 
            // Allows at most 10 simultaneous connections to any one host, within the overall cap
            // of 200.
            ConnPerRouteBean connRoute = new ConnPerRouteBean(10);
            ConnManagerParams.setMaxConnectionsPerRoute(params, connRoute); 
            HttpConnectionParams.setConnectionTimeout(params, connectTimeout);//连接超时 8s 
            HttpConnectionParams.setSoTimeout(params, socketTimeout);//响应超时 20s 这里关系到服务器处理时间。时间太短客户端无法收到结果
            SchemeRegistry schemeRegistry = new SchemeRegistry();
            // Only plain http on port 80 is registered, so an https URL fails in execute and fetch
            // returns null.
            schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80)); 
            ClientConnectionManager cm = new ThreadSafeClientConnManager(params, schemeRegistry);
            httpClient = new DefaultHttpClient(cm, params);
        }
        return httpClient;
    }
	
}

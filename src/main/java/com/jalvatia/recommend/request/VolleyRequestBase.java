/*
 * Base for the store's request types: each instance configures a RecommendLogRequest with ad type
 * 8, publisher ID and app version, and uses that request's query string as the base query for its
 * URLs. Subclasses supply only genParametersMap. genGetRequest and genPostRequest pass their URL
 * through genRequestUrl, which joins the URL, the subclass parameters and the base query.
 */
package com.jalvatia.recommend.request;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvatia.recommend.util.RecommendUtils;
import com.jalvatia.util.PBLog;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public abstract class VolleyRequestBase {
    private Context mContext;
    private RecommendLogRequest mBaseRequest;
    
    public VolleyRequestBase(Context context){
        mContext = context;
        PBLog.i("VolleyRequestBase");
        mBaseRequest = new RecommendLogRequest();
        mBaseRequest.setAdType(8);
        mBaseRequest.setPublisherID(RecommendUtils.getPublisherID());
        mBaseRequest.setAppVersion(RecommendUtils.getAppVersion());
    }
    
    public Map genParametersMap() {
        return null;
    }
    /**
     * Appends each parameter as "&key=value" in HashMap order. When url contains "?", the base
     * query's first character, such as its "?", becomes "&": "h/a?x=1" with {p=2} and "?k=v" gives
     * "h/a?x=1&p=2&k=v".
     */
    public String genRequestUrl(String url,String baseUrl){
        PBLog.i("VolleyRequestBase.genRequestUrl");
        StringBuilder builder = new StringBuilder();
        Map parameters = genParametersMap();
        builder.append(url);
        if(parameters!=null){
            Set keyset = parameters.keySet();
            for(Iterator iter = keyset.iterator();iter.hasNext();){
                Object key = iter.next();
                builder.append("&").append(key).append("=").append(parameters.get(key));
            }
        }
        if(url!=null&&url.contains("?")){
            builder.append(baseUrl.replaceFirst(".?", "&"));
        }else if(baseUrl.startsWith("?")){            
            // The query follows the parameters, so the first "&" (a parameter's, or the query's
            // own) becomes the "?".
            builder.append(baseUrl.replaceFirst(".?", "&"));
            return builder.toString().replaceFirst("&", "?");
        }else{
            // A base query without a leading "?" is appended unchanged, then the first "&" in the
            // whole string is turned into "?".
            builder.append(baseUrl);
            return builder.toString().replaceFirst("&", "?");
        }
        return builder.toString();
    }
    public PageRequest genGetRequest(String url,Response.ErrorListener errorListener,Response.Listener listener){
        PBLog.i("VolleyRequestBase.genGetRequest");
        // The PageRequest gets no context here; until the caller runs setContext, its DEVICE-KEY
        // header is generated with a null context.
        return new PageRequest(Request.Method.GET,genRequestUrl(url, mBaseRequest.getGetMethodUrl(mContext)), null, errorListener, listener);
    }
    
    /**
     * Builds a plain JsonObjectRequest, not a PageRequest, so no DEVICE-KEY header is added.
     */
    public JsonObjectRequest genPostRequest(String url,JSONObject jsonRequest,Response.ErrorListener errorListener,Response.Listener listener){
        PBLog.i("VolleyRequestBase.genPostRequest");
        return new JsonObjectRequest(Request.Method.POST, genRequestUrl(url, mBaseRequest.getGetMethodUrl(mContext)), jsonRequest, listener, errorListener);
    }
    
}

/*
 * Loads a card-query page in a hidden WebView and reshapes it, like JwCodeActivity but for a
 * different site and with no offer wall ad. fillQueryForm hides the page chrome and writes the
 * card number and password from "code1" and "code2" into the query inputs. It then hides those
 * input cells and turns the submit input into a plain button. OfferRedirectHandler,
 * JsAlertChromeClient, PageLoadWebViewClient, JwCodeDhJsBridge ("mgd") and CardQueryOffersListener
 * each receive this activity.
 */
package com.brivolio.android.dota2vad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cn.waps.AppConnect;

public class JwCodeActivity_dh extends Activity {
    int counter;
	String cardNo;
    String cardPassword;
    WebView webView;
    LinearLayout tipLayout;
    String emptyText = "";
    String type =  "";
    String extraCode = "";
    Handler handler = new OfferRedirectHandler(this);
    
    /**
     * Each loadUrl runs one separate statement on the loaded page, and elements are found by class
     * and position. The card number goes into cell 3's search_num input and the password into cell
     * 1's. Cells 0 to 3 are then hidden, which keeps the written values in the inputs while
     * removing them from view.
     */
    public void fillQueryForm(String cardNo, String cardPassword) {
		webView.loadUrl("javascript:document.getElementsByClassName('header')[0].style.display='none';");
		webView.loadUrl("javascript:document.body.style.background='white';");
		webView.loadUrl("javascript:document.getElementsByClassName('footer')[0].style.display='none';");
		webView.loadUrl("javascript:document.getElementsByClassName('left')[0].style.display='none';");
		webView.loadUrl("javascript:document.getElementsByClassName('right')[0].getElementsByClassName('card_query')[0].getElementsByClassName('title')[0].style.display='none';");
		webView.loadUrl("javascript:document.getElementsByClassName('right')[0].getElementsByClassName('card_query')[0].style ='none';");
		webView.loadUrl("javascript:document.getElementsByClassName('right')[0].getElementsByClassName('card_query')[0].getElementsByClassName('card_query_c')[0].style='none';");
		webView.loadUrl("javascript:document.getElementsByClassName('right')[0].getElementsByClassName('card_query')[0].getElementsByClassName('card_query_c')[0].getElementsByClassName('attention')[0].style.display='none';");
		// Values are escaped because they sit inside single quotes. A null field is written as the
		// text "null".
		webView.loadUrl("javascript:document.getElementsByClassName('right')[0].getElementsByClassName('card_query')[0].getElementsByClassName('card_query_c')[0].getElementsByClassName('card_search')[0].getElementsByTagName('td')[3].getElementsByClassName('search_num')[0].value='"
				+ escapeJs(cardNo) + "';");
		webView.loadUrl("javascript:document.getElementsByClassName('right')[0].getElementsByClassName('card_query')[0].getElementsByClassName('card_query_c')[0].getElementsByClassName('card_search')[0].getElementsByTagName('td')[1].getElementsByClassName('search_num')[0].value='"
				+ escapeJs(cardPassword) + "';");
		webView.loadUrl("javascript:document.getElementsByClassName('right')[0].getElementsByClassName('card_query')[0].getElementsByClassName('card_query_c')[0].getElementsByClassName('card_search')[0].getElementsByTagName('td')[0].style.display='none';");		
		webView.loadUrl("javascript:document.getElementsByClassName('right')[0].getElementsByClassName('card_query')[0].getElementsByClassName('card_query_c')[0].getElementsByClassName('card_search')[0].getElementsByTagName('td')[2].style.display='none';");		
		webView.loadUrl("javascript:document.getElementsByClassName('right')[0].getElementsByClassName('card_query')[0].getElementsByClassName('card_query_c')[0].getElementsByClassName('card_search')[0].getElementsByTagName('td')[1].style.display='none';");	
		webView.loadUrl("javascript:document.getElementsByClassName('right')[0].getElementsByClassName('card_query')[0].getElementsByClassName('card_query_c')[0].getElementsByClassName('card_search')[0].getElementsByTagName('td')[3].style.display='none';");	
		// 调整确定按钮
		webView.loadUrl("javascript:document.getElementsByClassName('right')[0].getElementsByClassName('card_query')[0].getElementsByClassName('card_query_c')[0].getElementsByClassName('card_search')[0].getElementsByTagName('td')[6].getElementsByTagName('input')[0].type='button';");	
		// An input of type 'button' no longer submits the form on its own, so submitting now
		// relies on whatever the page or bridge does on a click.
		webView.loadUrl("javascript:document.getElementsByClassName('right')[0].getElementsByClassName('card_query')[0].getElementsByClassName('card_query_c')[0].getElementsByClassName('card_search')[0].getElementsByTagName('td')[6].getElementsByTagName('input')[0].value='确  定';");	
        
	}

	// Escapes a value for use inside a single-quoted JavaScript string
	private static String escapeJs(String value) {
		// Backslashes are escaped first so the escapes added after them are not doubled; quotes
		// and raw line breaks are escaped so they cannot end the string. Null returns null.
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "\\'")
				.replace("\n", "\\n").replace("\r", "\\r");
	}
    
	@Override
    @JavascriptInterface
    @SuppressLint({"JavascriptInterface" })
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aaa);
        tipLayout = (LinearLayout) findViewById(R.id.aaa_tip);
        // Only non-empty extras are copied; otherwise cardNo or cardPassword stays null.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("code1"))){
        	cardNo = getIntent().getStringExtra("code1");
        }
        if(!TextUtils.isEmpty(getIntent().getStringExtra("code2"))){
        	cardPassword = getIntent().getStringExtra("code2");
        }
        type = getIntent().getStringExtra("type");
        extraCode = getIntent().getStringExtra("c");
        AppConnect.getInstance(this).setOffersCloseListener(
				new CardQueryOffersListener(this));
            
        webView = (WebView) findViewById(R.id.web);
        // The WebView starts invisible and is never shown anywhere in this method.
        webView.setVisibility(View.INVISIBLE);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setJavaScriptEnabled(true);
        // Password and form-data saving are off so the card values injected into the page are not
        // stored by the WebView.
        webView.getSettings().setSavePassword(false); 
        webView.getSettings().setSaveFormData(false); 
        webView.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebChromeClient(new JsAlertChromeClient(this));
        webView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        webView.setWebViewClient(new PageLoadWebViewClient(this));
        // The bridge is exposed as the global "mgd" to every page this WebView loads, including
        // the plain-http query page below.
        webView.addJavascriptInterface(new JwCodeDhJsBridge(this), "mgd");
        webView.loadUrl("http://pay.m3guo.com/card/card_query.aspx");
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	LinearLayout ll;
		// The WebView is detached from jw_ll before destroy(). No ad needs releasing here, unlike
		// JwCodeActivity.
		ll = (LinearLayout) findViewById(R.id.jw_ll);
    	if (webView != null) {
    		ll.removeView(webView);
    		webView.removeAllViews();
        	webView.destroy();
    	}
    }
}

/*
 * Opens a card trade-search web page in a hidden WebView and reworks it for a phone screen.
 * fillCardForm sends a run of javascript: URLs that hide page parts, resize the form and write in
 * the card number and password, taken from the "code1" and "code2" extras. JwCodeWebViewClient,
 * JwCodeChromeClient, JsBridge (exposed to the page as "mgd") and JwCodeHandler each get this
 * activity. An offer wall ad reports back to this activity, which closes when the ad screen is
 * dismissed. onDestroy detaches and destroys the WebView and the ad.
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

import com.jalvatia.ads.OfferWallAd;
import com.jalvatia.exception.PBException;
import com.jalvatia.listener.AdListener;

public class JwCodeActivity extends Activity implements AdListener {
    int counter;
	String cardNo;
    String cardPassword;
    WebView webView;
    LinearLayout tipLayout;
    String emptyText = "";
    /**
     * type and extraCode are overwritten in onCreate from the "type" and "c" extras, so they
     * become null when those extras are absent.
     */
    String type =  "";
    String extraCode = "";
    @SuppressLint("HandlerLeak")
	Handler handler = new JwCodeHandler(this);
    
    OfferWallAd offerWallAd;
    
    /**
     * Each loadUrl runs one separate statement against the current page, so it needs the page's
     * DOM to be loaded. Most lookups find elements by position, such as the nth link or the nth
     * row of table3. If the page layout shifts, the wrong element changes or that statement
     * throws. A throw inside one javascript: URL does not stop the later ones.
     */
    public void fillCardForm(String cardNo, String cardPassword) {
		webView.loadUrl("javascript:document.getElementById('FloatTop').style.display = 'none';");
        webView.loadUrl("javascript:document.getElementsByClassName('Banner')[0].style.display = 'none';");
        webView.loadUrl("javascript:document.getElementsByClassName('left1')[0].style.display = 'none';");
        webView.loadUrl("javascript:document.getElementsByClassName('left2')[0].style.display = 'none';");
        webView.loadUrl("javascript:document.getElementsByClassName('left3')[0].style.display = 'none';");
        webView.loadUrl("javascript:document.getElementsByClassName('wrapper_search')[0].style.display = 'none';");
        webView.loadUrl("javascript:document.getElementById('table3').getElementsByTagName('thead')[0].style.display = 'none';");
        webView.loadUrl("javascript:document.getElementsByClassName('footer_txtL')[0].style.display = 'none';");
        webView.loadUrl("javascript:document.getElementsByClassName('footer_txtR')[0].style.display = 'none';");
        webView.loadUrl("javascript:document.getElementsByClassName('footerD')[0].style.display = 'none';");
        webView.loadUrl("javascript:document.getElementById('table3').getElementsByTagName('tr')[1].style.display = 'none';");
        webView.loadUrl("javascript:document.getElementById('table3').getElementsByTagName('tr')[2].style.display = 'none';");
        webView.loadUrl("javascript:document.getElementById('table3').getElementsByTagName('tr')[5].style.display = 'none';");
        webView.loadUrl("javascript:document.getElementsByClassName('wrapper')[2].getElementsByTagName('p')[1].style.display = 'none';");
        webView.loadUrl("javascript:document.getElementsByTagName('a')[88].style.display = 'none';");
        webView.loadUrl("javascript:document.getElementsByTagName('a')[89].style.display = 'none';");
        
        // Borders on table3 and the footerT block are removed so the trimmed form sits flush in
        // the view.
        webView.loadUrl("javascript:document.getElementById('table3').style.border = 'none';");
        webView.loadUrl("javascript:document.getElementsByClassName('footerT')[0].style.border = 'none';");
        
        
        // Row 3 becomes two floated cells of 20% and 76% width, each with 1% padding on both
        // sides. That gives 20+2+76+2 = 100%, so the cells fit on one line. overflow hidden makes
        // the row enclose its floated cells.
        webView.loadUrl("javascript:document.getElementsByClassName('wrap950')[0].style.width = '100%';");
        webView.loadUrl("javascript:document.getElementsByClassName('wrapper')[2].style.width = '100%';");
        webView.loadUrl("javascript:document.getElementById('table3').getElementsByTagName('tr')[3].style.width = '100%';");
        webView.loadUrl("javascript:document.getElementById('table3').getElementsByTagName('tr')[3].getElementsByTagName('td')[0].style.width = '20%';");
        webView.loadUrl("javascript:document.getElementById('table3').getElementsByTagName('tr')[3].getElementsByTagName('td')[0].style.float = 'left';");
        webView.loadUrl("javascript:document.getElementById('table3').getElementsByTagName('tr')[3].getElementsByTagName('td')[0].style.fontSize = '1rem';");
        webView.loadUrl("javascript:document.getElementById('table3').getElementsByTagName('tr')[3].getElementsByTagName('td')[0].style.padding = '1%';");
        webView.loadUrl("javascript:document.getElementById('table3').getElementsByTagName('tr')[3].getElementsByTagName('td')[1].style.width = '76%';");
        webView.loadUrl("javascript:document.getElementById('table3').getElementsByTagName('tr')[3].getElementsByTagName('td')[1].style.float = 'left';");
        webView.loadUrl("javascript:document.getElementById('table3').getElementsByTagName('tr')[3].getElementsByTagName('td')[1].style.padding = '1%';");
        webView.loadUrl("javascript:document.getElementById('table3').getElementsByTagName('tr')[3].style.overflow = 'hidden';");
        
        // The third input_main field inside table3 is narrowed to 30% and floated so it can share
        // a line with the image floated further down.
        webView.loadUrl("javascript:document.getElementById('table3').getElementsByClassName('input_main')[2].style.width = '30%';");
        webView.loadUrl("javascript:document.getElementById('table3').getElementsByClassName('input_main')[2].style.float = 'left';");
        
        
        // In row 4 the first cell collapses to zero width and the second takes 70% with a 2rem top
        // margin, pushing its button below the fields.
        webView.loadUrl("javascript:document.getElementById('table3').getElementsByTagName('tr')[4].style.width = '100%';");
        webView.loadUrl("javascript:document.getElementById('table3').getElementsByTagName('tr')[4].getElementsByTagName('td')[0].style.width = '0';");
        webView.loadUrl("javascript:document.getElementById('table3').getElementsByTagName('tr')[4].getElementsByTagName('td')[1].style.width = '70%';");
        webView.loadUrl("javascript:document.getElementById('table3').getElementsByTagName('tr')[4].getElementsByTagName('td')[0].style.float = 'left';");
        webView.loadUrl("javascript:document.getElementById('table3').getElementsByTagName('tr')[4].getElementsByTagName('td')[1].style.float = 'left';");
        webView.loadUrl("javascript:document.getElementById('table3').getElementsByTagName('tr')[4].getElementsByTagName('td')[1].style.marginTop= '2rem';");
        
        // The row's first input becomes a block labelled '确定', 40% wide and 2.5rem high. margin '0
        // auto' centres it only because display is set to block. Clearing className drops the
        // page's own class styling for it.
        webView.loadUrl("javascript:document.getElementById('table3').getElementsByTagName('tr')[4].getElementsByTagName('td')[1].getElementsByTagName('input')[0].style.width = '40%';");
        webView.loadUrl("javascript:document.getElementById('table3').getElementsByTagName('tr')[4].getElementsByTagName('td')[1].getElementsByTagName('input')[0].style.height = '2.5rem';");
        webView.loadUrl("javascript:document.getElementById('table3').getElementsByTagName('tr')[4].getElementsByTagName('td')[1].getElementsByTagName('input')[0].style.fontSize = '1rem';");
        webView.loadUrl("javascript:document.getElementById('table3').getElementsByTagName('tr')[4].getElementsByTagName('td')[1].getElementsByTagName('input')[0].style.margin = '0 auto';");
        webView.loadUrl("javascript:document.getElementById('table3').getElementsByTagName('tr')[4].getElementsByTagName('td')[1].getElementsByTagName('input')[0].style.backgroundRepeat = 'no-repeat';");
        webView.loadUrl("javascript:document.getElementById('table3').getElementsByTagName('tr')[4].getElementsByTagName('td')[1].getElementsByTagName('input')[0].className = '';");
        webView.loadUrl("javascript:document.getElementById('table3').getElementsByTagName('tr')[4].getElementsByTagName('td')[1].getElementsByTagName('input')[0].value = '确定';");
        webView.loadUrl("javascript:document.getElementById('table3').getElementsByTagName('tr')[4].getElementsByTagName('td')[1].getElementsByTagName('input')[0].style.display = 'block';");
        
        // The 'wz' block and the RefreshRandomFzCode element are hidden. The
        // ctl00_MainContent_imgExtCode image is floated left with 0.5rem padding.
        webView.loadUrl("javascript:document.getElementsByClassName('wz')[0].style.display = 'none';");
        webView.loadUrl("javascript:document.getElementById('table3').getElementsByClassName('RefreshRandomFzCode')[0].style.display = 'none';");
        webView.loadUrl("javascript:document.getElementById('ctl00_MainContent_imgExtCode').style.float = 'left';");
        webView.loadUrl("javascript:document.getElementById('ctl00_MainContent_imgExtCode').style.paddingLeft = '0.5rem';");

		// Both values pass through escapeJs because they are spliced between single quotes; e.g.
		// O'1 becomes O\'1 and cannot close the string early. A null field is concatenated as the
		// text "null" and written into the input as such.
		webView.loadUrl("javascript:document.getElementById('ctl00_MainContent_txtCardNo').value = '"
				+ escapeJs(cardNo) + "'");
		webView.loadUrl("javascript:document.getElementById('ctl00_MainContent_txtUCardPassword').value = '"
				+ escapeJs(cardPassword) + "'");
	}

	// Escapes a value for use inside a single-quoted JavaScript string
	private static String escapeJs(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "\\'")
				.replace("\n", "\\n").replace("\r", "\\r");
	}
	
	@Override
    @JavascriptInterface
    @SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aaa);
        tipLayout = (LinearLayout) findViewById(R.id.aaa_tip);
        // Only non-empty extras are copied, so a missing or empty "code1" or "code2" leaves the
        // field null.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("code1"))){
        	cardNo = getIntent().getStringExtra("code1");
        }
        if(!TextUtils.isEmpty(getIntent().getStringExtra("code2"))){
        	cardPassword = getIntent().getStringExtra("code2");
        }
        type = getIntent().getStringExtra("type");
        extraCode = getIntent().getStringExtra("c");
        AppConnect.getInstance(this).setOffersCloseListener(
				new JwCodeOffersListener(this));
            
        webView = (WebView) findViewById(R.id.web);
        // The WebView starts invisible and is never made visible anywhere in this method.
        webView.setVisibility(View.INVISIBLE);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setJavaScriptEnabled(true);
        // Password and form-data saving are turned off so the WebView does not store the card
        // values written into the page.
        webView.getSettings().setSavePassword(false); 
        webView.getSettings().setSaveFormData(false); 
        webView.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebChromeClient(new JwCodeChromeClient(this));
        webView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        webView.setWebViewClient(new JwCodeWebViewClient(this));
        // The JsBridge object can be reached from every page this WebView loads, as the global
        // "mgd".
        webView.addJavascriptInterface(new JsBridge(this), "mgd");
        webView.loadUrl("http://www.jcard.cn/Bill/TradeSearch.aspx");
        // create offer wall
        offerWallAd = new OfferWallAd(this);
        offerWallAd.setAdListener(this);
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	LinearLayout ll;
		// The WebView is removed from jw_ll before destroy() so it is detached from the view tree
		// when released. removeView does nothing if the WebView is not a direct child of jw_ll.
		ll = (LinearLayout) findViewById(R.id.jw_ll);
    	if (webView != null) {
    		ll.removeView(webView);
    		webView.removeAllViews();
        	webView.destroy();
    	}
    	// offerWallAd is always created in onCreate, so it is set by the time this runs.
    	offerWallAd.destroy();
    }

	@Override
	public void onFailedToReceiveAd(PBException arg0) {
	}

	@Override
	public void onDismissScreen() {
		// Closing the offer wall screen closes this activity as well.
		finish();		
	}

	@Override
	public void onPresentScreen() {		
	}

	@Override
	public void onReceiveAd() {		
	}
}

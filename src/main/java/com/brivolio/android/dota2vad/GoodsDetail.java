/*
 * Shows one item's detail page. onCreate looks up the layouts, reads the "name" extra and starts a
 * GoodsDetailLoader thread, whose results arrive through the GoodsDetailHandler bound to this
 * activity. showItems turns two JSON arrays into rows of clickable 70x70 images, one row for hc
 * entries and one for jj entries. Each row is shown or hidden by whether it has entries.
 * onNewIntent swaps in the new intent and runs onCreate again to rebuild the page.
 */
package com.brivolio.android.dota2vad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.loopj.android.image.SmartImageView;

import org.json.JSONArray;

@SuppressLint("NewApi")
public class GoodsDetail extends Activity implements View.OnClickListener {
	RelativeLayout hcLayout;
	LinearLayout hcItemsLayout;
	LinearLayout jjLayout;
	SmartImageView[] images;
	String name;
	boolean needsReload = true;
	Handler handler = new GoodsDetailHandler(this);
	
	/**
	 * Every code starting with "jz_" shares the single picture "hcgs.png"; any other code maps to
	 * its own file, e.g. "abc" becomes the goods_pic_pre prefix plus "abc.png". code must not be
	 * null.
	 */
	final String getPicUrl(String code) {
		if (code.startsWith("jz_"))
			return getString(R.string.goods_pic_pre) + "hcgs.png";
		else
			return getString(R.string.goods_pic_pre) + code + ".png";
	}
	
	/**
	 * Each element of both arrays is itself an array: hc entries carry the item code at index 2
	 * and jj entries at index 1. A null or empty array counts as zero entries.
	 */
	public void showItems(final JSONArray hcArrayRaw, final JSONArray jjArrayRaw) {
		int hcCount = 0;
		int jjCount = 0;
		if (hcArrayRaw != null && hcArrayRaw.length()>0)
			hcCount = hcArrayRaw.length();			 
		if (jjArrayRaw != null && jjArrayRaw.length()>0)
			jjCount = jjArrayRaw.length();
		// One array holds both groups: hc images sit at 0..hcCount-1 and jj images follow. For
		// example, 3 hc and 2 jj entries give indices 0-2 and 3-4.
		images = new SmartImageView[hcCount + jjCount];		
		
		if (hcCount > 0) {
			for (int i=0; i<hcCount; i++) {
				images[i] = new SmartImageView(this);
				String itemCode = hcArrayRaw.optJSONArray(i).optString(2);
				images[i].setImageUrl(getPicUrl(itemCode));
				// Sizes and the 10 px left margin are raw pixels, not density-scaled units.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(70, 70);
				lp.setMargins(10, 0, 0, 0);
				images[i].setLayoutParams(lp);
				hcItemsLayout.addView(images[i]);
				// Tapping an hc image opens it through GoodsDetailClickListener, while jj images
				// below use GoodsCardClickListener; both receive the item code.
				images[i].setOnClickListener(new GoodsDetailClickListener(this, itemCode));
			}
			findViewById(R.id.gd_hc_layout).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.gd_hc_layout).setVisibility(View.GONE);
		}
		
		if (jjCount > 0) {
			for (int i=0; i<jjCount; i++) {
				images[hcCount + i] = new SmartImageView(this);
				String itemCode = jjArrayRaw.optJSONArray(i).optString(1);
				images[hcCount + i].setImageUrl(getPicUrl(itemCode));
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(70, 70);
				lp.setMargins(10, 0, 0, 0);
				images[hcCount + i].setLayoutParams(lp);
				jjLayout.addView(images[hcCount + i]);
				images[hcCount + i].setOnClickListener(new GoodsCardClickListener(this, itemCode));
			}
			findViewById(R.id.gd_jj_layout).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.gd_jj_layout).setVisibility(View.GONE);
		}
		
		if ((hcCount + jjCount) == 0) {
			hcLayout.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();

		switch (id) {
		case R.id.activity_back:
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	@SuppressLint("HandlerLeak")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_detail);
		
		hcLayout = (RelativeLayout)findViewById(R.id.gd_hc_layout);
		hcItemsLayout = (LinearLayout)findViewById(R.id.gd_hc_layout1);
		jjLayout = (LinearLayout)findViewById(R.id.gd_hc_layout2);
		Intent i = getIntent();
		// name stays null if the intent carries no "name" extra.
		name = i.getStringExtra("name");
		
		findViewById(R.id.activity_back).setOnClickListener(this);
		// The loader runs off the UI thread and returns its results through handler, so the title
		// text below is cleared before any data arrives.
		new Thread(new GoodsDetailLoader(this)).start();
		
		TextView tv = (TextView) findViewById(R.id.gd_top_text1);
		tv.setText("");
	}
	
	
	// Reload the page for the new intent.
	
	@Override
	protected void onNewIntent(Intent intent) {
	    super.onNewIntent(intent);
	    
	    // setIntent must come before onCreate so the rerun reads the new "name" extra. The rerun
	    // calls setContentView again, which replaces the old views, and starts another loader
	    // thread.
	    needsReload = true;
	    this.setIntent(intent);
	    onCreate(null);
	}
	@Override
	public void onPause() {
	    super.onPause();
	    StatService.onPageEnd(this, "道具详情页");
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    StatService.onPageStart(this, "道具详情页");
	}
}

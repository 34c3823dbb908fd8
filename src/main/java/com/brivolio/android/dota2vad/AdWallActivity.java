/*
 * Sets up the offer wall from intent extras and starts its download service. It then requests the
 * first page of ads and starts a background loader thread. onDestroy stops the download service
 * again. The fields hold the ad lists, paging flags and a handler built around this activity.
 */
package com.brivolio.android.dota2vad;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.brivolio.android.dota2.huodong.os.df.OfferWall;
import com.brivolio.android.dota2.huodong.OfferWallSdk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AdWallActivity extends Activity {
	List adList = new ArrayList();
	ListView listView;
	AdWallAdapter adWallAdapter;
	List openAppAds = new ArrayList();
	boolean hasMore;
	boolean isLoading;
	int pageIndex = 1;
	JSONArray ownOffers = new JSONArray();
	Handler uiHandler = new AdWallHandler(this);

	private void startLoadThread() {
		// Each call starts a new thread, and nothing here keeps a reference to it.
		new Thread(new OfferWallLoader(this)).start();
	}

	public void requestAds() {
		OfferWall.getInstance(this).getAdListAsync(1, true, new AdWallCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_adwall);
		OfferWallSdk.getInstance(this).init("YOUR_APP_ID", "YOUR_APP_SECRET", false);
		OfferWall.getInstance(this).startDownloadService();

		// Page size and minimum points default to 20 and 0 when the intent has no count or price
		// extra.
		OfferWall.getInstance(this).setPageSize(getIntent().getIntExtra("count", 20));
		OfferWall.getInstance(this).setMinPoints(getIntent().getIntExtra("price", 0));
		requestAds();
		startLoadThread();
		listView = ((ListView) findViewById(R.id.adw_listView1));

		findViewById(R.id.activity_back).setOnClickListener(new CloseClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		OfferWall.getInstance(this).stopDownloadService();
	}
}

/*
 * Shows a paged list of comments. onCreate builds the list with a CommentAdapter and a
 * GentieScrollListener, then loadPage(1) starts a CommentLoader on a background thread. The
 * loader, the scroll listener and the GentieListHandler are each given this activity. The
 * package-private fields pageSize, pageIndex, hasMore and comments hold the paging state and are
 * left open to those helpers.
 */
package com.brivolio.android.dota2vad;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

public class GentieListActivity extends Activity {
	int pageSize = 20;
	int pageIndex = 1;
	boolean hasMore = true;
	List comments = new ArrayList();
	View footerView;
	CommentAdapter adapter;
	ListView listView;
	Handler handler = new GentieListHandler(this);
	
	public void loadPage(int page) {
		// show the loading tip while the list is still empty
		if(listView.getAdapter().getCount() < 1){
			findViewById(R.id.load_tip_layout).setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
		// Every call starts a new thread; nothing here stops two loads from running at the same
		// time.
		new Thread(new CommentLoader(this, page)).start();				
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.news_gentie);

		findViewById(R.id.gentie_back).setOnClickListener(
				new GentieFinishListener(this));

		// Loading footer view
		footerView = getLayoutInflater()
				.inflate(R.layout.footer, null);
		// init comments list view
		listView = (ListView) findViewById(R.id.news_gentie_listView1);
		// new comments list adapter
		adapter = new CommentAdapter(this);
		// The footer is added before setAdapter and removed right after it, because on older
		// Android the list only wraps its adapter for footers if one exists at setAdapter time;
		// this lets the loading footer be added again later.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		listView.removeFooterView(footerView);
		listView.setOnScrollListener(new GentieScrollListener(this));

		loadPage(pageIndex);
	}
	@Override
	public void onPause() {
	    super.onPause();
	    StatService.onPageEnd(this, "跟帖");
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    StatService.onPageStart(this, "跟帖");
	}
}

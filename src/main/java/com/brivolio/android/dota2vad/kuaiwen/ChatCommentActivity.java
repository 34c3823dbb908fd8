/*
 * Shows a paged list of comments with an input box for posting new ones. onCreate sets up the list
 * with CommentAdapter and CommentScrollListener, loads page pageIndex, and wires the input's
 * editor action to ChatEditorActionListener. Loading and posting each run on a new thread
 * (CommentFetchTask, CommentPostTask) that receives this activity, and results come back through
 * CommentHandler. onResume and onPause mark the start and end of the page for mobstat statistics
 * under one label.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.brivolio.android.dota2vad.R;

import java.util.ArrayList;
import java.util.List;

public class ChatCommentActivity extends Activity {
	CommentAdapter commentAdapter;
	View footerView;
	ListView listView;
	int pageSize = 20;
	int pageIndex = 1;
	boolean autoLoad = true;
	EditText commentEdit = null;
	List comments = new ArrayList();
	@SuppressLint("HandlerLeak")
	Handler handler = new CommentHandler(this);

	// 发布评论
	final void send(String content) {

		new Thread(new CommentPostTask(this, content)).start();

	}

	// 加载评论列表
	public void loadComments(int index) {
		// Each call starts its own thread with nothing to stop overlapping loads, so the caller
		// decides when a page is requested.
		new Thread(new CommentFetchTask(this, index)).start();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_commnet);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		footerView = getLayoutInflater().inflate(R.layout.footer, null);
		findViewById(R.id.gentie_back).setOnClickListener(new CommentCloseClickListener(this));
		listView = (ListView) findViewById(R.id.news_gentie_listView1);
		commentAdapter = new CommentAdapter(this);
		// The footer is added before setAdapter so that older Android versions wrap the adapter to
		// support footers. It is then removed at once, leaving it hidden until it is added again.
		listView.addFooterView(footerView);
		listView.setAdapter(commentAdapter);
		listView.removeFooterView(footerView);
		listView.setOnScrollListener(new CommentScrollListener(this));
		loadComments(pageIndex);
		commentEdit = (EditText) findViewById(R.id.pinglun_edit);
		commentEdit
				.setOnEditorActionListener(new ChatEditorActionListener(this));
	}
	
    public void onPause()
    {
      super.onPause();
      // The page name must match the one passed to onPageStart in onResume so the two calls pair
      // up.
      StatService.onPageEnd(this, "跟帖");
    }
    
    public void onResume()
    {
      super.onResume();
      StatService.onPageStart(this, "跟帖");
    }
}

/*
 * Shows a news article in a WebView, chosen by the intent's id, under a comment box whose button
 * either posts a comment or opens the list. postComment does network I/O, so it must run off the
 * main thread. Failures are toasted through handler, and message 3 follows every attempt. The
 * "setting" preference isbusy is set when a post starts.
 */
package com.brivolio.android.dota2vad;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 新闻详情页: the article, and its comment box (post a comment, or open the comments).
 */
public class NewsDetailActivity extends Activity {
	/** The pub_id of news comments (videos use 39, live rooms 42). */
	static final int PUB_ID = 41;

	EditText commentInput;
	TextView commentButton;
	/** True while the button posts ("发表"); false while it opens the comment list. */
	boolean commentPending;
	ProgressBar progressBar;
	/**
	 * Built on the main thread with the activity, so runnables and messages from the posting
	 * thread run on the UI.
	 */
	Handler handler = new NewsDetailHandler(this);
	Runnable timeoutRunnable = new CommentBusyResetRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_detail);
		findViewById(R.id.activity_back).setOnClickListener(new NewsBackClickListener(this));
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		WebView webView = (WebView) findViewById(R.id.web);
		webView.setWebChromeClient(new NewsWebChromeClient(this));
		// Id 0 is used when the intent carries none.
		webView.loadUrl(getString(R.string.news_detail_url) + getIntent().getIntExtra("id", 0));

		commentInput = (EditText) findViewById(R.id.pinglun_edit);
		commentButton = (TextView) findViewById(R.id.comment_button);
		// A missing comment_count shows as "null评论", since string concatenation turns null into
		// "null".
		commentButton.setText(getIntent().getStringExtra("comment_count") + "评论");
		commentButton.setOnClickListener(new CommentSubmitListener(this));
		View root = findViewById(R.id.activityRoot);
		root.getViewTreeObserver().addOnGlobalLayoutListener(new CommentKeyboardListener(this, root));
	}

	/**
	 * Posts a comment on the article, blocking: an xcode for content and id, then the form with it.
	 * isbusy stays set until timeoutRunnable clears it; the button is enabled again at the end.
	 * Returns whether the comment was taken.
	 */
	boolean postComment(String comment) {
		// commit writes synchronously, so the flag is stored before any request is made.
		getSharedPreferences("setting", MODE_PRIVATE).edit().putBoolean("isbusy", true).commit();
		int id = getIntent().getIntExtra("id", 0);
		String title = getIntent().getStringExtra("title");
		HttpURLConnection conn = null;
		try {
			// Encoded once and reused in both the xcode query and the post body.
			String content = URLEncoder.encode(comment, "utf-8");
			conn = (HttpURLConnection) new URL(getString(R.string.get_xcode) + "?content=" + content
					+ "&vid=" + id + "&xcode_k=content,vid").openConnection();
			conn.setConnectTimeout(5000);
			// Any status other than 200 gives an empty xcode, which is treated as a failure.
			String xcode = conn.getResponseCode() == 200 ? new String(AppUtils.readStream(conn.getInputStream())) : "";
			// Closed here because conn is reused for the post, and finally only disconnects the
			// last connection.
			conn.disconnect();
			if ("".equals(xcode)) {
				throw new Exception("no xcode");
			}
			// The body looks like uid=7&xcode=…&content=…&title=…&pub_id=41&vid=12; uid is 0 when
			// no login_uid is saved, and a null title is sent empty.
			byte[] params = ("uid=" + getSharedPreferences("user_info", MODE_PRIVATE).getInt("login_uid", 0)
					+ "&xcode=" + xcode + "&content=" + content
					+ "&title=" + URLEncoder.encode(title == null ? "" : title, "utf-8")
					+ "&pub_id=" + PUB_ID + "&vid=" + id).getBytes();
			conn = (HttpURLConnection) new URL(getString(R.string.news_comment_post)).openConnection();
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(5000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(params);
			out.close();
			// Only HTTP 200 counts as taken, and the response body is never read.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new Exception("post refused");
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			handler.post(new CommentPostFailToast(this));
			return false;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
			// Runs on every path, success or failure, so NewsDetailHandler always receives message
			// 3.
			handler.sendEmptyMessage(3);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Page name matches onPageStart in onResume so the visit is paired.
		StatService.onPageEnd(this, "新闻详情");
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "新闻详情");
	}
}

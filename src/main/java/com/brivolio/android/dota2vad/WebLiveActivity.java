/*
 * Live page that keeps the screen on, shows a JavaScript-enabled WebView, and pages a comment list
 * below it. onCreate starts the first comment load. CommentLoadTask, WebLiveCommentPostTask,
 * InfiniteScrollListener and the editor listener each receive this activity. showComments builds
 * the list on page 1 and afterwards only refreshes the adapter, advancing page on each call. Back
 * first leaves full screen through the shared FullscreenChromeClient, and only then closes the
 * page. onPause and onResume pause and resume the WebView along with StatService page timing.
 */
package com.brivolio.android.dota2vad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;

/**
 *
 * web 直播页
 *
 *
 */
public class WebLiveActivity extends Activity {
    WebView webView;

    /**
     *
     *
     * 创建 web 直播页
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keep-screen-on flag holds only while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_web_live);
        webView = (WebView) findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setWebChromeClient(chromeClient);
        webView.loadUrl("http://video-site.example/fengyunandroid");
        loadComments();
    }

    /**
     *
     *
     * 加载评论
     */
    final void loadComments() {
        // A network type of 0 counts as no connection: only a toast is shown and no thread is
        // started.
        if (AppUtils.getNetworkType(this) == 0) {
            Toast.makeText(this, getString(R.string.no_network),
                    Toast.LENGTH_LONG).show();
        } else {
            Thread t = new Thread(new CommentLoadTask(this));
            t.start();
        }
    }

    /**
     *
     *
     * 发送评论
     */
    final void sendComment(String comment) {
        // Same network gate as loadComments; each send runs on its own thread with the comment
        // text.
        if (AppUtils.getNetworkType(this) == 0) {
            Toast.makeText(this, getString(R.string.no_network),
                    Toast.LENGTH_LONG).show();
        } else {
            Thread t = new Thread(new WebLiveCommentPostTask(this, comment));
            t.start();
        }
    }

    /**
     *
     *
     * 展示评论
     */
    final void showComments() {
        // Page 1 builds the footer and the adapter over the comments list. Later pages rely on
        // that same list object having been extended in place, since the adapter keeps the list it
        // was given and only notifyDataSetChanged runs.
        if (page == 1) {// 初始化
            ListView commentsView = (ListView) findViewById(R.id.list_view);
            // The null check keeps a repeated page-1 call from adding a second footer.
            if (footerView == null) {
                footerView = new TextView(this);
                footerView.setGravity(Gravity.CENTER);
                footerView.setPadding(0, 10, 0, 10);
                footerView.setText("加载更多...");
                commentsView.addFooterView(footerView);
            }
            // A first page of fewer than 20 comments means nothing more can follow. For example,
            // 12 comments switch the footer to the "没有了" text.
            if (comments.size() < 20) {
                footerView.setText("没有了");
            }
            findViewById(R.id.loading).setVisibility(View.GONE);
            commentAdapter = new SimpleAdapter(
                    this, comments, R.layout.inflate_web_comment,
                    new String[]{"nickname", "num", "time", "comment"},
                    new int[]{R.id.user, R.id.position, R.id.time,
                            R.id.content_comment_list});

            commentsView.setAdapter(commentAdapter);
            commentsView.setOnScrollListener(
                    new InfiniteScrollListener(this));
        } else {
            commentAdapter.notifyDataSetChanged();
        }
        // page names the next page to show: after the first call it is 2, so later calls take the
        // refresh branch.
        page++;
    }

    boolean fullScreen;
    boolean commentSending;
    WebChromeClient chromeClient = new FullscreenChromeClient(this);

    @Override
    public void onBackPressed() {
        // While a custom view is full screen, back hides it instead of leaving the page.
        if (fullScreen) {
            chromeClient.onHideCustomView();
        } else {
            super.onBackPressed();
        }
    }

    /**
     *
     *
     * StatService 进入暂停状态
     */
    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
        StatService.onPageEnd(this, "风云直播");
    }

    /**
     *
     *
     * StatService 进入运行状态
     */
    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
        StatService.onPageStart(this, "风云直播");
        // The editor is made visible, and its action listener is attached anew on every resume.
        EditText editText = (EditText) findViewById(R.id.send_comment);
        editText.setVisibility(View.VISIBLE);
        editText.setOnEditorActionListener(
                new WebLiveCommentEditorListener(this));
    }

    boolean loadingComments;
    private SimpleAdapter commentAdapter;
    TextView footerView;
    Handler handler = new Handler();
    int page = 1;
    int roomId = 1423;
    /**
     * Must be filled before showComments runs, since page 1 reads its size and hands it to the
     * adapter.
     */
    ArrayList comments;
}

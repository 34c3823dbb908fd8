/*
 * Plays a live stream in a VideoView from the URL-decoded intent_string extra, with a comment
 * list, a slide-in comment panel and layouts for portrait and landscape. Swipes on the video
 * change volume and brightness through adjustVolume and adjustBrightness; each swipe starts from a
 * level saved on its first move, and that level is cleared again after the finger lifts. Comment
 * pages load on background threads: showComments resets commentPage to 1, fetchComments starts the
 * loader, and updateCommentList shows the page and advances the counter. updateCommentList relies
 * on commentListView and commentFooter, which showComments creates on its first call. The portrait
 * frame height is shared across launches through static fields on VideoActivity.
 */
package com.brivolio.android.dota2vad;

import android.app.Activity;
import android.app.Service;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.baidu.mobstat.StatService;
import com.brivolio.android.dota2vad.hero.HttpResponseTask;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

public class PlayLiveActivity extends Activity implements
		MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener  {

	VideoView videoView;// 视频图像
	ListView liveListView;
	LinearLayout topLayout;
	PlayLiveCommentAdapter commentPanelAdapter;
	LinearLayout rootLayout;
	RelativeLayout funcBar;
	TextView titleText, commentTab, liveListTab;
	EditText commentInput;
	/**
	 * Created as the activity is constructed, so it posts resetGestureTask back onto the main
	 * thread's queue.
	 */
	Handler handler = new Handler();
	boolean cacheInfoShown;
	FrameLayout playLiveFrame, bottomLayout;// 竖屏 横屏布局
	boolean isRefreshing;
	private boolean commentPanelShown = false;
	private LinearLayout commentContainer;
	private SimpleAdapter commentAdapter;
	boolean hasMore,isRefreshingFlag = false;
	/** The 3-second lock after a send from the side panel. */
	boolean sendLocked;
	/** What the side panel's send action returns. */
	boolean sendActionConsumed;
	/** The total comment count of the last page read. */
	int commentTotal;
	/** The 500-ms ticks the live position has not moved. */
	int stalledTicks;
	private boolean isBuffering = false;
	ImageView showCommentButton;
	private int mMaxVolume;
	private ImageView operationIcon;
	private ImageView operationBar;
	TextView commentFooter;
	ArrayList commentList;
	private AudioManager audioManager;
	View volumeBrightnessOverlay;
	/**
	 * -1 means no swipe is in progress; adjustVolume then reads the current stream volume as its
	 * starting point.
	 */
	int savedVolume = -1;// 保存的声音大小
	float savedBrightness = -1;// 保存的亮度大小
	GestureDetector gestureDetector;// 手势
	boolean controlsHidden;
	ListView commentPanelList;
	/**
	 * The next comment page to request; it starts at 1 and goes up by one each time a page is
	 * shown.
	 */
	int commentPage;
	ListView commentListView;
	ArrayList commentItems = new ArrayList();
	RelativeLayout funcLayout;
	int lastPlayPosition;
	int lastPosition;
	int selectedIndex = 0;
	String liveName;
	boolean commentTabShown = true;
	String commentText = "";
	/**
	 * Hides the controls a tap showed (comment button and function bar).
	 */
	Runnable hideOverlayTask = new PlayLiveHideControlsRunnable(this);
	/**
	 * Runs 500 ms after the finger lifts, unless a new touch comes first. It clears both starting
	 * points so the next swipe begins from current values, and hides the volume/brightness
	 * indicator.
	 */
	Runnable resetGestureTask = new Runnable() {
		public void run() {
			savedVolume = -1;
			savedBrightness = -1;
			volumeBrightnessOverlay.setVisibility(View.GONE);
			handler.removeCallbacks(this);
		}
	};

	/**
	 * Sets the music stream volume from a swipe. percentage is a fraction of the maximum volume,
	 * added to the level saved at the swipe's start, and the indicator bar is resized to match.
	 * Example: max 15, saved 5 and percentage 0.4 give (int)6.0 + 5 = 11 and a bar 11/15 of the
	 * full width; percentage -0.5 gives -7 + 5 = -2, which is clamped to 0.
	 */
	final void adjustVolume(float percentage) {
		int index;
		// Only the first move of a swipe reads the current volume and shows the indicator, so
		// later moves add to that same starting level rather than compounding.
		if (this.savedVolume == -1) {
			savedVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			if (this.savedVolume < 0) {
				savedVolume = 0;
			}
			operationIcon.setImageResource(R.drawable.video_volumn_bg);
		    volumeBrightnessOverlay.setVisibility(View.VISIBLE);
		}
		// The cast truncates toward zero, so a swipe worth less than one volume step leaves the
		// level unchanged; for example, max 15 and percentage 0.05 give 0.
		index = (int) (mMaxVolume * percentage) + savedVolume;
		if (index > mMaxVolume)
			index = mMaxVolume;
		else if (index < 0)
			index = 0;
		// 变更声音
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
		// 变更进度条
		ViewGroup.LayoutParams lp = operationBar.getLayoutParams();
		// The bar takes the same share of the operation_full view's width as index is of the
		// maximum volume.
		lp.width = index * findViewById(R.id.operation_full).getLayoutParams().width / mMaxVolume;
		operationBar.setLayoutParams(lp);
	}

	//隐藏评论
	private void hideCommentPanel() {
		// Slides the comment panel right by its own width over 200 ms and hides it; both the
		// show_comment toggle and the hide_comment button use it.
		commentPanelShown = false;
		TranslateAnimation tAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0,Animation.RELATIVE_TO_SELF, 0);
		tAnim.setDuration(200);// 动画持续时间
		commentContainer.startAnimation(tAnim);// 开始动画
		commentContainer.setVisibility(View.GONE);// 隐藏
	}

	/**
	 * Sets the window brightness by adding percent to the level saved at the swipe's start, keeps
	 * the result between 0.01 and 1.0, and sizes the bar to the same fraction. Example: saved 0.5
	 * and percent 0.3 give 0.8 and a bar at 80% of full width; percent -0.7 gives -0.2, which is
	 * raised to 0.01.
	 */
	final void adjustBrightness(float percent) {
		// savedBrightness is below zero only when no swipe is in progress, so the window level is
		// read once per swipe.
		if (this.savedBrightness < 0) {
			this.savedBrightness = getWindow().getAttributes().screenBrightness;
			// A window brightness of zero or below, such as the negative value that means the
			// system default, gives no usable start, so the swipe starts from 0.5.
			if (this.savedBrightness <= 0) {
				this.savedBrightness = 0.5f;
			}
			if (savedBrightness < 0.01f)
				savedBrightness = 0.01f;
			// 显示
			operationIcon.setImageResource(R.drawable.video_brightness_bg);
		    volumeBrightnessOverlay.setVisibility(View.VISIBLE);
		}
		WindowManager.LayoutParams attr = getWindow().getAttributes();
		attr.screenBrightness = savedBrightness + percent;
		if (attr.screenBrightness > 1.0f)
			attr.screenBrightness = 1.0f;
		else if (attr.screenBrightness < 0.01f)
			attr.screenBrightness = 0.01f;
		// The new level only takes effect once the changed attributes are written back to the
		// window.
		getWindow().setAttributes(attr);
		// 变更进度条
		ViewGroup.LayoutParams lp = operationBar.getLayoutParams();
		float width = findViewById(R.id.operation_full).getLayoutParams().width;
		lp.width = (int)(attr.screenBrightness*width);
		operationBar.setLayoutParams(lp);
	}

	/**
	 * 显示评论
	 */
	final void showComments() {
		findViewById(R.id.loading).setVisibility(View.VISIBLE);
		// The list and its footer are set up only on the first call; adding the footer again on
		// later calls would put a second footer under the list.
		if (commentListView == null) {
			// 找到评论列表控件
			commentListView = (ListView) findViewById(R.id.comment_list_view);
			commentFooter = new TextView(PlayLiveActivity.this);
			commentFooter.setGravity(Gravity.CENTER);
			commentFooter.setPadding(0, 10, 0, 10);
			commentFooter.setText("加载更多...");
			commentFooter.setTextColor(Color.WHITE);
			commentListView.addFooterView(commentFooter);
		}
		// 隐藏评论列表
		commentListView.setVisibility(View.GONE);
		// 设置第一页
		commentPage = 1;
		// 从网络上加载评论
		fetchComments();
	}
	//加载评论
	final void fetchComments() {
		// A network type of 0 means no connection: a toast is shown and nothing loads, so the
		// loading view shown by showComments stays visible.
		if (AppUtils.getNetworkType(PlayLiveActivity.this) == 0) {
            Toast.makeText(PlayLiveActivity.this, getString(R.string.no_network), Toast.LENGTH_LONG).show(); 
		} else {
			// The loader runs off the main thread, while updateCommentList touches views and so
			// must run on the main thread.
			new Thread(new PlayLiveCommentLoader(this)).start();
		}
	}

	/**
	 * Page 1 gets a new adapter over commentList plus a scroll listener, and later pages only
	 * refresh the existing adapter. commentPage then moves on, so after page 1 it is 2.
	 */
	final void updateCommentList() {
		// 隐藏加载圈
		findViewById(R.id.loading).setVisibility(View.GONE);
		// 显示评论列表
		commentListView.setVisibility(View.VISIBLE);
		// 如果是第一页
		if (commentPage == 1) {
			// A first page with fewer than 20 items, the page size requested, means there is no
			// further page, so the footer shows the end text instead of the load-more text.
			if(commentList.size() < 20)commentFooter.setText("没有了");
			// 新建一个评论适配器
			commentAdapter = new SimpleAdapter(this, commentList,
					R.layout.inflate_comment, new String[] { "nickname", "num",
							"time", "comment" }, new int[] { R.id.user,
							R.id.position, R.id.time, R.id.content_comment_list });
			commentListView.setAdapter(commentAdapter);
			// 设置滚动监听器
			commentListView.setOnScrollListener(new PlayLiveCommentScrollListener(this));
		} else {
			// Later pages reuse the adapter built for page 1, which exists only after page 1 has
			// been shown.
			commentAdapter.notifyDataSetChanged();
		}
		//加大页数
		commentPage++;
	}

	// 重置手势
	private void resetGestureState() {
		// The starting points are cleared at once, so a new swipe within the 500 ms delay starts
		// fresh. The delayed task clears them again and hides the indicator, unless a new touch
		// cancels it first (PlayerGestureListener.onDown).
		savedVolume = -1;
		savedBrightness = -1;
		// Cancelling first leaves a single pending reset, so the 500 ms delay restarts from this
		// finger lift.
		handler.removeCallbacks(resetGestureTask);
		handler.postDelayed(resetGestureTask, 500);
	}
    //功能区域点击
	public void onClick(View v) {
		// show_comment toggles the panel, so a second tap on it hides the panel again.
		switch (v.getId()) {
		case R.id.activity_back:
			finish();
			break;
		case R.id.show_comment:
			// Opening the panel hides the function bar and the show button, slides the panel in
			// from its right edge over 200 ms and reloads comments from page 1.
			if (!commentPanelShown) {
				commentPanelShown = true;// 是否显示评论
				funcLayout.setVisibility(View.GONE);// 隐藏功能界面
				commentContainer.setVisibility(View.VISIBLE);// 让评论界面显示
				// 申请一个从1到0的X轴方向的移动
				TranslateAnimation tAnim = new TranslateAnimation(
						Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF,0, Animation.RELATIVE_TO_SELF, 0,
						Animation.RELATIVE_TO_SELF, 0);
				tAnim.setDuration(200);// 动画持续时间
				commentContainer.startAnimation(tAnim);// 开始动画
				showCommentButton.setVisibility(View.GONE);// 隐藏显示评论按钮
				showComments();
			} else
				hideCommentPanel();
			break;
		case R.id.hide_comment:// 隐藏评论
			hideCommentPanel();
			break;
		}
	}
    //重设布局
	public void onConfigurationChanged(Configuration paramConfiguration) {
		// Portrait hides the comment panel, shows the bottom area and restores the recorded frame
		// height; landscape hides the bottom area and lets the frame fill the screen.
		ViewGroup.LayoutParams localLayoutParams = playLiveFrame.getLayoutParams();
		if (paramConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) {
			commentContainer.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.VISIBLE);
			// VideoActivity.portraitVideoHeight holds the frame height recorded in onCreate.
			localLayoutParams.height = VideoActivity.portraitVideoHeight;
			localLayoutParams.width = LayoutParams.FILL_PARENT;
			playLiveFrame.setLayoutParams(localLayoutParams);
		} else if (paramConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			bottomLayout.setVisibility(View.GONE);
			localLayoutParams.height = LayoutParams.FILL_PARENT;
			localLayoutParams.width = LayoutParams.FILL_PARENT;
			playLiveFrame.setLayoutParams(localLayoutParams);
		}
		super.onConfigurationChanged(paramConfiguration);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the screen on while this window is visible, so the device does not sleep during
		// playback.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_play_live);
		// 获得视频传递的id
		videoId = this.getIntent().getIntExtra("vid", -1);
		liveName = this.getIntent().getStringExtra("name");
		System.out.println(liveName);
		// 取得AudioManager
		audioManager = (AudioManager) getSystemService(Service.AUDIO_SERVICE);
		// 最大音量
		mMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// 操作布局
		volumeBrightnessOverlay = findViewById(
				R.id.operation_volume_brightness);
		// 操作图标
		operationIcon = (ImageView) findViewById(
				R.id.operation_bg);
		operationBar = (ImageView) findViewById(
				R.id.operation_percent);
		// 视屏手势Listener
		gestureDetector = new GestureDetector(this,
				new PlayerGestureListener(this));

		playLiveFrame = (FrameLayout) findViewById(R.id.play_live_zb);
		bottomLayout = (FrameLayout) findViewById(R.id.videobtm);
		LayoutParams lp = playLiveFrame.getLayoutParams();
		// Only a launch made while liveOpenCount is 0 records the frame's layout height. liveOpenCount
		// is incremented further down, so later launches keep the first value.
		if (VideoActivity.liveOpenCount == 0) {
			VideoActivity.portraitVideoHeight = lp.height;
		}
		commentTab = (TextView) findViewById(R.id.play_pl);
		topLayout = (LinearLayout) findViewById(R.id.play_top_lay);
		commentPanelList = (ListView) findViewById(R.id.play_pl_list);
		// The first page is 1, as the next-page scroll counts on; each request asks for 20 items.
		commentPage = 1;
		// Requests the first page of 20 comments for this video right away and hands the response
		// to PlayLiveInitialCommentsHandler.
		String sUrl = getString(R.string.get_comment_url)
				+ "?page=" + commentPage + "&num=20&vid=" + videoId + "&pub_id=42";
		new Thread(new HttpResponseTask(sUrl, new PlayLiveInitialCommentsHandler(this)))
				.start();
		funcBar = (RelativeLayout) findViewById(R.id.play_func);
		liveListView = (ListView) findViewById(R.id.play_xj_list);
		commentInput = (EditText) findViewById(R.id.pl_shu_et);
		rootLayout = (LinearLayout) findViewById(R.id.activityRoot);
		// 获得焦点事件
		rootLayout.setOnTouchListener(new PlayLiveFocusTouchListener(this));
		// 隐藏评论事件
		findViewById(R.id.play_close)
				.setOnClickListener(new PlayLiveCommentCancelListener(this));
		// 编辑框获得焦点
		commentInput.setOnFocusChangeListener(new PlayLiveCommentFocusListener(this));
		TextView playyg = (TextView) findViewById(R.id.play_yg);
		// A content extra must be present here. Each full-width colon in it gets a line break
		// after it.
		String commentString = this.getIntent().getExtras().getString("content");
		playyg.setText(" " + commentString.replace("：", "：\n"));
		// 设置标题
		titleText = (TextView) findViewById(R.id.play_right_title);
		titleText.setText("直播间");
		// 评论左面按钮点击事件
		commentTab.setOnClickListener(new PlayLiveLeftTabClickListener(this));
		// 右面按钮点击事件
		liveListTab = (TextView) findViewById(R.id.play_xj);
		liveListTab.setOnClickListener(new PlayLiveRightTabClickListener(this));
		// 发表评论按钮点击事件
		findViewById(R.id.play_fb).setOnClickListener(new PlayLiveSendCommentClickListener(this));
		// 发表评论监听
		commentInput.setOnEditorActionListener(new CommentEditorActionListener(this));
		//点击显示输入栏
		findViewById(R.id.play_h_plimg).setOnClickListener(new ShowCommentInputListener(this));
		
		liveListView.setAdapter(new PlayLiveListAdapter(this));
		liveListView.setOnItemClickListener(new PlayLiveItemClickListener(this));
		VideoActivity.liveOpenCount++;
		((TextView) findViewById(R.id.play_title_name)).setText(this
				.getIntent().getStringExtra("name"));
		showCommentButton = (ImageView) findViewById(R.id.show_comment);
		commentContainer = (LinearLayout) findViewById(R.id.comment_content);
		funcLayout = (RelativeLayout) findViewById(R.id.play_func);
		EditText sendInput = (EditText) findViewById(R.id.send_comment);
		sendInput.setVisibility(View.VISIBLE);
		sendInput.setOnEditorActionListener(new SendCommentListener(this));
		videoUrl = this.getIntent().getStringExtra("intent_string");
		// 解码链接
		try {
			// If decoding fails, the exception is only printed and videoUrl keeps the undecoded
			// extra.
			videoUrl = URLDecoder.decode(videoUrl, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		videoView = (VideoView) findViewById(R.id.video_view);
		videoView.setVideoPath(videoUrl);
		videoView.setOnErrorListener(this);
		videoView.setOnPreparedListener(this);
		videoView.setOnTouchListener(new TouchForwardListener(this));
		// 配置播放开始监视器
		new Thread(new PlaybackStartWatcher(this))
				.start();

		// 设置播放显示屏幕
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			// Sets the starting layout the same way onConfigurationChanged does, and also picks
			// the toggle icon and the function bar background for the current orientation.
			funcBar.setBackgroundResource(0);
			bottomLayout.setVisibility(View.VISIBLE);
			lp.height = VideoActivity.portraitVideoHeight;
			((ImageView) findViewById(R.id.play_down))
					.setImageResource(R.drawable.play_qp);
			lp.width = LayoutParams.FILL_PARENT;
			playLiveFrame.setLayoutParams(lp);
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			bottomLayout.setVisibility(View.GONE);
			lp.height = LayoutParams.FILL_PARENT;
			lp.width = LayoutParams.FILL_PARENT;
			((ImageView) findViewById(R.id.play_down))
					.setImageResource(R.drawable.play_sx);
			playLiveFrame.setLayoutParams(lp);
			funcBar.setBackgroundResource(R.color.play_title);
		}
		// 添加_屏幕点击事件
		findViewById(R.id.play_down).setOnClickListener(new PlayLiveOrientationToggleListener(this));
	}
	/**
	 * 播放对象
	 */
	private String videoUrl;
	int videoId;
	boolean isPausedByUser;
	// 生命周期 销毁
	protected void onDestroy() {
		super.onDestroy();
		// videoView is cleared after stopping, so the null checks in onPause and onResume skip it.
		if (videoView != null) {
			videoView.stopPlayback();
			videoView = null;
		}
	}

	// 播放失败
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// When the media server died, the same URL is reloaded and restarted.
		if (MediaPlayer.MEDIA_ERROR_SERVER_DIED == what) {
			if (videoView != null) {
				videoView.stopPlayback();
			}
			videoView.setVideoPath(videoUrl);
			videoView.start();
		}
		// Returning true marks every error as handled, so the player does not go on to call a
		// completion listener.
		return true;
	}
	// 生命周期 暂停
	public void onPause() {
		super.onPause();
		// Playback is stopped, not paused, while the activity is in the background, and onResume
		// calls start again; the page-end event pairs with the page-start event sent in onResume
		// under the same liveName.
		this.isPausedByUser = true;
		if (videoView != null) {
			videoView.stopPlayback();
		}
		 StatService.onPageEnd(this,"播放页-直播"+liveName);
	}
	// 发送评论
	final void postComment(String paramString) {
		// Without a network, a toast is shown and the text is dropped; otherwise CommentPoster
		// sends it on its own thread.
		if (AppUtils.getNetworkType(this) == 0) {
	          Toast.makeText(PlayLiveActivity.this, getString(R.string.no_network), Toast.LENGTH_LONG).show(); 
		} else {
			new Thread(new CommentPoster(this,
					paramString)).start();
		}
	}

	public void onPrepared(MediaPlayer arg0) {
	}

	//加载直播
	final void loadStream() {
		// 开始加载
		new Thread(new BufferingMonitor(this)).start();
	}

	public void onResume() {
		super.onResume();
		if (null != videoView) {
			videoView.start();
		}
		// The sensor picks the orientation, so turning the device switches between the portrait
		// and landscape layouts.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		StatService.onPageStart(this,"播放页-直播"+liveName);
	}

	public boolean onTouchEvent(MotionEvent event) {
		// The gesture detector sees every event first and returns early when it consumes one.
		boolean eventConsumed = gestureDetector.onTouchEvent(event);
		if (eventConsumed)
			return true;
		
		// Only a lift that the detector did not consume schedules the gesture reset. The mask
		// drops the pointer-index bits so that multi-touch events compare correctly.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_UP:
			resetGestureState();
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}	
	
}

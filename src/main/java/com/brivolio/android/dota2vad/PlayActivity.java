/*
 * Plays one video in the Baidu BVideoView player, first showing a random locally downloaded ad (a
 * video or an image) that is under its daily limit, and hosts side panels for the season's video
 * list, user comments and quality/download settings. onCreate reads the intent extras and sends
 * web addresses to other activities. It then runs initViews and initPlayer and sizes the video box
 * for the current orientation; onConfigurationChanged repeats that sizing on rotation. Player
 * callbacks update playerState and hand UI work to uiHandler. onPause and onResume save and
 * restore the playback position in the "play_position" preferences, keyed by video id, and network
 * loads run on background threads that are given this activity.
 */
package com.brivolio.android.dota2vad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.cyberplayer.core.BMediaController;
import com.baidu.cyberplayer.core.BVideoView;
import com.baidu.mobstat.StatService;
import com.brivolio.android.dota2vad.hero.HttpResponseTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own listener for the player's prepared, completion, error and info events,
 * which initPlayer registers with "this". It is also the click listener for the ad image and the
 * ad timer area.
 */
public class PlayActivity extends Activity implements
		BVideoView.OnPreparedListener,BVideoView.OnCompletionListener,BVideoView.OnErrorListener,View.OnClickListener,BVideoView.OnInfoListener,BVideoView.OnPlayingBufferCacheListener{
	/**
	 * URL-decoded from the "intent_string" extra; onCreate forwards any value containing ".html"
	 * or ".htm" to another activity instead of playing it.
	 */
	String videoUrl;
	String videoName;
	/**
	 * From the "vid" extra, default 0. It keys the saved play position and the comment requests,
	 * and a value of 0 or below hides the comment tab buttons.
	 */
	int videoId;
	/**
	 * From the "sid" extra, default -100. A value of 0 or below hides the video-list buttons; -2
	 * and 5094 skip saving and restoring the position and never offer a download.
	 */
	int seasonId;
	/**
	 * 42 when seasonId is -2, otherwise 39; sent as pub_id in the comment request.
	 */
	int pubId;
	String seasonName;
	/**
	 * The int "stat" extra kept as text ("-1" when absent) and parsed again with Integer.parseInt:
	 * "1" skips ad selection and "0" allows the download button.
	 */
	String statType;
	/**
	 * Used as an index into pfImageIds, so it must parse to 0..5; onCreate sets it to "0" when the
	 * extra is missing.
	 */
	String pfType;
	String playNum;
	int[] pfImageIds={
		R.drawable.play_pf,
		R.drawable.play_pf1,
		R.drawable.play_pf2,
		R.drawable.play_pf3,
		R.drawable.play_pf4,
		R.drawable.play_pf5
	};

	LinearLayout rootLayout;
	FrameLayout videoTopLayout;
	RelativeLayout funcLayout;

	EditText commentInput;
	TextView commentTab;
	TextView episodeTab;
	LinearLayout topLayout;
	ListView commentPanelList;
	ListView episodeList;
	TextView bottomTitle;
	/**
	 * Page counter for the comments panel: showCommentPanel resets it to 1 and updateComments
	 * increments it after each page is shown.
	 */
	int commentPage;
	/**
	 * 0 means no panel, 1 the video list, 2 comments, 3 settings; eventListen sets it and
	 * hidePanel clears it to 0.
	 */
	int currentTab;
	TextView loadMoreView;
	ArrayList commentList;
	PlayCommentAdapter commentPanelAdapter;

	FrameLayout adLayout;
	FrameLayout adTimeLayout;
	TextView adTimeText;
	TextView adButton;
	ImageView preImage;

	/**
	 * Id of the ad chosen by pickRandomAdVideo, or null when none qualifies.
	 */
	String adFileName;
	/**
	 * ".mp4" or ".jpg" for the chosen ad; it stays null when no ad was picked, which initPlayer
	 * reads as "play the main video at once".
	 */
	String fileExt;

	ViewGroup.LayoutParams videoLayoutParams;
	TextView rightTitle;
	/**
	 * Milliseconds the controls stay visible after a prepare before hideControlsTask runs.
	 */
	int hideDelay = 3000;
	private PlayerState playerState = PlayerState.PLAYER_IDLE;
	/**
	 * Notified from onCompletion and onError so that any thread waiting on it wakes up when
	 * playback ends.
	 */
	private final Object completionLock = new Object();
	private int bufferPercent;
	/**
	 * Registered in onResume and unregistered in onPause, so the two calls stay paired.
	 */
	private BroadcastReceiver connectivityReceiver = new NetworkChangeReceiver(this);

	String errorMessage = "";
	private boolean settingsInitialized;
	boolean controlsShown = true;
	boolean landscapeRequested = false;
	boolean stopped;
	private String dateToday;
	/**
	 * True while a video ad occupies videoView; onPrepared ignores prepares while it is set.
	 */
	boolean adIsVideo=false;
	/**
	 * Set once the main video may start; initPlayer sets it only when there is no ad.
	 */
	boolean canPlay = false;
	boolean rotationClicked = false;

	GestureDetector gestureDetector;
	int commentTotal;
	AudioManager audioManager;
	int maxVolume;
	int currentVolume;
	int volumePercent; // 当前主音量百分比
	/**
	 * When it is 1, onPause writes 1 (automatic mode) back to the system brightness mode setting.
	 */
	int brightnessMode = 0; //手动设置亮度模式标识

	boolean adCloseable = true;
	/**
	 * Ad countdown of 7000 ms with 1000 ms ticks; the timer class depends on whether the ad is a
	 * video or an image.
	 */
	CountDownTimer adCountDown;

	boolean clickedPortrait = true;

	private ArrayList videoList;

	private SeasonVideoAdapter videoAdapter;

	private SimpleAdapter commentAdapter;
	private ListView commentListView;

	boolean landscape = false;

	Handler uiHandler = new PlayHandler(this);

	boolean commentsLoading;

	Runnable hideControlsTask=new HideControlsRunnable(this);
	boolean clickedLandscape = true;
	boolean followSensor = true;

	/**
	 * 1 when there is no "load" extra, 2 for "1", 3 for "2"; any other string leaves the default
	 * 1. Type 3 hides the episode tab, type 2 shows a fixed title, and anything but 1 hides
	 * play_detail.
	 */
	int loadType = 1;

	private Runnable noResponseToastTask = new PendingMessageTask(
			this);

	/**
	 * Set by openAdLink. onPause then neither stops playback nor saves the position, and onResume
	 * skips the restore.
	 */
	private boolean externalOpened = false;
	/**
	 * Page number sent by loadCommentPage; it is separate from commentPage, which belongs to the
	 * comments panel.
	 */
	int requestPage = 1;
	Boolean panelCommentsLoading = false;
	private OrientationEventListener orientationListener;
	Runnable hideCenterTask = new HideCenterLayoutTask(
			this);
	private VideoAd currentItem;
	/**
	 * Set in onPause and consumed by the next onResume, which restarts the player only once per
	 * pause.
	 */
	private boolean resumePending = false;

	BVideoView videoView = null;
	BMediaController mediaController = null;
	private RelativeLayout viewHolder = null;
	private LinearLayout controllerHolder = null;
	String accessKey = "YOUR_BAIDU_ACCESS_KEY";
	String secretKey = "YOUR_BAIDU_SECRET_KEY";
	boolean downloadBusy;

	boolean noResponseToastPending = true;

	boolean screenLocked;

	boolean commentTabShown = true;

	/**
	 * URL-decoded normal, high and super addresses, indexed the same way as videoQuality and the
	 * quality buttons.
	 */
	String[] videoAddrs = new String[3];
	/**
	 * From the "videoQualit" extra, default -1; with -1 no quality button is highlighted and every
	 * non-empty address gets a listener.
	 */
	int videoQuality;

	ArrayList commentItems = new ArrayList();

	/**
	 * Started on the first prepare of the main video and stopped through its flag in onDestroy.
	 */
	AdPollThread adPollThread = new AdPollThread(this);

	private static final int MSG_PREPARED = 1;

	/**
	 * 调系统亮度
	 * 
	 * @return —— 系统亮度
	 */
	public static int getScreenBrightness(Activity activity) {
		// Returns 0 when the setting cannot be read, because the exception is only printed.
		int nowBrightnessValue = 0;
		ContentResolver resolver = activity.getContentResolver();
		try {
			nowBrightnessValue = android.provider.Settings.System.getInt(
					resolver, Settings.System.SCREEN_BRIGHTNESS);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return nowBrightnessValue;
	}

	/**
	 * Highlights the icon for tab i (1 video, 2 comments, 3 settings). It hides both list
	 * contents, so the comment and video loaders reveal them once data arrives, while settings
	 * show at once. login_now stays visible for tabs 1 and 2 until their content appears.
	 */
	private void updateTabIcons(int i){
		((ImageView)findViewById(R.id.hide_video)).setImageResource(i == 1 ?
			(R.drawable.video_list_focus) : (R.drawable.video_list));
		((ImageView)findViewById(R.id.hide_comment)).setImageResource(i == 2 ?
			(R.drawable.comment_focus) : (R.drawable.comment));
		((ImageView)findViewById(R.id.hide_setting)).setImageResource(i == 3 ?
			(R.drawable.play_setting_focus) : (R.drawable.play_setting));
		findViewById(R.id.login_now).setVisibility(i == 3 ? View.GONE : View.VISIBLE);
		findViewById(R.id.comment_content).setVisibility(View.GONE);
		findViewById(R.id.video_content).setVisibility(View.GONE);
		findViewById(R.id.setting_content).setVisibility(i == 3 ? View.VISIBLE : View.GONE);
	}

	/**
	 * 设置系统亮度——需要权限
	 */
	public static void setScreenBrightness(ContentResolver resolver,
			int nowBrightnessValue) {
		Uri uri = Settings.System
				.getUriFor("screen_brightness");
		android.provider.Settings.System.putInt(resolver,
				Settings.System.SCREEN_BRIGHTNESS, nowBrightnessValue); // 修改屏幕亮度值，保存到数据库内
		resolver.notifyChange(uri, null); // 立即调整屏幕亮度
	}

	/**
	 * Parses a JSON array of video objects into maps for SeasonVideoAdapter. Each object needs
	 * play_count, score, id, name and the three address keys; a missing key throws, the catch
	 * below swallows it, and no adapter is set even though videoList has been partly filled.
	 */
	void loadVideoList(String response){
		JSONArray array;
		try {
			array = new JSONArray(response);
			videoList = new ArrayList();
			int size = array.length();
			Map<String, String> item = null;
			int pos = -1;

			for (int j = 0; j < size; j++) {
				JSONObject object = array.getJSONObject(j);
				item = new HashMap<String, String>();
				item.put("play_count", object.getString("play_count"));
				item.put("score", object.getString("score"));
				item.put("vid", object.getString("id"));
				// Keeps the last index whose id matches videoId, or -1 if none does; for example
				// ids [7, 9, 12] with videoId 9 give pos 1, which is then marked as selected.
				pos = videoId == object.getInt("id")?j:pos;
				item.put("name", object.getString("name"));
				
				item.put("video_addr", object.getString("video_addr"));
				item.put("video_addr_high", object.getString("video_addr_high"));
				item.put("video_addr_super", object.getString("video_addr_super"));

				videoList.add(item);
			}
			// An empty array leaves the panel unchanged.
			if(videoList.size()>0){
				videoAdapter = new SeasonVideoAdapter(this, videoList);
				
				final ListView videoListView = (ListView)findViewById(R.id.video_content);
				// The list is shown only if the user is still on the video tab when parsing
				// finishes.
				if(currentTab==1){
					findViewById(R.id.login_now).setVisibility(View.GONE);
					videoListView.setVisibility(View.VISIBLE);
				}
				videoListView.setAdapter(videoAdapter);
				
				if (pos != -1) {
					videoAdapter.setSelectedPosition(pos);
				}
				videoListView
						.setOnItemClickListener(new PlayListItemClickListener(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置窗口亮度
	 * 
	 * @param value
	 */
	final void setWindowBrightness(int value) {
		// 设置当前窗口亮度值，范围:0.0f - 1.0f，
		// 如果是-1那么使用默认亮度
		WindowManager.LayoutParams localLayoutParams = getWindow()
				.getAttributes();
		// value is a system level (0..255), scaled to the window's 0.0 to 1.0.
		localLayoutParams.screenBrightness = Math.min(value, 255) / 255f;
		// For example, a system value of 128 gives 128 / 255 ≈ 0.50, and 300 is clamped to 255,
		// giving 1.0.
		getWindow().setAttributes(localLayoutParams);
	}
	
	/**
	 * 禁用系统自动调节亮度
	 */
	public static void disableBrightnessMode(Activity activity) {
		// Forces manual brightness mode; writing system settings needs the WRITE_SETTINGS
		// permission.
		android.provider.Settings.System.putInt(activity.getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
	}

	/**
	 * Static entry point that lets other code holding the activity post a comment.
	 */
	static void sendComment(PlayActivity activity, String text) {
		activity.submitComment(text);
	}

	/** Posts a comment (xcode, then POST). */
	void submitComment(String text) {
		// A network type of 0 means no connection: the user gets a toast and nothing is sent.
		if (AppUtils.getNetworkType(this) == 0) {
			Toast.makeText(this, getString(R.string.no_network),
					Toast.LENGTH_LONG).show();
			return;
		}

		// The post runs on its own thread so the UI thread is not blocked.
		new Thread(new CommentPostTask(this, text))
				.start();
	}

	/**
	 * 初始化屏幕旋转监听器
	 */
	private final void initOrientationListener() {
		orientationListener = new OrientationListener(this, this);
		orientationListener.enable();
	}

	private void initViews() {
		adLayout = (FrameLayout) findViewById(R.id.play_ad_layout);
		adTimeLayout = (FrameLayout) findViewById(R.id.play_ad_time_layout);
		adTimeText = (TextView) findViewById(R.id.play_ad_time);
		adButton = (TextView) findViewById(R.id.play_ad_btn);
		preImage = (ImageView) findViewById(R.id.play_pre_img);
		preImage.setOnClickListener(this);
		adTimeLayout.setOnClickListener(this);
		commentTab = (TextView) findViewById(R.id.play_pl);
		episodeTab = (TextView) findViewById(R.id.play_xj);
		// Load type 3 hides the episode tab.
		if (loadType == 3) {
			episodeTab.setVisibility(View.INVISIBLE);
		}
		topLayout = (LinearLayout)findViewById(R.id.play_top_lay);
		commentPanelList = (ListView) findViewById(R.id.play_pl_list);
		episodeList = (ListView) findViewById(R.id.play_xj_list);
		bottomTitle = (TextView) findViewById(R.id.play_title_btm);
		commentInput = (EditText) findViewById(R.id.pl_shu_et);
		commentInput.setOnFocusChangeListener(new CommentFocusListener(this));
		commentInput.setOnEditorActionListener(new CommentSendEditorListener(this));
		findViewById(R.id.play_close).setOnClickListener(new CommentCancelListener(this));
		findViewById(R.id.play_h_plimg).setOnClickListener(new CommentOpenListener(this));
		bottomTitle.setText(videoName);
		rightTitle = (TextView) findViewById(R.id.play_right_title);
		// Requests the first comment page as soon as the views exist.
		loadCommentPage();
		if (loadType == 2) {
			rightTitle.setText("缓存视频");
		} else {
			rightTitle.setText(seasonName);
		}
		commentTab.setOnClickListener(new LeftTabClickListener(this));
		episodeTab.setOnClickListener(new RightTabClickListener(this));
		findViewById(R.id.play_down).setOnClickListener(new OrientationToggleListener(this));
		episodeList.setAdapter(new PlaylistAdapter(this));
		episodeList.setOnItemClickListener(new PlayListItemClickListener(this));
	}

	@SuppressLint("SimpleDateFormat")
	private void initPlayer() {
		viewHolder = (RelativeLayout) findViewById(R.id.view_holder);
		controllerHolder = (LinearLayout) findViewById(R.id.controller_holder);

		// The keys are set on the class before the view is constructed.
		BVideoView.setAKSK(accessKey, secretKey);
		videoView = new BVideoView(this);
		mediaController = new BMediaController(this);

		viewHolder.addView(videoView);
		controllerHolder.addView(mediaController);

		videoView.setLogLevel(5);		// 日志级别
		videoView.setOnPreparedListener(this);
		videoView.setOnCompletionListener(this);
		videoView.setOnErrorListener(this);
		videoView.setOnInfoListener(this);
		mediaController.setPreNextListener(
				new SeekBackClickListener(this), new SeekForwardClickListener(this));  // 监听bottom bar上的上一个和下一个事件
		videoView.setMediaController(mediaController);
		
		videoView.setDecodeMode(1);

		EditText sendEt = (EditText) this.findViewById(R.id.send_comment);
		sendEt.setOnEditorActionListener(new SendCommentEditorListener(this));
		Button submitButton = (Button) findViewById(R.id.submit_ratingbar);
		RatingBar ratingBar = (RatingBar) findViewById(R.id.play_ratingbar);
		submitButton.setOnClickListener(new RatingClickListener(this, ratingBar));
		
		ImageView lockOpen = (ImageView) findViewById(R.id.play_lock_open);
		ImageView lockClose = (ImageView) findViewById(R.id.play_lock_close);
		lockOpen.setOnClickListener(new FullscreenEnterListener(this, lockOpen, lockClose));
		lockClose.setOnClickListener(new FullscreenExitListener(this, lockClose, lockOpen));

		// dateToday must be set before pickRandomAdVideo, which checks and records the daily ad
		// limit under this date.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		dateToday = sdf.format(new Date());

		// The ad skip area starts out unclickable.
		adTimeLayout.setClickable(false);

		// A stat value of 1 skips ads entirely, leaving adFileName and fileExt null.
		if (Integer.parseInt(statType) != 1) {
			adFileName = pickRandomAdVideo();
		}

		if (!TextUtils.isEmpty(adFileName)) {
			File adFile = new File(AppUtils.getDownloadPath(this, "AdVideo/"
					+ adFileName + fileExt));
			// A video ad plays in the main view with the controller detached so the user cannot
			// seek through it.
			if (fileExt.equals(".mp4")) {
				adIsVideo = true;
				preImage.setVisibility(View.GONE);
				videoView.setVideoPath(adFile.getAbsolutePath());
				// 关闭MediaController
				videoView.setMediaController(null);
				adCountDown =  new AdSkipCountDownTimer(this, 7000, 1000)
				.start();
				
				videoView.start();
			} else {

				// An image ad is decoded from the downloaded file into preImage; if the file is
				// missing, only the stack trace is printed.
				try {
					FileInputStream fis = new FileInputStream(adFile);
					preImage.setImageBitmap(BitmapFactory.decodeStream(fis));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}

				adCountDown =  new AdCountDownTimer(this, 7000, 1000)
						.start();
			}
		}

		// 如果没有广告需要显示
		if (TextUtils.isEmpty(fileExt)) {
			adLayout.setVisibility(View.GONE);
			canPlay = true;
			videoView.setVideoPath(videoUrl);
			videoView.start();	// 直接播放
		} else {
			if (!fileExt.equals(".mp4")) {
				videoView.setVideoPath(videoUrl);
			}
		}

		videoView.showCacheInfo(true);
		
		TextView video_title = (TextView) findViewById(R.id.play_title_name);
		video_title.setText(videoName);
		videoView.setOnTouchListener(new PlayerTouchListener(this));
		// A non-positive season id hides both video-list buttons, and a non-positive video id
		// hides both comment buttons.
		if (seasonId <= 0) {
			findViewById(R.id.show_video).setVisibility(View.GONE);
			findViewById(R.id.hide_video).setVisibility(View.GONE);
		}
		if (videoId <= 0) {
			findViewById(R.id.show_comment).setVisibility(View.GONE);
			findViewById(R.id.hide_comment).setVisibility(View.GONE);
		}
		uiHandler.sendEmptyMessage(2);
	}

	/**
	 * show_* buttons slide the panel in and load the chosen tab. hide_* buttons close the panel
	 * when their tab is already open, or otherwise switch tabs without animating again.
	 */
	public void eventListen(View v) {
		switch(v.getId()){
		case R.id.activity_back:
			finish();
			break;
		case R.id.show_video:
			currentTab = 1;
			updateTabIcons(currentTab);
			showPanel();
			showVideoPanel();
			break;
		case R.id.show_comment:
			currentTab = 2;
			updateTabIcons(currentTab);
			showPanel();
			showCommentPanel();
			break;
		case R.id.show_setting:
			currentTab = 3;
			updateTabIcons(currentTab);
			showPanel();
			showSettingsPanel();
			break;
		case R.id.hide_video:
			if(currentTab == 1){
				hidePanel();
				break;
			}
			currentTab = 1;
			updateTabIcons(currentTab);
			showVideoPanel();
			break;
		case R.id.hide_comment:
			if(currentTab == 2){
				hidePanel();
				break;
			}
			currentTab = 2;
			updateTabIcons(currentTab);
			showCommentPanel();
			break;
		case R.id.hide_setting:
			if(currentTab == 3){
				hidePanel();
				break;
			}
			currentTab = 3;
			updateTabIcons(currentTab);
			showSettingsPanel();
			break;
		}
	}

	/**
	 * Settings controls are set up only on the first visit.
	 */
	private void showSettingsPanel(){
		((TextView)this.findViewById(R.id.title)).setText("播放设置");
		if(!settingsInitialized){
			settingsInitialized = true;
			initQualityButtons();
			updateDownloadButton();
		}
	}

	/**
	 * 展示相应的panel
	 */
	private void showPanel() {
		// Posting hideControlsTask with no delay hides the player controls while the panel is
		// open.
		uiHandler.post(hideControlsTask);
		mediaController.hide();
		LinearLayout list = (LinearLayout) findViewById(R.id.show_content);
		list.setVisibility(View.VISIBLE);
		// Slides the panel in from one full width to the right over 200 ms.
		TranslateAnimation curAnim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 1f, 
				Animation.RELATIVE_TO_SELF, 0f, 
				Animation.RELATIVE_TO_SELF, 0, 
				Animation.RELATIVE_TO_SELF, 0); 
		curAnim.setDuration(200);
		list.startAnimation(curAnim);
		
		findViewById(R.id.show_list).setVisibility(View.GONE);
	}

	/**
	 * 隐藏列表panel
	 */
	final void hidePanel() {
		// Visibility is set to GONE right after the slide-out animation starts.
		currentTab = 0;
		LinearLayout list = (LinearLayout) findViewById(R.id.show_content);
		TranslateAnimation curAnim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, 
				Animation.RELATIVE_TO_SELF, 1f, 
				Animation.RELATIVE_TO_SELF, 0, 
				Animation.RELATIVE_TO_SELF, 0); 
		curAnim.setDuration(200);
		list.startAnimation(curAnim);
		list.setVisibility(View.GONE);
	}

	/**
	 * 准备进入评论页面
	 */
	private void showCommentPanel() {
		// The "load more" footer is created and added only once, so repeated visits do not stack
		// footers.
		if (commentListView == null) {
			commentListView = (ListView)this.findViewById(R.id.comment_list_view);
			loadMoreView = new TextView(this);
			loadMoreView.setGravity(Gravity.CENTER);
			loadMoreView.setPadding(0, 10, 0, 10);
			loadMoreView.setText("加载更多...");
			commentListView.addFooterView(loadMoreView);
		}
		((TextView)this.findViewById(R.id.title)).setText("用户评论");					
		// Resetting to page 1 makes updateComments rebuild the adapter instead of appending.
		commentPage = 1;
		loadComments();
	}

	/**
	 * 请求评论列表
	 */
	final void loadComments() {
		// Loads the current commentPage on a background thread; with no network it only shows a
		// toast.
		if (AppUtils.getNetworkType(this) == 0) {
			Toast.makeText(this, getString(R.string.no_network),
					Toast.LENGTH_LONG).show();
			return;
		}
		new Thread(new PlayCommentLoader(this)).start();
	}

	/**
	 * 显示评论
	 */
	final void updateComments(){
		// Page 1 builds a new adapter over commentList, and fewer than 20 rows mark the last page.
		// Later pages only notify the existing adapter. For example, a first page of 20 rows keeps
		// the "load more" footer and moves commentPage to 2.
		if(currentTab == 2) {
			this.findViewById(R.id.login_now).setVisibility(View.GONE);
			this.findViewById(R.id.comment_content).setVisibility(View.VISIBLE);
		}
		if (commentPage == 1) {
			if (commentList.size() < 20) {
				loadMoreView.setText("没有了");
			}
			commentAdapter = new SimpleAdapter(this,
					commentList,
					R.layout.inflate_comment, new String[] { "nickname","num",
							"time", "comment" }, new int[] {
							R.id.user, R.id.position, R.id.time,
							R.id.content_comment_list });
			commentListView.setAdapter(commentAdapter);
			commentListView.setOnScrollListener(new ListEndScrollListener(this));
		} else {
			commentAdapter.notifyDataSetChanged();
		}
		commentPage++;
	}

	/**
	 * 显示系列列表
	 */
	private void showVideoPanel(){
		((TextView)this.findViewById(R.id.title)).setText(seasonName);
		// Looks in three places in turn: the list already in memory, JSON cached in the
		// "video_list" preferences under "sid_<seasonId>", and then the network.
		if(videoList!=null&&videoList.size()!=0){
			findViewById(R.id.login_now).setVisibility(View.GONE);
			this.findViewById(R.id.video_content).setVisibility(View.VISIBLE);
			return;
		}
		
		String json = this.getSharedPreferences("video_list", Context.MODE_PRIVATE).getString("sid_"+this.seasonId, "");
		
		if(!"".equals(json)){
			loadVideoList(json);
			return;
		}
		
		if (AppUtils.getNetworkType(this) == 0) {
			Toast.makeText(this, getString(R.string.no_network),
					Toast.LENGTH_LONG).show();
			return;
		}
		new Thread(new VideoSidFetcher(this))
				.start();
	}

	/**
	 * The current quality is shown in white and gets no listener. Other qualities get a
	 * QualityClickListener, and a quality with an empty address is hidden. For example, with
	 * videoQuality 0 and addresses ["a", "", "c"], high is hidden and super gets a listener.
	 */
	private void initQualityButtons(){
		Button normalButton = (Button)this.findViewById(R.id.video_normal);
		Button highButton = (Button)this.findViewById(R.id.video_high);
		Button superButton = (Button)this.findViewById(R.id.video_super);
		Button [] buttons = {normalButton, highButton, superButton};

		for(int i = 0; i < 3; i++){
			buttons[i].setTextColor(i ==videoQuality ? Color.WHITE : Color.parseColor("#aaaaaa") );
			
			if(videoQuality != i){
				if(videoAddrs[i].trim()==null||"".equals(videoAddrs[i].trim())){
					buttons[i].setVisibility(View.GONE);
					// An empty address hides its button; the other buttons still get listeners.
					continue;
				}
				buttons[i].setOnClickListener(new QualityClickListener(this, i));
			}
		}

		for(int i = 0; i < 3; i++){
			buttons[i] = null;
		}
	}

	/**
	 * 保存当前播放进度
	 */
	final void savePlayPosition() {
		// A position of 0 is never written, so an earlier saved position for the same video
		// survives.
		if (seasonId != -2 && seasonId != 5094) {
			int currentPosition;
			if (videoView != null) {
				currentPosition = videoView.getCurrentPosition();
			} else {
				currentPosition = 0;
			}
			Log.e("pause", String.valueOf(currentPosition));
			if (currentPosition != 0) {
				SharedPreferences.Editor editor = getSharedPreferences("play_position",
						Context.MODE_PRIVATE).edit();
				editor.putInt(String.valueOf(videoId), currentPosition);
				editor.commit();
			}
		}
	}

	/**
	 * 未下载的在线视频显示下载按钮
	 */
	private void updateDownloadButton() {
		// Offered only for online plays (stat 0) outside the two excluded seasons, and only while
		// the download state for this video is 0 or below.
		if (Integer.parseInt(statType) == 0 && seasonId != 5094 && seasonId != -2
				&& VideoCacheHelper.getInstance(this).getDownloadState(videoId) <= 0) {
			findViewById(R.id.withDown).setVisibility(View.VISIBLE);
			findViewById(R.id.play_download).setOnClickListener(new DownloadClickListener(this));
		} else {
			findViewById(R.id.withDown).setVisibility(View.GONE);
		}
	}

	/**
	 * 读取系统亮度调节模式
	 */
	final int getSystemBrightnessMode() {
		// Returns 0 when the setting cannot be read.
		int mode = 0;
		try {
			mode = Settings.System.getInt(getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS_MODE);
		} catch (Exception e) {}
		return mode;
	}

	/**
	 * Portrait restores the stored portraitVideoHeight and shows the function bar. Landscape makes
	 * the video box fill the screen and hides the bottom area. This mirrors the sizing done in
	 * onCreate.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			hidePanel();
			findViewById(R.id.show_list).setVisibility(View.GONE);
			funcLayout.setBackgroundResource(0);
			findViewById(R.id.play_func).setVisibility(View.VISIBLE);
			TextView shu_back = (TextView) findViewById(R.id.activity_back);
			Drawable d = getResources().getDrawable(R.drawable.play_shu_back);
			d.setBounds(0, 0, // 这里必须设置图片的大小
			d.getMinimumWidth(), d.getMinimumHeight());
			shu_back.setCompoundDrawables(d, null, null, null);
			findViewById(R.id.play_title_name).setVisibility(View.GONE);
			
			ImageView fullscreenButton = (ImageView)findViewById(R.id.play_down);
			fullscreenButton.setImageResource(R.drawable.play_qp);
			landscape = false;
			videoLayoutParams.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
			videoLayoutParams.height = VideoActivity.portraitVideoHeight;
			videoTopLayout.setLayoutParams(videoLayoutParams);
			findViewById(R.id.videobtm).setVisibility(View.VISIBLE);
			
		} else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			ImageView fullscreenButton = (ImageView)findViewById(R.id.play_down);
			fullscreenButton.setImageResource(R.drawable.play_sx);
			findViewById(R.id.play_func).setVisibility(View.GONE);
			findViewById(R.id.videobtm).setVisibility(View.GONE);
			videoLayoutParams.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
			videoLayoutParams.height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
			videoTopLayout.setLayoutParams(videoLayoutParams);
			landscape = true;
			funcLayout.setBackgroundResource(R.color.play_title);
		}
		super.onConfigurationChanged(newConfig);
	}

	@SuppressLint("InlinedApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 保持屏幕常亮
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// 进入全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// A "play_screen" setting of 1 locks the screen to sensor portrait; any other value uses
		// sensor landscape.
		boolean portraitOnly = getSharedPreferences("setting", Context.MODE_PRIVATE).getInt("play_screen", 0)==1;
		if(portraitOnly){
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		}else{
		//设置屏幕为横屏并且自动感应
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}
		this.setContentView(R.layout.activity_play);

		Intent i = getIntent();
		try {
			videoUrl = URLDecoder.decode(i.getStringExtra("intent_string"), "utf-8");
		} catch (UnsupportedEncodingException e1) {
		}
		// 网页地址交给PlayWebActivity打开
		if(videoUrl.indexOf(".html")>0){
			Intent intent = new Intent(this, PlayWebActivity.class);
			intent.putExtra("message", videoUrl);
			startActivity(intent);
			finish();
			return;
		}
		// 论坛页面交给BrowerActivity打开
		if(videoUrl.indexOf(".htm")>0){
			Intent intent = new Intent(this, BrowerActivity.class);
			intent.putExtra("url", videoUrl);
			startActivity(intent);
			finish();
			return;
		}
		statType = i.getIntExtra("stat", -1) + "";
		videoId = i.getIntExtra("vid", 0);
		seasonId = i.getIntExtra("sid", -100);
		// pubId depends on seasonId, so the "sid" extra must be read first.
		pubId = seasonId==-2?42:39;
		videoName = i.getStringExtra("name");
		pfType = i.getStringExtra("pf");
		String load = i.getStringExtra("load");
		
		if(load != null){
			if(load.equals("2")){
				loadType = 3;
			}else if(load.equals("1")){
				loadType = 2;
			}
		}else{
			loadType = 1;
		}
		
		if (pfType == null) {
			pfType = "0";
		}
		
		gestureDetector = new GestureDetector(this, new PlayActivityGestureListener(this));
		audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Integer percentage, for example a volume of 7 out of 15 gives 700 / 15 = 46.
		volumePercent = currentVolume * 100 / maxVolume;
		ImageView pf = (ImageView) findViewById(R.id.pfimg);
		pf.setBackgroundResource(pfImageIds[Integer.parseInt(pfType)]);
		TextView play_eye = (TextView) findViewById(R.id.play_eye);
		playNum = i.getStringExtra("playnum");
		if (playNum == null) {
			playNum = "0";
		}
		play_eye.setText(playNum);
		if (loadType != 1) {
			findViewById(R.id.play_detail).setVisibility(View.GONE);
		}
		seasonName = i.getStringExtra("season_name");
		
		try {
			videoAddrs[0] = URLDecoder.decode(i.getStringExtra("addr"), "utf-8");
			videoAddrs[1] = URLDecoder.decode(i.getStringExtra("addr_high"), "utf-8");
			videoAddrs[2] = URLDecoder.decode(i.getStringExtra("addr_super"), "utf-8");
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}
		videoQuality = i.getIntExtra("videoQualit", -1);
		
		rootLayout = (LinearLayout)findViewById(R.id.activityRoot);
		rootLayout.setOnTouchListener(new FocusTouchListener(this));
		funcLayout = (RelativeLayout)findViewById(R.id.play_func);

		// initViews must run before initPlayer, because initPlayer uses the ad views that
		// initViews looks up.
		initViews();
		initPlayer();
		// These layout params are kept and changed in place by onConfigurationChanged.
		videoTopLayout = (FrameLayout) findViewById(R.id.videotop);
		videoLayoutParams = videoTopLayout.getLayoutParams();
		
		// Only the first open (playOpenCount still 0) stores the video box's layout height. The
		// increment below makes later opens reuse it as the portrait height.
		if(VideoActivity.playOpenCount==0){
			VideoActivity.portraitVideoHeight = videoLayoutParams.height;
		}
		
		findViewById(R.id.play_fb).setOnClickListener(new SendCommentClickListener(this));

		// The starting orientation is taken from the screen size rather than the configuration: a
		// width smaller than the height is treated as portrait.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		final int screenWidth = dm.widthPixels; 
		final int screenHeight = dm.heightPixels;
		if(screenWidth<screenHeight){
			hidePanel();
			findViewById(R.id.show_list).setVisibility(View.GONE);
			funcLayout.setBackgroundResource(0);
			findViewById(R.id.play_func).setVisibility(View.VISIBLE);
			TextView shu_back = (TextView) findViewById(R.id.activity_back);
			Drawable d = getResources().getDrawable(R.drawable.play_shu_back);
			ImageView fullscreenButton = (ImageView)findViewById(R.id.play_down);
			fullscreenButton.setImageResource(R.drawable.play_qp);
			d.setBounds(0, 0, // 这里必须设置图片的大小
			d.getMinimumWidth(), d.getMinimumHeight());
			shu_back.setCompoundDrawables(d, null, null, null);
			findViewById(R.id.play_title_name).setVisibility(View.GONE);
			landscape = false;
			videoLayoutParams.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
			videoLayoutParams.height = VideoActivity.portraitVideoHeight;
			videoTopLayout.setLayoutParams(videoLayoutParams);
			findViewById(R.id.videobtm).setVisibility(View.VISIBLE);
		}else{
		ImageView fullscreenButton = (ImageView)findViewById(R.id.play_down);
			fullscreenButton.setImageResource(R.drawable.play_sx);
			findViewById(R.id.play_func).setVisibility(View.GONE);
			findViewById(R.id.videobtm).setVisibility(View.GONE);
			videoLayoutParams.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
			videoLayoutParams.height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
			videoTopLayout.setLayoutParams(videoLayoutParams);
			landscape = true;
			funcLayout.setBackgroundResource(R.color.play_title);
		}
		VideoActivity.playOpenCount++;
		// Starts loading the season list at once, even though no panel is open yet.
		showVideoPanel();
		
		initOrientationListener();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.e("destroy", "destroy");
		// Sets the poll thread's stop flag instead of interrupting it.
		adPollThread.stopped=true;
		// Null when onCreate left early for a web address.
		if (orientationListener != null) {
			orientationListener.disable();
		}
	}

	@Override
	public boolean onError(int arg1, int arg2) {
		
		// When there is a network, the failing video id is reported, then any waiters are woken
		// and the activity closes; returning true marks the error as handled.
		if(AppUtils.getNetworkType(this)!=0){
			AppUtils.pingUrl(this.getString(R.string.error_video_report)+"?channel=3&vid="+videoId);
		}
		
		synchronized (completionLock) {
			completionLock.notify();
		}
		playerState = PlayerState.PLAYER_IDLE;
		videoView.stopPlayback();
		finish();
		return true;
	}

	@Override
	public boolean onInfo(int arg1, int arg2) {
		switch (arg1) {
		case 701:
			// 开始缓冲
			Log.e("info", "cache start");
			break;
		case 702:
			// 缓冲结束
			Log.e("info", "cache end");
			break;
		}
		// Every info code is reported as handled.
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "播放页/" + videoName);
		Log.e("pause", "pause");
		//	播放外部的广告
		if(adIsVideo){
			if(externalOpened){
				fileExt.equals(".mp4");
				adCountDown.cancel();
			}else{
				this.adIsVideo = false;
				videoView.stopPlayback();
			}
			
		}else{
			if (!externalOpened) {
				savePlayPosition();
				if (videoView != null) {
					videoView.stopPlayback();
				}
			}
		}

		if (connectivityReceiver != null) {
			unregisterReceiver(connectivityReceiver);
		}
		// Tells the next onResume to restart playback.
		resumePending=true;
		if(brightnessMode == 1){
			Settings.System.putInt(getContentResolver(), 
					Settings.System.SCREEN_BRIGHTNESS_MODE, 
					brightnessMode);
		}
	}

	@Override
	public void onPlayingBufferCache(int arg0) {
		bufferPercent = arg0;
	}

	@Override
	public void onPrepared() {
		playerState = PlayerState.PLAYER_PREPARED;
		// Prepares of the ad video, or of the main video before canPlay is set, only record the
		// state.
		if(adIsVideo||!canPlay ){
			return;
		}
		uiHandler.sendEmptyMessage(MSG_PREPARED);
		uiHandler.removeCallbacks(hideControlsTask);
		uiHandler.postDelayed(hideControlsTask,
				hideDelay);
		// Resumes from the saved position except for the two seasons that never save one.
		if(seasonId!=-2&&seasonId!=5094){
			SharedPreferences sp = PlayActivity.this.getSharedPreferences("play_position",Context.MODE_PRIVATE);
			int	position = sp.getInt(videoId+"", 0);
			if(position!=0){
				videoView.seekTo(position);
			}
		}
		// A thread starts once; later prepares (after pause and resume) find it running.
		if (adPollThread.getState() == Thread.State.NEW) {
			adPollThread.start();
		}
	}

	@Override
	public void onCompletion() {
		synchronized (completionLock) {
			completionLock.notify();
		}
		// When the user left for an image ad's link, completion only wakes waiters and leaves
		// playerState unchanged.
		if(externalOpened && fileExt.equals(".jpg")){
			return;
		}
		Log.e("completiong", "completiong");
		playerState = PlayerState.PLAYER_IDLE;
		if(adIsVideo){
			uiHandler.sendEmptyMessage(6);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// 页面显示调用
		StatService.onPageStart(this, "播放页/" + videoName);
		// Restores playback only after a pause, and only when neither an ad video nor an opened ad
		// link is involved.
		if(!adIsVideo&&!externalOpened){
			SharedPreferences sp = PlayActivity.this
					.getSharedPreferences("play_position",
							Context.MODE_PRIVATE);
			int	position = sp.getInt(videoId+"", 0);
		
			Log.e("resume_vid", new StringBuilder().append(videoId).toString());
		
			Log.e("resume", new StringBuilder().append(position).toString());
			if (resumePending) {
			if (videoView != null) {
				resumePending = false;
				videoView.start();
				// Skips the seek when the saved position equals the duration; a missing entry
				// reads as 0, which seeks to the start.
				if(videoView.getDuration()!=position){
					videoView.seekTo(position);
				}
			}
			}
		}
		// Returning from a video ad's link ends the ad by calling the countdown's finish step
		// directly.
		if(externalOpened&&this.adIsVideo){
			adCountDown.onFinish();
		}
		// 注册网络连接变化的广播接收器
		if (connectivityReceiver != null) {
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
			registerReceiver(connectivityReceiver, intentFilter);
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
		// The player is only paused here; onPause has already saved the position and stopped
		// playback.
		stopped = true;
		if (videoView != null) {
			videoView.pause();
		}
	}

	/**
	 * Draws at random from the shared VideoActivity.adItems list. Items at their daily limit (or
	 * whose file is not downloaded) are removed from that shared list for good, so each pass either
	 * picks an item or shrinks the list and the loop always ends. Returns null once the list is empty.
	 */
	public String pickRandomAdVideo() {
		// 随机数
		Random random = new Random();
		String fileName = null;
		// 一共要循环的轮数（queue大小）
		while (VideoActivity.adItems.size() > 0) {
			// 随机(0,queue.size)
			int randNo = random.nextInt(VideoActivity.adItems.size());
			VideoAd item = (VideoAd) VideoActivity.adItems
					.get(randNo);
			// 资源名即文件名
			fileName = item.getAdId();
			// 如果没有达到本日播放上限
			// An empty image address means a video ad (.mp4), otherwise an image
			// ad (.jpg). Only an ad whose file has been downloaded is shown.
			String ext = TextUtils.isEmpty(item.getImageUrl()) ? ".mp4" : ".jpg";
			if (AdDatabaseHelper.getInstance(this).isUnderLimit(fileName,
					dateToday) && new File(AppUtils.getDownloadPath(this, "AdVideo/" + fileName + ext)).exists()) {
				fileExt = ext;
				currentItem = item;
				AdDatabaseHelper.getInstance(this).insertAd(fileName,
						dateToday);
				break;
			} else {
				// Removing the item shrinks the draw range; for example, with three items, an
				// index-2 item over its limit is dropped and the next draw is among two.
				VideoActivity.adItems.remove(randNo);
			}
			fileName = null;
		}
		return fileName;
	}
	
	/**
	 * Sets externalOpened before leaving, so the onPause that follows neither stops playback nor
	 * saves the position. It does nothing when no ad was chosen.
	 */
	public void openAdLink() {
		if (currentItem != null) {
			externalOpened = true;

			String objUrl = currentItem.getObjUrl();
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse(objUrl);
			intent.setData(content_url);
			startActivity(intent);
		}
	}

	/**
	 * Works like pickRandomAdVideo but draws only from imageAdItems and checks for a ".jpg" file.
	 * It does not set fileExt or currentItem.
	 */
	public String pickRandomAdImage() {
		// 随机数
		Random random = new Random();
		String fileName = null;
		// 一共要循环的轮数（queue大小）
		while (VideoActivity.imageAdItems.size() > 0) {
			// 随机(0,queue.size)
			int randNo = random.nextInt(VideoActivity.imageAdItems.size());
			VideoAd item = (VideoAd) VideoActivity.imageAdItems.get(randNo);
			// 资源名即文件名
			fileName = item.getAdId();
			// 如果没有达到本日播放上限
			if (AdDatabaseHelper.getInstance(this).isUnderLimit(fileName,
					dateToday) && new File(AppUtils.getDownloadPath(this, "AdVideo/" + fileName + ".jpg")).exists()) {
				AdDatabaseHelper.getInstance(this).insertAd(fileName,
						dateToday);
				break;
			} else {
				VideoActivity.imageAdItems.remove(randNo);
			}
			fileName = null;
		}
		return fileName;
	}

	public void loadCommentPage() {
		// Asks for 20 comments per page for this video and publication id; the response goes to
		// InitialCommentHandler on a background thread.
		String url = getString(R.string.get_comment_url) + "?page=" + requestPage + "&num=20&vid="+videoId+"&pub_id="+pubId;
		new Thread(new HttpResponseTask(url, new InitialCommentHandler(this))).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		case R.id.play_pre_img:
			// 打开URL
			openAdLink();
			break;
			
		case R.id.play_ad_time_layout:
			// For a video ad, the overlay is hidden only when the main video may play and the ad
			// is closeable; otherwise playback is stopped. An image ad's overlay is simply hidden.
			if (this.fileExt.equals(".mp4")) {
				if (canPlay && adCloseable) {
					adLayout.setVisibility(View.GONE);
				} else {
					videoView.stopPlayback();
				}
			} else {
				adLayout.setVisibility(View.GONE);
			}
			break;
		}
	}
}

/*
 * Builds the player screen in code: the video view, the media controller with its previous/next
 * listeners, and one PlayerEventListener for prepared, completion, error and click events. A
 * HandlerThread's looper drives eventHandler. onResume sends it 0 each time the screen returns.
 * onPause saves the position and stops playback only while the player is prepared, and onDestroy
 * quits the thread. controlsHandler receives the show/hide messages and the delayed
 * HideCenterLayRunnable.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.cyberplayer.core.BMediaController;
import com.baidu.cyberplayer.core.BVideoView;
import com.brivolio.android.dota2vad.R;

/**
 * Plays one answer video (extra "videoPath", title "videoName") full screen on the video
 * renderer. The path is handed to the renderer on its own thread (eventHandler), which waits
 * until the previous playback has stopped.
 */
public class VideoViewPlayingActivity extends Activity {
	BVideoView videoView;
	BMediaController mediaController;
	/**
	 * Read by ShowControllerRunnable to decide whether play_func gets hidden.
	 */
	boolean hasStarted;
	boolean keepPlaying = true;
	/**
	 * Checked in onPause on the main thread; volatile makes writes from other threads visible
	 * there without locking.
	 */
	volatile PlayerState playerState = PlayerState.PLAYER_IDLE;
	final Object lock = new Object();
	String videoPath;
	/**
	 * Set only in onPause while the player is prepared; otherwise it keeps its last value.
	 */
	int savedPosition;
	Handler eventHandler;
	Handler controlsHandler = new PlayerControlsHandler(this);
	private HandlerThread eventThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.video_view_playing);
		videoPath = getIntent().getStringExtra("videoPath");
		((TextView) findViewById(R.id.play_title_name)).setText(getIntent().getStringExtra("videoName"));
		videoView = new BVideoView(this);
		((FrameLayout) findViewById(R.id.video_view_holder)).addView(videoView);
		mediaController = new BMediaController(this);
		((FrameLayout) findViewById(R.id.play_func)).addView(mediaController);
		mediaController.setPreNextListener(new PreButtonClickListener(this), new NextButtonClickListener(this));
		videoView.setMediaController(mediaController);
		PlayerEventListener listener = new PlayerEventListener(this);
		videoView.setOnPreparedListener(listener);
		videoView.setOnCompletionListener(listener);
		videoView.setOnErrorListener(listener);
		videoView.setOnClickListener(listener);
		findViewById(R.id.activity_back).setOnClickListener(new FinishButtonClickListener(this));
		eventThread = new HandlerThread("event handler thread");
		eventThread.start();
		// Messages to eventHandler run on eventThread, not the main thread. getLooper needs the
		// thread started first, which is why start() comes before it.
		eventHandler = new PlayerLoopHandler(this, eventThread.getLooper());
		// The center layout is hidden 2000 ms after creation.
		controlsHandler.postDelayed(new HideCenterLayRunnable(this), 2000);
	}

	@Override
	protected void onResume() {
		super.onResume();
		eventHandler.sendEmptyMessage(0);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// In any state other than prepared, nothing is saved or stopped.
		if (playerState == PlayerState.PLAYER_PREPARED) {
			savedPosition = videoView.getCurrentPosition();
			videoView.stopPlayback();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Quitting the looper drops any messages still queued for eventHandler.
		eventThread.quit();
	}

	/** Shows or hides the controls (a tap on the video). */
	void toggleControls() {
		// A visible play_func sends 2; INVISIBLE or GONE sends 3.
		controlsHandler.sendEmptyMessage(findViewById(R.id.play_func).getVisibility() == View.VISIBLE ? 2 : 3);
	}
}

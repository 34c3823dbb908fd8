/* Stand-in for Baidu CyberPlayer's BVideoView: a plain view that decodes nothing. It keeps the path and a play clock, and reports prepared, completion and error to its listeners on the main thread as the player would. Not the vendor's code. */
package com.baidu.cyberplayer.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import java.io.File;

public class BVideoView extends View {

	public interface OnPreparedListener {
		void onPrepared();
	}

	public interface OnCompletionListener {
		void onCompletion();
	}

	public interface OnErrorListener {
		boolean onError(int what, int extra);
	}

	public interface OnInfoListener {
		boolean onInfo(int what, int extra);
	}

	public interface OnPlayingBufferCacheListener {
		void onPlayingBufferCache(int percent);
	}

	/** Every video lasts this long. Positions are in seconds, as the code uses them (its seek buttons step by 30). */
	static final int DURATION = 600;

	static final int IDLE = 0, PREPARING = 1, PREPARED = 2, PLAYING = 3, PAUSED = 4;

	static String accessKey, secretKey;

	final Handler handler = new Handler(Looper.getMainLooper());
	private final PlayerEvent preparedEvent = new PlayerEvent(this, PlayerEvent.PREPARED);
	private final PlayerEvent endEvent = new PlayerEvent(this, PlayerEvent.END);

	private OnPreparedListener preparedListener;
	private OnCompletionListener completionListener;
	private OnErrorListener errorListener;
	private OnInfoListener infoListener;
	private BMediaController mediaController;
	int logLevel;
	int decodeMode;
	boolean cacheInfoShown;

	private volatile String path;
	private volatile int state = IDLE;
	/** The position when the clock last started or moved. */
	private volatile int basePosition;
	/** SystemClock.uptimeMillis() when playing last started or moved. */
	private volatile long baseTime;

	public BVideoView(Context context) {
		super(context);
	}

	/**
	 * The keys are only stored and checked nowhere, while the SDK uses them to authorize playback.
	 */
	public static void setAKSK(String ak, String sk) {
		accessKey = ak;
		secretKey = sk;
	}

	public void setLogLevel(int level) {
		logLevel = level;
	}

	public void setDecodeMode(int mode) {
		decodeMode = mode;
	}

	public void showCacheInfo(boolean show) {
		cacheInfoShown = show;
	}

	public void setOnPreparedListener(OnPreparedListener listener) {
		preparedListener = listener;
	}

	public void setOnCompletionListener(OnCompletionListener listener) {
		completionListener = listener;
	}

	public void setOnErrorListener(OnErrorListener listener) {
		errorListener = listener;
	}

	/**
	 * The listener is stored but never called: this stub sends no info or buffering events, which
	 * the SDK reports through it.
	 */
	public void setOnInfoListener(OnInfoListener listener) {
		infoListener = listener;
	}

	/** Null detaches the controller, which then hides. */
	public void setMediaController(BMediaController controller) {
		if (mediaController != null && mediaController != controller) {
			mediaController.hide();
		}
		mediaController = controller;
		if (controller != null) {
			controller.player = this;
		}
	}

	public synchronized void setVideoPath(String videoPath) {
		path = videoPath;
		basePosition = 0;
	}

	/** From idle, prepares (onPrepared is posted) and then plays; from pause, plays on. A missing file or no path posts onError(1, 0). */
	public synchronized void start() {
		if (state == PAUSED) {
			play();
		} else if (state == IDLE) {
			if (!playable(path)) {
				handler.post(new PlayerEvent(this, PlayerEvent.ERROR));
				return;
			}
			state = PREPARING;
			handler.post(preparedEvent);
		}
	}

	public synchronized void pause() {
		if (state == PLAYING) {
			basePosition = getCurrentPosition();
			state = PAUSED;
			handler.removeCallbacks(endEvent);
		}
	}

	/** Stops and rewinds; a player that was started reports onCompletion after it. */
	public synchronized void stopPlayback() {
		handler.removeCallbacks(preparedEvent);
		handler.removeCallbacks(endEvent);
		boolean started = state != IDLE;
		state = IDLE;
		basePosition = 0;
		if (started) {
			handler.post(new PlayerEvent(this, PlayerEvent.COMPLETION));
		}
	}

	public boolean isPlaying() {
		return state == PLAYING;
	}

	public int getCurrentPosition() {
		if (state != PLAYING) {
			return basePosition;
		}
		long played = (SystemClock.uptimeMillis() - baseTime) / 1000;
		return (int) Math.min(DURATION, basePosition + played);
	}

	public int getDuration() {
		return DURATION;
	}

	public synchronized void seekTo(int position) {
		basePosition = Math.max(0, Math.min(DURATION, position));
		if (state == PLAYING) {
			play();
		}
	}

	private void play() {
		state = PLAYING;
		baseTime = SystemClock.uptimeMillis();
		handler.removeCallbacks(endEvent);
		handler.postDelayed(endEvent, (DURATION - basePosition) * 1000L);
	}

	private static boolean playable(String videoPath) {
		if (videoPath == null || videoPath.trim().length() == 0) {
			return false;
		}
		if (videoPath.startsWith("/")) {
			return new File(videoPath).exists();
		}
		if (videoPath.startsWith("file://")) {
			return new File(videoPath.substring("file://".length())).exists();
		}
		// Any other path, such as a network URL, counts as playable without being opened; the SDK
		// reports an error through onError for a source it cannot open.
		return true;
	}

	/** Runs on the main thread for a posted PlayerEvent. */
	void dispatch(int kind) {
		switch (kind) {
		case PlayerEvent.PREPARED:
			synchronized (this) {
				if (state != PREPARING) {
					return;
				}
				state = PREPARED;
			}
			if (preparedListener != null) {
				preparedListener.onPrepared();
			}
			synchronized (this) {
				if (state == PREPARED) {
					play();
				}
			}
			break;
		case PlayerEvent.END:
			synchronized (this) {
				if (state != PLAYING || getCurrentPosition() < DURATION) {
					return;
				}
				state = IDLE;
				basePosition = 0;
			}
			if (completionListener != null) {
				completionListener.onCompletion();
			}
			break;
		case PlayerEvent.COMPLETION:
			if (completionListener != null) {
				completionListener.onCompletion();
			}
			break;
		case PlayerEvent.ERROR:
			if (errorListener != null) {
				// The codes are always (1, 0) whatever failed, while the SDK passes the actual
				// cause.
				errorListener.onError(1, 0);
			}
			break;
		}
	}
}

/*
 * The mode chooses everything: onCreate sets the title and button label from it. act, reached
 * through ActionClickListener, either starts VideoViewPlayingActivity or puts content on the
 * clipboard and shows a toast. Any mode other than "video", including null, takes the copy path.
 */
package com.brivolio.android.dota2vad.utils;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.brivolio.android.dota2vad.R;
import com.brivolio.android.dota2vad.kuaiwen.VideoViewPlayingActivity;
import com.brivolio.android.dota2vad.model.ChatMessage;
import com.brivolio.android.dota2vad.model.Video;

/**
 * The chat's action dialog: "copy" copies the message's text; "video" offers to play the video.
 */
public class ActionDialog extends Dialog {
	final String mode;
	final ChatMessage message;
	/**
	 * Read only in "video" mode, so it may be null otherwise; message, likewise, is read only in
	 * the other mode.
	 */
	final Video video;

	public ActionDialog(Context context, int theme, String mode, ChatMessage message, Video video) {
		super(context, theme);
		this.mode = mode;
		this.message = message;
		this.video = video;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.action_dialog);
		TextView title = (TextView) findViewById(R.id.action_dialog_title);
		Button button = (Button) findViewById(R.id.action_dialog_button);
		// The literal is on the left, so a null mode falls to the copy branch instead of throwing.
		if ("video".equals(mode)) {
			title.setText(video.getVideoName());
			button.setText("播放视频");
		} else {
			title.setText(message.getContent());
			button.setText("复制");
		}
		button.setOnClickListener(new ActionClickListener(this));
	}

	/** Runs the dialog's action, then closes it. */
	void act() {
		if ("video".equals(mode)) {
			Intent intent = new Intent(getContext(), VideoViewPlayingActivity.class);
			// The extra names match what VideoViewPlayingActivity reads in onCreate.
			intent.putExtra("videoPath", video.getVideoAddr());
			intent.putExtra("videoName", video.getVideoName());
			getContext().startActivity(intent);
		} else {
			ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setPrimaryClip(ClipData.newPlainText("chat", message.getContent()));
			// ToastUtil cancels any toast already showing before this one.
			ToastUtil.show(getContext(), "已复制", Toast.LENGTH_SHORT);
		}
		// Both branches close the dialog here.
		dismiss();
	}
}

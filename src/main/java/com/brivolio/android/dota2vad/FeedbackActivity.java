/*
 * One listener serves both buttons. Back finishes the page; any other click disables its button
 * and sends both texts to FeedbackSubmitTask on a new thread. That task's answer reaches the
 * handler created in onCreate.
 */
package com.brivolio.android.dota2vad;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

/**
 * 意见反馈页：提交反馈内容和联系方式
 */
public class FeedbackActivity extends Activity implements View.OnClickListener {

	Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		handler = new FeedbackHandler(this);
		findViewById(R.id.activity_back).setOnClickListener(this);
		findViewById(R.id.feedback_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.activity_back) {
			finish();
			return;
		}
		// FeedbackHandler enables the button again when the answer comes.
		v.setEnabled(false);
		// The texts are sent exactly as typed, empty or not; nothing is checked here.
		String content = ((EditText) findViewById(R.id.feed_con)).getText().toString();
		String contact = ((EditText) findViewById(R.id.feed_concat)).getText().toString();
		new Thread(new FeedbackSubmitTask(this, content, contact)).start();
	}
}

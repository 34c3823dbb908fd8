/*
 * Opens AnswerActivity for the answerer shown on a question's detail screen. It reaches the
 * activity and its detailData through the QuestionDetailHandler it is given.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.content.Intent;
import android.view.View;

/**
 * 点击回答者头像监听
 * 
 */
class QuestionDetailAnswerClickListener implements View.OnClickListener {

	final QuestionDetailHandler handler;

	QuestionDetailAnswerClickListener(QuestionDetailHandler handler) {
		super();
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		// The Intent is built on the handler's activity, since the listener itself holds no
		// Context.
		Intent intent = new Intent(handler.activity, AnswerActivity.class);
		// Index 15 holds the answerer id. It is passed as "mid" together with the isShowExpertBt
		// flag.
		intent.putExtra("mid", "" + handler.activity.detailData[15]);
		intent.putExtra("isShowExpertBt", "isShowExpertBt");
		handler.activity.startActivity(intent);
	}
}

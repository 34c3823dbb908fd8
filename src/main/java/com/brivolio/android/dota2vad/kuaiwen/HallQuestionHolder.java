/*
 * Caches the six TextViews of one hall question row so HallQuestionAdapter.getView looks them up
 * only when it inflates a new row.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.widget.TextView;

class HallQuestionHolder{
	TextView expertName,expertTip,questionText,answerText,scanCount,timeText;
	final  HallQuestionAdapter adapter;

	HallQuestionHolder(HallQuestionAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	
}

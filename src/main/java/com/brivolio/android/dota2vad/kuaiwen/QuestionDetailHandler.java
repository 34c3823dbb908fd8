/*
 * Applies results to QuestionDetailActivity on the UI thread: 0 and 1 follow a successful vote
 * from CountVoteCallback, and 2 and 3 follow the detail request from QuestionDetailCallback. The
 * vote cases mark the icon, record the question id in shared preferences and disable the button.
 * Case 2 fills the views from detailData slots.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brivolio.android.dota2vad.R;
import com.brivolio.android.dota2vad.utils.TextFormatter;
import com.brivolio.android.dota2vad.utils.ToastUtil;

class QuestionDetailHandler extends Handler {
	
	final QuestionDetailActivity activity;
	
	QuestionDetailHandler(QuestionDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0://错误投票成功，记录到本地
			View wrongIcon = activity.findViewById(R.id.iv_wrong_count);
			wrongIcon.setBackgroundResource(R.drawable.question_buttom_error_bg);
		
			// Ids are kept in one string, each wrapped in #: a stored "#12#" plus id 34 becomes
			// "#12##34#".
			String wrongIds = activity.prefs.getString("wrong_count_id", "")
					+ "#" + activity.questionId + "#";
			// commit writes synchronously before the button is disabled.
			activity.prefs.edit().putString("wrong_count_id", wrongIds).commit();
			// Disabling the row stops a second vote on this screen.
			activity.findViewById(R.id.ll_wrong_count).setClickable(false);
			break;
		case 1://感谢投票成功，记录到本地
			View rightIcon = activity.findViewById(R.id.iv_right_count);
			rightIcon.setBackgroundResource(R.drawable.question_buttom_heart);
			
			String rightIds = activity.prefs.getString("right_count_id", "")
					+ "#" + activity.questionId + "#";
			activity.prefs.edit().putString("right_count_id", rightIds).commit();
			activity.findViewById(R.id.ll_right_count).setClickable(false);
			break;
		case 2://加载完成后显示数据
			activity.findViewById(R.id.load_tip_layout).setVisibility(View.GONE);
			activity.wrongCountView.setText("错误 "+activity.detailData[8]);//错误数
			activity.rightCountView.setText("感谢 "+activity.detailData[9]);//感谢数
			activity.commentCountView.setText("评论 "+activity.detailData[10]);//评论数
			activity.questionView.setText(""+activity.detailData[1]);//问题
			SpannableStringBuilder sb=TextFormatter.format(""+ activity.detailData[2], activity);
			activity.answerView.setText(sb);//答案
			// An empty avatar URL shows the built-in kuaiwen drawable instead of loading an image.
			if (TextUtils.isEmpty(""+activity.detailData[12])) {// 回答者头像
				activity.answererImage.setBackgroundResource(R.drawable.kuaiwen);
			} else{
				activity.answererImage.setImageUrl(""+activity.detailData[12]);
			}
			activity.answererImage.setOnClickListener(new QuestionDetailAnswerClickListener(QuestionDetailHandler.this));
			activity.answererNameView.setText(""+activity.detailData[11]);//回答者
			// Slot 6 holds the raw answer_images string, which is passed unchanged to loadImages.
			activity.answerImageView.loadImages(""+activity.detailData[6], "chat");//答案图片
			// Links and videos are drawn after all the text fields are set.
			activity.showLinks();
			activity.showVideos();
			break;
		case 3:
			// Hiding the loading tip on failure keeps it from staying on screen next to the toast.
			activity.findViewById(R.id.load_tip_layout).setVisibility(View.GONE);
			ToastUtil.show(activity, "亲,网络请求失败了哦", Toast.LENGTH_SHORT);
			break;
		default:
			break;
		}
	}
}

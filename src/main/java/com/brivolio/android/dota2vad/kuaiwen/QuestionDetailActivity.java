/*
 * onCreate reads the qid extra, binds the views and their listeners, and asks the server for the
 * question's detail through QuestionDetailCallback; nothing on screen is filled here. Vote buttons
 * are wired only for votes not yet recorded in the "chat" preferences, where voted ids sit between
 * '#' marks. vote posts a signed request, which CountVoteCallback handles. showLinks and
 * showVideos rebuild the link text and the video rows from detailData slots 13 and 14, so they
 * must run only after those slots hold lists.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.image.SmartImageView;
import com.brivolio.android.dota2vad.R;
import com.brivolio.android.dota2vad.model.Link;
import com.brivolio.android.dota2vad.model.Video;
import com.brivolio.android.dota2vad.utils.AppConfig;
import com.brivolio.android.dota2vad.utils.SignUtil;
import com.brivolio.android.dota2vad.view.imageview.BrivoLioSmartImageView;

import java.util.List;

/**
 * One question (extra "qid"; "pos" is the hall tab it came from): the question, its answer with
 * images, links and videos, the answerer, the vote counts (vote "wrong" or "thanks" once) and the
 * comment count, which opens the question's comments. detailData holds what
 * QuestionDetailCallback read, by the hall's row indices.
 */
public class QuestionDetailActivity extends Activity {
	/**
	 * The handler is built with this activity, so it can reach its views and detailData.
	 */
	Handler handler = new QuestionDetailHandler(this);
	/**
	 * Sixteen slots in the same row layout HallSearchPageHandler builds: 6 holds answer images, 13
	 * links, 14 videos and 15 the answerer id.
	 */
	Object[] detailData = new Object[16];
	SharedPreferences prefs;
	String questionId;
	TextView wrongCountView;
	TextView rightCountView;
	TextView commentCountView;
	TextView questionView;
	TextView answerView;
	TextView answererNameView;
	SmartImageView answererImage;
	BrivoLioSmartImageView answerImageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.question_detail);
		prefs = getSharedPreferences("chat", Context.MODE_PRIVATE);
		questionId = getIntent().getStringExtra("qid");
		wrongCountView = (TextView) findViewById(R.id.tv_wrong_count);
		rightCountView = (TextView) findViewById(R.id.tv_right_count);
		commentCountView = (TextView) findViewById(R.id.tv_comment_count);
		questionView = (TextView) findViewById(R.id.tv_question_detail);
		answerView = (TextView) findViewById(R.id.tv_answer_detail);
		answererNameView = (TextView) findViewById(R.id.tv_answer_name);
		answererImage = (SmartImageView) findViewById(R.id.iv_answer_img);
		answerImageView = (BrivoLioSmartImageView) findViewById(R.id.iv_answer_images);
		answerImageView.setOnClickListener(new QuestionDetailImageClickListener(this));
		findViewById(R.id.question_detail_back).setOnClickListener(new QuestionDetailCloseClickListener(this));
		commentCountView.setOnClickListener(new CommentCountClickListener(this));
		// A question voted on before shows its vote and takes no second one.
		if (prefs.getString("wrong_count_id", "").contains("#" + questionId + "#")) {
			findViewById(R.id.iv_wrong_count).setBackgroundResource(R.drawable.question_buttom_error_bg);
		} else {
			// The type given here is the name of the preference key checked above, without its
			// "_id" suffix.
			findViewById(R.id.ll_wrong_count).setOnClickListener(new VoteClickListener(this, "wrong_count"));
		}
		if (prefs.getString("right_count_id", "").contains("#" + questionId + "#")) {
			findViewById(R.id.iv_right_count).setBackgroundResource(R.drawable.question_buttom_heart);
		} else {
			findViewById(R.id.ll_right_count).setOnClickListener(new VoteClickListener(this, "right_count"));
		}
		String userId = prefs.getString("userID", "");
		String url = AppConfig.baseUrl + "qaDetail/" + AppConfig.appId + "/?qid=" + questionId + "&user=" + userId
				+ "&channel=3";
		new AsyncHttpClient().get(url, new QuestionDetailCallback(this));
	}

	/** Votes the question wrong ("wrong_count") or right ("right_count"). */
	void vote(String type) {
		String userId = prefs.getString("userID", "");
		RequestParams params = new RequestParams();
		params.put("user", userId);
		params.put("channel", "3");
		params.put("qid", questionId);
		params.put("type", type);
		// xcode signs the app id, user id, question id and a fixed suffix, joined in that order
		// with no separators.
		params.put("xcode", SignUtil.sign(AppConfig.appId + userId + questionId + "SIGN_SALT_PLACEHOLDER"));
		// The type is also handed to CountVoteCallback, and nothing here records the vote in
		// preferences.
		new AsyncHttpClient().post(AppConfig.baseUrl + "qaVote/" + AppConfig.appId + "/", params,
				new CountVoteCallback(this, type));
	}

	/** The answer's links, one a line; a tap opens the link. */
	void showLinks() {
		TextView linksView = (TextView) findViewById(R.id.tv_question_links);
		// Cleared first because the loop appends, and a second call would otherwise repeat every
		// link.
		linksView.setText("");
		List links = (List) detailData[13];
		for (int i = 0; i < links.size(); i++) {
			Link link = (Link) links.get(i);
			// Only the last name lacks "\n": links A and B give "A\n" then "B", and each span
			// covers the name but not the newline.
			SpannableString ss = new SpannableString(link.getLinkName() + (i == links.size() - 1 ? "" : "\n"));
			ss.setSpan(new QuestionDetailLinkSpan(this, link), 0, link.getLinkName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			linksView.append(ss);
		}
		// Without LinkMovementMethod the spans are drawn but ignore taps.
		linksView.setMovementMethod(LinkMovementMethod.getInstance());
		// An empty list hides the view entirely instead of leaving a blank line.
		linksView.setVisibility(links.size() > 0 ? View.VISIBLE : View.GONE);
	}

	/** The answer's videos, one row each; a tap on the picture or the name offers to play it. */
	void showVideos() {
		LinearLayout videosLayout = (LinearLayout) findViewById(R.id.ll_question_videos);
		// Cleared for the same reason as the link text, so repeated calls do not stack rows.
		videosLayout.removeAllViews();
		for (Object o : (List) detailData[14]) {
			Video video = (Video) o;
			View row = getLayoutInflater().inflate(R.layout.video, null);
			TextView name = (TextView) row.findViewById(R.id.tv_video_name);
			name.setText(video.getVideoName());
			// The name and the picture get separate listeners that open the same dialog.
			name.setOnClickListener(new QuestionDetailVideoNameClickListener(this, video));
			((ImageView) row.findViewById(R.id.iv_video)).setOnClickListener(new QuestionDetailVideoPreviewClickListener(this, video));
			videosLayout.addView(row);
		}
	}
}

/*
 * Builds the rows of the expert chat list from a list of ChatMessage objects. getView picks a left
 * layout for messages of type "1" and a right layout for all others, and it reuses a recycled row
 * only when that row's message text carries the matching tag. Left rows show formatted text, an
 * optional answer image, link and question spans, and video entries. Right rows show a
 * send-progress spinner or a resend button. Both sides show the send time only when it is more
 * than 30 seconds after the previous message. The listeners created here reach the context,
 * inflater and activity through the adapter's package fields.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.brivolio.android.dota2vad.R;
import com.brivolio.android.dota2vad.db.ChatNoteDao;
import com.brivolio.android.dota2vad.model.ChatMessage;
import com.brivolio.android.dota2vad.model.Link;
import com.brivolio.android.dota2vad.model.Question;
import com.brivolio.android.dota2vad.model.Video;
import com.brivolio.android.dota2vad.utils.SignUtil;
import com.brivolio.android.dota2vad.utils.TextFormatter;
import com.brivolio.android.dota2vad.view.imageview.BrivoLioSmartImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings("rawtypes")
public class ChatMessageAdapter extends BaseAdapter {

	/**
	 * Raw list of ChatMessage objects. The constructor replaces this default with the caller's
	 * list reference, so the adapter shows whatever that list holds at the next redraw.
	 */
	private List items = new ArrayList();
	/**
	 * Package-visible so the listener classes can use them: context starts activities and dialogs,
	 * and inflater builds the resend dialog.
	 */
	LayoutInflater inflater;
	Context context;
	ChatNoteDao chatNoteDao;
	/**
	 * Receives resendMessage calls when a failed message is resent from its dialog.
	 */
	ExpertChatActivity activity;

	public ChatMessageAdapter(Context context, List items,
			ExpertChatActivity activity, ChatNoteDao chatNoteDao) {
		this.items = items;
		this.context = context;
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
		this.chatNoteDao = chatNoteDao;
	}

	// The message text is tagged 0 for left rows and 1 for right rows so recycled views can be told apart
	private void initLeftViews(View view, ChatItemHolder holder) {
		holder.image = (SmartImageView) view.findViewById(R.id.iv_chat_img);
		holder.timeText = (TextView) view.findViewById(R.id.tv_chat_time);
		holder.messageText = (TextView) view.findViewById(R.id.tv_chat_msg);
		holder.messageText.setTag(0);
		holder.likeButton = (ImageButton) view.findViewById(R.id.chat_dianzan);
		holder.chatLayout = (LinearLayout) view.findViewById(R.id.rl_chat);
		holder.videosLayout = (LinearLayout) view.findViewById(R.id.ll_videos_list);
		holder.progressBar = (ProgressBar) view.findViewById(R.id.chat_pb);
		holder.failButton = (ImageButton) view.findViewById(R.id.chat_fail);
		// The holder is stored on the row root so getView can fetch it with getTag when the row is
		// reused.
		view.setTag(holder);
		holder.questionsLayout = (LinearLayout) view.findViewById(R.id.chat_questions);
		holder.reanswerLayout = (RelativeLayout) view.findViewById(R.id.ll_reanswer);

	}

	/**
	 * Fills the holder from the right-side layout; tag 1 on the message text marks the row as
	 * right-side for the reuse check in getView.
	 */
	private void initRightViews(View view, ChatItemHolder holder) {
		holder.image = (SmartImageView) view.findViewById(R.id.iv_chat_img);
		holder.timeText = (TextView) view.findViewById(R.id.tv_chat_time);
		holder.messageText = (TextView) view.findViewById(R.id.tv_chat_msg);
		holder.messageText.setTag(1);
		view.setTag(holder);
		holder.likeButton = (ImageButton) view.findViewById(R.id.chat_dianzan);
		holder.chatLayout = (LinearLayout) view.findViewById(R.id.rl_chat);
		holder.videosLayout = (LinearLayout) view.findViewById(R.id.ll_videos_list);
		holder.progressBar = (ProgressBar) view.findViewById(R.id.chat_pb);
		holder.failButton = (ImageButton) view.findViewById(R.id.chat_fail);
		holder.questionsLayout = (LinearLayout) view.findViewById(R.id.chat_questions);
		holder.reanswerLayout = (RelativeLayout) view.findViewById(R.id.ll_reanswer);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return super.getDropDownView(position, convertView, parent);
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift whenever items are inserted or removed before
		// a row.
		return position;
	}

	@SuppressLint({ "SimpleDateFormat", "NewApi" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final  ChatMessage message = (ChatMessage) items.get(position);
		// Type "1" goes to the left layout; any other type, including null, goes to the right.
		if ("1".equals(message.getType())) {
			ChatItemHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.chat_listview_item_left, null);
				holder = new ChatItemHolder(this);
				initLeftViews(convertView, holder);
			} else {
				// findViewWithTag checks the row root and its descendants by equals. Only a row
				// whose message text was tagged 0 by initLeftViews is reused; a right-side row is
				// discarded and a left one is inflated in its place.
				if (convertView.findViewWithTag(0) == null) {
					convertView = inflater.inflate(R.layout.chat_listview_item_left, null);
					holder = new ChatItemHolder(this);
					initLeftViews(convertView, holder);
				} else {
					holder = (ChatItemHolder) convertView.getTag();
				}
			}
			SpannableStringBuilder textFormat = TextFormatter.format(message.getContent(), context);
			holder.messageText.setText(textFormat);
			BrivoLioSmartImageView answerImage = (BrivoLioSmartImageView) convertView.findViewById(R.id.iv);
			if(!TextUtils.isEmpty(message.getAnswerImg())){
				answerImage.setVisibility(View.VISIBLE);
				// The image view's tag remembers the last URL loaded into it. A recycled row
				// showing the same image skips both the reload and the rebinding of the click
				// listener.
				if(!message.getAnswerImg().equals(answerImage.getTag())){
					answerImage.loadImage(message.getAnswerImg(), "chat");
					answerImage.setTag(message.getAnswerImg());
					answerImage.setOnClickListener(new ImageClickListener(this, message));
				}
			}else{
				answerImage.setVisibility(View.GONE);
			}
			// Left rows compare times only from position 2 on, so positions 0 and 1 always hide
			// the time.
			if (items.size() > 1 && position > 1) {
				try {
					// Send times are either "MM-dd HH:mm" strings or epoch seconds
					SimpleDateFormat dateMDHM = new SimpleDateFormat("MM-dd HH:mm");
					String stringBeforeTime = ((ChatMessage) items.get(position - 1))
							.getSendTime();
					String sendTime = ((ChatMessage) items.get(position))
							.getSendTime();
					long timeDifference = 0;
					// A colon marks an "MM-dd HH:mm" string, otherwise the value is parsed as
					// epoch seconds. Each of the four combinations reduces the gap to seconds; a
					// mixed pair compares both as year-less "MM-dd HH:mm".
					// Example: previous "1000", current "1045" gives 45.
					if (stringBeforeTime.contains(":") && sendTime.contains(":")) {
						// Both strings parse without a year, so 10:00 followed by 10:01 gives
						// 60000 ms, which becomes 60 seconds.
						timeDifference = (dateMDHM.parse(sendTime).getTime() - dateMDHM
								.parse(stringBeforeTime).getTime()) / 1000;
					} else if (stringBeforeTime.contains(":")
							&& !sendTime.contains(":")) {
						// The epoch value is formatted to "MM-dd HH:mm" and parsed back, dropping
						// year and seconds so both sides are compared at the same precision. The
						// formatted string also becomes the displayed time.
						timeDifference = (dateMDHM.parse(dateMDHM.format(new Date(Long.parseLong(sendTime) * 1000)))
								.getTime() - dateMDHM.parse(stringBeforeTime).getTime()) / 1000;
						sendTime = dateMDHM.format(new Date(
								Long.parseLong(sendTime) * 1000));
					} else if (!stringBeforeTime.contains(":")
							&& sendTime.contains(":")) {
						// The current value already has a colon, so sendTime stays the raw string
						// for display.
						timeDifference = (dateMDHM.parse(sendTime).getTime() - dateMDHM.parse(dateMDHM
								.format(new Date(Long.parseLong(stringBeforeTime) * 1000))).getTime()) / 1000;
					} else if (!stringBeforeTime.contains(":")
							&& !sendTime.contains(":")) {
						// Both values are epoch seconds, so the plain difference is already in
						// seconds; sendTime is only reformatted for display.
						timeDifference = Long.parseLong(sendTime)
								- Long.parseLong(stringBeforeTime);
						sendTime = dateMDHM.format(new Date(
								Long.parseLong(sendTime) * 1000));
					}
					// A gap of 45 shows the time, while 30 or less hides it. A negative gap, where
					// the current time is earlier than the previous one, also hides it.
					if (timeDifference > 30) {
						holder.timeText.setVisibility(View.VISIBLE);
						holder.timeText.setText(sendTime + "");
					} else {
						holder.timeText.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				holder.timeText.setVisibility(View.GONE);
			}
			holder.image.setImageUrl(message.getPortrait());
			// Tapping the portrait opens the answer screen for this message.
			holder.image.setOnClickListener(new AnswerClickListener(this, message));
			// The message at position 0 gets no copy-dialog listener from this call.
			if (position != 0) {
				holder.chatLayout.setOnLongClickListener(new LeftMessageLongClickListener(this, message));
			}
			TextView textView = null;
			// Links go into one extra TextView tagged "textView" inside chatLayout, created on
			// first use and reused afterwards. Each link name gets a LinkSpan covering only the
			// name, and names are separated by newlines with none after the last: links A and B
			// give "A\nB" with spans over A and B.
			if (message.getLinks().size() > 0) {
				if (holder.chatLayout.findViewWithTag("textView") == null) {
					textView = new TextView(context);
					textView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					textView.setMaxWidth(SignUtil.dipToPx(context, 200));
					textView.setGravity(Gravity.CENTER_HORIZONTAL);
					textView.setBackgroundColor(Color.WHITE);
					textView.setTextSize(17);
					// Gravity.LEFT set here replaces the CENTER_HORIZONTAL set above.
					textView.setGravity(Gravity.LEFT);
					textView.setAutoLinkMask(Linkify.WEB_URLS);  
					textView.setBackground(null);
				} else {
					textView = (TextView)holder.chatLayout.findViewWithTag("textView");
				}
				// Clearing the text first stops a reused view from keeping the previous message's
				// links.
				textView.setText("");
				for (int i = 0; i < message.getLinks().size(); i++) {
					Link link = (Link) message.getLinks().get(i);
					if (i == message.getLinks().size() - 1) {
						SpannableString sp = new SpannableString(link.getLinkName());
						sp.setSpan(new LinkSpan(this, link), 0, link.getLinkName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						textView.append(sp);
					} else {
						SpannableString sp = new SpannableString(link.getLinkName() + "\n");
						sp.setSpan(new LinkSpan(this, link), 0, link.getLinkName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						textView.append(sp);
					}
				}
				// LinkMovementMethod makes the ClickableSpan links respond to taps.
				textView.setMovementMethod(LinkMovementMethod.getInstance()); 
				// Only a newly built view needs adding; a reused one is already a child of
				// chatLayout.
				if (holder.chatLayout.findViewWithTag("textView") == null ) {
					holder.chatLayout.addView(textView);
				}
				textView.setTag("textView");
			} else {
				// A message without links removes any link view left over from a recycled row.
				textView = (TextView)holder.chatLayout.findViewWithTag("textView");
				holder.chatLayout.removeView(textView);
			}
			// Video entries are rebuilt on every bind: the layout is emptied, then one
			// R.layout.video view is inflated per video, and both its thumbnail and its name open
			// the video dialog.
			holder.videosLayout.removeAllViewsInLayout();
			if (message.getVideos().size() > 0) {
				for (final Video video : (List<Video>) message.getVideos()) {
					View view = inflater.inflate(R.layout.video, null);
					holder.videosLayout.addView(view);
					TextView textView1 = (TextView) view.findViewById(R.id.tv_video_name);
					ImageView image = (ImageView) view.findViewById(R.id.iv_video);
					image.setOnClickListener(new VideoClickListener(this, message, video));
					textView1.setText(video.getVideoName() + "");
					textView1.setOnClickListener(new VideoNameClickListener(this, message, video));
				}
			}
			// Questions reuse a tagged TextView inside questionsLayout, built the same way as the
			// links view. Each question span opens its question.
			if (message.getQuestions().size() > 0) {
				holder.questionsLayout.setVisibility(View.VISIBLE);
				TextView textView1 = null;
				if (holder.questionsLayout.findViewWithTag("textView") == null) {
					textView1 = new TextView(context);
					textView1.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					textView1.setMaxWidth(SignUtil.dipToPx(context, 200));
					textView1.setGravity(Gravity.CENTER_HORIZONTAL);
					textView1.setBackgroundColor(Color.WHITE);
					textView1.setTextSize(17);
					textView1.setGravity(Gravity.LEFT);
					textView1.setAutoLinkMask(Linkify.WEB_URLS);  
					textView1.setBackground(null);
				} else {
					textView1 = (TextView)holder.questionsLayout.findViewWithTag("textView");
				}
				// Cleared before appending so a reused view drops the previous message's
				// questions.
				textView1.setText("");
				for (int i = 0; i < message.getQuestions().size(); i++) {
					Question question = (Question) message.getQuestions().get(i);
					if (i == message.getQuestions().size() - 1) {
						SpannableString sp = new SpannableString(question.getName());
						sp.setSpan(new QuestionSpan(this, question), 0, question.getName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						textView1.append(sp);
					} else {
						SpannableString sp = new SpannableString(question.getName() + "\n");
						sp.setSpan(new QuestionSpan(this, question), 0, question.getName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						textView1.append(sp);
					}
				}
				textView1.setMovementMethod(LinkMovementMethod.getInstance()); 
				if (holder.questionsLayout.findViewWithTag("textView") == null) {
					holder.questionsLayout.addView(textView1);
				}
				textView1.setTag("textView");
			} else {
				// With no questions, the questions area is hidden.
				holder.questionsLayout.setVisibility(View.GONE);
				textView = (TextView)holder.chatLayout.findViewWithTag("textView");
				holder.questionsLayout.removeView(textView);
			}
			// Left rows never show the reanswer area.
			holder.reanswerLayout.setVisibility(View.GONE);
		} else {
			ChatItemHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.chat_listview_item_right, null);
				holder = new ChatItemHolder(this);
				initRightViews(convertView, holder);
			} else {
				// The row is reused only if its message text carries tag 1 from initRightViews;
				// otherwise a fresh right layout is inflated.
				if (convertView.findViewWithTag(1) == null) {
					convertView = inflater.inflate(R.layout.chat_listview_item_right, null);
					holder = new ChatItemHolder(this);
					initRightViews(convertView, holder);
				} else {
					holder = (ChatItemHolder) convertView.getTag();
				}
			}
			// Right rows compare with the previous message from position 1 on, using the same four
			// time cases and the same 30-second threshold as left rows.
			if (items.size() > 1 && position > 0) {
				try {
					SimpleDateFormat dateMDHM = new SimpleDateFormat(
							"MM-dd HH:mm");
					String stringBeforeTime = ((ChatMessage) items
							.get(position - 1)).getSendTime();
					String sendTime = ((ChatMessage) items.get(position))
							.getSendTime();
					long timeDifference = 0;
					if (stringBeforeTime.contains(":") && sendTime.contains(":")) {
						timeDifference = (dateMDHM.parse(sendTime).getTime() - dateMDHM
								.parse(stringBeforeTime).getTime()) / 1000;
					} else if (stringBeforeTime.contains(":")
							&& !sendTime.contains(":")) {
						timeDifference = (dateMDHM.parse(dateMDHM.format(new Date(Long.parseLong(sendTime) * 1000)))
								.getTime() - dateMDHM.parse(stringBeforeTime).getTime()) / 1000;
						sendTime = dateMDHM.format(new Date(
								Long.parseLong(sendTime) * 1000));
					} else if (!stringBeforeTime.contains(":")
							&& sendTime.contains(":")) {
						timeDifference = (dateMDHM.parse(sendTime).getTime() - dateMDHM.parse(dateMDHM
								.format(new Date(Long.parseLong(stringBeforeTime) * 1000))).getTime()) / 1000;
					} else if (!stringBeforeTime.contains(":")
							&& !sendTime.contains(":")) {
						timeDifference = Long.parseLong(sendTime)
								- Long.parseLong(stringBeforeTime);
						sendTime = dateMDHM.format(new Date(
								Long.parseLong(sendTime) * 1000));
					}
					if (timeDifference > 30) {
						holder.timeText.setVisibility(View.VISIBLE);
						holder.timeText.setText(sendTime + "");
					} else {
						holder.timeText.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				holder.timeText.setVisibility(View.GONE);
			}
			// Send status "0" shows the spinner. "1" shows the failure button, which opens the
			// resend dialog. Any other value, including null, hides both.
			if ("0".equals(message.getSendStatus())) {
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.failButton.setVisibility(View.GONE);
			} else {
				if ("1".equals(message.getSendStatus())) {
					holder.failButton.setVisibility(View.VISIBLE);
					holder.failButton.setOnClickListener(new ResendClickListener(this, message));
					holder.progressBar.setVisibility(View.GONE);
				} else {
					holder.failButton.setVisibility(View.GONE);
					holder.progressBar.setVisibility(View.GONE);
				}
			}
			// Right rows always get the copy dialog, and they show the raw content without
			// TextFormatter.
			holder.chatLayout.setOnLongClickListener(new RightMessageLongClickListener(this, message));
			holder.messageText.setText(message.getContent());
			holder.image.setImageUrl(message.getPortrait());
		}
		return convertView;
	}
}

/*
 * Backs a chat ListView with two row layouts. Messages whose type is "1" get the left layout with
 * answer content, and all others get the right layout with send-status controls. getView reuses a
 * recycled row only when a view inside it carries the matching Integer tag (0 left, 1 right), and
 * it reads child views through the ChatRowHolder stored as the row's tag. Each row then gets a
 * time header when it comes more than 30 seconds after the previous message, formatted text, and
 * click, long-press and span listeners. Those listeners are small classes that keep this adapter
 * to reach its context. The extra link and question text views are created once per row and found
 * again by the String tag "textView".
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class ChatAdapter extends BaseAdapter {

    /**
     * Message list, read through casts to ChatMessage. The constructor replaces this empty default
     * with the caller's list by plain assignment, so later changes to that list show here after
     * notifyDataSetChanged.
     */
    private List messages = new ArrayList();
    Context context;
    LayoutInflater inflater;
    ChatActivity chatActivity;
    ChatNoteDao helper;

    /**
     * The inflater is built from the given context, and that same context field is what the spans
     * and listeners use to start activities and dialogs.
     */
    public ChatAdapter(Context context, List messages, ChatActivity chatActivity, ChatNoteDao helper) {

        this.messages = messages;
        this.context = context;
        this.chatActivity = chatActivity;
        inflater = LayoutInflater.from(context);
        this.helper = helper;
    }

    /**
     * Right-hand rows tag their message view with Integer 1, and getView looks for that tag to
     * tell whether a recycled view has this layout.
     */
    private void bindRightViewHolder(View view, ChatRowHolder holder) {
        holder.avatar = (SmartImageView) view.findViewById(R.id.iv_chat_img);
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

    /**
     * Does the same lookups as the right layout, but tags the message view with Integer 0.
     * getView's left branch searches for that tag when it decides whether a recycled row can be
     * reused.
     */
    private void bindLeftViewHolder(View view, ChatRowHolder holder) {

        holder.avatar = (SmartImageView) view.findViewById(R.id.iv_chat_img);
        holder.timeText = (TextView) view.findViewById(R.id.tv_chat_time);
        holder.messageText = (TextView) view.findViewById(R.id.tv_chat_msg);
        holder.messageText.setTag(0);
        holder.likeButton = (ImageButton) view.findViewById(R.id.chat_dianzan);
        holder.chatLayout = (LinearLayout) view.findViewById(R.id.rl_chat);
        holder.videosLayout = (LinearLayout) view.findViewById(R.id.ll_videos_list);
        holder.progressBar = (ProgressBar) view.findViewById(R.id.chat_pb);
        holder.failButton = (ImageButton) view.findViewById(R.id.chat_fail);
        view.setTag(holder);
        holder.questionsLayout = (LinearLayout) view.findViewById(R.id.chat_questions);
        holder.reanswerLayout = (RelativeLayout) view.findViewById(R.id.ll_reanswer);
    }

    @SuppressWarnings("null")
    @SuppressLint({"SimpleDateFormat", "NewApi"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ChatMessage message = (ChatMessage) messages.get(position);
        // viewType doubles as the tag getView looks for: 0 for left rows here, and it is set to 1
        // before the right branch checks.
        int viewType = 0;
        String timeHeader = null;
        long space = 0;
        ChatRowHolder holder;
        // Type "1" selects the left layout; any other value, including null, falls into the right
        // branch.
        if ("1".equals(message.getType())) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.chat_listview_item_left, null);
                holder = new ChatRowHolder(this);
                bindLeftViewHolder(convertView, holder);
            } else if (convertView.findViewWithTag(viewType) == null) {
                convertView = inflater.inflate(R.layout.chat_listview_item_left, null);
                holder = new ChatRowHolder(this);
                bindLeftViewHolder(convertView, holder);
            } else {
                // On the reuse path, the holder saved by bindLeftViewHolder already points at this
                // row's views.
                holder = (ChatRowHolder) convertView.getTag();
            }
            SpannableStringBuilder sb = TextFormatter.format(message.getContent(),
                    context);
            holder.messageText.setText(sb);
            // answerImage is looked up on every call because the holder has no field for it. Its
            // tag stores the last URL loaded into it.
            final BrivoLioSmartImageView answerImage = (BrivoLioSmartImageView) convertView.findViewById(R.id.iv);

            if (!TextUtils.isEmpty(message.getAnswerImg())) {
                answerImage.setVisibility(View.VISIBLE);
                // Loading and listener binding are skipped when the view already holds this URL,
                // so scrolling back to a row does not fetch the same image again.
                if (!message.getAnswerImg().equals(answerImage.getTag())) {
                    answerImage.loadImage(message.getAnswerImg(), "chat");
                    answerImage.setTag(message.getAnswerImg());
                    answerImage.setOnClickListener(new ChatImageClickListener(this, message));
                }
            } else {
                answerImage.setVisibility(View.GONE);
            }

            // Left rows compare send times only from position 2 onward, so rows 0 and 1 never get
            // a header.
            if (messages.size() > 1 && position > 1) {

                try {
                    // send times are either "MM-dd HH:mm" strings or epoch seconds
                    SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
                    String time1, time2;
                    time1 = ((ChatMessage) messages.get(position - 1)).getSendTime();
                    time2 = ((ChatMessage) messages.get(position)).getSendTime();
                    // space is the gap in seconds and timeHeader the header. Example: "1000" then
                    // "1045" gives 45 and 1045 formatted as MM-dd HH:mm. "03-01 10:00" then "03-01
                    // 10:01" gives 60 and "03-01 10:01".
                    if (time1.contains(":") && time2.contains(":")) {
                        Date d2 = sdf.parse(time2);
                        Date d1 = sdf.parse(time1);
                        space = (d2.getTime() - d1.getTime()) / 1000;
                        timeHeader = time2;
                    } else if (time1.contains(":") && !time2.contains(":")) {
                        Date d2 = new Date(Long.parseLong(time2) * 1000);
                        timeHeader = sdf.format(d2);
                        Date d1 = sdf.parse(time1);
                        space = (d2.getTime() - d1.getTime()) / 1000;
                    } else if (!time1.contains(":") && time2.contains(":")) {
                        Date d2 = sdf.parse(time2);
                        Date d1 = new Date(Long.parseLong(time1) * 1000);
                        space = (d2.getTime() - d1.getTime()) / 1000;
                        timeHeader = time2;
                    } else if (!time1.contains(":") && !time2.contains(":")) {
                        Date d2 = new Date(Long.parseLong(time2) * 1000);
                        timeHeader = sdf.format(d2);
                        space = (Long.parseLong(time2) - Long.parseLong(time1));
                    } else {
                        timeHeader = null;
                        space = 0;
                    }

                    // A gap of 30 seconds or less, including a negative one, hides the header. A
                    // parse failure jumps to the catch and leaves the header's visibility as the
                    // recycled row had it.
                    if (space > 30) {
                        holder.timeText.setVisibility(View.VISIBLE);
                        holder.timeText.setText(timeHeader + "");
                    } else {
                        holder.timeText.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                holder.timeText.setVisibility(View.GONE);
            }

            holder.avatar.setImageUrl(message.getPortrait());
            holder.avatar.setOnClickListener(new ChatAnswerClickListener(this, message));
            // The first row gets no copy-on-long-press listener, nor keeps a recycled row's.
            if (position != 0) {
                holder.chatLayout.setOnLongClickListener(new OtherMessageLongClickListener(this, message));
            } else {
                holder.chatLayout.setOnLongClickListener(null);
            }
            // Link names are stacked in one extra TextView added to chatLayout, one line per link,
            // with no trailing newline after the last one.
            if (message.getLinks().size() > 0) {
                TextView tv;
                // The extra view is recognised by its "textView" tag, so a recycled row reuses the
                // view it already holds instead of adding another.
                if (holder.chatLayout.findViewWithTag("textView") == null) {
                    tv = new TextView(context);
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    tv.setLayoutParams(lp);
                    tv.setMaxWidth(SignUtil.dipToPx(context, 200));
                    tv.setGravity(Gravity.CENTER_HORIZONTAL);
                    tv.setBackgroundColor(Color.WHITE);
                    tv.setTextSize(17);
                    tv.setGravity(Gravity.LEFT);
                    tv.setAutoLinkMask(Linkify.WEB_URLS);
                    tv.setBackground(null);
                } else {
                    tv = (TextView) holder.chatLayout.findViewWithTag("textView");
                }

                // Clearing first matters on reuse; otherwise the append below would add to the
                // previous message's links.
                tv.setText("");
                for (int j = 0; j < message.getLinks().size(); j++) {
                    Link link = (Link) message.getLinks().get(j);
                    SpannableString ss;

                    if (j == (message.getLinks().size() - 1)) {
                        ss = new SpannableString(link.getLinkName());
                    } else {
                        ss = new SpannableString(link.getLinkName() + "\n");
                    }
                    LinkClickableSpan clickableSpan = new LinkClickableSpan(this, link);
                    // The span covers only the name's characters and leaves the newline outside
                    // it. For names "A" and "B", the text becomes "A\nB" with one span on each
                    // letter.
                    ss.setSpan(clickableSpan, 0, link.getLinkName().length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv.append(ss);
                }

                // LinkMovementMethod is what routes taps to the ClickableSpans; without it they
                // are drawn but never clicked.
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                // A newly built view has no tag yet, so this check adds it to the layout once; the
                // tag is applied afterwards for later lookups.
                if (holder.chatLayout.findViewWithTag("textView") == null) {
                    holder.chatLayout.addView(tv);
                }
                tv.setTag("textView");
            } else {
                // Messages without links drop the links view that a recycled row may still carry.
                TextView tv = (TextView) holder.chatLayout.findViewWithTag("textView");
                holder.chatLayout.removeView(tv);
            }

            // Video items are rebuilt on every call; clearing first keeps a recycled row from
            // showing the previous message's videos.
            holder.videosLayout.removeAllViewsInLayout();

            if (message.getVideos().size() > 0) {
                for (Video video : (List<Video>) message.getVideos()) {
                    // Each video gets its own inflated item, and both its thumbnail and its title
                    // open the video dialog for this message and video.
                    final View v = inflater.inflate(R.layout.video, null);
                    holder.videosLayout.addView(v);
                    TextView video_name = (TextView) v.findViewById(R.id.tv_video_name);
                    ImageView iv_video = (ImageView) v.findViewById(R.id.iv_video);
                    iv_video.setOnClickListener(new VideoPreviewClickListener(this, message, video));
                    video_name.setText("" + video.getVideoName());
                    video_name.setOnClickListener(new VideoTitleClickListener(this, message, video));
                }
            }

            // The questions block mirrors the links block: a header holding one clickable span,
            // then a numbered list in a reused "textView" view.
            if (message.getQuestions().size() > 0) {

                holder.questionsLayout.setVisibility(View.VISIBLE);
                TextView tvHall = (TextView) holder.questionsLayout.findViewById(R.id.chat_tv_zheli);
                // Rebuilding from toString() drops any span set on an earlier bind, so spans do
                // not pile up on a reused row.
                SpannableString hall = new SpannableString(tvHall.getText().toString());
                HallLinkSpan link = new HallLinkSpan(this);
                // Characters 10 and 11 of the header text become clickable. setSpan throws
                // IndexOutOfBoundsException if that text is shorter than 12 characters.
                hall.setSpan(link, 10, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvHall.setText(hall);
                tvHall.setMovementMethod(LinkMovementMethod.getInstance());

                TextView tv;
                if (holder.questionsLayout.findViewById(R.id.chat_questions_onlcik).findViewWithTag("textView") == null) {
                    tv = new TextView(context);
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    tv.setLayoutParams(lp);
                    tv.setMaxWidth(SignUtil.dipToPx(context, 200));
                    tv.setGravity(Gravity.CENTER_HORIZONTAL);
                    tv.setBackgroundColor(Color.WHITE);
                    tv.setTextSize(17);
                    tv.setLineSpacing(1.3f, 1.3f);
                    tv.setGravity(Gravity.LEFT);
                    tv.setAutoLinkMask(Linkify.WEB_URLS);
                    tv.setBackground(null);
                } else {
                    tv = (TextView) holder.questionsLayout.findViewWithTag("textView");
                }

                tv.setText("");
                for (int j = 0; j < message.getQuestions().size(); j++) {
                    Question question = (Question) message.getQuestions().get(j);
                    SpannableString ss;

                    if (j == (message.getQuestions().size() - 1)) {
                        // Items are numbered from 1, so questions "A" and "B" give "1.A\n2.B".
                        ss = new SpannableString((j + 1) + "." + question.getName());
                    } else {
                        ss = new SpannableString((j + 1) + "." + question.getName() + "\n");
                    }
                    QuestionLinkSpan clickableSpan = new QuestionLinkSpan(this, question);
                    // The span length is the prefix plus the name. For example, "1." and "Ab" give
                    // 4, which covers "1.Ab" but not the newline.
                    ss.setSpan(clickableSpan, 0, ((j + 1) + ".").length() + question.getName().length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv.append(ss);
                }
                tv.setMovementMethod(LinkMovementMethod.getInstance());

                if (holder.questionsLayout.findViewById(R.id.chat_questions_onlcik).findViewWithTag("textView") == null) {
                    ((LinearLayout) holder.questionsLayout.findViewById(R.id.chat_questions_onlcik)).addView(tv);
                }
                tv.setTag("textView");
            } else {
                holder.questionsLayout.setVisibility(View.GONE);
                TextView tv = (TextView) holder.questionsLayout.findViewById(R.id.chat_questions_onlcik).findViewWithTag("textView");
                ((LinearLayout) holder.questionsLayout.findViewById(R.id.chat_questions_onlcik)).removeView(tv);
            }

            // A total of 0 shows the reanswer block. Within it, index 1 hides both actions and
            // shows only the tip.
            if (message.getTotal() == 0) {
                holder.reanswerLayout.setVisibility(View.VISIBLE);
                TextView container2 = (TextView) holder.reanswerLayout.findViewById(R.id.ll_reanswer_tv2);
                TextView container1 = (TextView) holder.reanswerLayout.findViewById(R.id.ll_reanswer_tv1);
                TextView tip = (TextView) holder.reanswerLayout.findViewById(R.id.ll_reanswer_tip);

                // The listener receives the row position rather than the message object.
                container2.setOnClickListener(new ReanswerClickListener(this, position));
                if (message.getIndex() == 1) {
                    container2.setVisibility(View.GONE);
                    container1.setVisibility(View.GONE);
                    tip.setVisibility(View.VISIBLE);

                } else {
                    container2.setVisibility(View.VISIBLE);
                    container1.setVisibility(View.VISIBLE);
                    tip.setVisibility(View.GONE);
                }

            } else {
                holder.reanswerLayout.setVisibility(View.GONE);
            }

        } else {
            // Right rows use viewType 1, which matches the Integer 1 tag set by
            // bindRightViewHolder.
            viewType = 1;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.chat_listview_item_right, null);
                holder = new ChatRowHolder(this);
                bindRightViewHolder(convertView, holder);
            } else if (convertView.findViewWithTag(viewType) == null) {
                convertView = inflater.inflate(R.layout.chat_listview_item_right, null);
                holder = new ChatRowHolder(this);
                bindRightViewHolder(convertView, holder);
            } else {
                holder = (ChatRowHolder) convertView.getTag();
            }

            // Unlike the left branch, right rows compare times from position 1 onward, each
            // against the message just before it.
            if (messages.size() > 1 && position > 0) {

                try {
                    // send times are either "MM-dd HH:mm" strings or epoch seconds
                    SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
                    String time1, time2;
                    time1 = ((ChatMessage) messages.get(position - 1)).getSendTime();
                    time2 = ((ChatMessage) messages.get(position)).getSendTime();
                    Date d2;
                    Date d1;
                    if (time1.contains(":") && time2.contains(":")) {
                        d2 = sdf.parse(time2);
                        d1 = sdf.parse(time1);
                        space = (d2.getTime() - d1.getTime()) / 1000;
                        timeHeader = time2;
                    } else if (time1.contains(":") && !time2.contains(":")) {
                        d2 = new Date(Long.parseLong(time2) * 1000);
                        timeHeader = sdf.format(d2);
                        d1 = sdf.parse(time1);
                        space = (d2.getTime() - d1.getTime()) / 1000;
                    } else if (!time1.contains(":") && time2.contains(":")) {
                        d2 = sdf.parse(time2);
                        d1 = new Date(Long.parseLong(time1) * 1000);
                        space = (d2.getTime() - d1.getTime()) / 1000;
                        timeHeader = time2;
                    } else if (!time1.contains(":") && !time2.contains(":")) {
                        d2 = new Date(Long.parseLong(time2) * 1000);
                        timeHeader = sdf.format(d2);
                        space = (Long.parseLong(time2) - Long.parseLong(time1));
                    } else {
                        timeHeader = null;
                        space = 0;
                    }

                    // This applies the same 30-second rule as the left rows.
                    if (space > 30) {
                        holder.timeText.setVisibility(View.VISIBLE);
                        holder.timeText.setText(timeHeader + "");
                    } else {
                        holder.timeText.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                holder.timeText.setVisibility(View.GONE);
            }

            // sendStatus "0" shows the spinner and "1" shows the retry button wired to
            // ChatResendClickListener. Any other value, including null, hides both.
            if ("0".equals(message.getSendStatus())) {
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.failButton.setVisibility(View.GONE);
            } else if ("1".equals(message.getSendStatus())) {
                holder.failButton.setVisibility(View.VISIBLE);
                holder.failButton.setOnClickListener(new ChatResendClickListener(this, message));
                holder.progressBar.setVisibility(View.GONE);
            } else {
                holder.failButton.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
            }
            // Right rows always get the copy dialog on long press, position 0 included.
            holder.chatLayout
                    .setOnLongClickListener(new SelfMessageLongClickListener(this, message));
            SpannableStringBuilder sb = TextFormatter.format(message.getContent(),
                    context);
            holder.messageText.setText(sb);

            holder.avatar.setImageUrl(message.getPortrait());
        }
        // The returned view is a fresh inflation rather than convertView whenever the recycled row
        // had the other layout or there was none.
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        return super.getDropDownView(position, convertView, parent);
    }

    @Override
    public int getCount() {

        return messages.size();
    }

    /**
     * Returns the boxed position itself, not the ChatMessage at that position.
     */
    @Override
    public Object getItem(int position) {

        return position;
    }

    @Override
    public long getItemId(int position) {

        // Ids are positions, so a row's id changes when messages are inserted before it.
        return position;
    }

}

package com.brivolio.android.dota2vad.kuaiwen;

import android.text.TextUtils;

import com.brivolio.android.dota2vad.R;

/**
 * Fills the profile header views from the fields on holder.activity.
 */
class UserInfoUpdater implements Runnable {
    final AnswerInfoResponseHandler holder;

    UserInfoUpdater(AnswerInfoResponseHandler holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // Adding "" turns the value into a String, so a null shows as the text "null".
        holder.activity.nickNameView.setText(holder.activity.nickName + "");
        // An empty or null title falls back to the default drawable instead of loading an image
        // URL.
        if (TextUtils.isEmpty(holder.activity.title)) {
            holder.activity.nickImage.setBackgroundResource(R.drawable.kuaiwen);
        } else {
            holder.activity.nickImage.setImageUrl(holder.activity.title);
        }
        holder.activity.tvOne.setText(holder.activity.answer + "个");
        holder.activity.tvTwo.setText(holder.activity.link + "名");
        holder.activity.tvThree.setText(holder.activity.answerImages + "个");
        holder.activity.tvFour.setText(TextUtils.isEmpty(holder.activity.portrait) ? "暂无" : holder.activity.portrait);
        holder.activity.levelView.setText(holder.activity.qid + "");
        // Only "1" shows the online icon. Anything else, including null, shows the offline one.
        if ("1".equals(holder.activity.onlineStatus)) {
            holder.activity.onlineIcon.setBackgroundResource(R.drawable.chat_online);
        } else {
            holder.activity.onlineIcon.setBackgroundResource(R.drawable.chat_unonline);
        }
    }
}

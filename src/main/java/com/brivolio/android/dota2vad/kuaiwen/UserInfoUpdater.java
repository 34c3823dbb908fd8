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
        // An empty or null imageUrl falls back to the default drawable instead of loading an image
        // URL.
        if (TextUtils.isEmpty(holder.activity.imageUrl)) {
            holder.activity.nickImage.setBackgroundResource(R.drawable.kuaiwen);
        } else {
            holder.activity.nickImage.setImageUrl(holder.activity.imageUrl);
        }
        holder.activity.answeredTodayView.setText(holder.activity.answeredToday + "个");
        holder.activity.rankView.setText(holder.activity.rank + "名");
        holder.activity.answeredNumView.setText(holder.activity.answeredNum + "个");
        holder.activity.descriptionView.setText(TextUtils.isEmpty(holder.activity.description) ? "暂无" : holder.activity.description);
        holder.activity.levelView.setText(holder.activity.level + "");
        // Only "1" shows the online icon. Anything else, including null, shows the offline one.
        if ("1".equals(holder.activity.onlineStatus)) {
            holder.activity.onlineIcon.setBackgroundResource(R.drawable.chat_online);
        } else {
            holder.activity.onlineIcon.setBackgroundResource(R.drawable.chat_unonline);
        }
    }
}

/*
 * Runnable that copies the nickname, avatar, daily and total answer counts, rank, description,
 * level and online state from the fields on handler.activity into that activity's views. It
 * touches views, so it must run on the thread that owns them.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.text.TextUtils;

import com.brivolio.android.dota2vad.R;

/**
 * Fills the profile header views from the fields on handler.activity.
 */
class UserInfoUpdater implements Runnable {
    final AnswerInfoResponseHandler handler;

    UserInfoUpdater(AnswerInfoResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // Appending "" prints a null nickname as "null" instead of throwing.
        handler.activity.nickNameView.setText(handler.activity.nickName + "");
        // An empty or null imageUrl falls back to the default drawable instead of loading an image
        // URL.
        if (TextUtils.isEmpty(handler.activity.imageUrl)) {
            handler.activity.nickImage.setBackgroundResource(R.drawable.kuaiwen);
        } else {
            handler.activity.nickImage.setImageUrl(handler.activity.imageUrl);
        }
        // Counts get the unit suffixes "个" and "名" appended; for example, a rank of 3 shows as
        // "3名".
        handler.activity.answeredTodayView.setText(handler.activity.answeredToday + "个");
        handler.activity.rankView.setText(handler.activity.rank + "名");
        handler.activity.answeredNumView.setText(handler.activity.answeredNum + "个");
        // An empty or null description shows the placeholder "暂无".
        handler.activity.descriptionView.setText(TextUtils.isEmpty(handler.activity.description) ? "暂无" : handler.activity.description);
        handler.activity.levelView.setText(handler.activity.level + "");
        // Only the exact string "1" counts as online; null or any other value shows the offline
        // icon.
        if ("1".equals(handler.activity.onlineStatus)) {
            handler.activity.onlineIcon.setBackgroundResource(R.drawable.chat_online);
        } else {
            handler.activity.onlineIcon.setBackgroundResource(R.drawable.chat_unonline);
        }
    }
}

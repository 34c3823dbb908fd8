/*
 * Supplies the bitmap for one roster cell. getBitmap reads the TeamItem at the stored position
 * from the adapter's activity, downloads its URL, decodes the stream and scales the result through
 * the activity's scaleBitmap. The adapter and position are fixed at construction, so a provider
 * always reads the same list slot, whatever that slot holds when the load runs.
 */
package com.brivolio.android.dota2vad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.loopj.android.image.SmartImage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 *
 * 队员头像加载器
 *
 *
 */
class PlayerAvatarProvider implements SmartImage {
    final CorpsPlayerAdapter adapter;
    private final int position;

    PlayerAvatarProvider(CorpsPlayerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     *
     *
     * 下载队员头像并缩放为 70x70
     */
    @Override
    public Bitmap getBitmap(Context context) {
        // An IOException, including one from a malformed URL, leaves this null, and null is what
        // gets returned.
        Bitmap playerPhoto = null;
        try {
            URL url = new URL(
                    ((TeamItem) adapter.activity.players.get(
                            this.position)).getUrl());
            InputStream in = url.openStream();
            playerPhoto = BitmapFactory.decodeStream(in);
            in.close();
            // The scaled bitmap replaces the decoded one, so the caller only ever receives the
            // 70x70 result.
            playerPhoto = adapter.activity.scaleBitmap(
                    playerPhoto, 70, 70);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return playerPhoto;
    }
}

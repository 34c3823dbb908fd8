/*
 * Supplies SmartImage with the avatar of the player at a fixed list position, reading the URL from
 * the activity's players list only when the bitmap is requested.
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
 * Loads a player's avatar from its URL and scales it to 70x70.
 */
class PlayerAvatarCallback implements SmartImage {
    final PlayerListAdapter adapter;

    private final int position;

    PlayerAvatarCallback(PlayerListAdapter adapter,int position) {
        this.adapter=adapter;
    	this.position=position;
    }

    @Override
    public Bitmap getBitmap(Context context) {
        Bitmap bitmap= null;
        try {
            // Any IOException from opening or reading the stream is printed and null is returned,
            // so the image view gets no bitmap.
            InputStream in = new URL(((TeamItem) this.adapter.activity.players.get(this.position)).getUrl()).openStream();
            Bitmap decoded = BitmapFactory.decodeStream(in);
            in.close();
            bitmap = this.adapter.activity.scaleBitmap(decoded, 70, 70);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}

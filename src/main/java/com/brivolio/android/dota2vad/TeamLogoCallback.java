/*
 * SmartImage source for one grid cell. SmartImageView calls getBitmap, which opens the team's logo
 * URL, decodes the stream and passes the bitmap through TeamActivity.scaleBitmap.
 */
package com.brivolio.android.dota2vad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.loopj.android.image.SmartImage;

import java.io.IOException;
import java.net.URL;

/**
 * Loads a team's logo from its URL and scales it to 70x70.
 */
class TeamLogoCallback implements SmartImage {
	final TeamAdapter adapter;
	private final int position;

	TeamLogoCallback(TeamAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public Bitmap getBitmap(Context context) {
		// Stays null when the URL cannot be opened or read.
		Bitmap bitmap = null;
		try {
			// The item is looked up by position when the load runs, not when the callback was
			// built.
			bitmap = this.adapter.activity.scaleBitmap(
					BitmapFactory.decodeStream(new URL(((TeamItem) this.adapter.activity.teams.get(this.position)).getUrl())
							.openStream()), 70, 70);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
}

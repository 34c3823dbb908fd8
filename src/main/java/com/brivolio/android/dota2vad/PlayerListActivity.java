/*
 * Shows a grid of players. onCreate starts a loader thread. loadPlayers turns a JSON array of
 * objects with img and name into TeamItem entries in players, then binds a new PlayerListAdapter
 * and hides the progress view. scaleBitmap stretches a bitmap to a given width and height. The
 * page's visible time is reported to the statistics service from onResume and onPause.
 */
package com.brivolio.android.dota2vad;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerListActivity extends Activity {
	private GridView gridView;
	private PlayerListAdapter gridAdapter;
	ArrayList players;
	PlayerListHandler handler;

	final void loadPlayers(String playerJson) {
		// players is replaced on each call, so a second call does not append. A parse error stops
		// at the failing entry and keeps the earlier ones. The grid is still bound and the
		// progress view still hidden, so bad input shows a short or empty grid.
		players = new ArrayList();
		try {
			JSONArray jsonArray = new JSONArray(playerJson);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject obj = jsonArray.getJSONObject(i);
				TeamItem item = new TeamItem();
				item.setUrl(obj.optString("img"));
				item.setName(obj.optString("name"));
				players.add(item);
			}
		} catch (JSONException e) {
		}
		gridAdapter = new PlayerListAdapter(this);
		gridView.setAdapter(gridAdapter);
		findViewById(R.id.pro).setVisibility(View.GONE);
	}

	/**
	 * Scales each axis on its own, so the aspect ratio is not kept: a 200x100 bitmap scaled to
	 * 100x100 uses factors 0.5 and 1.0. The true argument turns on filtering for smoother scaling.
	 */
	public Bitmap scaleBitmap(Bitmap bitmap, int w, int h) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Matrix matrix = new Matrix();
		float scaleWidth = ((float) w / width);
		float scaleHeight = ((float) h / height);
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
		return newbmp;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.team_player_activity_layout);
		((ImageView) findViewById(R.id.ku_title)).setImageResource(R.drawable.player_list_title);
		findViewById(R.id.activity_back).setOnClickListener(new PlayerListCloseListener(this));
		gridView = (GridView) findViewById(R.id.gridView);
		handler = new PlayerListHandler(this);
		gridView.setOnItemClickListener(new PlayerItemClickListener(this));
		new Thread(new PlayerListLoader(this)).start();
	}

	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "队员库列表页");
	}

	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "队员库列表页");
	}
}

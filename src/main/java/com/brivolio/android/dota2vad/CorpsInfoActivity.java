/*
 * Starts CorpsInfoLoader on a plain thread in onCreate, and CorpsInfoHandler receives the loader's
 * result. loadCorpsInfo renders a result string: it fills the header, rebuilds players and gives
 * the grid a new adapter. onResume and onPause report the page's start and end to Baidu's
 * StatService under the same page name.
 */
package com.brivolio.android.dota2vad;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.loopj.android.image.SmartImageView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Team detail: CorpsInfoLoader fetches the team named by the extra "name", and loadCorpsInfo
 * shows its logo, name and description and the grid of its players.
 */
public class CorpsInfoActivity extends Activity {
	private GridView playerGrid;
	ArrayList players = new ArrayList();
	String corpsName;
	CorpsInfoHandler handler;

	/**
	 * Must run on the UI thread. On a JSON error, the fields and players read so far are kept.
	 */
	final void loadCorpsInfo(String corps) {
		// A new list is created on every call, so players from an earlier load never mix in.
		players = new ArrayList();
		try {
			JSONObject team = new JSONObject(corps);
			((SmartImageView) findViewById(R.id.corps_logo)).setImageUrl(team.optString("logo"));
			((TextView) findViewById(R.id.corps_name)).setText(team.optString("name"));
			((TextView) findViewById(R.id.corps_desc)).setText(team.optString("desc"));
			// A missing players array throws here. The header is already set by then, and the code
			// after the catch still runs.
			JSONArray array = team.getJSONArray("players");
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				TeamItem item = new TeamItem();
				item.setUrl(obj.optString("img"));
				item.setName(obj.optString("name"));
				players.add(item);
			}
		} catch (JSONException e) {
		}
		// This runs even after a parse failure, so the pro indicator is always hidden once loading
		// ends.
		playerGrid.setAdapter(new CorpsPlayerAdapter(this));
		findViewById(R.id.pro).setVisibility(View.GONE);
	}

	/**
	 * Scales to exactly w×h, stretching if the aspect differs.
	 */
	public Bitmap scaleBitmap(Bitmap bitmap, int w, int h) {
		Matrix matrix = new Matrix();
		// Example: scaling a 200×100 bitmap to 50×50 multiplies x by 0.25 and y by 0.5.
		matrix.postScale((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
		// The true argument turns on filtering, which smooths the resized pixels.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.corps_info);
		// Read before the loader starts, because the loader builds its url from corpsName.
		corpsName = getIntent().getStringExtra("name");
		findViewById(R.id.activity_back).setOnClickListener(new CorpsInfoCloseListener(this));
		playerGrid = (GridView) findViewById(R.id.gridView);
		playerGrid.setOnItemClickListener(new CorpsPlayerClickListener(this));
		// The handler is created before the thread starts, so the loader always has a target for
		// its message.
		handler = new CorpsInfoHandler(this);
		new Thread(new CorpsInfoLoader(this)).start();
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "战队库详情页");
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "战队库详情页");
	}
}

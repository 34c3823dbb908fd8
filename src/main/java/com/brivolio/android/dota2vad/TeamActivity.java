/*
 * Team list screen: onCreate wires the back button and the grid click listener, creates
 * TeamHandler and starts TeamLoadTask on its own thread. parseTeams turns a JSON array of teams
 * into TeamItem entries in teams, attaches a fresh TeamAdapter and hides the progress view.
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

public class TeamActivity extends Activity {

	private GridView teamGrid;
	private TeamAdapter teamAdapter;
	
	TeamHandler handler;
	ArrayList teams;
	
	

	/**
	 * Touches views, so it must run on the main thread after onCreate has set teamGrid. A missing
	 * logo or name becomes an empty string. On malformed JSON, the entries parsed before the error
	 * are kept and the grid is still shown.
	 */
	final void parseTeams(String data){
		
		teams = new ArrayList();
		try {
			JSONArray array = new JSONArray(data);
			for(int i = 0; i < array.length(); i ++){
				JSONObject jsonTeam = array.getJSONObject(i);
				TeamItem item = new TeamItem();
				item.setUrl(jsonTeam.optString("logo"));
				item.setName(jsonTeam.optString("name"));
				teams.add(item);
			}
			
		} catch (JSONException e) {
		}

		teamAdapter = new TeamAdapter(this);
		teamGrid.setAdapter(teamAdapter);
		
		TeamActivity.this.findViewById(R.id.pro).setVisibility(View.GONE);
	}


	/**
	 * 对图片进行缩放          
	 * @param bitmap
	 * @param width
	 * @param height
	 * @return
	 */
	public Bitmap scaleBitmap(Bitmap bitmap, int width, int height){
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();

		Matrix matrix = new Matrix();
		// Each axis is scaled on its own, so the aspect ratio is not kept: a 200x100 bitmap scaled
		// to 100x100 uses factors 0.5 and 1.0.
		matrix.postScale((float) width / bitmapWidth, (float) height / bitmapHeight);

		return Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.team_player_activity_layout);
		ImageView imageView = (ImageView)findViewById(R.id.ku_title);
		imageView.setImageResource(R.drawable.team_list_title);
		findViewById(R.id.activity_back).setOnClickListener(new TeamCloseListener(this));
		teamGrid = (GridView)findViewById(R.id.gridView);
		handler = new TeamHandler(this);
		teamGrid.setOnItemClickListener(new TeamItemClickListener(this));
		
		new Thread(new TeamLoadTask(this)).start();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "战队库列表页");	
	}
	
	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "战队库列表页");
	}
}

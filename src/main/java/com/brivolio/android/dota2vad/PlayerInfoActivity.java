/*
 * Shows one player's profile. onCreate starts a loader thread, and loadProfile turns a JSON
 * profile string into the header image, the text fields and an honours table. loadProfile fills
 * honours first and only then calls addHonourRows, which reads from that list, so addHonourRows
 * must not run before honours is set. The player name from the launching intent is kept in
 * playerName. The page's visible time is reported to the statistics service from onResume and
 * onPause.
 */
package com.brivolio.android.dota2vad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.loopj.android.image.SmartImageView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerInfoActivity extends Activity  {

	/**
	 * Filled by loadProfile with one PlayerHonour per entry of the honor array, in array order.
	 */
	ArrayList honours;
	LinearLayout honourLayout;
	String playerName;
	/**
	 * Assigned before the loader thread starts, so it is already set when that thread begins.
	 */
	PlayerInfoHandler handler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.player_info);
		// getExtras() must not be null here; the launching intent has to carry the extras bundle
		// with a name entry.
		playerName = this.getIntent().getExtras().getString("name");
		findViewById(R.id.activity_back).setOnClickListener(new BackClickListener(this));
		honourLayout = (LinearLayout)findViewById(R.id.player_honour_layout);
		handler = new PlayerInfoHandler(this);
		new Thread(new PlayerDetailLoader(this)).start();
	}

	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this,"队员库详情页");
	}
	
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this,"队员库详情页");
	}
   //添加荣誉栏
   public void addHonourRows(int size){
	   // Adds a header row with fixed labels, then for each of the first size honours a 2-pixel
	   // divider and a row showing event, placing and date. Even indices are shaded, so size 3
	   // adds header, line, row 0 (shaded), line, row 1, line, row 2 (shaded): seven views. size
	   // must not exceed honours.size().
	   View row1 = getLayoutInflater().inflate(R.layout.player_honour_cell, null);
	   ((TextView)row1.findViewById(R.id.player_honour_cell_text1)).setTextColor(Color.rgb(175, 65, 32));
	   ((TextView)row1.findViewById(R.id.player_honour_cell_text1)).setTextSize(18);
	   ((TextView)row1.findViewById(R.id.player_honour_cell_text1)).setText("赛事");
	   ((TextView)row1.findViewById(R.id.player_honour_cell_text2)).setTextColor(Color.rgb(46, 131, 214));
	   ((TextView)row1.findViewById(R.id.player_honour_cell_text2)).setText("名次");
	   ((TextView)row1.findViewById(R.id.player_honour_cell_text2)).setTextSize(18);
	   ((TextView)row1.findViewById(R.id.player_honour_cell_text3)).setText("时间");
	   ((TextView)row1.findViewById(R.id.player_honour_cell_text3)).setTextSize(18);
	   honourLayout.addView(row1);
	   for(int i = 0;i < size;i++){
		   View line = new View(this);
		   line.setLayoutParams(new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,2));
		   line.setBackgroundColor(Color.parseColor("#556064"));
		   honourLayout.addView(line);
		   View row = getLayoutInflater().inflate(R.layout.player_honour_cell, null);
		   if(i%2==0){
			   row.setBackgroundColor(Color.rgb(54, 61, 67));
		   }
		   ((TextView)row.findViewById(R.id.player_honour_cell_text1)).setText(((PlayerHonour)honours.get(i)).getEvent());
		   ((TextView)row.findViewById(R.id.player_honour_cell_text2)).setText(((PlayerHonour)honours.get(i)).getPlacing());
		   ((TextView)row.findViewById(R.id.player_honour_cell_text3)).setText(((PlayerHonour)honours.get(i)).getDate());
		   honourLayout.addView(row);
	   }
   }
   
   //加载详情
   public void loadProfile(String profile){
	   // The honor field is read as text and parsed again, and optString turns a nested array back
	   // into text, so either form parses. If honor is missing, the empty string makes the
	   // JSONArray constructor throw, and the catch returns before any row or text is set. No
	   // later step can throw, since optString gives an empty string for absent keys.
	   try {
		JSONObject jsonObject = new JSONObject(profile);
		JSONArray honourArray = new JSONArray(jsonObject.optString("honor"));
		honours = new ArrayList();
		for(int i = 0;i < honourArray.length();i++){
			PlayerHonour gii =new PlayerHonour();
			JSONObject temp = honourArray.getJSONObject(i);
			// Prize and team are stored but never shown; only event, placing and date reach the table.
			gii.setPrize(temp.optString("奖金"));
			gii.setEvent(temp.optString("赛事"));
			gii.setTeam(temp.optString("战队"));
			gii.setPlacing(temp.optString("名次"));
			gii.setDate(temp.optString("时间"));
			honours.add(gii);
		}
		addHonourRows(honours.size());
		((TextView)findViewById(R.id.player_des)).setText(jsonObject.optString("desc"));
		((SmartImageView)findViewById(R.id.player_info_headicon)).setImageUrl(jsonObject.optString("img"));
		((TextView)findViewById(R.id.player_info_corps)).setText(jsonObject.optString("now_team"));
		((TextView)findViewById(R.id.player_info_birthday)).setText(jsonObject.optString("birthday"));
		((TextView)findViewById(R.id.player_info_country)).setText(jsonObject.optString("country"));
		((TextView)findViewById(R.id.player_nick)).setText(jsonObject.optString("nickname"));
		((TextView)findViewById(R.id.player_name)).setText(jsonObject.optString("name")+"("+jsonObject.optString("alias")+")");
	} catch (JSONException e) {
	}
   }
}

/*
 * Turns a message carrying a JSON string into the grid fragment's hero list, then triggers
 * filtering. Each element of the "info" array becomes a map with keys name, ename, dingwei,
 * leixing and shuxing.
 */
package com.brivolio.android.dota2vad.hero;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class HeroDataHandler extends Handler {
    final HeroGridFragment fragment;

    HeroDataHandler(HeroGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what == 1 is handled; other messages go straight to the base class.
        switch (msg.what) {
            case 1:
                try {
                    String result = msg.getData().getString("result");
                    JSONObject resultJsonObject = new JSONObject(result);
                    JSONArray jsonArray = resultJsonObject.getJSONArray("info");
                    // Replaced here; a throw before this keeps the old list, a throw after leaves
                    // a partial one.
                    fragment.heroes = new ArrayList();
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        Map hero = new HashMap();
                        hero.put("name", object.optString("name"));
                        hero.put("ename", object.optString("english_name"));
                        hero.put("dingwei", object.optString("dingwei"));
                        hero.put("leixing", object.optString("leixing"));
                        hero.put("shuxing", object.optString("shuxing"));
                        fragment.heroes.add(hero);
                    }
                } catch (Exception e) {
                }
                // Runs even when parsing failed, since the catch block is empty.
                fragment.applyFilters();
                break;
        }
        super.handleMessage(msg);
    }
}

/*
 * Takes fetched response bodies and writes them into the shared ToolGoods state. Message 1 carries
 * the sort JSON, whose "data" object is stored and displayed. Message 2 carries the filter JSON,
 * which replaces the list adapter.
 */
package com.brivolio.android.dota2vad;

import android.os.Handler;
import android.os.Message;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GoodsHandler extends Handler {
	final ToolGoods goods;

	GoodsHandler(ToolGoods goods) {
		this.goods = goods;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			String resultStr = (String) msg.obj;
			// A null body skips parsing and leaves the previous allData in place.
			if (resultStr != null) {
				try {
					JSONObject results = new JSONObject(resultStr);
					goods.allData = results.getJSONObject("data");
					goods.showGoods(goods.allData);// 显示排序部分
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}			
			break;
		}
		case 2:{
			String result = (String) msg.obj;
			if (result != null) {
				try {
					JSONObject results=new JSONObject(result);
					// goodsList holds the keys of "list" in order, and the adapter looks each key
					// back up in goodsData to get its label.
					goods.goodsData = results.getJSONObject("list");
					// names() gives null for an empty object.
					goods.goodsList = goods.goodsData.length() > 0 ? goods.goodsData.names() : new JSONArray();
					// A new adapter is built for each response so that its rows follow the
					// goodsList just assigned.
					goods.goodsAdapter = new GoodsListAdapter(goods);
					goods.filterList.setAdapter(goods.goodsAdapter);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;
		}
		}
	}
}

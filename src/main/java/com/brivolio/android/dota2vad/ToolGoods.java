/*
 * Item catalogue screen: onCreate starts GoodsSortFetchTask and GoodsListFetchTask on two threads,
 * and GoodsHandler is bound to this activity for their results. showGoods rebuilds the content
 * area from a JSON object of categories, subcategories and item arrays, recording every item in
 * allItems as it goes. The commit button matches allItems against selectedFilters through each
 * item's "fenlei" array and draws the matches with showFilterResult. The clear and all buttons
 * empty selectedFilters and refresh goodsAdapter. Both drawing methods lay items out in rows of
 * four equal-width cells, and allData, once set, is what an empty commit or the all button
 * redraws.
 */
package com.brivolio.android.dota2vad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.loopj.android.image.SmartImageView;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Item catalogue: the content area is built in code from nested JSON, and a slide-out sidebar
 * (filterList) holds filters whose selections live in selectedFilters.
 */
public class ToolGoods extends Activity implements View.OnClickListener {

	Handler handler = new GoodsHandler(this);

	/**
	 * 筛选边栏
	 */
	ListView filterList;
	private SlideHolder slideHolder;
	GoodsListAdapter goodsAdapter;
	JSONObject goodsData;
	JSONArray goodsList;
	private LinearLayout contentLayout;
	/**
	 * Rebuilt by each showGoods call and null until the first one, which leaves commit with
	 * nothing to filter.
	 */
	private JSONArray allItems; // 包含所有物品
	/**
	 * Rebuilt by every commit that has a selection, and read only by showFilterResult.
	 */
	private JSONArray filteredItems; // 筛选结果
	JSONObject allData;
	/**
	 * Holds strings that are compared by exact equality with the entries of each item's "fenlei"
	 * array.
	 */
	Set selectedFilters = new HashSet(); // 存放选中的筛选条件
	/**
	 * categoryCount, subcategoryCount and itemCount are loop bounds kept in fields. itemCount is
	 * reused by both showGoods and showFilterResult, and each method sets it before use.
	 */
	private int categoryCount = 0;
	private int subcategoryCount = 0;
	private int itemCount = 0;

	/**
	 * Registers this activity as the click listener for the back, filter, clear, commit and all
	 * buttons; clear, commit and the filter button also get touch listeners. Must run after
	 * setContentView, since it looks the views up.
	 */
	private void initViews() {
		contentLayout = (LinearLayout) findViewById(R.id.goods_content_layout);
		slideHolder = (SlideHolder) findViewById(R.id.goods_slideholder);
		slideHolder.setDirection(-1);

		filterList = (ListView) findViewById(R.id.goods_sx_list);
		findViewById(R.id.goods_sx_clear).setOnClickListener(this);
		findViewById(R.id.goods_sx_clear).setOnTouchListener(new GoodsClearTouchListener(this));
		findViewById(R.id.goods_sx_commit).setOnClickListener(this);
		findViewById(R.id.goods_sx_commit).setOnTouchListener(new GoodsCommitTouchListener(this));
		findViewById(R.id.goods_sx_all).setOnClickListener(this);
		findViewById(R.id.activity_back).setOnClickListener(this);
		findViewById(R.id.goods_sx_btn).setOnClickListener(this);
		findViewById(R.id.goods_sx_btn).setOnTouchListener(new GoodsButtonTouchListener(this));
	}

	/**
	 * Clears the content area and draws it from goodsData, which must map each category title to
	 * an object whose keys are subcategories and whose values are item arrays. An empty goodsData
	 * leaves the area empty. allItems is replaced first, so a later filter only sees items from
	 * this call.
	 */
	final void showGoods(JSONObject goodsData) {

		allItems = new JSONArray(); // 包含所有物品

		contentLayout.removeAllViews();
		categoryCount = goodsData.length();
		JSONArray categoryTitles = goodsData.names();
		for (int categoryIndex = 0; categoryIndex < categoryCount; categoryIndex++) {
			// A category value that is not an object gives null here, and the length call below
			// then throws.
			JSONObject category = goodsData.optJSONObject(categoryTitles.optString(categoryIndex));

			TextView categoryTitle = new TextView(this);
			categoryTitle.setPadding(20, 10, 10, 10);
			categoryTitle.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			categoryTitle.setBackgroundColor(Color.TRANSPARENT);
			categoryTitle.setTextColor(getResources().getColor(R.color.goods_tg_item_text));
			categoryTitle.setText(categoryTitles.optString(categoryIndex));
			categoryTitle.setTextSize(18);
			contentLayout.addView(categoryTitle);

			subcategoryCount = category.length();
			JSONArray subcategoryTitles = category.names();

			for (int subcategoryIndex = 0; subcategoryIndex < subcategoryCount; subcategoryIndex++) {
				JSONArray subcategory = category.optJSONArray(subcategoryTitles.optString(subcategoryIndex));

				LinearLayout layout2 = new LinearLayout(this);
				layout2.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams layout2Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				layout2Params.setMargins(10, 10, 10, 20);
				layout2.setLayoutParams(layout2Params);
				layout2.setBackgroundResource(R.drawable.goods_layout2_bg);

				LinearLayout layout3_text = new LinearLayout(this);
				layout3_text.setOrientation(LinearLayout.HORIZONTAL);
				layout3_text.setGravity(Gravity.CENTER_VERTICAL);
				layout3_text.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

				// 类别Icon
				String tempStr = subcategoryTitles.optString(subcategoryIndex);
				SmartImageView iconTitle = new SmartImageView(this);
				iconTitle.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				iconTitle.setPadding(5, 5, 5, 5);
				// Each subcategory key is its display name followed by an icon URL that starts at
				// "http:". For NAMEhttp:PATH, the icon gets http:PATH and the title gets NAME. A
				// key without "http:" gives index -1, and substring throws.
				iconTitle.setImageUrl(tempStr.substring(tempStr.indexOf("http:")));
				layout3_text.addView(iconTitle);

				// 类别名称
				TextView categorySubTitle = new TextView(this);
				categorySubTitle.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				categorySubTitle.setPadding(20, 10, 10, 10);
				categorySubTitle.setTextColor(getResources().getColor(R.color.goods_tg_item2_text));
				categorySubTitle.setText(tempStr.substring(0, tempStr.indexOf("http:")));
				layout3_text.addView(categorySubTitle);

				layout2.addView(layout3_text);

				View lineView = new View(this);
				LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 2);
				lineParams.setMargins(0, 0, 0, 10);
				lineView.setLayoutParams(lineParams);
				lineView.setBackgroundColor(getResources().getColor(R.color.goods_tg_line));
				layout2.addView(lineView);

				LinearLayout layout_container = new LinearLayout(this);
				layout_container.setOrientation(LinearLayout.HORIZONTAL);
				layout_container.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

				// Each subcategory value must be an array; an empty one draws only the title and
				// the divider.
				itemCount = subcategory.length();
				for (int itemIndex = 0; itemIndex < itemCount; itemIndex++) {

					JSONObject item = subcategory.optJSONObject(itemIndex);
					// Items are collected in display order. An item listed in two subcategories is
					// added twice and can appear twice in filter results.
					allItems.put(item); // 存放所有的物品,用于筛选

					// A fresh row starts at indexes 0, 4, 8 and so on.
					if (itemIndex % 4 == 0) {
						layout_container = new LinearLayout(this);
						layout_container.setOrientation(LinearLayout.HORIZONTAL);
						layout_container.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
						layout_container.setPadding(0, 5, 0, 5);
					}
					// When the count is not divisible by four, the last item closes its row with
					// padding. The loop runs 4 - count % 4 + 1 times, drawing the real item at j =
					// 0 and invisible copies after it, which still take their weighted share. With
					// 6 items, indexes 0 to 3 fill row one, index 4 starts row two, and index 5
					// adds itself plus 2 hidden cells, so row two has 4 equal cells.
					if (itemIndex == (itemCount - 1) && itemCount % 4 != 0) {

						for (int j = 0; j < 4 - itemCount % 4 + 1; j++) {
							View itemView = getLayoutInflater().inflate(R.layout.goods_item, null);
							TextView txt_item_text = (TextView) itemView.findViewById(R.id.goods_item_text);
							SmartImageView iv_item_img = (SmartImageView) itemView.findViewById(R.id.goods_item_img);

							LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
							iconParams.weight = 1;
							// Zero width with weight 1 splits the row evenly among its cells,
							// hidden ones included.
							itemView.setLayoutParams(iconParams);
							itemView.setOnClickListener(new ToolGoodsItemClickListener(this, this, item.optString("english_name")));
							// The image URL is the goods_pic_pre string followed by english_name
							// and ".png". The click listener gets the same english_name.
							iv_item_img.setImageUrl(getString(R.string.goods_pic_pre) + item.optString("english_name") + ".png");
							txt_item_text.setText(item.optString("name"));
							txt_item_text.setTextSize(12);
							txt_item_text.setBackgroundColor(Color.TRANSPARENT);
							txt_item_text.setTextColor(getResources().getColor(R.color.goods_tg_item_text));

							if (j != 0) {
								itemView.setVisibility(View.INVISIBLE);
							}

							layout_container.addView(itemView);
						}

						layout2.addView(layout_container);
					} else {
						View itemView = getLayoutInflater().inflate(R.layout.goods_item, null);

						TextView txt_item_text = (TextView) itemView.findViewById(R.id.goods_item_text);
						SmartImageView iv_item_img = (SmartImageView) itemView.findViewById(R.id.goods_item_img);

						LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
						iconParams.weight = 1;
						itemView.setLayoutParams(iconParams);

						iv_item_img.setImageUrl(getString(R.string.goods_pic_pre) + item.optString("english_name") + ".png");
						txt_item_text.setText(item.optString("name"));
						txt_item_text.setTextSize(12);
						txt_item_text.setBackgroundColor(Color.TRANSPARENT);
						txt_item_text.setTextColor(getResources().getColor(R.color.goods_tg_item_text));

						itemView.setOnClickListener(new ToolGoodsItemClickListener(this, this, item.optString("english_name")));

						layout_container.addView(itemView);

						// A full row is attached after its fourth item; when the count is a
						// multiple of four, this is how the last row gets added.
						if (itemIndex % 4 == 3) {

							layout2.addView(layout_container);
						}
					}
				}
				contentLayout.addView(layout2);
			}
		}
	}

	/**
	 * 显示筛选结果
	 */
	private void showFilterResult() {
		// Replaces the content area with one block titled by the selected filters and holding
		// filteredItems, using the same four-per-row layout as showGoods. filteredItems must
		// already be built.
		contentLayout.removeAllViews();

		TextView categoryTitle = new TextView(this);
		categoryTitle.setPadding(20, 10, 10, 10);
		categoryTitle.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		categoryTitle.setBackgroundColor(Color.TRANSPARENT);
		categoryTitle.setTextColor(getResources().getColor(R.color.goods_tg_item_text));
		categoryTitle.setText("筛选结果");
		categoryTitle.setTextSize(18);
		contentLayout.addView(categoryTitle);

		LinearLayout layout2 = new LinearLayout(this);
		layout2.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams layout2Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layout2Params.setMargins(10, 10, 10, 20);
		layout2.setLayoutParams(layout2Params);
		layout2.setBackgroundResource(R.drawable.goods_layout2_bg);

		LinearLayout layout3_text = new LinearLayout(this);
		layout3_text.setOrientation(LinearLayout.HORIZONTAL);
		layout3_text.setGravity(Gravity.CENTER_VERTICAL);
		layout3_text.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// 类别名称
		TextView categorySubTitle = new TextView(this);
		categorySubTitle.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		categorySubTitle.setPadding(20, 10, 10, 10);
		categorySubTitle.setTextColor(getResources().getColor(R.color.goods_tg_item2_text));
		// Joins the filters with "、" and drops the final separator, so {A, B} gives "A、B" in the
		// set's iteration order. An empty set would make the end index -1 and throw, so this is
		// only reached with a selection.
		Iterator iterator = selectedFilters.iterator();
		StringBuffer selectedFilter = new StringBuffer();
		while (iterator.hasNext()) {
			selectedFilter.append((String) iterator.next());
			selectedFilter.append("、");
		}
		String title = selectedFilter.toString().substring(0, selectedFilter.length() - 1);
		categorySubTitle.setText(title);
		layout3_text.addView(categorySubTitle);

		layout2.addView(layout3_text);

		View lineView = new View(this);
		LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 2);
		lineParams.setMargins(0, 0, 0, 10);
		lineView.setLayoutParams(lineParams);
		lineView.setBackgroundColor(getResources().getColor(R.color.goods_tg_line));
		layout2.addView(lineView);

		LinearLayout layout_container = new LinearLayout(this);
		layout_container.setOrientation(LinearLayout.HORIZONTAL);
		layout_container.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// itemCount must hold the filtered count before the loop, since the last-row check
		// compares against it.
		if (filteredItems.length() > 0) {
			itemCount = filteredItems.length();
			for (int itemIndex = 0; itemIndex < filteredItems.length(); itemIndex++) {
				JSONObject item = filteredItems.optJSONObject(itemIndex);
				if (itemIndex % 4 == 0) {
					layout_container = new LinearLayout(this);
					layout_container.setOrientation(LinearLayout.HORIZONTAL);
					layout_container.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
					layout_container.setPadding(0, 5, 0, 5);
				}
				// Uses the same padding rule as showGoods. With 3 matches, the last item is drawn
				// with 1 hidden cell beside it, giving 4 cells.
				if (itemIndex == (itemCount - 1) && itemCount % 4 != 0) {

					for (int j = 0; j < 4 - itemCount % 4 + 1; j++) {
						View itemView = getLayoutInflater().inflate(R.layout.goods_item, null);
						TextView txt_item_text = (TextView) itemView.findViewById(R.id.goods_item_text);
						SmartImageView iv_item_img = (SmartImageView) itemView.findViewById(R.id.goods_item_img);

						LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
						iconParams.weight = 1;
						itemView.setLayoutParams(iconParams);
						itemView.setOnClickListener(new ToolGoodsItemClickListener(this, this, item.optString("english_name")));
						iv_item_img.setImageUrl(getString(R.string.goods_pic_pre) + item.optString("english_name") + ".png");
						txt_item_text.setText(item.optString("name"));
						txt_item_text.setTextSize(12);
						txt_item_text.setBackgroundColor(Color.TRANSPARENT);
						txt_item_text.setTextColor(getResources().getColor(R.color.goods_tg_item_text));

						if (j != 0) {
							itemView.setVisibility(View.INVISIBLE);
						}

						layout_container.addView(itemView);
					}

					layout2.addView(layout_container);
				} else {
					View itemView = getLayoutInflater().inflate(R.layout.goods_item, null);

					TextView txt_item_text = (TextView) itemView.findViewById(R.id.goods_item_text);
					SmartImageView iv_item_img = (SmartImageView) itemView.findViewById(R.id.goods_item_img);

					LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
					iconParams.weight = 1;
					itemView.setLayoutParams(iconParams);

					iv_item_img.setImageUrl(getString(R.string.goods_pic_pre) + item.optString("english_name") + ".png");
					txt_item_text.setText(item.optString("name"));
					txt_item_text.setTextSize(12);
					txt_item_text.setBackgroundColor(Color.TRANSPARENT);
					txt_item_text.setTextColor(getResources().getColor(R.color.goods_tg_item_text));

					itemView.setOnClickListener(new ToolGoodsItemClickListener(this, this, item.optString("english_name")));

					layout_container.addView(itemView);

					if (itemIndex % 4 == 3) {

						layout2.addView(layout_container);
					}
				}
			}
			contentLayout.addView(layout2);
		} else {
			// With no matches, the block shows only the selected filters and the text "无".
			TextView txt_result = new TextView(this);
			txt_result.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			txt_result.setPadding(10, 10, 10, 10);
			txt_result.setTextColor(getResources().getColor(R.color.goods_tg_item_text));
			txt_result.setText("无");
			layout2.addView(txt_result);
			contentLayout.addView(layout2);
		}

	}

	/**
	 * Dispatches by view id for the buttons registered in initViews; ids not listed do nothing.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.activity_back:
			finish();
			break;
		case R.id.goods_sx_clear:
			// The selection is left as it is while goodsAdapter is null. Otherwise it is emptied
			// and goodsAdapter is told to redraw.
			if (goodsAdapter != null && selectedFilters != null) {
				selectedFilters.clear();
				goodsAdapter.notifyDataSetChanged();
			}
			break;
		case R.id.goods_sx_commit:
			// The sidebar closes even when nothing is redrawn, for example before allData or
			// allItems exist.
			slideHolder.close();

			// An empty selection restores the full list, and any other selection filters it, once it has loaded.
			if (selectedFilters.isEmpty()) {
				if (allData != null) {
					showGoods(allData);
				}
			} else if (allItems != null) {
				// Rebuilt on each commit. An item is kept when its "fenlei" strings include every
				// selected filter: with selection {A, B}, ["A", "C", "B"] is kept and ["A", "C"]
				// is not. Every item must carry a "fenlei" array, because a missing one gives null
				// and the length call throws.
				filteredItems = new JSONArray();
				Set itemFilters = new HashSet();
				for (int i = 0; i < allItems.length(); i++) {
					JSONObject goods = allItems.optJSONObject(i);
					JSONArray items = goods.optJSONArray("fenlei");
					
					//如果物品属性个数少于筛选个数，则跳过
					if (items.length() < selectedFilters.size()) {
						continue;
					}

					// One set is reused for every item, so it is emptied before each fill.
					itemFilters.clear();
					for (int j = 0; j < items.length(); j++) {
						String item = items.optString(j);
						itemFilters.add(item);
					}

					// 如果物品属性包含筛选条件中的所有属性,则添加到筛选结果中
					if (itemFilters.containsAll(selectedFilters)) {
						filteredItems.put(goods);
					}
				}
				showFilterResult();
			}
			break;
		case R.id.goods_sx_all:
			// Clears the selection and shows every item again, as hero_show_all does for heroes.
			slideHolder.close();
			selectedFilters.clear();
			if (goodsAdapter != null) {
				goodsAdapter.notifyDataSetChanged();
			}
			if (allData != null) {
				showGoods(allData);
			}
			break;
		case R.id.goods_sx_btn:
			if (slideHolder != null) {
				slideHolder.toggle();
			}
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tool_goods);

		initViews();

		// Both fetches run at once on separate threads, so the order in which they finish is not
		// fixed.
		new Thread(new GoodsSortFetchTask(this)).start();
		new Thread(new GoodsListFetchTask(this)).start();
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "道具库列表页");
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "道具库列表页");
	}
}

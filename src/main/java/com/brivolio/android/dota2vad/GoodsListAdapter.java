/*
 * Lists the filter options. goodsList gives the keys in order, goodsData maps each key to its
 * label, and a row shows its check icon when selectedFilters holds that label. Each row gets a
 * GoodsItemClickListener bound to its label and icon.
 */
package com.brivolio.android.dota2vad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class GoodsListAdapter extends BaseAdapter {
	final ToolGoods goods;

	GoodsListAdapter(ToolGoods goods) {
		this.goods = goods;
	}

	@Override
	public int getCount() {
		// The count follows goodsList, which GoodsHandler always sets to a non-null array before
		// it creates this adapter.
		return this.goods.goodsList.length();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so every row is freshly inflated and no recycled row can carry
		// an old label or listener.
		View goodsItem = goods.getLayoutInflater().inflate(R.layout.goods_sx_item, null);
		TextView goodsItemText = (TextView) goodsItem.findViewById(R.id.goods_sx_item_text);
		ImageView goodsItemImg = (ImageView) goodsItem.findViewById(R.id.goods_sx_item_img);
		// Example: with goodsList ["a","b"] and goodsData {"a":"Boots","b":"Staff"}, position 1
		// reads key "b" and shows "Staff".
		String objParent = this.goods.goodsList.optString(position);
		String currentText = this.goods.goodsData.optString(objParent);
		goodsItemText.setText(currentText);
		// Selection is checked by label rather than by key, which matches how
		// GoodsItemClickListener records it.
		if (goods.selectedFilters.contains(currentText)) {
			goodsItemImg.setVisibility(View.VISIBLE);
		} else {
			goodsItemImg.setVisibility(View.GONE);
		}
		goodsItem.setOnClickListener(new GoodsItemClickListener(this, currentText, goodsItemImg));
		return goodsItem;
	}
}

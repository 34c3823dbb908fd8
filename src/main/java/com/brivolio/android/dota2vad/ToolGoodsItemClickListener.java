/*
 * Click listener that starts GoodsDetail from the stored context and passes the name fixed at
 * construction as the "name" extra. One listener therefore always opens the same item.
 */
package com.brivolio.android.dota2vad;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class ToolGoodsItemClickListener implements View.OnClickListener {
	final ToolGoods goods;
	String name;
	Context context;

	public ToolGoodsItemClickListener(ToolGoods goods,Context context,String name) {
		this.goods = goods;
		this.name=name;
		this.context=context;
	}

	@Override
	public void onClick(View v) {
		
		// The stored context must be able to start activities, since no task flag is added.
		Intent intentGoodDetail = new Intent(context,
		 GoodsDetail.class);
		 intentGoodDetail.putExtra("name", name);
		 context.startActivity(intentGoodDetail);
	}
}

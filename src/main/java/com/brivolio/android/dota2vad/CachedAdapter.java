/*
 * Binds the finished-download list, a list of maps, to rows of the inflate_cached layout, reusing
 * each row's views through a CachedViewHolder stored as the view's tag. The size text is drawn red
 * when a row's exists value is not 1. While CacheActivity.isCachedEditing is set, each row shows a
 * check mark that is ticked when its position is in CacheActivity.checkedCachedIndexes.
 */
package com.brivolio.android.dota2vad;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

class CachedAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList items = new ArrayList();
	CachedAdapter(Context context, ArrayList _items) {
		// The caller's list is kept by reference, so changes made to it appear after
		// notifyDataSetChanged.
		this.items = _items;
	    inflater = LayoutInflater.from(context);
	}
	public int getCount() {
	    return items.size();
	}
	
	public Object getItem(int i) {
	    return items.get(i);
	}
	
	public long getItemId(int i) {
	    // The row position also serves as the id.
	    return i;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
	    CachedViewHolder holder;
	
	    // Child views are looked up only when a row is inflated; a recycled row reuses the holder
	    // from its tag.
	    if (convertView == null) {
	        convertView = inflater.inflate(R.layout.inflate_cached, null);
	        holder = new CachedViewHolder();
	        holder.titleView = (TextView) convertView.findViewById(R.id.cache_title_name);
	        holder.seasonView = (TextView) convertView.findViewById(R.id.cache_season_name);
	        holder.sizeView = (TextView) convertView.findViewById(R.id.cache_size);
	        holder.checkView = (CheckedTextView) convertView.findViewById(R.id.checked_stat_left);
	        
	        convertView.setTag(holder);
	    }
	    else {
	        holder = (CachedViewHolder) convertView.getTag();
	    }
	    holder.titleView.setText((CharSequence)((Map)items.get(position)).get("title"));
	    holder.seasonView.setText((CharSequence)((Map)items.get(position)).get("season_name"));
	    holder.sizeView.setText(((Map)items.get(position)).get("size").toString());
	    // exists is unboxed, so every row map must hold it; 1 gives black text and any other
	    // value, such as 0, gives red.
	    holder.sizeView.setTextColor((Integer)((Map)items.get(position)).get("exists")==1 ? Color.BLACK:Color.RED);
	    if(CacheActivity.isCachedEditing){
	    	holder.checkView.setVisibility( View.VISIBLE );
	    	// indexOf receives the boxed position, so it searches for that value among the stored
	    	// indexes rather than treating the number as an index.
	    	if(CacheActivity.checkedCachedIndexes != null && CacheActivity.checkedCachedIndexes.indexOf(position) != -1){
	    		holder.checkView.setChecked(true);
	    	}else{
	    		holder.checkView.setChecked(false);
	    	}
		} else {
			holder.checkView.setVisibility( View.GONE );
		}
	    return convertView;
	}
}

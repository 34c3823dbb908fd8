/*
 * Binds the in-progress download list, a list of maps keyed by vid, status, fsize, csize, percent
 * and rate, to rows of the inflate_caching layout, and updates those maps in place as CacheHandler
 * relays download events. selectedIndex marks the active row: selectVid sets it and gives that row
 * status 4, getView also moves it to any status 4 row it draws outside edit mode, and updateRate
 * and updateProgress write only to that row. Each update stores the map back and calls
 * notifyDataSetChanged so the list redraws.
 */
package com.brivolio.android.dota2vad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

class CachingAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList items = new ArrayList();
	/**
	 * -1 means no active row, so updateRate and updateProgress do nothing until selectVid or
	 * getView sets it.
	 */
	private int selectedIndex = -1;
	public CachingAdapter(Context context, ArrayList _items){
	    this.items = _items;
	    inflater = LayoutInflater.from(context);
	}
	public synchronized void updateStatus(int index,int status) {
		if(index<0 || index >= this.getCount()){
			return;
		}
		Map vmap = (Map)items.get(index);
		vmap.put("status", status);
		// Only status 4 keeps its speed text; a row moved to any other status loses its old rate.
		if(status!=4)
			vmap.remove("rate");
		// The same map object, already changed above, is put back at its own index.
		items.set(index, vmap);
		this.notifyDataSetChanged();
	}
	public void updateRate(String msg){
		if(selectedIndex<0 || selectedIndex >= this.getCount()){
			return;
		}
		Map vmap = (Map)items.get(selectedIndex);
		vmap.put("rate", msg);
		items.set(selectedIndex, vmap);
		this.notifyDataSetChanged();
	}
	/**
	 * Returns whether any row has this vid; only the first matching row is selected and marked
	 * status 4.
	 */
	public boolean selectVid(int vid){
		boolean result = false;
		int counter = items.size();
		for(int i=0; i<counter; i++){
			if(vid == (Integer)((Map)items.get(i)).get("vid")){
				selectedIndex = i;
				updateStatus(selectedIndex, 4);
				result = true;
				break;
			}
		}
		return result;
	}
	public synchronized void updateProgress(int current,int vid) {
		// Progress reported for a vid other than the selected row's is ignored.
		if(selectedIndex<0 || selectedIndex >= this.getCount() || (Integer)((Map)items.get(selectedIndex)).get("vid")!= vid){
			return;
		}
		Map vmap = (Map)items.get(selectedIndex);
		int fsize = (Integer)vmap.get("fsize");
		// A zero or negative fsize skips the update and keeps it out of the division; for example,
		// current 512000 of fsize 2048000 gives 0.25, stored as percent 25.
		if(fsize>0){
			double num = (double)current/(double)fsize;
			vmap.put("percent", (int)(num*100));
			vmap.put("csize", current);
			items.set(selectedIndex, vmap);
			this.notifyDataSetChanged();
		}
	}
	public int getCount() {
	    return items.size();
	}
	
	public Object getItem(int i) {
	    return items.get(i);
	}
	
	public long getItemId(int i) {
	    return i;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
	    CachingViewHolder holder;
	
	    if (convertView == null) {
	        convertView = inflater.inflate(R.layout.inflate_caching, null);
	        holder = new CachingViewHolder();
	        holder.nameView = (TextView) convertView.findViewById(R.id.cache_title);
	        holder.seasonView = (TextView) convertView.findViewById(R.id.season_name);
	        holder.rateView = (TextView) convertView.findViewById(R.id.cache_rate);
	        holder.percentView = (TextView) convertView.findViewById(R.id.cache_data);
	        
	        holder.checkView = (CheckedTextView) convertView.findViewById(R.id.checked_stat_right);
	        holder.progressBar = (ProgressBar) convertView.findViewById(R.id.cache_progress);
	        holder.statusIcon = (ImageView) convertView.findViewById(R.id.cache_stat);
	        convertView.setTag(holder);
	    }
	    else {
	        holder = (CachingViewHolder) convertView.getTag();
	    }
	    Map vmap = (Map)items.get(position);
	    holder.nameView.setText(vmap.get("title").toString());
	    holder.seasonView.setText(vmap.get("season_name").toString());
	    // percent, status, fsize and csize are read without null checks, so each row map must hold
	    // them before the row is drawn.
	    holder.percentView.setText(vmap.get("percent").toString()+"%");
	    int status = (Integer)vmap.get("status");
	    // Status 2 shows the pause icon, 3 the wait icon, and any other value, including 4, the
	    // download icon.
	    holder.statusIcon.setImageResource(status==2?R.drawable.pause:status==3?R.drawable.wait:R.drawable.down);
	    holder.progressBar.setMax((Integer)vmap.get("fsize"));
	    holder.progressBar.setProgress((Integer)((Map)items.get(position)).get("csize"));
	    
	    if(CacheActivity.isCachingEditing ){
	    	holder.checkView.setVisibility( View.VISIBLE );
	    	if(CacheActivity.checkedCachingIndexes != null && CacheActivity.checkedCachingIndexes.indexOf(position) != -1){
	    		holder.checkView.setChecked(true);
	    	}else{
	    		holder.checkView.setChecked(false);
	    	}
		} else {
			holder.checkView.setVisibility( View.GONE );
			// Drawing a status 4 row outside edit mode makes it the selected row, and only that
			// row shows its rate text.
			if((Integer)((Map)items.get(position)).get("status") == 4){
		    	selectedIndex = position;
		    	Object rate = vmap.get("rate");
		    	if(rate==null || "".equals(rate.toString())){
		    		holder.rateView.setText("");
		    	}else{
		    		holder.rateView.setText(rate.toString());
		    	}
		    }else{
		    	holder.rateView.setText("");
		    }
		} 
	    return convertView;
	}
}

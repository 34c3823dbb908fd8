/*
 * Binds each map in the fragment's newsData to a list row. A row shows the title, the summary cut
 * to summaryLength characters, the comment count with a suffix, and an icon loaded from its URL.
 * Rows are recycled through convertView, with a NewsViewHolder kept in the view tag. findViewById
 * therefore runs only when a row is first inflated.
 */
package com.brivolio.android.dota2vad;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

import java.util.Map;

class NewsListAdapter extends BaseAdapter{
	final TestFragment2 fragment;

	NewsListAdapter(TestFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		// The count reads newsData directly, so appending to it changes the size reported here.
		return this.fragment.newsData.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsViewHolder holder;
		// A null convertView means there is no row to reuse, so the layout is inflated and its
		// views are cached in a new holder.
		if (convertView == null) {
			holder = new NewsViewHolder(fragment);
			convertView = LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.list_item, null);
			holder.titleView = (TextView)convertView.findViewById(R.id.list_item_title);
			holder.contentView = (TextView)convertView.findViewById(R.id.list_item_content);
			holder.commentView = (TextView)convertView.findViewById(R.id.list_item_pinglunshu);
			holder.imageView = (SmartImageView)convertView.findViewById(R.id.list_item_image);
			convertView.setTag(holder);
		}else{
			// A reused row keeps its holder in the tag, so only the bound text and image change.
			holder=(NewsViewHolder)convertView.getTag();
		} 
		Map<String, String> map = this.fragment.newsData.get(position);
		holder.titleView.setText(map.get("title"));
		// Every entry must have a "short" value, since length() is called on it next.
		String tempStr = map.get("short");
		System.out.println(tempStr.length()+"----------=");
		// Zero means no limit. Otherwise a longer summary is cut and given an ellipsis, so with a
		// limit of 5, "abcdefgh" becomes "abcde...".
		if(this.fragment.summaryLength==0){
			holder.contentView.setText(tempStr);
		}else{
			holder.contentView.setText(tempStr.length()>this.fragment.summaryLength?tempStr.substring(0, this.fragment.summaryLength).concat("..."):tempStr);
		}
		System.out.println(this.fragment.summaryLength+"-------");
		// The comment count is shown followed by a fixed one-character suffix.
		holder.commentView.setText(map.get("comment_count")+"评");
		holder.imageView.setImageUrl(map.get("icon"));
		return convertView;
	}
}

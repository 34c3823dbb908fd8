/*
 * Supplies the banner pager with one NewsImageFragment per recommended item. The constructor
 * copies each item's image URL, article id and comment count into parallel arrays. Later changes
 * to the source list are not seen. Positions are reduced modulo the count before indexing.
 */
package com.brivolio.android.dota2vad;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.viewpagerindicator.IconPagerAdapter;

import java.util.List;
import java.util.Map;

class NewsPagerAdapter extends android.support.v4.app.FragmentPagerAdapter implements IconPagerAdapter{  

	private int count=0;
	protected String[] banImages;
	private String[] articleIds;
	private String[] commentCounts;

	public NewsPagerAdapter(FragmentManager fm,List<Map<String,String>> dataSource){  
		super(fm);  
		// count is fixed here, and the three arrays are sized to match it, so index i refers to
		// the same item in each.
		count=dataSource.size();
		banImages = new String[dataSource.size()];
		articleIds = new String[dataSource.size()];
		commentCounts = new String[dataSource.size()];
		for(int i = 0;i<count;i++){
			banImages[i]=dataSource.get(i).get("ban_img");
			articleIds[i]=dataSource.get(i).get("article_id");
			commentCounts[i]=dataSource.get(i).get("comment_count");
		}
	} 

	@Override
	public int getIconResId(int index) {
		// Zero tells the indicator that no page has an icon.
		return 0;
	}

	@Override    
	public int getCount() {          
		return count;      
	}    
	@Override    
	public Fragment getItem(int position) {      
		// With no items it returns null instead of taking a modulo by zero. With 3 items, position
		// 4 maps to item 1.
		return count==0? null : NewsImageFragment.newInstance(banImages[position % count],articleIds[position % count],commentCounts[position % count]);
	}
	@Override    
	public CharSequence getPageTitle(int position) {        
		// Page titles are the image URLs, and banImages.length always equals count.
		return banImages[position % banImages.length];    
	}
}

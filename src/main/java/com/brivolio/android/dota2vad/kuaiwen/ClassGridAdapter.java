/*
 * Feeds the category grid from HallFragment.classList, showing each row's name (index 1) and count
 * (index 2). Each cell is recycled, with its ClassViewHolder kept in the view's tag.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivolio.android.dota2vad.R;

class ClassGridAdapter extends BaseAdapter {

    final HallFragment fragment;

    ClassGridAdapter(HallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // Read live from the fragment, so a replaced or grown list shows after
        // notifyDataSetChanged.
        return fragment.classList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the row; ClassItemClickListener reads classList directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClassViewHolder viewHolder = null;
        // A new cell is inflated and its holder stored as the tag; a recycled cell reuses the
        // tag's holder and skips findViewById.
        if (convertView == null) {

            viewHolder = new ClassViewHolder(this);
            convertView = View.inflate(fragment.getActivity(),
                    R.layout.hall_special_gridview_item, null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_class_name);
            viewHolder.countView = (TextView)convertView.findViewById(R.id.tv_class_count);
            
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ClassViewHolder) convertView.getTag();
        }
        // Concatenating with "" turns the Object slot into text.
        viewHolder.nameView.setText(""+fragment.classList.get(position)[1]);
        viewHolder.countView.setText(""+fragment.classList.get(position)[2]);
        return convertView;
    }

}

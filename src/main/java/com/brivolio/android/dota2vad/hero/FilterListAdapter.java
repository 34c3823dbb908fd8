/*
 * Filter panel adapter for HeroFilterFragment, reached through the owner's fragment field. It
 * reads the fragment's inflater, filterMap and resources, and compares each cell's text with the
 * static selections on HeroFilterFragment. Every option cell gets a new click listener of the
 * matching kind, attribute, attack type or position, built from the fragment alone. Each row maps
 * to fixed indexes in its list, noted per row below.
 */
package com.brivolio.android.dota2vad.hero;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivolio.android.dota2vad.R;

import java.util.ArrayList;

/**
 * Eight fixed rows of a filter list: title rows at 0, 2 and 4, with option rows between them. Cell
 * text comes from the filterMap lists "sx", "gj" and "dw", and the cell equal to the current
 * selection is drawn red.
 */
class FilterListAdapter extends BaseAdapter {
    /**
     * Only its fragment field is used: for the inflater, the filter lists and the resources.
     */
    final FilterDataHandler owner;

    FilterListAdapter(FilterDataHandler owner) {
        this.owner = owner;
    }

    @Override
    public int getCount() {
        // Must match the layout in getView: three titles, 1 attribute row, 1 attack row and 3
        // position rows make 8.
        return 8;//显示putong列表的个数
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself. No row object exists beyond the position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Every position except 0, 2 and 4 is an option row. A new view is inflated on every call,
        // so the passed-in convertView is never reused.
        if (position != 0 && position != 2 && position != 4) {
            // Inflated with a null parent, so the row root's layout params from the XML are not
            // applied.
            convertView = owner.fragment.inflater.inflate(R.layout.shield_contex_list, null);
            // Attribute row: the three cells show "sx" entries 0, 1 and 2.
            if (position == 1) {
                TextView t = (TextView) convertView.findViewById(R.id.shuxing1);
                // A cell whose text equals the stored selection gets red with white text. Every
                // other cell gets no background and sheldcolor, so only the selected option stands
                // out.
                if (!((ArrayList) owner.fragment.filterMap.get("sx")).get(position - 1).equals(HeroFilterFragment.selectedAttribute)) {
                    // A null drawable clears any background, including one from the layout.
                    t.setBackgroundDrawable(null);
                    t.setTextColor(owner.fragment.getResources().getColor(R.color.sheldcolor));
                } else {
                    t.setBackgroundColor(Color.RED);
                    t.setTextColor(Color.WHITE);
                }
                // Each cell gets its own listener, built from the fragment and not from the cell's
                // index.
                t.setOnClickListener(new AttributeClickListener(owner.fragment));
                // Row 1 reads entries 0, 1 and 2 of "sx", outside any try. "sx" must hold at least
                // three items, or this row throws.
                t.setText((CharSequence) ((ArrayList) owner.fragment.filterMap.get("sx")).get(position - 1));

                t = (TextView) convertView.findViewById(R.id.shuxing2);
                // get(position) is entry 1 for row 1.
                if (!((ArrayList) owner.fragment.filterMap.get("sx")).get(position).equals(HeroFilterFragment.selectedAttribute)) {
                    t.setBackgroundDrawable(null);
                    t.setTextColor(owner.fragment.getResources().getColor(R.color.sheldcolor));
                } else {
                    t.setBackgroundColor(Color.RED);
                    t.setTextColor(Color.WHITE);
                }
                t.setOnClickListener(new AttributeClickListener(owner.fragment));
                t.setText((CharSequence) ((ArrayList) owner.fragment.filterMap.get("sx")).get(position));

                t = (TextView) convertView.findViewById(R.id.shuxing3);
                // get(position + 1) is entry 2, the last attribute cell.
                if (!((ArrayList) owner.fragment.filterMap.get("sx")).get(position + 1).equals(HeroFilterFragment.selectedAttribute)) {
                    t.setBackgroundDrawable(null);
                    t.setTextColor(owner.fragment.getResources().getColor(R.color.sheldcolor));
                } else {
                    t.setBackgroundColor(Color.RED);
                    t.setTextColor(Color.WHITE);
                }
                t.setOnClickListener(new AttributeClickListener(owner.fragment));
                t.setText((CharSequence) ((ArrayList) owner.fragment.filterMap.get("sx")).get(position + 1));
            } else if (position == 3) {
                // Attack row: position minus 3 and minus 2 give entries 0 and 1 of "gj". Only two
                // cells are filled, so shuxing3 and shuxing4 keep their inflated state, and "gj"
                // needs at least two entries.
                TextView t = (TextView) convertView.findViewById(R.id.shuxing1);
                if (!((ArrayList) owner.fragment.filterMap.get("gj")).get(position - 3).equals(HeroFilterFragment.selectedAttack)) {
                    t.setBackgroundDrawable(null);
                    t.setTextColor(owner.fragment.getResources().getColor(R.color.sheldcolor));
                } else {
                    t.setBackgroundColor(Color.RED);
                    t.setTextColor(Color.WHITE);
                }
                t.setOnClickListener(new TypeClickListener(owner.fragment));
                t.setText((CharSequence) ((ArrayList) owner.fragment.filterMap.get("gj")).get(position - 3));

                // get(position - 2) is entry 1 for row 3.
                t = (TextView) convertView.findViewById(R.id.shuxing2);
                if (!((ArrayList) owner.fragment.filterMap.get("gj")).get(position - 2).equals(HeroFilterFragment.selectedAttack)) {
                    t.setBackgroundDrawable(null);
                    t.setTextColor(owner.fragment.getResources().getColor(R.color.sheldcolor));
                } else {
                    t.setBackgroundColor(Color.RED);
                    t.setTextColor(Color.WHITE);
                }
                t.setOnClickListener(new TypeClickListener(owner.fragment));
                t.setText((CharSequence) ((ArrayList) owner.fragment.filterMap.get("gj")).get(position - 2));
            } else {
                // If "dw" runs out partway through a row, the exception stops filling at that cell
                // and the later cells keep their layout content.
                try {
                    // Rows 5, 6 and 7 take four entries each from "dw": (position - 5) * 4 gives
                    // start indexes 0, 4 and 8. With 10 entries, row 7 fills shuxing1 and shuxing2
                    // from entries 8 and 9, and then get(10) throws.
                    TextView t = (TextView) convertView.findViewById(R.id.shuxing1);
                    if (!((ArrayList) owner.fragment.filterMap.get("dw")).get((position - 5) * 4 + 0).equals(HeroFilterFragment.selectedPosition)) {
                        t.setBackgroundDrawable(null);
                        t.setTextColor(owner.fragment.getResources().getColor(R.color.sheldcolor));
                    } else {
                        t.setBackgroundColor(Color.RED);
                        t.setTextColor(Color.WHITE);
                    }
                    t.setOnClickListener(new PositionClickListener(owner.fragment));
                    t.setText((CharSequence) ((ArrayList) owner.fragment.filterMap.get("dw")).get((position - 5) * 4 + 0));

                    t = (TextView) convertView.findViewById(R.id.shuxing2);
                    // Offsets +1, +2 and +3 give the second to fourth entries of this row's group
                    // of four.
                    if (!((ArrayList) owner.fragment.filterMap.get("dw")).get((position - 5) * 4 + 1).equals(HeroFilterFragment.selectedPosition)) {
                        t.setBackgroundDrawable(null);
                        t.setTextColor(owner.fragment.getResources().getColor(R.color.sheldcolor));
                    } else {
                        t.setBackgroundColor(Color.RED);
                        t.setTextColor(Color.WHITE);
                    }
                    t.setOnClickListener(new PositionClickListener(owner.fragment));
                    t.setText((CharSequence) ((ArrayList) owner.fragment.filterMap.get("dw")).get((position - 5) * 4 + 1));

                    t = (TextView) convertView.findViewById(R.id.shuxing3);
                    // For row 6 this is entry 6.
                    if (!((ArrayList) owner.fragment.filterMap.get("dw")).get((position - 5) * 4 + 2).equals(HeroFilterFragment.selectedPosition)) {
                        t.setBackgroundDrawable(null);
                        t.setTextColor(owner.fragment.getResources().getColor(R.color.sheldcolor));
                    } else {
                        t.setBackgroundColor(Color.RED);
                        t.setTextColor(Color.WHITE);
                    }
                    t.setOnClickListener(new PositionClickListener(owner.fragment));
                    t.setText((CharSequence) ((ArrayList) owner.fragment.filterMap.get("dw")).get((position - 5) * 4 + 2));

                    t = (TextView) convertView.findViewById(R.id.shuxing4);
                    // For row 7 this is entry 11, the last index the three position rows can
                    // reach.
                    if (!((ArrayList) owner.fragment.filterMap.get("dw")).get((position - 5) * 4 + 3).equals(HeroFilterFragment.selectedPosition)) {
                        t.setBackgroundDrawable(null);
                        t.setTextColor(owner.fragment.getResources().getColor(R.color.sheldcolor));
                    } else {
                        t.setBackgroundColor(Color.RED);
                        t.setTextColor(Color.WHITE);
                    }
                    t.setOnClickListener(new PositionClickListener(owner.fragment));
                    t.setText((CharSequence) ((ArrayList) owner.fragment.filterMap.get("dw")).get((position - 5) * 4 + 3));
                } catch (Exception e) {
                }
            }
        } else {
            // Title text: 0 is attribute, 2 is attack, 4 is position.
            String title = position == 0 ? "属性" : (position == 2 ? "攻击" : "定位");

            // Title rows use their own layout, shield_title_list, and only its title view is set.
            convertView = owner.fragment.inflater.inflate(R.layout.shield_title_list, null);

            final TextView t = (TextView) convertView.findViewById(R.id.title);
            t.setText(title);
        }
        // Always a new view, whichever branch ran.
        return convertView;
    }
}

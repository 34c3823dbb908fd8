/*
 * Caches one grid cell's name and count TextViews, stored as the cell view's tag.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.widget.TextView;

class ClassViewHolder {
    TextView nameView;

    TextView countView;

    final ClassGridAdapter adapter;

    ClassViewHolder(ClassGridAdapter adapter) {
        this.adapter = adapter;
    }
}

/*
 * Opens HallActivity for the tapped category, passing from_special 1 and the category's {id, name,
 * num} row as a Serializable extra.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class ClassItemClickListener implements AdapterView.OnItemClickListener {

    final HallFragment fragment;

    ClassItemClickListener(HallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

        Intent intent = new Intent(fragment.getActivity(), HallActivity.class);
        intent.putExtra("from_special", 1);
        // The grid has no header row, so position indexes classList directly.
        intent.putExtra("class", (Serializable) fragment.classList.get(position));
        fragment.getActivity().startActivity(intent);
    }

}

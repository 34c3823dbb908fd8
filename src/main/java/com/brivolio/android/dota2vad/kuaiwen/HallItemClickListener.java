/*
 * Opens QuestionDetailActivity for a tapped row of HallActivity's question list, passing that
 * row's qid.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class HallItemClickListener implements AdapterView.OnItemClickListener {
    final HallActivity activity;

    HallItemClickListener(HallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        Intent intent = new Intent(activity,
                QuestionDetailActivity.class);
        // Positions start one before items, so row 1 maps to items index 0; slot 0 of each row
        // holds the qid.
        intent.putExtra("qid", "" + activity.items.get(position - 1)[0]);
        activity.startActivity(intent);
    }
}

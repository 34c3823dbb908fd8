/*
 * Opens QuestionDetailActivity for a tapped question, passing its qid and the index of the tab the
 * list belongs to.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class QuestionItemClickListener implements AdapterView.OnItemClickListener {

    final HallFragment fragment;

    /**
     * Tab index from HallFragment; the click's own position parameter shadows it, hence
     * this.position.
     */
    private final int position;

    QuestionItemClickListener(HallFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Intent intent = new Intent(fragment.getActivity(),
                QuestionDetailActivity.class);
        // List positions start one before questionList, so tapped row 1 reads index 0.
        String qid = "" + fragment.questionList.get(position - 1)[0];
        Log.i("HallFragment", qid);
        intent.putExtra("qid", qid);
        intent.putExtra("pos", this.position);
        fragment.getActivity().startActivity(intent);

    }

}

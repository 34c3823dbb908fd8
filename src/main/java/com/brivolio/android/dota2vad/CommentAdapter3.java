package com.brivolio.android.dota2vad;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Reads rows directly from activity.commentItems. count is a snapshot, so after changing the list,
 * update count before notifyDataSetChanged.
 */
class CommentAdapter3 extends BaseAdapter {
    final PlayLiveActivity activity;
    int count = 0;
    LayoutInflater inflater;

    public CommentAdapter3(PlayLiveActivity playLiveActivity) {
        this.activity = playLiveActivity;
        // Starts from the list size at creation; later growth is not seen until count is set.
        this.count = playLiveActivity.commentItems.size();
        this.inflater = LayoutInflater.from(playLiveActivity);
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the ItemInfo.
        return Integer.valueOf(i);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View inflate = this.inflater.inflate(R.layout.plat_pl_list, null);
        ((TextView) inflate.findViewById(R.id.nick)).setText(((ItemInfo) this.activity.commentItems.get(i)).getFirst());
        ((TextView) inflate.findViewById(R.id.lc)).setText(new StringBuilder(String.valueOf(((ItemInfo) this.activity.commentItems.get(i)).getCount())).append("楼").toString());
        ((TextView) inflate.findViewById(R.id.time)).setText(((ItemInfo) this.activity.commentItems.get(i)).getSecond());
        ((TextView) inflate.findViewById(R.id.comtext)).setText(((ItemInfo) this.activity.commentItems.get(i)).getThird());
        return inflate;
    }
}

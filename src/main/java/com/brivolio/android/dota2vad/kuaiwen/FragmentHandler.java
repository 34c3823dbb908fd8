package com.brivolio.android.dota2vad.kuaiwen;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.brivolio.android.dota2vad.utils.ToastUtil;

/**
 * Applies HallFragment response results on the handler's thread. Messages: 0 rows loaded, 1
 * categories loaded, 2 refresh rows, 3 parse error, 4 no more data, 5 request failed.
 */
class FragmentHandler extends Handler {
    final HallFragment fragment;

    FragmentHandler(HallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            // Messages 0, 3, 4 and 5 touch listView, and only HallQuestionsResponseHandler sends
            // them, which only list tabs use.
            fragment.loadTipLayout.setVisibility(View.GONE);
            fragment.listView.setVisibility(View.VISIBLE);
            fragment.adapter.notifyDataSetChanged();
            fragment.listView.onRefreshComplete();
            break;
        case 1:
            fragment.loadTipLayout.setVisibility(View.GONE);
            fragment.gridAdapter.notifyDataSetChanged();
        // Message 1 has no break, so it also runs case 2 and notifies the question adapter.
        case 2:
            fragment.adapter.notifyDataSetChanged();
            break;
        case 3:
            ToastUtil.show(fragment.getActivity(),
                    "解析出错", Toast.LENGTH_SHORT);
            fragment.adapter.notifyDataSetChanged();
            fragment.listView.onRefreshComplete();
            break;
        case 4:
            fragment.loadTipLayout.setVisibility(View.GONE);
            // Removing the refresh listener stops further page requests after the server signals
            // no more data.
            fragment.listView.setOnRefreshListener((PullToRefreshBase.OnRefreshListener) null);
            // The empty view appears only when the first page itself had no data.
            if (fragment.page == 1)
                fragment.noDataView.setVisibility(View.VISIBLE);
            fragment.listView.onRefreshComplete();
            break;
        case 5:
            // A failed page: the error shows, and the pull ends (a pull-down has emptied the rows).
            ToastUtil.show(fragment.getActivity(),
                    "网络连接异常,请检查网络", Toast.LENGTH_SHORT);
            fragment.adapter.notifyDataSetChanged();
            fragment.listView.onRefreshComplete();
            break;
        }
    }
}

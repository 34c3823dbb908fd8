/*
 * Shows one hall tab: tab 3 is a grid of categories, and any other tab is a pull-to-refresh list
 * of questions of that tab's type. Lifecycle order matters. onCreate reads preferences and builds
 * adapters, onCreateView inflates the tab's layout and finds its views, and onActivityCreated
 * sends the first request and wires listeners. The response handlers fill classList or
 * questionList and message FragmentHandler, which updates the views. The page field is shared
 * between loadQuestions and QuestionRefreshListener.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.brivolio.android.dota2vad.R;
import com.brivolio.android.dota2vad.utils.AppConfig;
import com.brivolio.android.dota2vad.utils.SignUtil;
import com.brivolio.android.dota2vad.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class HallFragment extends Fragment {

    /**
     * The "chat" preferences, read for "userID" before every request.
     */
    private SharedPreferences preferences;
    private String userId;
    /**
     * Tab index from the "pos" argument, set in onCreateView.
     */
    private int position;

    /**
     * Null on tab 3, which inflates only the grid; gridView is null on the other tabs.
     */
    PullToRefreshListView listView;
    HallQuestionAdapter adapter;
    View loadTipLayout;
    private GridView gridView;
    ClassGridAdapter gridAdapter;
    TextView noDataView;
    /**
     * Rows are Object[16] built by HallQuestionsResponseHandler; classList rows are Object[3] {id,
     * name, num}.
     */
    List<Object[]> questionList = new ArrayList<Object[]>();

    List<Object[]> classList = new ArrayList<Object[]>();

    /**
     * One-based page sent with each question request; FragmentHandler shows the no-data view only
     * when page 1 gets code 200.
     */
    int page = 1;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     */
    Handler handler = new FragmentHandler(this);

    /**
     * The tab index is stored under "pos" in the arguments, which onCreateView and
     * onActivityCreated read back.
     */
    public static Fragment newInstance(int position) {
        Fragment f = new HallFragment();
        Bundle args = new Bundle();
        args.putInt("pos", position);
        f.setArguments(args);
        return f;
    }

    private void loadCategories() {
        userId = preferences.getString("userID", "");
        RequestParams params = new RequestParams();
        params.put("user", userId);
        params.put("channel", "3");
        String categoryUrl = AppConfig.baseUrl + "cateList/"
                + AppConfig.appId + "/";
        // With no stored user ID no request is sent, and the load tip stays.
        if (!TextUtils.isEmpty(userId))
            new AsyncHttpClient().post(categoryUrl, params, new CategoryResponseHandler(
                    this));
    }

    final void loadQuestions(int type) {
        userId = preferences.getString("userID", "");
        // The app ID, user ID, type and a fixed string are joined and signed by SignUtil.sign; the
        // result is sent as xcode.
        String origin = AppConfig.appId + userId + type + "SIGN_SALT_PLACEHOLDER";
        String xcode = SignUtil.sign(origin);
        RequestParams params = new RequestParams();
        params.put("user", userId);
        params.put("channel", "3");
        params.put("type", type + "");
        params.put("xcode", xcode);
        params.put("cate_id", "0");
        // Example: type 2 on page 3 sends type "2", page "3" and cate_id "0".
        params.put("page", page + "");
        String questionUrl = AppConfig.baseUrl + "qaList/"
                + AppConfig.appId + "/";
        if (!TextUtils.isEmpty(userId))
            new AsyncHttpClient().post(questionUrl, params,
                    new HallQuestionsResponseHandler(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // This local shadows the position field; both come from "pos".
        int position = getArguments().getInt("pos");
        if (position == 3) {
            // ClassGridAdapter reads fragment.classList on every call, so it sees this new list.
            classList = new ArrayList<Object[]>();
            loadCategories();
            gridView.setAdapter(gridAdapter);
            gridView.setOnItemClickListener(new ClassItemClickListener(
                    this));

        } else {
            // The request is asynchronous, and its rows reach the views only through handler
            // messages.
            loadQuestions(position);
            // Replaces the type-3 adapter from onCreate with one for this tab's type, over the
            // same questionList.
            adapter = new HallQuestionAdapter(questionList, getActivity(),
                    position);
            // Pull-down and pull-up both call QuestionRefreshListener, which tells them apart by
            // mode.
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            listView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(
                    "下拉刷新");
            listView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel(
                    "上拉加载");
            listView.getLoadingLayoutProxy(false, true).setReleaseLabel(
                    "放开以加载...");
            listView.getLoadingLayoutProxy(false, true).setPullLabel("");

            // The adapter goes on the inner ListView that the pull-to-refresh view wraps.
            listView.getRefreshableView().setAdapter(adapter);
            listView.setOnRefreshListener(new QuestionRefreshListener(
                    this, position));
            listView.setOnItemClickListener(new QuestionItemClickListener(
                    this, position));

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getActivity().getSharedPreferences("chat",
                Context.MODE_PRIVATE);
        // Built here so it is not null on tab 3, where FragmentHandler's message 1 falls through
        // to case 2 and calls adapter.notifyDataSetChanged().
        adapter = new HallQuestionAdapter(questionList, getActivity(), 3);
        gridAdapter = new ClassGridAdapter(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v;
        position = getArguments().getInt("pos");
        // Tab 3 inflates the grid layout; other tabs inflate the list layout with its no-data
        // view.
        if (position == 3) {
            v = inflater.inflate(R.layout.hall_special_subject_fragment,
                    container, false);
            gridView = (GridView) v.findViewById(R.id.gv_hall_special);
            loadTipLayout = v.findViewById(R.id.load_tip_layout);
        } else {
            v = inflater.inflate(R.layout.hall_fragment, container, false);
            listView = (PullToRefreshListView) v
                    .findViewById(R.id.lv_hall_listview);
            loadTipLayout = v.findViewById(R.id.load_tip_layout);
            noDataView = (TextView) v.findViewById(R.id.hall_fragment_no_data);
        }
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels any toast shown through ToastUtil, such as FragmentHandler's error messages,
        // when the fragment pauses.
        ToastUtil.cancel();
    }

}

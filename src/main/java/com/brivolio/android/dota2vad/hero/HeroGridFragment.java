/*
 * Shows heroes in a list where each row holds up to three hero maps. onCreateView inflates the
 * layout, hooks a touch listener to the toggle button and starts the background fetch.
 * applyFilters filters heroes by the static selections in HeroFilterFragment, splits the matches
 * into rows and puts a fresh HeroListAdapter on heroList. onActivityCreated then attaches the
 * click listeners for the toggle button and the back view, so it depends on onCreateView having
 * run first.
 */
package com.brivolio.android.dota2vad.hero;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.brivolio.android.dota2vad.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HeroGridFragment extends Fragment {
    /**
     * The list is never cleared, so each onCreateView call adds one more placeholder to it.
     */
    private ArrayList pages = new ArrayList();
    /**
     * Raw list of Map entries whose String values applyFilters reads under "shuxing", "leixing"
     * and "dingwei". A key that is missing throws NullPointerException, but only when its group is
     * selected.
     */
    ArrayList heroes;
    /**
     * Either the heroes list itself or a new list of the matching maps, kept in heroes' order.
     */
    ArrayList filterHeroes;
    Map<Integer, View> rowMap;
    /**
     * Every inner list holds exactly three maps except possibly the last, which holds one or two.
     */
    ArrayList<ArrayList<Map<String, String>>> rows;
    BaseAdapter adapter;

    View rootView;
    LayoutInflater inflater;
    ListView heroList;

    private ImageView showRightButton;

    private HeroListMarker mCallbacks;

    /**
     * Rebuilds filterHeroes and rows from heroes using the three static selections, where "" means
     * no choice in that group. Requires heroes and all three selections to be non-null.
     */
    public void applyFilters() {
        // Both lists are replaced rather than cleared, so any list an older adapter still holds is
        // left unchanged.
        rows = new ArrayList();
        filterHeroes = new ArrayList();
        for (int i = 0; i < heroes.size(); ++i) {
            // With nothing selected, filterHeroes becomes the heroes list itself, not a copy.
            if (HeroFilterFragment.selectedAttribute.equals("") && HeroFilterFragment.selectedAttack.equals("") && HeroFilterFragment.selectedPosition.equals("")) {
                filterHeroes = heroes;
            } else if (!HeroFilterFragment.selectedAttribute.equals("")) {
                if (!HeroFilterFragment.selectedAttack.equals("")) {
                    if (!HeroFilterFragment.selectedPosition.equals("")) {
                        // replace() changes dingwei only if it contains the selection. For
                        // example, dingwei "a,b" with selection "b" becomes "a," and the hero is
                        // kept, while selection "c" leaves it unchanged and the hero is dropped.
                        // Any occurrence counts, including one inside a longer word.
                        if (((String) ((Map) heroes.get(i)).get("shuxing")).equals(HeroFilterFragment.selectedAttribute) && ((String) ((Map) heroes.get(i)).get("leixing")).equals(HeroFilterFragment.selectedAttack)
                                && !((String) ((Map) heroes.get(i)).get("dingwei")).replace(HeroFilterFragment.selectedPosition, "").equals(((Map) heroes.get(i)).get("dingwei")))
                            filterHeroes.add((Map) heroes.get(i));
                    } else {
                        if (((String) ((Map) heroes.get(i)).get("shuxing")).equals(HeroFilterFragment.selectedAttribute) && ((String) ((Map) heroes.get(i)).get("leixing")).equals(HeroFilterFragment.selectedAttack)) {
                            filterHeroes.add((Map) heroes.get(i));
                        }
                    }
                } else {
                    if (!HeroFilterFragment.selectedPosition.equals("")) {
                        if (((String) ((Map) heroes.get(i)).get("shuxing")).equals(HeroFilterFragment.selectedAttribute) && !((String) ((Map) heroes.get(i)).get("dingwei")).replace(HeroFilterFragment.selectedPosition, "").equals(((Map) heroes.get(i)).get("dingwei")))
                            filterHeroes.add((Map) heroes.get(i));
                    } else {
                        if (((String) ((Map) heroes.get(i)).get("shuxing")).equals(HeroFilterFragment.selectedAttribute)) {
                            filterHeroes.add((Map) heroes.get(i));
                        }
                    }
                }
            } else {
                // In this branch selectedAttribute is empty, so shuxing is never read.
                if (!HeroFilterFragment.selectedAttack.equals("")) {
                    if (!HeroFilterFragment.selectedPosition.equals("")) {
                        if (((String) ((Map) heroes.get(i)).get("leixing")).equals(HeroFilterFragment.selectedAttack) && !((String) ((Map) heroes.get(i)).get("dingwei")).replace(HeroFilterFragment.selectedPosition, "").equals(((Map) heroes.get(i)).get("dingwei")))
                            filterHeroes.add((Map) heroes.get(i));
                    } else {
                        if (((String) ((Map) heroes.get(i)).get("leixing")).equals(HeroFilterFragment.selectedAttack)) {
                            filterHeroes.add((Map) heroes.get(i));
                        }
                    }
                } else {
                    // This is reached only when selectedPosition alone is set, because the case
                    // with all three empty is handled first.
                    if (!HeroFilterFragment.selectedPosition.equals("") && !((String) ((Map) heroes.get(i)).get("dingwei")).replace(HeroFilterFragment.selectedPosition, "").equals(((Map) heroes.get(i)).get("dingwei")))
                        filterHeroes.add((Map) heroes.get(i));
                }
            }
        }
        // Group the filtered heroes into rows of three
        int rowCount = filterHeroes.size() % 3 == 0 ? filterHeroes.size() / 3 : filterHeroes.size() / 3 + 1;
        // The row count is rounded up: 7 heroes give 7 / 3 + 1 = 3 rows.
        for (int i = 0; i < rowCount; ++i) {
            ArrayList row = new ArrayList();
            // The last row may be short. With 7 heroes, the get at index 7 throws, so the third
            // row holds a single map.
            try {
                row.add(filterHeroes.get(i * 3));
                row.add(filterHeroes.get(i * 3 + 1));
                row.add(filterHeroes.get(i * 3 + 2));
            } catch (Exception e) {
            }
            // Row i starts at index 3i, which is always below the size while i < rowCount. The
            // first get therefore never throws, and every row added holds at least one map.
            rows.add(row);
        }

        // With no match the list is emptied.
        rowMap = new HashMap();
        // A new adapter is built each time rather than notifying the old one, so setAdapter
        // redraws the list from the new rows.
        adapter = new HeroListAdapter(this);
        heroList.setAdapter(adapter);
    }

    public void setSelectionCallback(HeroListMarker callbacks) {
        // Replaces any earlier callback. A null value is stored as given.
        mCallbacks = callbacks;
    }

    /**
     * Runs after onCreateView, which assigns showRightButton and rootView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // showRightButton gets this click listener in addition to the touch listener set in
        // onCreateView.
        showRightButton.setOnClickListener(new MenuToggleListener(this));
        // findViewById returns null if R.layout.view_pager has no activity_back view, and the call
        // on it would then throw.
        rootView.findViewById(R.id.activity_back).setOnClickListener(new ExitClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, like the filter panel. The framework attaches the returned
        // view to the container.
        rootView = inflater.inflate(R.layout.view_pager, null);
        this.inflater = inflater;
        // heroList must be set before the thread starts, because the reply ends in applyFilters,
        // which calls setAdapter on it.
        heroList = (ListView) rootView.findViewById(R.id.hero_list);
        // The handler is created here on the main thread, so handleMessage and applyFilters run
        // there, not on the fetching thread.
        new Thread(new HttpResponseTask("http://v.iphone.hero-data.example/GetGlCardItem/dota2video", new HeroDataHandler(this))).start();

        showRightButton = (ImageView) rootView.findViewById(R.id.showRight);
        showRightButton.setOnTouchListener(new ButtonTouchListener(this));
        pages.add(new HeroPlaceholderItem());
        return rootView;
    }

}

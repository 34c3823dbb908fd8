/*
 * Main screen. It holds a season list and a video list, fills both from background loader threads,
 * and offers a search panel built from a cached file holding hot keywords, recommendation tiles
 * and a banner pager. Picking a season goes through loadVideos: cached JSON from preferences is
 * shown at once while VideoDataLoader fetches fresh data. The version check reports back through
 * VideoHandler to handleMessageText, which opens the update dialog. The static row lists outlive
 * the activity and are shared with the adapters. A per-version flag in the "setting" preferences
 * gates a one-time notice dialog.
 */
package com.brivolio.android.dota2vad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.loopj.android.image.SmartImageView;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 * 视频活动页
 *
 *
 */
public class VideoActivity extends Activity {

    private ListView videoListView;
    /**
     * These statics are shared by all instances and outlive the activity.
     */
    public static int playOpenCount = 0;
    public static int portraitVideoHeight = 0;
    /**
     * Created in onCreate before any thread that is given it is started.
     */
    VideoHandler handler;
    /**
     * Holds maps with the keys ban_img and jump_url, one per banner. It is rebuilt when an opened
     * panel finds banner entries and set to null by search_close.
     */
    ArrayList focusItems;
    /**
     * Banner height in pixels; 0 means it has not been computed yet, so computeFocusHeight runs at
     * most once per instance.
     */
    double focusHeight;
    boolean loadingVideos;

    /**
     *
     *
     * 创建"视频活动页"
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        // The ad thread starts before the handler and list views are set up.
        loadAds();

        handler = new VideoHandler(this);
        int versionCode = AppUtils.getVersionCode(this);
        // The key carries the version code, for example first_boot_12 for code 12, so the notice
        // shows once for each installed version.
        boolean firstBoot = getSharedPreferences("setting", MODE_PRIVATE).getBoolean("first_boot_" + versionCode, true);
        if (firstBoot) {
            new AlertDialog.Builder(this)
                    .setTitle(AppUtils.getVersionName(this) + getString(R.string.new_alert))
                    .setMessage(getString(R.string.fun_modify))
                    .setPositiveButton(getString(R.string.sure), null).show();
            // The flag is written false right after the dialog is shown, so the notice is not
            // repeated even if the app exits while it is open.
            getSharedPreferences("setting", MODE_PRIVATE).edit().putBoolean("first_boot_" + versionCode, false).commit();
        }
        // 赛季列表
        seasonListView = (ListView) findViewById(R.id.seasonListView);
        // 视频列表
        videoListView = (ListView) findViewById(R.id.videoListView);
        // 赛季列表被点击
        seasonListView.setOnItemClickListener(new SeasonItemClickListener(this));
        // 视频列表被点击
        videoListView.setOnItemClickListener(new EpisodeItemClickListener(this));

        // Seasons load whatever the network state; only the version check, notification,
        // search-info and download tasks below wait for a connection.
        Thread t = new Thread(new SeasonLoader(this));
        t.start();

        // 如果拥有网络
        if (AppUtils.getNetworkType(this) != 0) {
            // 版本检测线程
            Thread thread = new Thread(new VersionCheckThread(getString(R.string.version_check),
                    AppUtils.getVersionCode(this),
                    handler));
            thread.start();
            checkNotification();
            loadSearchInfo();
            // The download manager singleton gets the application context rather than this
            // activity.
            DownloadManager.getInstance(getApplicationContext()).start();
        } else {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_LONG).show();
        }
        // 活动入口
        findViewById(R.id.video_huodong).setOnClickListener(
                new DianQuanClickListener(this));
    }

    private void checkNotification() {
        // A fire-and-forget thread; no reference to it is kept and nothing waits for it.
        new Thread(new NotificationChecker(this)).start();
    }

    private void loadSearchInfo() {
        new Thread(new SearchInfoLoader(this)).start();
    }

    /**
     * The width minus a 20 px margin is multiplied by 163 and divided by 556 in int arithmetic
     * before widening to double. A 720 px screen gives 700 * 163 = 114100, and 114100 / 556 = 205,
     * so the result is 205.0 with the fraction dropped.
     */
    private double computeFocusHeight() {
        int cellWidth = 20;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int windowWidth = dm.widthPixels - cellWidth;
        double result = windowWidth * 163 / 556;
        return result;
    }

    @Override
    protected void onDestroy() {
        // Only the adapters are dropped; the static seasonRows and videoRows keep their contents
        // for the next instance.
        seasonAdapter = null;
        videoAdapter = null;
        super.onDestroy();
    }

    /**
     *
     *
     * StatService 进入暂停状态
     */
    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "首页");
    }

    /**
     *
     *
     * StatService 进入运行状态
     */
    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "首页");
    }

    ListView seasonListView;
    SeasonAdapter seasonAdapter;
    VideoListAdapter videoAdapter;
    /**
     * Created per instance with this activity; nothing in this class runs it.
     */
    Runnable showSeasonsRunnable = new VideoListInitializer(this);


    int currentSeasonId;
    int pageIndex = 0;
    public static ArrayList seasonRows = new ArrayList();
    /**
     * Holds Object[] rows in the index order built by showVideoList. Because it is static, every
     * adapter given it sees the same list.
     */
    public static ArrayList videoRows = new ArrayList();

    /**
     * A sid of -1 selects the play history under history/play_list and makes no network request.
     * Any other sid shows the cached list under sid_<sid> (for example sid_5) from the video_list
     * preferences, then starts a loader to refresh it.
     */
    final void loadVideos(final int sid, String name) {
        // Cleared first so the rows built next replace the old ones instead of being appended to
        // them.
        videoRows.clear();
        String data = "";
        if (sid == -1) {
            data = getSharedPreferences("history", MODE_PRIVATE).getString("play_list", "");
        } else {
            data = getSharedPreferences("video_list", MODE_PRIVATE).getString("sid_" + sid, "");
            requestVideoList(sid, name);
        }
        showVideoList(data, sid, name);
    }

    final void showVideoList(String data, int sid, String name) {
        // Empty data for a real season means nothing is cached yet, so the list is hidden behind
        // the loading view until a later call brings data. History (sid -1) shows the list even
        // when it is empty.
        if ("".equals(data) && sid != -1) {
            videoListView.setVisibility(View.GONE);
            findViewById(R.id.right_loading).setVisibility(View.VISIBLE);
        } else {
            videoListView.setVisibility(View.VISIBLE);
            findViewById(R.id.right_loading).setVisibility(View.GONE);
        }
        // A JSON error or a missing required key (id, name, video_addr, video_addr_high or
        // video_addr_super) ends the loop and is only logged. Rows added before the error stay in
        // videoRows, and the adapter is not replaced.
        try {
            JSONArray json;
            if (!"".equals(data)) {
                json = new JSONArray(data);
            } else {
                json = new JSONArray();
            }
            for (int i = 0, length = json.length(); i < length; i++) {
                JSONObject obj = json.getJSONObject(i);
                // The adapter reads each row by index, so the field order in this array must not
                // change. History entries carry their own season and lack the counts, which are 0.
                Object[] rowItem = new Object[]{
                        obj.getInt("id"),                //0
                        obj.getString("name"),           //1
                        obj.getString("video_addr"),     //2
                        obj.optInt("sid", sid),          //3
                        obj.optString("season_name", name),//4
                        obj.getString("video_addr_high"),//5
                        obj.getString("video_addr_super"),//6
                        obj.optInt("score"),             //7
                        obj.optInt("comment_count"),     //8
                        obj.optInt("play_count"),        //9
                        obj.optString("update_time")     //10
                };
                videoRows.add(rowItem);
            }
            // A new adapter is made on every successful call, over the same static list.
            videoAdapter = new VideoListAdapter(this, videoRows);
            videoListView.setAdapter(videoAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the loader and returns at once; fresh data comes later through the VideoDataLoader,
     * which holds this activity, the sid and the name.
     */
    private String requestVideoList(final int sid, final String name) {
        Thread t = new Thread(new VideoDataLoader(this, sid, name));
        t.start();
        return "";
    }

    @SuppressLint("CutPasteId")
    public void eventListen(View v) {
        switch (v.getId()) {
            case R.id.search_open:
                // The panel is filled from the cached file before it is added, so it appears
                // already populated while sliding in.
                View view = getLayoutInflater()
                        .inflate(R.layout.inflate_recomm, null);
                FrameLayout layout = (FrameLayout) findViewById(R.id.parent);
                Animation inAnimation = AnimationUtils.loadAnimation(this,
                        R.anim.in_translate);
                view.startAnimation(inAnimation);
                loadSearchRecomm(view);
                layout.addView(view);
                break;
            case R.id.search_close:
                // The panel is looked up by its root id in the activity. Clearing focusItems makes
                // the next open rebuild the banner list from the file.
                LinearLayout recommView = (LinearLayout) findViewById(R.id.inflate);
                Animation outAnimation = AnimationUtils.loadAnimation(this,
                        R.anim.out_translate);
                recommView.startAnimation(outAnimation);
                FrameLayout l = (FrameLayout) findViewById(R.id.parent);
                l.removeView(recommView);
                focusItems = null;
                break;
            case R.id.go_search:
                Intent i = new Intent(this, SearchActivity.class);
                startActivity(i);
                break;
            case R.id.fresh:
                // The rotation is kept in the refreshAnimation field, so it stays reachable after
                // this method returns. The season reload runs on a new thread, as in onCreate.
                refreshAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
                LinearInterpolator lin = new LinearInterpolator();
                refreshAnimation.setInterpolator(lin);
                findViewById(R.id.fresh).startAnimation(refreshAnimation);
                Thread t = new Thread(new SeasonLoader(this));
                t.start();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the file search_recomm under the app's "data" download path and parses its "result"
     * object. It fills three parts of the given panel: up to 12 hot keyword text views, a row of
     * recommendation tiles, and a banner pager with one page dot per banner. An empty path, a
     * missing file or empty content leaves the panel as inflated.
     */
    private void loadSearchRecomm(View view) {
        String path = AppUtils.getDownloadPath(this, "data");
        if (!"".equals(path)) {
            File recom = new File(path + "search_recomm");
            if (recom.exists()) {
                String data = "";
                try {
                    data = AppUtils.readFile(recom);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // An IOException leaves data as "", so the method returns here as well.
                if (data == null || "".equals(data)) {
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(data).getJSONObject("result");
                    JSONArray hotArray = obj.getJSONArray("hot_keywords");
                    // Keyword k lands in view textk only when the array holds more than k entries,
                    // so a 3-item array fills text0 to text2 and leaves the rest as inflated.
                    if (hotArray != null && hotArray.length() > 0) {
                        TextView text0 = (TextView) view.findViewById(R.id.text0);
                        text0.setText(hotArray.getString(0));
                        if (hotArray.length() > 1) {
                            TextView text1 = (TextView) view.findViewById(R.id.text1);
                            text1.setText(hotArray.getString(1));
                        }
                        if (hotArray.length() > 2) {
                            TextView text2 = (TextView) view.findViewById(R.id.text2);
                            text2.setText(hotArray.getString(2));
                        }
                        if (hotArray.length() > 3) {
                            TextView text3 = (TextView) view.findViewById(R.id.text3);
                            text3.setText(hotArray.getString(3));
                        }
                        if (hotArray.length() > 4) {
                            TextView text4 = (TextView) view.findViewById(R.id.text4);
                            text4.setText(hotArray.getString(4));
                        }
                        if (hotArray.length() > 5) {
                            TextView text5 = (TextView) view.findViewById(R.id.text5);
                            text5.setText(hotArray.getString(5));
                        }
                        if (hotArray.length() > 6) {
                            TextView text6 = (TextView) view.findViewById(R.id.text6);
                            text6.setText(hotArray.getString(6));
                        }
                        if (hotArray.length() > 7) {
                            TextView text7 = (TextView) view.findViewById(R.id.text7);
                            text7.setText(hotArray.getString(6));
                        }
                        if (hotArray.length() > 7) {
                            TextView text7 = (TextView) view.findViewById(R.id.text7);
                            text7.setText(hotArray.getString(7));
                        }
                        if (hotArray.length() > 8) {
                            TextView text8 = (TextView) view.findViewById(R.id.text8);
                            text8.setText(hotArray.getString(8));
                        }
                        if (hotArray.length() > 9) {
                            TextView text9 = (TextView) view.findViewById(R.id.text9);
                            text9.setText(hotArray.getString(9));
                        }
                        if (hotArray.length() > 10) {
                            TextView text10 = (TextView) view.findViewById(R.id.text10);
                            text10.setText(hotArray.getString(10));
                        }
                        if (hotArray.length() > 11) {
                            TextView text11 = (TextView) view.findViewById(R.id.text11);
                            text11.setText(hotArray.getString(11));
                        }
                    }
                    // All three parts share one try, so a missing hot_keywords or search_recomm
                    // key throws and skips every part after it.
                    JSONArray focusArray = obj.getJSONArray("search_recomm");
                    if (focusArray != null && focusArray.length() > 0) {
                        LinearLayout iFocus = (LinearLayout) view.findViewById(R.id.recomm_list);
                        // Each tile is a vertical layout with a 90x90 image, showing the tv
                        // drawable until the URL-decoded ban_img loads, above a centred name. A
                        // tap hands the URL-decoded jump_url to SearchRecommClickListener.
                        for (int i = 0, length = focusArray.length(); i < length; i++) {
                            JSONObject tmp = focusArray.getJSONObject(i);
                            LinearLayout layout = new LinearLayout(this);
                            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            layout.setLayoutParams(lp1);
                            layout.setOrientation(LinearLayout.VERTICAL);
                            layout.setPadding(10, 10, 10, 0);
                            layout.setOnClickListener(
                                    new SearchRecommClickListener(this,
                                            URLDecoder.decode(tmp.getString("jump_url"), "utf-8")));
                            SmartImageView recommImg = new SmartImageView(this);
                            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                                    90,
                                    90,
                                    17);
                            recommImg.setLayoutParams(lp2);
                            recommImg.setImageUrl(URLDecoder.decode(tmp.getString("ban_img"), "utf-8"),
                                    R.drawable.tv);
                            layout.addView(recommImg);
                            TextView name = new TextView(this);
                            name.setGravity(Gravity.CENTER_HORIZONTAL);
                            name.setText(tmp.getString("name"));
                            layout.addView(name, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            iFocus.addView(layout);
                        }
                    }
                    // This local shadows the field. The field is replaced only when the array has
                    // entries, so an empty array keeps the banners from an earlier open unless
                    // search_close has cleared them.
                    JSONArray focusItems = obj.getJSONArray("search_focus");
                    if (focusItems != null && focusItems.length() > 0) {
                        this.focusItems = new ArrayList();
                        for (int i = 0, length = focusItems.length(); i < length; i++) {
                            Map tmp = new HashMap();
                            JSONObject item = focusItems.getJSONObject(i);
                            tmp.put("ban_img", URLDecoder.decode(item.getString("ban_img"), "utf-8"));
                            tmp.put("jump_url", URLDecoder.decode(item.getString("jump_url"), "utf-8"));
                            this.focusItems.add(tmp);
                        }
                    }
                    // The pager and the dot row are stacked in the same FrameLayout.
                    if (this.focusItems != null && this.focusItems.size() > 0) {
                        FrameLayout fl = (FrameLayout) view.findViewById(R.id.focus_list);
                        ViewPager pager = new ViewPager(this);
                        if (focusHeight == 0) {
                            focusHeight = computeFocusHeight();
                        }
                        pager.setLayoutParams(new ViewGroup.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT, (int) focusHeight)
                        );
                        fl.addView(pager);
                        // The pager adapter and the page listener are given only this activity.
                        pager.setAdapter(new BannerPagerAdapter(this));
                        pager.setOnPageChangeListener(new PageIndicatorListener(this));
                        LinearLayout layout = new LinearLayout(this);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                Gravity.BOTTOM);
                        // Top padding pushes the dot row down to the lower edge of the banner:
                        // with focusHeight 205, the dots start 165 px from the top.
                        layout.setPadding(0, (int) focusHeight - 40, 0, 0);
                        layout.setLayoutParams(lp);
                        layout.setId(R.id.about_con);
                        layout.setGravity(Gravity.CENTER);
                        for (int i = 0, s = this.focusItems.size(); i < s; i++) {
                            ImageView imageView = new ImageView(this);
                            // The first dot starts as the current one, matching the ViewPager's
                            // initial page 0.
                            if (i == 0) {
                                imageView.setBackgroundResource(R.drawable.feature_point_cur);
                            } else {
                                imageView.setBackgroundResource(R.drawable.feature_point);
                            }
                            layout.addView(imageView);
                        }
                        fl.addView(layout);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // VideoHandler's what 0: the newer version that VersionCheckThread found.
    void handleMessageText(String data) {
        showUpdateDialog(data);
    }

    private void showUpdateDialog(String data) {
        String downloadPath = AppUtils.getDownloadDir(this);
        if ("".equals(downloadPath)) {
            Toast.makeText(this, "无存储空间下载失败", Toast.LENGTH_SHORT).show();
        }
        TextView tv = new TextView(this);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        tv.setLayoutParams(lp);

        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        // A version of "1.2" becomes a three-line text with "最新版本:1.2" on the middle line.
        data = "\n最新版本:" + data + "\n";
        tv.setText(data);
        tv.setGravity(Gravity.LEFT);
        tv.setTextColor(Color.BLACK);
        tv.setBackgroundColor(Color.WHITE);
        tv.setTextSize(14);
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("更新提示").setView(tv);
        // Only the positive button has a listener; the negative one passes null, so it just
        // dismisses the dialog.
        builder.setPositiveButton("立即更新",
                new UpdateClickListener(this)).setNegativeButton("暂不更新",
                null).show();
    }

    Animation refreshAnimation;

    public void loadAds() {
        // Each call starts a separate AdVideoLoader thread, and nothing stops an earlier one.
        Thread t = new Thread(new AdVideoLoader(this));
        t.start();
    }

    public void searchClick(View v) {
        // Expects v to be a TextView. Its text is cast to String and, when not empty, opened in
        // SearchActivity under the "key" extra.
        TextView txt = (TextView) v;
        String searchKey = (String) txt.getText();
        if (searchKey != null && !"".equals(searchKey)) {
            Intent i = new Intent(this, SearchActivity.class);
            i.putExtra("key", searchKey);
            startActivity(i);
        }
    }

    public static List adItems = new ArrayList();
    public static List imageAdItems = new ArrayList();
    public static int liveOpenCount = 0;

}

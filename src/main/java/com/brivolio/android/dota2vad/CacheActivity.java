/*
 * Manages a two-tab video cache screen: finished videos (status 1) and unfinished ones (status
 * above 1), both read from VideoCacheHelper as lists of maps. switchTab clears the shared static
 * lists, selections and edit flags, then loads one tab, so only the shown tab's list is non-null.
 * Edit, check-all, delete, pause and resume act on that list through index selections. Status
 * changes go to both the database helper and the row maps. DownloadManager is started or restarted
 * around them, and a SpeedMonitorThread runs for status-4 rows. onPause drops this state and
 * onResume rebuilds it.
 */
package com.brivolio.android.dota2vad;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.StatFs;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class CacheActivity extends Activity {
	/**
	 * Rows of the finished tab, each a map with vid, type, status and fsize, plus size and exists
	 * added by loadCachedList; null whenever another tab or a pause has cleared it.
	 */
	public static ArrayList cachedList;
	/**
	 * Rows of the unfinished tab, with csize and fsize used to add a percent string; null unless
	 * that tab is loaded.
	 */
	public static ArrayList cachingList;
	/**
	 * Created in onResume and set to null in onPause, so it exists only while the activity is in
	 * the foreground.
	 */
	static CacheHandler uiHandler;
	static boolean isCachedEditing;
	static boolean isCachingEditing;
	/**
	 * Positions into cachedList picked in edit mode; null and empty both count as no selection.
	 */
	static ArrayList checkedCachedIndexes;
	/**
	 * Positions into cachingList picked in edit mode, with the same null-or-empty rule.
	 */
	static ArrayList checkedCachingIndexes;
	SpeedMonitorThread speedMonitor;
	CachedAdapter cachedAdapter;
	CachingAdapter cachingAdapter;
	ListView cachedListView;
	ListView cachingListView;
	/**
	 * Stays -1 until the first switchTab; onClick compares it to skip reloading the tab already
	 * shown.
	 */
	private int currentTab = -1;
	/**
	 * Set by onPause so the next onResume reloads the lists that onPause discarded.
	 */
	private boolean isPaused;
	private ProgressDialog progressDialog;

	/**
	 * Sums the lengths of the files inside the video's directory (download path joined directly
	 * with the vid) and stores the total through updateFileSize. Returns 0 when the path is empty
	 * or the directory is missing.
	 */
	private int calcVideoCacheSize(int vid) {
		int fsize = 0;
		String path = AppUtils.getDownloadPath(this, "cache/vid");
		if (!("".equals(path))) {
			File videoPath = new File(path + vid);
			if ((videoPath.exists()) && (videoPath.isDirectory())) {
				File[] fs = videoPath.listFiles();
				int len = fs.length;

				for (int i = 0; i < len; ++i) {
					fsize = (int) (fsize + fs[i].length());
				}
				VideoCacheHelper.getInstance(this).updateFileSize(vid, fsize);
			}
		}
		return fsize;
	}

	/**
	 * Moves each selected row with status above 2 back to status 2, in both the database and the
	 * row map. If the selection holds a status-4 row, it also restarts the download manager and
	 * stops the speed monitor. Unlike resumeCaching, it leaves the selection in place.
	 */
	private void pauseCaching() {
		if ((checkedCachingIndexes == null) || (checkedCachingIndexes.size() <= 0)) {
			Toast.makeText(this, "没有可操作的视频", Toast.LENGTH_SHORT).show();
			return;
		}
		int size = checkedCachingIndexes.size();
		int status;
		int index;
		int hasCaching = 0;

		for (int i = 0; i < size; ++i) {
			index = ((Integer) checkedCachingIndexes.get(i)).intValue();
			status = ((Integer) ((Map) cachingList.get(index)).get("status")).intValue();
			/*
			 * 状态大于2才是正在缓存状态
			 */
			if (status > 2) {
				VideoCacheHelper.getInstance(this).updateStatus((
						(Integer) ((Map) cachingList.get(index)).get("vid"))
						.intValue(), 2);
				((Map) cachingList.get(index)).put("status", Integer.valueOf(2));
				// Only status 4 triggers the restart; status 3 rows are just set to 2.
				if (status == 4) {
					hasCaching = 1;
				}
			}
		}

		cachingAdapter.notifyDataSetInvalidated();
		if (hasCaching != 0) {
			DownloadManager.getInstance(getApplicationContext()).restart();
			if (speedMonitor != null) {
				speedMonitor.stopMonitor();
				speedMonitor = null;
			}
		}

		Toast.makeText(this, "操作已完成", Toast.LENGTH_SHORT).show();	
	}

	/**
	 * Files go first because File.delete on a directory only succeeds once the directory is empty.
	 */
	private void deleteVideoFiles(int vid, String path) {
		File videoPath = new File(path + vid + "/");
		if ((videoPath.exists()) && (videoPath.isDirectory())) {
			File[] fs = videoPath.listFiles();

			int len = fs.length;
			for (int i = 0; i < len; ++i) {
				fs[i].delete();
			}
			videoPath.delete();
		}
	}

	/**
	 * Every static list, selection and edit flag is cleared first, so indexes picked on one tab
	 * are never applied to the other. A tab value other than 0 or 1 stops after this reset.
	 */
	void switchTab(int tab, boolean showEffect) {
		cachedList = null;
		cachingList = null;
		cachedAdapter = null;
		cachingAdapter = null;
		isCachedEditing = false;
		isCachingEditing = false;
		checkedCachedIndexes = null;
		checkedCachingIndexes = null;
		findViewById(R.id.edit_cache).setVisibility(View.VISIBLE);
		findViewById(R.id.finish_cache).setVisibility(View.GONE);
		TranslateAnimation animation;
		TextView status;
		
		if (tab == 0) {
			status = (TextView) findViewById(R.id.status);
			if (showEffect) {
				// Slides the label in from one of its own widths to the right back to its normal
				// place; without showEffect any leftover animation is cleared instead.
				animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
						0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
				animation.setDuration(200L);
				status.setAnimation(animation);
			} else {
				status.clearAnimation();
			}
			this.currentTab = 0;
			status.setText(R.string.cached);
			isCachedEditing = false;
			findViewById(R.id.cached_content).setVisibility(View.VISIBLE);
			findViewById(R.id.caching_content).setVisibility(View.GONE);
			findViewById(R.id.cached_opt).setVisibility(View.GONE);
			loadCachedList();

		} else if (tab == 1) {
			status = (TextView) findViewById(R.id.status);
			// Slides the label one width to the right and keeps it there through fillAfter; tab 0
			// starts its slide from that same offset.
			animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,0.0f);
			animation.setDuration(200L);
			animation.setFillAfter(true);

			status.setAnimation(animation);
			this.currentTab = 1;
			status.setText(R.string.caching);
			isCachingEditing = false;
			findViewById(R.id.cached_content).setVisibility(View.GONE);
			findViewById(R.id.caching_content).setVisibility(View.VISIBLE);
			findViewById(R.id.caching_opt).setVisibility(View.GONE);
			loadCachingList();
		}
	}

	/**
	 * Only rows in status 2 move to 3. The download manager is started and the list redrawn only
	 * if at least one row changed, while the selection is cleared either way.
	 */
	private void resumeCaching() {
		if ((checkedCachingIndexes == null) || (checkedCachingIndexes.size() <= 0)) {
			Toast.makeText(this, "没有可操作的视频", Toast.LENGTH_SHORT).show();
			return;
		}
		int size = checkedCachingIndexes.size();
		int start = 0;
		int index;
		for (int i = 0; i < size; ++i) {
			index = ((Integer) checkedCachingIndexes.get(i)).intValue();
			if (((Integer) ((Map) cachingList.get(index)).get("status"))
					.intValue() != 2)
				continue;
			VideoCacheHelper.getInstance(this).updateStatus(
					((Integer) ((Map) cachingList.get(index)).get("vid"))
							.intValue(), 3);
			((Map) cachingList.get(index)).put("status", Integer.valueOf(3));
			start = 1;
		}

		checkedCachingIndexes = null;
		cachingListView.clearChoices();

		if (start != 0) {
			DownloadManager.getInstance(getApplicationContext()).start();
			cachingAdapter.notifyDataSetInvalidated();
		}
		Toast.makeText(this, "操作已完成", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Does nothing without a selection. Each picked row loses its database record and list entry,
	 * then its files: a directory for type 1 or a single .mp4 for type 2. If the download path is
	 * empty, the dialog opens and closes without deleting anything.
	 */
	private void deleteCachedVideos() {
		if ((checkedCachedIndexes == null) || (checkedCachedIndexes.size() <= 0)) {
			return;
		}
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.deleting));
		progressDialog.setCancelable(false);
		progressDialog.show();
		String path = AppUtils.getDownloadPath(this, "cache/vid");
		if (!("".equals(path))) {
			// Indexes are sorted and walked from the highest down, so each removal leaves the
			// lower ones valid. For picks [1, 3], row 3 goes first; removing 1 first would shift
			// the old row 3 to position 2.
			Collections.sort(checkedCachedIndexes);
			Log.i("aa", "cachedCheckedList=" + checkedCachedIndexes.toString());

			int index;
			File videoFile;

			for (int i = checkedCachedIndexes.size() - 1; i >= 0; --i) {
				index = ((Integer) checkedCachedIndexes.get(i)).intValue();
				int vid = ((Integer) ((Map) cachedList.get(index)).get("vid"))
						.intValue();
				int type = ((Integer) ((Map) cachedList.get(index)).get("type"))
						.intValue();
				VideoCacheHelper.getInstance(getApplicationContext()).deleteVideo(Integer.valueOf(vid));
				cachedList.remove(index);
				if (type == 1) {
					deleteVideoFiles(vid, path);
				} else if (type == 2) {
					videoFile = new File(path + vid + ".mp4");
					if (videoFile.exists()) {
						videoFile.delete();
					}
				}
			}

			checkedCachedIndexes = null;
			cachedListView.clearChoices();
			cachedAdapter.notifyDataSetInvalidated();
		}
		progressDialog.dismiss();
		progressDialog = null;
	}

	/**
	 * Follows the deleteCachedVideos flow for unfinished rows, with the same highest-first index
	 * order.
	 */
	private void deleteCachingVideos() {
		if ((checkedCachingIndexes == null) || (checkedCachingIndexes.size() <= 0)) {
			return;
		}
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.deleting));
		progressDialog.setCancelable(false);
		progressDialog.show();
		String path = AppUtils.getDownloadPath(this, "cache/vid");
		if (!("".equals(path))) {
			Collections.sort(checkedCachingIndexes);
			Log.i("aa", "cachingCheckedList=" + checkedCachingIndexes.toString());

			int index;
			for (int i = checkedCachingIndexes.size() - 1; i >= 0; --i) {
				index = ((Integer) checkedCachingIndexes.get(i)).intValue();
				int vid = ((Integer) ((Map) cachingList.get(index)).get("vid"))
						.intValue();
				int type = ((Integer) ((Map) cachingList.get(index)).get("type"))
						.intValue();
				// The status is read from the database, not the row map; a status-4 video restarts
				// the download manager and stops the speed monitor before its record is removed.
				if (VideoCacheHelper.getInstance(getApplicationContext())
						.getVideoStatus(vid) == 4) {
					DownloadManager.getInstance(getApplicationContext())
							.restart();
					if (speedMonitor != null) {
						speedMonitor.stopMonitor();
						speedMonitor = null;
					}
				}
				VideoCacheHelper.getInstance(getApplicationContext()).deleteVideo
				(Integer.valueOf(vid));

				if (type == 1) {
					deleteVideoFiles(vid, path);
				} else if (type == 2) {
					File videoFile = new File(path + vid + ".mp4");
					if (videoFile.exists()) {
						videoFile.delete();
					}
					// A failure deleting the download log is printed and swallowed, so the loop
					// still removes the list entry and moves on.
					try {
						VideoCacheHelper.getInstance(getApplicationContext()).
						deleteDownLog(vid);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// Removed last; vid and type were already read from this row at the top of the
				// loop.
				cachingList.remove(index);
			}
			checkedCachingIndexes = null;
			cachingListView.clearChoices();
			cachingAdapter.notifyDataSetInvalidated();
		}
		progressDialog.dismiss();
		progressDialog = null;
	}

	/**
	 * switchTab leaves only the shown tab's list non-null, so the first non-empty list picks the
	 * tab. An empty or missing list returns before the edit and finish buttons are swapped.
	 */
	private void enterEditMode() {
		Button checkAllButton;
		if ((cachedList != null) && (cachedList.size() > 0)) {
			findViewById(R.id.cached_opt).setVisibility(View.VISIBLE);
			isCachedEditing = true;
			cachedListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			cachedAdapter.notifyDataSetChanged();
			// The label is reset so the next check-all press selects everything.
			checkAllButton = (Button) findViewById(R.id.check_cached_video);
			checkAllButton.setText(getString(R.string.all_check));
		} else if ((cachingList != null) && (cachingList.size() > 0)) {
			findViewById(R.id.caching_opt).setVisibility(View.VISIBLE);
			isCachingEditing = true;
			cachingListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			cachingAdapter.notifyDataSetChanged();
			checkAllButton = (Button) findViewById(R.id.check_caching_video);
			checkAllButton.setText(getString(R.string.all_check));
		} else {
			return;
		}
		findViewById(R.id.edit_cache).setVisibility(View.GONE);
		findViewById(R.id.finish_cache).setVisibility(View.VISIBLE);
	}

	/**
	 * The button's current label decides the direction. While it reads all_check, every index from
	 * 0 to size-1 is added and checked and the label flips; otherwise the selection becomes an
	 * empty list and the label flips back.
	 */
	private void toggleCheckAllCaching() {
		if ((cachingList != null) && (cachingList.size() > 0)) {
			Button checkAllButton = (Button) findViewById(R.id.check_caching_video);
			int size;
			int i;

			if (getString(R.string.all_check).equals(checkAllButton.getText())) {
				checkAllButton.setText(getString(R.string.all_check_no));
				checkedCachingIndexes =new ArrayList();
				size = cachingList.size();

				for (i = 0; i < size; ++i) {
					checkedCachingIndexes.add(Integer.valueOf(i));
					cachingListView.setItemChecked(i, true);
				}
			} else {
				checkAllButton.setText(getString(R.string.all_check));
				checkedCachingIndexes = new ArrayList();
				cachingListView.clearChoices();
			}
			cachingAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Works like toggleCheckAllCaching, for the finished tab.
	 */
	private void toggleCheckAllCached() {
		if ((cachedList != null) && (cachedList.size() > 0)) {
			Button checkAllButton = (Button) findViewById(R.id.check_cached_video);
			int size;
			int i;
			if (getString(R.string.all_check).equals(checkAllButton.getText())) {
				checkAllButton.setText(getString(R.string.all_check_no));
				checkedCachedIndexes =new ArrayList();
				size = cachedList.size();
				for (i = 0; i < size; ++i) {
					checkedCachedIndexes.add(Integer.valueOf(i));
					cachedListView.setItemChecked(i, true);
				}
			} else {
				checkAllButton.setText(getString(R.string.all_check));
				checkedCachedIndexes = new ArrayList();
				cachedListView.clearChoices();
			}
			cachedAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * A non-null but empty cachedList still takes the first branch, so leaving edit mode on the
	 * finished tab never falls through to the unfinished one.
	 */
	private void exitEditMode() {
		if (cachedList != null) {
			findViewById(R.id.cached_opt).setVisibility(View.GONE);
			isCachedEditing = false;
			checkedCachedIndexes = null;
			cachedListView.clearChoices();
			cachedListView.setChoiceMode(ListView.CHOICE_MODE_NONE);
			cachedAdapter.notifyDataSetInvalidated();
		} else if (cachingList != null) {
			findViewById(R.id.caching_opt).setVisibility(View.GONE);
			isCachingEditing = false;
			checkedCachingIndexes = null;
			cachingListView.clearChoices();
			cachingListView.setChoiceMode(ListView.CHOICE_MODE_NONE);
			cachingAdapter.notifyDataSetInvalidated();
		} else {
			return;
		}
		findViewById(R.id.edit_cache).setVisibility(View.VISIBLE);
		findViewById(R.id.finish_cache).setVisibility(View.GONE);
	}

	@SuppressWarnings("unchecked")
	private void loadCachedList() {

		cachedList = VideoCacheHelper.getInstance(this).queryVideos(" where status=1");
		if (cachedList.size() > 0) {
			this.cachedListView = ((ListView) findViewById(R.id.cached_list));
			this.cachedListView.setVisibility(View.VISIBLE);
			findViewById(R.id.no_cached).setVisibility(View.GONE);
			String path = AppUtils.getDownloadPath(this, "cache/vid");
			int fsize = 0;
			int size = cachedList.size();
			Map v;
			int vid;
			int type;
			for (int i = 0; i < size; ++i) {
				boolean videoFileExists = false;
				v = (Map) cachedList.get(i);
				// fsize is parsed through toString, so either a number or a numeric string from
				// the query works.
				fsize = Integer.parseInt(v.get("fsize").toString());
				type = ((Integer) v.get("type")).intValue();
				vid = ((Integer) v.get("vid")).intValue();
				// Directory-style videos recorded under 1000 bytes get their size recomputed from
				// disk, which also saves it for later loads.
				if ((fsize < 1000) && (type == 1)) {
					fsize = calcVideoCacheSize(vid);
				}
				// Bytes become megabytes at 1,000,000 per unit with one decimal: 2,345,678 gives
				// "2.3M", while 500,000 gives ".5M" because the pattern has no required integer
				// digit.
				v.put(
						"size",
						new StringBuilder(String.valueOf(new DecimalFormat
								("#.0").format(fsize / 1000000.0))).append("M")
								.toString());
				File videoFile = null;
				if (type == 1) {
					videoFile = new File(path + vid + "/");
					if ((videoFile.exists()) && (videoFile.isDirectory())) {
						videoFileExists = true;
					}
				} else if (type == 2) {
					videoFile = new File(path + vid + ".mp4");
					if (videoFile.exists()) {
						videoFileExists = true;
					}
				}
				// exists is 1 when the type's directory or .mp4 is on disk, else 0.
				v.put("exists", videoFileExists ? 1 : 0);
				cachedList.set(i, v);
				// The adapter and click listener are rebuilt on each iteration; the ones from the
				// last row stay attached.
				this.cachedAdapter = new CachedAdapter(getApplicationContext(), cachedList);
				this.cachedListView.setAdapter(this.cachedAdapter);
				this.cachedListView.setOnItemClickListener(new CachedItemClickListener(this));
			}
		} else {
			findViewById(R.id.no_cached).setVisibility(View.VISIBLE);
			findViewById(R.id.cached_list).setVisibility(View.GONE);
		}
	}

	@SuppressWarnings("unchecked")
	private void loadCachingList() {

		// Status above 1 covers 2, which pauseCaching sets, and 3 and 4, which it moves back to 2.
		cachingList = VideoCacheHelper.getInstance(this).queryVideos(" where status>1");
		if (cachingList.size() > 0) {
			this.cachingListView = ((ListView) findViewById(R.id.caching_list));
			this.cachingListView.setVisibility(View.VISIBLE);
			findViewById(R.id.no_caching).setVisibility(View.GONE);
			int size = cachingList.size();
			for (int i = 0; i < size; ++i) {
				Map v = (Map) cachingList.get(i);
				// Progress is csize over fsize as a truncated whole percent, 0 when fsize is 0;
				// 250 of 1000 gives "25".
				float csize = ((Integer) v.get("csize")).intValue();
				float fsize = ((Integer) v.get("fsize")).intValue();
				int percent = 0;
				if (fsize > 0.0f) {
					percent = (int) (csize / fsize * 100.0f);
				}
				v.put("percent", new StringBuilder(String.valueOf(percent)).toString());

				int status = ((Integer) v.get("status")).intValue();
				// Each status-4 row calls startSpeedMonitor, which replaces any monitor already
				// running, so only one remains.
				if (status == 4) {
					startSpeedMonitor();
				}
				cachingList.set(i, v);
			}
			this.cachingAdapter = new CachingAdapter(this, cachingList);
			this.cachingListView.setAdapter(this.cachingAdapter);
			this.cachingListView
					.setOnItemClickListener(new CachingItemClickListener(this));
		} else {
			findViewById(R.id.no_caching).setVisibility(View.VISIBLE);
			findViewById(R.id.caching_list).setVisibility(View.GONE);
		}
	}

	/**
	 * Reports total and free space on the SD card path in GB (1024^3 bytes) with two decimals.
	 */
	private String getStorageInfo() {
		StatFs sf = new StatFs(AppUtils.getSdcardPath());
		long blockSize = sf.getBlockSize();
		long blockCount = sf.getBlockCount();
		long availCount = sf.getAvailableBlocks();
		double alcount = (double) blockSize * availCount / 1024.0 / 1024.0 / 1024.0;
		double bltotal = (double) blockCount * blockSize / 1024.0 / 1024.0 / 1024.0;
		String total = new DecimalFormat("#.00").format(bltotal);
		// The #.00 pattern prints 0.5 as ".50", so a leading zero is added to give "0.50".
		if (total.subSequence(0, 1).equals(".")) {
			total = "0" + total;
		}
		String free = new DecimalFormat("#.00").format(alcount);
		if (free.subSequence(0, 1).equals(".")) {
			free = "0" + free;
		}
		return "你的存储空间:共 " + total + " GB" + " 剩余 " + free + " GB";
	}

	/**
	 * Stops and drops any existing monitor before starting a new one, so speedMonitor holds at
	 * most one running thread.
	 */
	final void startSpeedMonitor() {
		if (speedMonitor != null) {
			speedMonitor.stopMonitor();
			speedMonitor = null;
		}
		speedMonitor = new SpeedMonitorThread(this);
		speedMonitor.start();
	}

	/**
	 * Dispatches the screen's buttons by view id; tapping the title of the tab already shown
	 * returns without resetting state.
	 */
	public void onClick(View view) {
	    switch (view.getId()) {

	    case R.id.edit_cache:	
	      enterEditMode();
	    	break;
	    case R.id.finish_cache:	
	      exitEditMode();
	    	break;
	    case R.id.cached_title:	
	      if (this.currentTab == 0) {return;}
	    	switchTab(0, true);
	    	break;
	    case R.id.caching_title: 
	      if (this.currentTab == 1) {return;}
	    	switchTab(1, true);
	    	break;

	    case R.id.check_cached_video: 
	    	toggleCheckAllCached();
	    	break;
	    case R.id.delete_cached: 
	    	deleteCachedVideos();
	    	break;

	    case R.id.check_caching_video:
	    	toggleCheckAllCaching();
	    	break;
	    case R.id.start_video:
	    	resumeCaching();
	    	break;
	    case R.id.pause_video:
	    	pauseCaching();
	    	break;
	    case R.id.delete_caching:
	    	deleteCachingVideos();
	    	break;
	    }

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_cache);
		// Keeps the screen on while downloads are watched here.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		((TextView) findViewById(R.id.sdcard_info))
				.setText(getStorageInfo());
		// show defaults to 0, which opens the finished tab without animation; any other value
		// opens the unfinished tab.
		int show = getIntent().getIntExtra("show", 0);
		Log.i("aa", "show=" + show);

		if ((show == 0)) {
			switchTab(0, false);
		}else {
			switchTab(1, true);	
		}
	}

	@Override
	public void onPause() {
		// Drops the lists, adapters, list views and selections and stops the speed monitor;
		// onResume rebuilds them through switchTab.
		super.onPause();
		isPaused = true;
		StatService.onPageEnd(this, "缓存页");

		cachedAdapter = null;
		cachingAdapter = null;
		cachedList = null;
		cachingList = null;
		cachedListView = null;
		cachingListView = null;
		checkedCachedIndexes = null;
		checkedCachingIndexes = null;
		if (speedMonitor != null) {
			speedMonitor.stopMonitor();
			speedMonitor = null;
		}

		uiHandler = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		uiHandler = new CacheHandler(this);
		StatService.onPageStart(this, "缓存页");
		// The download manager is started on every resume, including the first one after onCreate.
		DownloadManager.getInstance(getApplicationContext()).start();
		// isPaused is false on the first resume, so the load from onCreate is not repeated. After
		// a pause, the finished tab is always reloaded, whichever tab was shown before.
		if (isPaused) {
			isPaused = false;
			switchTab(0, true);
		}
	}
}

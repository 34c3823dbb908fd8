/*
 * Updates the activity's currentPath when a row of the folder list is tapped, then asks the
 * activity to refresh the list for the new path.
 */
package com.brivolio.android.dota2vad;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

/**
 * Navigates the cache path list: the first entry "上一级" goes up one level,
 * any other entry descends into that folder.
 */
class CachePathClickListener implements AdapterView.OnItemClickListener {
    final SetCachePathActivity activity;

    CachePathClickListener(SetCachePathActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Only row 0 holding the escaped label moves to the parent folder, so a real folder listed
        // first is still entered.
        if (position == 0 && "\u4e0a\u4e00\u7ea7".equals(this.activity.entries.get(position))) {
            File file = new File(this.activity.currentPath);
            this.activity.currentPath = file.getParentFile().getAbsolutePath();
        } else {
            String path = this.activity.currentPath;
            // Drops one trailing slash so the join adds exactly one, e.g. "/sdcard/" plus "Movies"
            // gives "/sdcard/Movies".
            if (this.activity.currentPath.lastIndexOf("/") == this.activity.currentPath.length() - 1) {
                path = this.activity.currentPath.substring(0, this.activity.currentPath.length() - 1);
            }
            this.activity.currentPath = path + "/" + (String) this.activity.entries.get(position);
        }
        this.activity.refreshList();
    }
}

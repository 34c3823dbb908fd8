/*
 * Shows the installed version name, followed by a fixed label. With a network present, it starts a
 * VersionCheckTask thread that receives this activity; with none, it only shows a toast. The
 * handler, updateAvailable, infoText (default "无更新") and the updateTask runnable are fields that
 * the task and UpdateInfoRunnable can reach through the activity they are given. The
 * onResume/onPause pair reports time on this page to StatService.
 */
package com.brivolio.android.dota2vad;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;

/**
 *
 * 更新信息页面
 *
 *
 */
public class UpdateInfoActivity extends Activity {

    Handler handler = new Handler();
    boolean updateAvailable;
    String infoText = "无更新";
    /**
     * This is static, so one value is shared by every instance and outlives this activity; nothing
     * in this class assigns it.
     */
    public static boolean downloadingUpdate = false;

    /**
     *
     *
     * 创建更新信息页面
     *
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        findViewById(R.id.activity_back).setOnClickListener(
                new UpdateCloseClickListener(this));
        TextView currentVersion = (TextView) findViewById(R.id.update_current_version);
        currentVersion.setText(AppUtils.getVersionName(this)
                + getResources().getString(R.string.current_version_info));
        // A network type of 0 counts as no connection, so no check thread is started.
        if (AppUtils.getNetworkType(this) == 0) {
            Toast.makeText(this, getString(R.string.no_network),
                    Toast.LENGTH_LONG).show();
        } else {
            Thread t = new Thread(new VersionCheckTask(this));
            t.start();
        }
    }

    /**
     *
     *
     * StatService 进入暂停状态
     */
    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "更新页");
    }

    /**
     *
     *
     * StatService 进入运行状态
     */
    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "更新页");
    }

    /**
     * This is built with this activity when the instance is created; nothing in this class posts
     * or runs it.
     */
    Runnable updateTask = new UpdateInfoRunnable(this);
}

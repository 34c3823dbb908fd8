/*
 * Keeps the download buttons of recommended apps in step with each app's state. Buttons are found
 * with findViewWithTag using the package name. A TextView is a list button whose text and 9-patch
 * background change. Any other view is treated as a board tile, a RelativeLayout whose child 0 is
 * the icon ImageView and child 1 the label. The int overloads show progress, below 100 as "N%" and
 * otherwise install; the boolean overloads show open, install or download.
 */
package com.jalvatia.recommend.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvatia.engine.AdManager;
import com.jalvatia.recommend.gsonobjects.RecommendAppItem;
import com.jalvatia.util.PBLog;

public class RecommendDownloadViewUtil {

    /**
     * Sets the first state of a button: open when a start intent exists, or install when
     * isDownloaded accepts the download URL; otherwise the button keeps its current text and
     * background.
     */
    public static void initdownloadText(Context context, Intent intent, TextView downLoadTv, String downloadUrl) {
        PBLog.i("initdownloadText");
        if (intent != null) {
            downLoadTv.setText("打开");
            // The tag "start" replaces the button's earlier tag, so a later findViewWithTag with
            // the package name no longer finds this button.
            downLoadTv.setTag("start");
            downLoadTv.setBackgroundDrawable(RecommendUtils.getSelectorDrawable(context,
                    "jalvatia_rec_open.9.png",
                    "jalvatia_rec_open_click.9.png"));
        } else if (RecommendUtils.isDownloaded(context, downloadUrl)) {
            downLoadTv.setText("安装");
            downLoadTv.setBackgroundDrawable(RecommendUtils.getSelectorDrawable(context,
                    "jalvatia_rec_install.9.png",
                    "jalvatia_rec_install_click.9.png"));
        }
    }

    /**
     * Board progress update; a tagged TextView is handed to notifyStatusChanged, which looks it up
     * again by the same tag. Status 42 shows the downloading icon and "42%"; 100 or more shows the
     * install icon and label.
     */
    public static void notifyBoardStatusChanged(Context context, View fragmentView, int status,
            String packageName) {
        PBLog.i("notifyBoardStatusChanged");
        if (fragmentView != null) {
            View v = fragmentView.findViewWithTag(packageName);
            if (v != null) {
                if (v instanceof TextView) {
                    notifyStatusChanged(context, fragmentView, status, packageName);
                } else {
                    // Every tagged view that is not a TextView is cast here, so a view of another
                    // type throws ClassCastException.
                    RelativeLayout layout = (RelativeLayout) v;
                    if (status < 100) {
                        ((ImageView) layout.getChildAt(0))
                                .setImageDrawable(RecommendUtils.getDrawable(context,
                                        "jalvatia_rec_board_downloading.png"));
                        ((TextView) layout.getChildAt(1)).setText(status
                                + "%");
                        ((TextView) layout.getChildAt(1)).setTextColor(0xFF3BAA24);

                    } else {
                        ((ImageView) layout.getChildAt(0))
                                .setImageDrawable(RecommendUtils.getSelectorDrawable(context,
                                        "jalvatia_rec_board_install.png",
                                        "jalvatia_rec_board_install_click.png"));
                        ((TextView) layout.getChildAt(1)).setText("安装");
                        ((TextView) layout.getChildAt(1)).setTextColor(0xFFFFCE54);
                    }
                }
            }
        }
    }

    /**
     * isStart gives open, a package name that isDownloaded accepts gives install, and anything
     * else gives download; a tagged TextView is handed to the list variant.
     */
    public static void notifyBoardStatusChanged(Context context, View fragmentView,
            String packageName, boolean isStart) {
        PBLog.i("notifyBoardStatusChanged");
        if (fragmentView != null) {
            View v = fragmentView.findViewWithTag(packageName);
            if (v != null) {
                if (v instanceof TextView) {
                    notifyStatusChanged(context, fragmentView, packageName, isStart);
                } else {
                    RelativeLayout layout = (RelativeLayout) v;
                    // The open and install branches clear the icon's image so the selector set as
                    // its background shows, then invalidate to redraw the tile.
                    if (isStart) {
                        ((TextView) layout.getChildAt(1)).setText("打开");
                        ((TextView) layout.getChildAt(1)).setTextColor(0xFF00B7EE);
                        ((ImageView) layout.getChildAt(0)).setImageDrawable(null);
                        ((ImageView) layout.getChildAt(0)).setBackgroundDrawable(RecommendUtils
                                .getSelectorDrawable(context, "jalvatia_rec_board_open.png",
                                        "jalvatia_rec_board_open_click.png"));
                        ((ImageView) layout.getChildAt(0)).invalidate();
                    } else if (RecommendUtils.isDownloaded(context, packageName)) {
                        ((TextView) layout.getChildAt(1)).setText("安装");
                        ((TextView) layout.getChildAt(1)).setTextColor(0xFFFFCE54);
                        ((ImageView) layout.getChildAt(0)).setImageDrawable(null);
                        ((ImageView) layout.getChildAt(0))
                                .setBackgroundDrawable(RecommendUtils.getSelectorDrawable(context, 
                                        "jalvatia_rec_board_install.png",
                                        "jalvatia_rec_board_install_click.png"));
                        ((ImageView) layout.getChildAt(0)).invalidate();
                    } else {
                        ((TextView) layout.getChildAt(1)).setText("下载");
                        ((TextView) layout.getChildAt(1)).setTextColor(0xFF3BAA24);
                        ((ImageView) layout.getChildAt(0)).setBackgroundDrawable(RecommendUtils
                                .getSelectorDrawable(context, "jalvatia_rec_board_download.png",
                                        "jalvatia_rec_board_download_click.png"));
                    }
                }
            }
        }
    }

    /**
     * The found view is cast to TextView without a check. Below 100 only the text changes, e.g.
     * "7%", and the background stays; 100 or more switches text and background to install.
     */
    public static void notifyStatusChanged(Context context, View fragmentView, int status,
            String packageName) {
        PBLog.i("notifyStatusChanged");
        if (fragmentView != null) {
            View v = fragmentView.findViewWithTag(packageName);
            if (v != null) {
                if (status < 100) {
                    ((TextView) v).setText(status + "%");
                } else {
                    ((TextView) v).setText("安装");
                    ((TextView) v).setBackgroundDrawable(RecommendUtils.getSelectorDrawable(context, 
                            "jalvatia_rec_install.9.png",
                            "jalvatia_rec_install_click.9.png"));
                }
            }

        }
    }

    /**
     * Same three states as the board variant, each shown as text plus the matching 9-patch
     * selector as background.
     */
    public static void notifyStatusChanged(Context context, View fragmentView, String packageName,
            boolean isStart) {
        PBLog.i("notifyStatusChanged");
        if (fragmentView != null) {
            View v = fragmentView.findViewWithTag(packageName);
            if (v != null) {
                if (isStart) {
                    ((TextView) v).setText("打开");
                    ((TextView) v).setBackgroundDrawable(RecommendUtils.getSelectorDrawable(context, 
                            "jalvatia_rec_open.9.png",
                            "jalvatia_rec_open_click.9.png"));
                } else if (RecommendUtils.isDownloaded(context, packageName)) {
                    ((TextView) v).setText("安装");
                    ((TextView) v).setBackgroundDrawable(RecommendUtils.getSelectorDrawable(context, 
                            "jalvatia_rec_install.9.png",
                            "jalvatia_rec_install_click.9.png"));
                } else {
                    ((TextView) v).setText("下载");
                    ((TextView) v).setBackgroundDrawable(RecommendUtils.getSelectorDrawable(context,  
                            "jalvatia_rec_download.9.png",
                            "jalvatia_rec_download_click.9.png"));
                }
            }

        }
    }

    /**
     * The download button: opens the installed app, or the installer of the downloaded APK, or
     * starts the download, whose progress then shows on the buttons tagged with the package. A
     * button already showing a percentage does nothing.
     */
    public static void processClickEvent(Context context, RecommendAppItem item, TextView downLoadTv, View v) {
        // Checks a start intent, then a downloaded APK, then a download not already showing
        // progress; only the first that applies runs.
        PBLog.i("processClickEvent");
        // Stored in a static field before any branch, so the last tapped package is recorded even
        // when the tap opens or installs the app.
        RecommendUtils.sPackageName = item.getPackname();
        Intent intent = RecommendUtils.getStartIntent(context, item.getPackname());
        if (intent != null) {
            // Android needs this flag to start an activity from a context that may not be an
            // Activity, such as the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (RecommendUtils.isDownloaded(context, item.getDownurl())) {
            AdManager.getInstance(context, null).installApp(item.getPackname(),
                    Uri.parse(item.getDownurl()).getLastPathSegment(), item.getUrl(), "", 8, false);
        } else if (!downLoadTv.getText().toString().endsWith("%")) {
            // Showing "0%" before the download starts also makes a second tap fail the "%" check
            // until the button is relabeled.
            downLoadTv.setText("0%");
            // The query joins the URL-encoded package name and publisher ID with adtype=8,
            // followed directly by the string genRecommendDetailAdInfor builds from the item's ad
            // fields.
            AdManager.getInstance(context, null).startDownload(item.getDownurl(), "packname="
                    + Uri.encode(item.getPackname()) + "&pid=" + Uri.encode(RecommendUtils.getPublisherID())
                    + "&adtype=8" + RecommendUtils.genRecommendDetailAdInfor(item.getStuffid(),
                            item.getCampaignid(), item.getAdgroupid(), item.getAdowner(),
                            String.valueOf(item.getAppid())));
        }
    }
}

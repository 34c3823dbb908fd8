/* Stand-in for the com.jalvatia ad SDK's RecommendBaseActivity: the base of the recommend store's detail and "more" screens: no title bar, a retry view over the content, logs, and the download progress (AdManager's local broadcast) and install events handed to its listeners. Not the vendor's code. */
package com.jalvatia.recommend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.jalvatia.engine.EngineConstants;
import com.jalvatia.recommend.util.RecommendUtils;
import com.jalvatia.recommend.view.RefreshView;
import com.jalvatia.util.LogUtil;

public class RecommendBaseActivity extends FragmentActivity {

	public interface DownloadProgressUpdateListener {
		void updateProgress(String packageName, int progress);
	}

	public interface InstallStatusUpdateListener {
		void updateAppStatus(String packageName, boolean isInstalled);
	}

	private RefreshView mRefreshView;
	private DownloadProgressUpdateListener mProgressListener;
	private InstallStatusUpdateListener mInstallListener;
	private LogUtil mLogUtil;

	private final BroadcastReceiver mProgressReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String packageName = intent.getStringExtra("package");
			if (mProgressListener != null && packageName != null) {
				mProgressListener.updateProgress(packageName, intent.getIntExtra("progress", 0));
			}
		}
	};

	private final BroadcastReceiver mPackageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String packageName = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
			if (mInstallListener != null && packageName != null) {
				mInstallListener.updateAppStatus(packageName, Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()));
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		mLogUtil = LogUtil.getInstance(getApplicationContext());
		mLogUtil.setAppInfo(RecommendUtils.getPublisherID(), RecommendUtils.getAppVersion(), "");
		LocalBroadcastManager.getInstance(this).registerReceiver(mProgressReceiver,
				new IntentFilter(EngineConstants.ACTION_DOWNLOAD_PROGRESS));
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		filter.addDataScheme("package");
		registerReceiver(mPackageReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mProgressReceiver);
		unregisterReceiver(mPackageReceiver);
	}

	/** The content with the (hidden) retry view over it. */
	public View initFrameView(Context context, View content) {
		FrameLayout frame = new FrameLayout(context);
		frame.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		mRefreshView = new RefreshView(context);
		frame.addView(mRefreshView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return frame;
	}

	public RefreshView getRefreshView() {
		return mRefreshView;
	}

	public void setProgressUpdateListener(DownloadProgressUpdateListener listener) {
		mProgressListener = listener;
	}

	public void setInstallStatusUpdateListener(InstallStatusUpdateListener listener) {
		mInstallListener = listener;
	}

	public void sendDisplayError(int code, String message) {
		mLogUtil.sendErrorLog(code, message, RecommendUtils.genRecommendDetailAdInfor("", "", "", "", ""));
	}

	public void sendPresentLog(int type, String value) {
		mLogUtil.sendLog(type, value, "");
	}
}

/*
 * Hosts the recommendation home screen: onCreate resolves publisher id and app version from the
 * intent or the manifest, initialises the SDK, shows a MainRecommendView and requests the home
 * page behind a loading dialog. The activity is its own Volley listener; onResponse parses a
 * RecommendHomePage, stores its SID statically and fills the view, while failures show a refresh
 * overlay whose retry calls refreshData. While alive it is bound to JalvaTiaService through a
 * Messenger and listens for package installs and removals. mIsClose, set in onDestroy, keeps late
 * callbacks away from the view.
 */
package com.jalvatia.recommend;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Window;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvatia.engine.JalvaTiaService;
import com.jalvatia.engine.AdManager;
import com.jalvatia.engine.EngineConstants;
import com.jalvatia.exception.PBException;
import com.jalvatia.listener.AdListener;
import com.jalvatia.recommend.gsonobjects.RecommendHomePage;
import com.jalvatia.recommend.request.PageRequest;
import com.jalvatia.recommend.request.RecommendHomePageRequest;
import com.jalvatia.recommend.util.RecommendLogic;
import com.jalvatia.recommend.util.RecommendUtils;
import com.jalvatia.recommend.util.VolleyRequestQueue;
import com.jalvatia.recommend.view.MainRecommendView;
import com.jalvatia.recommend.view.RefreshView.RefreshDataListener;
import com.jalvatia.util.PBLog;
import com.jalvatia.util.SdkInitializer;
import com.jalvatia.util.LogUtil;

import org.json.JSONObject;

public class RecommendActivity extends FragmentActivity implements
		AdListener, RefreshDataListener, Response.Listener, Response.ErrorListener {

	/**
	 * Static, so the last home page's SID is visible to getSID callers across instances; empty
	 * until a response sets it.
	 */
	private static String sSID = "";
	MainRecommendView mRecommendView;
	private ProgressDialog mDialog = null;
	/**
	 * Set when the service connects and cleared on disconnect; onDestroy sends its leave message
	 * only while it is non-null.
	 */
	Messenger mService = null;
	private boolean mIsClose = false;
	private String mPublisherID = null;
	private String mPlacementID = null;
	private String mAppVersion = null;
	private AdListener mListener;
	private LogUtil mLogUtil;

	/**
	 * Replies from the service reach this handler through mMessenger and are only logged.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			PBLog.i("Receive Msg = " + msg.getData().getBoolean("result")
					+ " type = " + msg.what);
		}

	};

	/**
	 * Installs are passed to RecommendLogic. Removing the package named by
	 * RecommendUtils.getPackageName, when it is not part of a replace, resets the listener and the
	 * view and reloads the home page on Wi-Fi.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			Uri uri = intent.getData();
			String pkgName = uri.getEncodedSchemeSpecificPart();
			if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
				new RecommendLogic().checkIfIsRecommendApk(context,
						pkgName, "android.intent.action.INSTALL");
			} else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
				boolean moved = false;
				try {
					Bundle extras = intent.getExtras();
					// EXTRA_REPLACING marks a removal that is part of an update, which is then not
					// treated as an uninstall.
					if (extras.getBoolean(Intent.EXTRA_REPLACING)) {
						moved = true;
					}

					// The name must be non-empty, not the literal text null, and equal to the
					// configured package name.
					if (!moved && pkgName != null && !pkgName.equals("")
							&& !"null".equals(pkgName)
							&& pkgName.equals(RecommendUtils
									.getPackageName())) {
						mDialog = RecommendUtils.closeDialog(mDialog);
						if (RecommendUtils.isWIFINetwork(context)) {
							getHomePageRequest();
						}
						setAdListener(RecommendActivity.this);
						if (mRecommendView != null) {
							mRecommendView.init(null);
						}
					}

				} catch (Exception e) {
					PBLog.e("Exception when onReceive_packageRemove "
							+ e.toString());
				}
			}
		}
	};

	Messenger mMessenger = new Messenger(mHandler);

	private ServiceConnection mConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			PBLog.i("Client connect to service...");
			mService = new Messenger(service);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			PBLog.i("Client disconnect from service...");
			mService = null;
		}
	};

	/**
	 * @desc 读取AndroidMainfest.xml里的应用id信息
	 * @param context
	 */
	private void getAppInfo(Context context) {
		// Reads the publisher id from the manifest meta-data; any failure, including absent
		// meta-data, leaves it as an empty string. The version name falls back to an empty string
		// in the same way.
		try {
			ApplicationInfo info = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			mPublisherID = info.metaData.getString("chukong_publisherid");
		} catch (Exception e) {
			mPublisherID = "";
		}
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			mAppVersion = info.versionName;
		} catch (Exception e) {
			mAppVersion = "";
		}
	}

	/**
	 * The url doubles as the request tag, which onDestroy uses to cancel it; results come back to
	 * onResponse or onErrorResponse here.
	 */
	private void getHomePageRequest() {
		PBLog.i("getHomePageRequest");
		PageRequest request = new RecommendHomePageRequest(this).genGetRequest("http://recommend.example/api/index/", this, this);
		request.setTag("http://recommend.example/api/index/");
		request.setContext(getApplicationContext());
		VolleyRequestQueue.getInstance(getApplicationContext()).addToRequestQueue(request);
	}

	public static String getSID() {
		// Returns the fallback id while no home page response has set sSID.
		return TextUtils.isEmpty(sSID) == true ? "YOUR_DEFAULT_SID" : sSID;
	}

	private void registerPackageReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		// Package broadcasts carry the package data scheme, so the filter needs it for any of them
		// to match.
		filter.addDataScheme("package");
		registerReceiver(mReceiver, filter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setTheme(android.R.style.Theme_NoTitleBar);
		SdkInitializer.init(this, "");
		AdManager.getInstance(this, new RecommendLogic().getMainHandler()).init(this);
		Intent intent = getIntent();
		mPublisherID = intent.getStringExtra("publisherID");
		mPlacementID = intent.getStringExtra("placementID");
		mAppVersion = intent.getStringExtra("appversion");
		// Intent extras take priority; the manifest is read only when no publisher id was passed.
		if (TextUtils.isEmpty(mPublisherID)) {
			getAppInfo(this);
		}
		// A missing publisher id is only printed as a stack trace, and start-up continues.
		if (TextUtils.isEmpty(mPublisherID)) {
			try {
				throw new PBException(2011,
						"Context or publisherID is null.");
			} catch (PBException e1) {
				e1.printStackTrace();
			}
		}
		mRecommendView = new MainRecommendView(this);
		setContentView(mRecommendView);
		// The activity starts as its own listener, and its AdListener methods do nothing.
		setAdListener(this);
		// CustomFragment reads these values back through RecommendUtils.getPublisherID and
		// getAppVersion.
		RecommendUtils.init(mPublisherID, mAppVersion);

		mLogUtil = LogUtil.getInstance(getApplicationContext());
		mLogUtil.setAppInfo(mPublisherID, mAppVersion, mPlacementID);

		bindService(new Intent(this, JalvaTiaService.class), mConnection,
				Context.BIND_AUTO_CREATE);
		registerPackageReceiver();
		mDialog = RecommendUtils.showLoadingDialog(mDialog, this);
		getHomePageRequest();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Set first so callbacks arriving during or after teardown leave the view alone.
		mIsClose = true;
		if (mListener != null) {
			mListener.onDismissScreen();
		}
		// If connected, tells the service this client is leaving, with message code -1 and the
		// client version, before unbinding.
		if (mService != null) {
			Message msg = Message.obtain(null, -1);
			msg.replyTo = mMessenger;
			Bundle bundle = new Bundle();
			bundle.putInt("client_version", EngineConstants.CLIENT_VERSION);
			msg.setData(bundle);
			try {
				mService.send(msg);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		unbindService(mConnection);
		// The receiver is nulled after unregistering, and the null check keeps it from being
		// unregistered twice.
		if (mReceiver != null) {
			unregisterReceiver(mReceiver);
			mReceiver = null;
		}
		if (mLogUtil != null) {
			mLogUtil.release();
		}
		RecommendUtils.closeDialog(mDialog);
		// Cancels the home request by its url tag.
		VolleyRequestQueue.getInstance(getApplicationContext())
				.cancelPendingRequests("http://recommend.example/api/index/");
	}

	@Override
	public void onDismissScreen() {

	}

	@Override
	public void onErrorResponse(VolleyError error) {
		mDialog = RecommendUtils.closeDialog(mDialog);
		// After close only the dialog is dismissed, and the error is otherwise ignored.
		if (!mIsClose) {
			error.printStackTrace();
			if (mRecommendView != null) {
				// Shows the refresh overlay and wires its retry to refreshData.
				mRecommendView.showRefreshView();
				mRecommendView.getRefreshView().updateVisibility(true);
				mRecommendView.getRefreshView().setRefreshDataListener(this);
			}
			if (mLogUtil != null) {
				mLogUtil.sendErrorLog(2001,error.getMessage(), RecommendUtils.genRecommendDetailAdInfor("", "", "", "", ""));
			}
			if (mListener != null) {
				mListener.onFailedToReceiveAd(new PBException(
						2001, "data error"));
			}
		}
	}

	@Override
	public void onFailedToReceiveAd(PBException exception) {

	}

	@Override
	public void onPresentScreen() {

	}

	@Override
	public void onReceiveAd() {

	}

	@Override
	public void onResponse(Object response) {
		onResponse((JSONObject) response);

	}

	public void onResponse(JSONObject object) {
		PBLog.i("onResponse");
		mDialog = RecommendUtils.closeDialog(mDialog);
		if (!mIsClose) {
			try {
				RecommendHomePage page = new RecommendHomePage(object);
				// onReceiveAd fires once parsing succeeds, and onPresentScreen only after the view
				// has been filled.
				if (mListener != null) {
					mListener.onReceiveAd();
				}
				if (page != null) {
					sSID = page.getSID();
					if (mRecommendView != null) {
						mRecommendView.init(page);
						if (mListener != null) {
							mListener.onPresentScreen();
						}
					}
				}

			} catch (Exception e) {
				// A parse failure is handled like a network error but reported with code 2002.
				e.printStackTrace();
				if (mRecommendView != null) {
					mRecommendView.showRefreshView();
					mRecommendView.getRefreshView().updateVisibility(true);
					mRecommendView.getRefreshView().setRefreshDataListener(this);
				}
				if (mListener != null) {
					mListener.onFailedToReceiveAd(new PBException(2002, "data error"));
				}
				if (mLogUtil != null) {
					mLogUtil.sendErrorLog(2002, "data error", RecommendUtils.genRecommendDetailAdInfor("", "", "", "", ""));
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void refreshData() {
		// Retry from the refresh overlay shows the dialog again and repeats the home request.
		mDialog = RecommendUtils.showLoadingDialog(mDialog, this);
		getHomePageRequest();
	}

	public void setAdListener(AdListener listener) {
		this.mListener = listener;
	}

}

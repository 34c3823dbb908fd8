/*
 * Fetches offer-wall ad lists from a server and turns them into AdItem entries. It keeps per-ad
 * state, filters ads by points, and either launches an installed app or starts its download. One
 * instance, created by getInstance, owns two thread pools and registers itself with
 * DownloadManager and AppStatusManager. Their callbacks update static SparseIntArray maps keyed by
 * ad id or by a hash, then forward download and install events to the DiyAppNotify listeners kept
 * by ListenerRegistry. fetchAdList is the synchronous core, and the getAdList and getAdListAsync
 * overloads only choose its arguments. openAdItem and openAppDetail record the download url's hash
 * against the ad id so that later download callbacks can find the ad.
 */
package com.brivolio.android.dota2.huodong.os.df;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.brivolio.android.dota2.huodong.common.crypto.HashUtils;
import com.brivolio.android.dota2.huodong.common.crypto.ParamEncoder;
import com.brivolio.android.dota2.huodong.util.json.JsonUtils;
import com.brivolio.android.dota2.huodong.common.listener.ListenerRegistry;
import com.brivolio.android.dota2.huodong.common.log.Logger;
import com.brivolio.android.dota2.huodong.common.net.HttpHelper;
import com.brivolio.android.dota2.huodong.util.thread.MainThreadExecutor;
import com.brivolio.android.dota2.huodong.core.download.DownloadManager;
import com.brivolio.android.dota2.huodong.core.report.install.InstalledAppsReporter;
import com.brivolio.android.dota2.huodong.core.request.RequestUrlBuilder;
import com.brivolio.android.dota2.huodong.core.status.ActiveRecord;
import com.brivolio.android.dota2.huodong.core.status.ActiveReporter;
import com.brivolio.android.dota2.huodong.core.status.AppStatusDatabase;
import com.brivolio.android.dota2.huodong.core.status.AppStatusListener;
import com.brivolio.android.dota2.huodong.core.status.AppStatusManager;
import com.brivolio.android.dota2.huodong.core.status.AppStatusRecord;
import com.brivolio.android.dota2.huodong.downloader.apk.ApkDownloadListener;
import com.brivolio.android.dota2.huodong.downloader.apk.ApkDownloadTask;
import com.brivolio.android.dota2.huodong.model.report.app.AppDownloadInfo;
import com.brivolio.android.dota2.huodong.model.report.app.AppInstallInfo;
import com.brivolio.android.dota2.huodong.model.report.app.AppPackageInfo;
import com.brivolio.android.dota2.huodong.model.report.app.ReportApp;
import com.brivolio.android.dota2.huodong.model.request.DownloadRequest;
import com.brivolio.android.dota2.huodong.model.request.RequestInfo;
import com.brivolio.android.dota2.huodong.os.df.error.ErrorMessages;
import com.brivolio.android.dota2.huodong.os.service.core.control.ServiceController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts both as the public entry point and as the listener for download and app-status events;
 * getListeners from ListenerRegistry supplies the DiyAppNotify objects that receive forwarded
 * events.
 */
public class OfferWallManager extends ListenerRegistry implements AppStatusListener, ApkDownloadListener {

	/**
	 * Single shared instance; it is created lazily inside the synchronized getInstance.
	 */
	private static OfferWallManager instance;
	
	/**
	 * Key is String.hashCode of a download url and value is the ad id; written by openAppDetail
	 * and openAdItem and read by the download callbacks, where get returns 0 for an unknown key
	 * and 0 is treated as "not ours".
	 */
	private static SparseIntArray wadIdByHash = new SparseIntArray();
	/**
	 * The isr, installed and download-state maps are all keyed by ad id; download state uses 0 for
	 * none or failed, 1 for downloaded and 2 for in progress.
	 */
	private static SparseIntArray isrByWadId = new SparseIntArray();
	private static SparseIntArray installedByWadId = new SparseIntArray();
	private static SparseIntArray downloadStateByWadId = new SparseIntArray();
	/**
	 * Both hash-keyed maps use String.hashCode of the package hash string and are filled by
	 * onActionType_StatusChange for types 3 and 13.
	 */
	private static SparseIntArray installStatusByHash = new SparseIntArray();
	private static SparseIntArray openStatusByHash = new SparseIntArray();
	private static SparseArray<String> appNameByWadId = new SparseArray<String>();
	/**
	 * Holds HashUtils.hash of the package name rather than the name itself, so getStatusByWadId
	 * can reach the hash-keyed status maps.
	 */
	private static SparseArray<String> packageNameByWadId = new SparseArray<String>();
	private static SparseIntArray erByWadId = new SparseIntArray();
	private static boolean logEnabled = false;
	/**
	 * Default list size used by the non-deprecated getAdList overloads; the deprecated overloads
	 * that take a page size overwrite it for all later calls.
	 */
	private static int pageSize = 20;
	/**
	 * -1 (or any negative value) switches the points filter in fetchAdList off; these are set
	 * through setMinPoints and setMaxPoints.
	 */
	private static int minPoints = -1;
	private static int maxPoints = -1;

	/**
	 * Each pool has twice as many threads as there are processors (8 on a 4-core device); pool
	 * runs AdListTask and detailPool runs AppDetailTask.
	 */
	private ExecutorService pool = null;
	private ExecutorService detailPool = null;
	
	/**
	 * Application context set once in the constructor, so it is not tied to the lifetime of the
	 * activity that first called getInstance.
	 */
	static Context appContext;
	/**
	 * Shared holder for the session id and user key from the latest successful list response;
	 * fetchAdList creates it once and then overwrites its fields.
	 */
	static CachedRecord cachedRecord;
	
	private static final String TAG = "YoumiDiyOfferWall";

	/**
	 * Request types accepted by fetchAdList; any other value makes it log and return null.
	 */
	public static final int REQUEST_ALL = 1;
	public static final int REQUEST_GAME = 2;
	public static final int REQUEST_APP = 3;
	public static final int REQUEST_SPECIAL_SORT = 4;

	/**
	 * 获取OfferWallManager
	 * 
	 * @param context
	 *            应用上下文
	 * @return 返回OfferWallManager实例
	 */
	public synchronized static OfferWallManager getInstance(Context context) {
		// The null check runs before the instance check, so a null context throws even after the
		// instance exists.
		if (context == null) {
			throw new NullPointerException("Context must not be null");
		}
		// Only the first caller's context is used; contexts passed on later calls are ignored.
		if (instance == null) {
			instance = new OfferWallManager(context);
		}
		return instance;
	}

	private OfferWallManager(Context context) {
		pool = Executors.newFixedThreadPool(Runtime.getRuntime()
				.availableProcessors() * 2);
		detailPool = Executors.newFixedThreadPool(Runtime.getRuntime()
				.availableProcessors() * 2);
		appContext = context.getApplicationContext();
		// Registering here is what makes the download and status callbacks below reach this
		// object; nothing unregisters it.
		DownloadManager.getInstance(appContext).registerListener(this);
		AppStatusManager.getInstance().registerListener(this);
	}

	public AppDetail getAppDetail(AdItem adItem) {

		// For detail id 42 the url is detailBase + "/42.js".
		String detailUrl = new StringBuffer(512)
				.append(ApiUrls.detailBase).append("/").append(adItem.getDetailId()).append(".js")
				.toString();

		// Blocking network call on the calling thread; getAppDetailAsync runs it on detailPool
		// instead.
		String detailJsonStr = HttpHelper.get(appContext, detailUrl);
		JSONObject detailJo = JsonUtils.parse(detailJsonStr);

		// An unparsable or empty response falls through to the final return null.
		if (detailJo != null) {
			try {

				JSONObject detail = JsonUtils.getJsonObject(detailJo, "d",
						(JSONObject) null);
				if (detail == null) {
					return null;
				}
				String appName = JsonUtils.getString(detail, "name", "");
				String packageName = JsonUtils.getString(detail, "pn", "");
				String appUrl = JsonUtils.getString(detail, "url", "");
				String appVersion = JsonUtils.getString(detail, "pvn", "");
				String appIconUrl = JsonUtils.getString(detail, "siu", "");
				// If "liu" is absent the array is null, the length call throws inside the try, and
				// the method returns null.
				JSONArray imgs = JsonUtils.getJsonArray(detail, "liu", (JSONArray) null);
				String[] listImgs = new String[imgs.length()];
				for (int i = 0; i < imgs.length(); i++) {
					listImgs[i] = imgs.getString(i);
				}
				String detailDesc = JsonUtils.getString(detail, "desc", "");
				String appSize = JsonUtils.getString(detail, "size", "");
				String appCategory = JsonUtils.getString(detail, "cat", "");
				String appAuthor = JsonUtils.getString(detail, "author", "");
				String md5code = JsonUtils.getString(detail, "md5code", "");
				String lastEditTime = JsonUtils.getString(detail, "last_edit", "");

				AppDetail appDetailObject = new AppDetail();
				appDetailObject.setAppName(appName);
				appDetailObject.setPackageName(packageName);
				appDetailObject.setUrl(appUrl);
				appDetailObject.setVersionName(appVersion);
				appDetailObject.setIconUrl(appIconUrl);
				appDetailObject.setImageUrls(listImgs);
				appDetailObject.setDescription(detailDesc);
				appDetailObject.setSize(appSize);
				appDetailObject.setCategory(appCategory);
				appDetailObject.setAuthor(appAuthor);
				appDetailObject.setMd5(md5code);
				appDetailObject.setLastEdit(lastEditTime);
				// Fields the detail response does not carry (ids, points, session values, task
				// texts, flags) are copied from the list item.
				appDetailObject.setAdId(adItem.getAdId());
				appDetailObject.setPoints(adItem.getPoints());
				appDetailObject.setPointsUnit(adItem.getPointsUnit());
				appDetailObject.setVersionCode(adItem.getVersionCode());
				appDetailObject.setRequestSessionId(adItem.getRequestSessionId());
				appDetailObject.setUserKey(adItem.getUserKey());
				appDetailObject.setAdKey(adItem.getAdKey());
				appDetailObject.setAdText(adItem.getAdText());
				appDetailObject.setTaskSteps(adItem.getTaskSteps());
				appDetailObject.setTaskAlert(adItem.getTaskAlert());
				appDetailObject.setEtmMillis(adItem.getEtmMillis());
				appDetailObject.setTaskOpen(adItem.getTaskOpen());
				appDetailObject.setPkid(adItem.getPkid());
				appDetailObject.setIsr(adItem.getIsr());
				appDetailObject.setEr(adItem.getEr());

				// 未安装且尚未下载的广告，若本地已有下载好的文件，则将其标记为已下载
				try {
					// Missing entries default to 1 for installed and isr, so only ads that
					// reportInstalledApps marked as not installed and whose isr is 0 get the
					// local-file check; a failure here still returns the detail.
					int adId = adItem.getAdId();
					int installed = installedByWadId.get(adId, 1);
					int isr = isrByWadId.get(adId, 1);
					int downloadStatus = downloadStateByWadId.get(adId);
					if (isr == 0
							&& installed == 0
							&& downloadStatus == 0) {
						DownloadManager downloadManager = DownloadManager.getInstance(appContext);

						// The file is matched by url and md5; when one exists, state 1 lets
						// getDownloadState report the ad as downloaded.
						File downloadedFile = downloadManager.findDownloadedFile(appUrl, md5code);
						if (downloadedFile != null && downloadedFile.exists()) {
							downloadStateByWadId.put(adItem.getAdId(), 1);
							return appDetailObject;
						}
					}
				} catch (Throwable e) {
				}

				return appDetailObject;
			} catch (Throwable e) {
			}
		}
		return null;
	}

	// 应用已安装且已打开时返回 3，否则返回 1
	static int getStatusByWadId(int wadid) {
		installedByWadId.get(wadid, 1);
		isrByWadId.get(wadid, 1);
		erByWadId.get(wadid, 1);
		// The stored value is the HashUtils string, and its hashCode gives the key into the
		// install and open maps; the keys match when the status callback receives that same
		// string.
		String app = packageNameByWadId.get(wadid);
		if (app == null) {
			// An id that never appeared in a fetched list has no package entry and throws here.
			throw new NullPointerException("invalid wadid , app is null!");
		} else {
			int appHash = app.hashCode();
			// Absent keys read as 0, so only an app seen with both type 3 and type 13 set to 1
			// yields 3.
			int install = installStatusByHash.get(appHash);
			int open = openStatusByHash.get(appHash);
			if (install == 1 && open == 1) {
				return 3;
			}
			return 1;
		}
	}

	/**
	 * 应用是否成功安装
	 */
	@Override
	public void onApkInstallSuccess(int channelID) {
		try {
			// With no listeners the method returns before installedByWadId is updated, so the
			// install goes unrecorded.
			List<DiyAppNotify> diyAppNotifys = getListeners();
			if (diyAppNotifys == null || diyAppNotifys.size() <= 0) {
				return;
			}
			// channelID is used as the key into the url-hash map; 0 means no ad is mapped and
			// nothing is sent.
			final int wadid = wadIdByHash.get(channelID);
			if (wadid == 0) {
				return;
			}
			OfferWallManager.installedByWadId.put(wadid, 1);
			if (logEnabled) {
			}
			for (int i = 0; i < diyAppNotifys.size(); i++) {

				final DiyAppNotify diyAppNotify = diyAppNotifys.get(i);
				if (diyAppNotify != null) {
					// Listeners always receive onInstallSuccess on the main thread, either
					// directly or posted through MainThreadExecutor.
					if (MainThreadExecutor.isMainThread()) {
						diyAppNotify.onInstallSuccess(wadid);
					} else {
						MainThreadExecutor.getInstance().post(
								new Runnable() {

									@Override
									public void run() {
										diyAppNotify.onInstallSuccess(wadid);
									}
								});
					}
				}
			}
		} catch (Throwable e) {
		}
	}

	@Override
	public void onActionType_StatusChange(String packageHash, int type,
			int status) {
		// Type 3 carries install status and type 13 carries open status, matching the setStatus
		// calls in saveAdRecords and reportInstalledApps; other types are ignored.
		switch (type) {
		case 3:

			int hash = packageHash.hashCode();
			installStatusByHash.put(hash, status);
			break;

		case 13:

			hash = packageHash.hashCode();
			openStatusByHash.put(hash, status);
			break;
		default:
			break;
		}
	}

	/**
	 * Returns 0 for ids that have never had a state recorded.
	 */
	static int getDownloadState(int adId) {
		return downloadStateByWadId.get(adId);
	}

	/**
	 * Asks the server how many points remain for this session; any failure, non-zero "c" or
	 * missing data gives 0.
	 */
	private int requestPointsLeft(String requestSessionId, String userKey) {

		RequestInfo infoRequest = new RequestInfo();
		infoRequest.setRequestSessionId(requestSessionId);
		infoRequest.setUserKey(userKey);
		infoRequest.setUrl(ApiUrls.pointsInfo);

		String requestUrl = RequestUrlBuilder.build(appContext, infoRequest);
		String data = HttpHelper.get(appContext, requestUrl);
		JSONObject jo = JsonUtils.parse(data);
		int leftPoints = 0;
		if (jo != null) {
			try {
				int rc = JsonUtils.getInt(jo, "c", -1);
				if (rc == 0) {
					JSONObject json = JsonUtils.getJsonObject(jo, "d",
							(JSONObject) null);
					int it = JsonUtils.getInt(json, "it", 0);
					int il = JsonUtils.getInt(json, "il", 0);
					// With il = 50 and it = 30 the result is 20; when it exceeds il the result
					// stays 0 rather than going negative.
					if (it <= il) {
						leftPoints = il - it;
					}
				} else {
					String message = ErrorMessages.getMessage(rc);
					Logger.log(TAG, "DiyOfferWallManager request result code:%d, %s",
							new Object[] { Integer.valueOf(rc), message });
				}
			} catch (Exception e) {
			}
		}
		return leftPoints;
	}

	// 内部方法，同步请求，请外部在异步线程中调用
	synchronized final AdItemList fetchAdList(int p, int n, int rtype,
			int nshw, int dtype) {

		// Result stays null on an invalid argument, unreadable JSON, a non-zero server code, a
		// thrown exception or inverted point bounds. The method is synchronized on the instance so
		// concurrent fetches cannot interleave their writes to the static maps and cachedRecord.
		AdItemList itemsList = null;
		// Checks run in order and only the first failing argument is logged.
		if (p < 1) {
			Logger.log(TAG, "pageIndex should not less than 1!", new Object[0]);
		} else if (n < 1) {
			Logger.log(TAG, "adNumPerPage should not less than 1!", new Object[0]);
		} else if (rtype != REQUEST_ALL && rtype != REQUEST_GAME
				&& rtype != REQUEST_APP && rtype != REQUEST_SPECIAL_SORT) {
			Logger.log(TAG,
					"requestType should be one of the following values:\n"
							+ "* REQUEST_ALL \n" + "* REQUEST_GAME \n"
							+ "* REQUEST_APP \n" + "* REQUEST_SPECIAL_SORT",
					new Object[0]);
		} else if (nshw != -1 && nshw != 0 && nshw != 1) {
			Logger.log(TAG, "showOrNot should be one of the following values:"
					+ "\n* IN_SHOW \n* NOT_SHOW", new Object[0]);
		} else if (dtype != -1 && dtype != 1 && dtype != 2) {
			Logger.log(TAG, "dtype should be one of the following values:"
					+ "\n* ADLIST_DEFAULT(default) \n* ADLIST_SPECIAL(special with url and md5)",
					new Object[0]);
		} else {
			if (logEnabled) {
			}
			// With p = 1, n = 20, rtype = 1, nshw = 0 and dtype = 1 the query is
			// "p=1&n=20&rtype=1&nshw=0&dtype=1"; nshw or dtype equal to -1 leaves that key out.
			StringBuffer query = new StringBuffer(512);
			query.append("p=");
			query.append(p);
			query.append("&n=");
			query.append(n);
			query.append("&rtype=");
			query.append(rtype);
			if (nshw != -1) {
				query.append("&nshw=");
				query.append(nshw);
			}
			if (dtype != -1) {
				query.append("&dtype=");
				query.append(dtype);
			}
			// The plain query is encoded before RequestUrlBuilder attaches it to the list url;
			// data is reused for the response body.
			String params = ParamEncoder.encode(query.toString());
			String data = RequestUrlBuilder.build(appContext, ApiUrls.adList, params, 408);
			data = HttpHelper.get(appContext, data);
			JSONObject jo = JsonUtils.parse(data);
			if (jo == null) {
				Logger.log(TAG, "Can't get the json data of AdList", new Object[0]);
			} else {
				try {
					int rc = JsonUtils.getInt(jo, "c", -1);
					JsonUtils.getInt(jo, "ct", -1);
					if (rc == 0) {
						JSONObject json = JsonUtils.getJsonObject(jo, "d",
								(JSONObject) null);

						// These two session values are stamped on every AdItem and passed to
						// requestPointsLeft further down.
						String requestSessionId = JsonUtils.getString(json, "rsd", "");
						String userKey = JsonUtils.getString(json, "e", "");
						try {
							if (cachedRecord == null) {
								cachedRecord = new CachedRecord(requestSessionId, userKey);
							} else {
								cachedRecord.setUserKey(userKey);
								cachedRecord.setRequestSessionId(requestSessionId);
							}
						} catch (Exception e) {
						}
						// Used as the points unit label when the response has no "u".
						String scoreUnit = JsonUtils.getString(json, "u", "积分");
						itemsList = new AdItemList();

						// A missing "ad" array makes the loop throw, and the outer catch then
						// discards the list.
						JSONArray arrs = JsonUtils.getJsonArray(json, "ad",
								(JSONArray) null);
						for (int i = 0; i < arrs.length(); i++) {
							// Each entry has its own try, so one malformed ad is skipped while the
							// others are kept.
							try {
								JSONObject detail = arrs.getJSONObject(i);
								int wadid = JsonUtils.getInt(detail, "wadid", 0);
								int pkid = JsonUtils.getInt(detail, "pkid", 0);
								String packageName = JsonUtils.getString(detail, "pn",
										(String) null);
								// Entries without a package name are dropped, because later
								// install checks and hashes depend on it.
								if (packageName == null) {
									continue;
								}
								int versionCode = JsonUtils.getInt(detail, "pvc", 0);
								String adKey = JsonUtils.getString(detail, "adk", "");
								String adName = JsonUtils.getString(detail, "name", "");
								String iconUrl = JsonUtils.getString(detail, "siu", "");
								String adText = JsonUtils.getString(detail,
										"adtxt", "");
								int points = JsonUtils.getInt(detail, "points", 0);
								String appurl = JsonUtils.getString(detail, "url", "");
								String md5code = JsonUtils.getString(detail, "md5code",
										"");
								String size = JsonUtils.getString(detail, "size", "");
								String taskSteps = JsonUtils.getString(detail,
										"task_steps", "");
								String taskAlert = JsonUtils.getString(detail,
										"task_alert", "");
								String taskOpen = JsonUtils.getString(detail,
										"task_open", "");
								int etmSeconds = JsonUtils.getInt(detail, "etm", 0);
								int actionType = JsonUtils.getInt(detail, "at", 5);
								int isr = JsonUtils.getInt(detail, "isr", 0);
								int er = JsonUtils.getInt(detail, "er", 0);
								int exp = JsonUtils.getInt(detail, "exp", 0);

								// Action type is narrowed to 3 or 5; any other value, such as 7,
								// becomes 5.
								if (actionType != 3 && actionType != 5) {
									actionType = 5;
								}
								// Ads paying zero or fewer points are treated as already
								// install-reported and open-reported.
								if (points <= 0) {
									isr = 1;
									er = 1;
								}
								AdItem adItem = new AdItem();
								adItem.setAdId(wadid);
								adItem.setPkid(pkid);
								adItem.setPackageName(packageName);
								adItem.setVersionCode(versionCode);
								adItem.setAdKey(adKey);
								adItem.setAppName(adName);
								adItem.setIconUrl(iconUrl);
								adItem.setAdText(adText);
								adItem.setSize(size);
								adItem.setPoints(points);
								adItem.setUrl(appurl);
								adItem.setMd5(md5code);
								adItem.setTaskSteps(taskSteps);
								adItem.setTaskAlert(taskAlert);
								adItem.setTaskOpen(taskOpen);
								// 30 seconds becomes 30000 ms; values above 2147483 seconds
								// overflow the int product.
								adItem.setEtmMillis(etmSeconds * 1000);
								adItem.setActionType(actionType);
								adItem.setIsr(isr);
								adItem.setEr(er);
								adItem.setExp(exp);
								adItem.setRequestSessionId(requestSessionId);
								adItem.setUserKey(userKey);
								adItem.setPointsUnit(scoreUnit);
								// The static maps are filled before any filtering, so ads removed
								// later still have entries for getStatusByWadId and getAppDetail.
								isrByWadId.put(wadid, isr);
								appNameByWadId.put(wadid, adName);
								packageNameByWadId.put(wadid,
										HashUtils.hash(packageName));
								erByWadId.put(wadid, er);
								itemsList.add(adItem);
							} catch (Throwable e) {
							}
						}

						try {
							// Persisting records is best effort; a database failure does not stop
							// the list from being returned.
							saveAdRecords(itemsList);
						} catch (Throwable e) {
						}

						try {
							// Builds one report entry per ad for reportInstalledApps, which also
							// sets installedByWadId to 1 or 0 for each ad it can check.
							List<ReportApp> reportApps = new ArrayList<ReportApp>();

							for (int i = 0; i < itemsList.size(); i++) {
								AdItem item = itemsList.get(i);

								ReportApp ra = new ReportApp(
										item.getAdId(), 3);
								AppPackageInfo packageInfo = new AppPackageInfo();
								packageInfo.setAppName(item.getAppName());
								packageInfo.setPackageName(item.getPackageName());
								ra.setPackageInfo(packageInfo);

								AppDownloadInfo downloadInfo = new AppDownloadInfo();
								downloadInfo.setVersionCode(item.getVersionCode());
								ra.setDownloadInfo(downloadInfo);

								AppInstallInfo installInfo = new AppInstallInfo();
								installInfo.setInstallReported(item.getIsr() == 0 ? false : true);
								ra.setInstallInfo(installInfo);

								reportApps.add(ra);
							}

							reportInstalledApps(reportApps);

						} catch (Throwable e) {
						}

						// 按积分下限/上限过滤广告
						try {

							boolean filter = false;
							boolean minPointFilter = false;
							boolean maxPointFilter = false;

							// The != -1 test adds nothing to >= 0: any negative bound turns that
							// side of the filter off.
							if (minPoints != -1 && minPoints >= 0) {
								filter = true;
								minPointFilter = true;
							}

							if (maxPoints != -1 && maxPoints >= 0) {
								filter = true;
								maxPointFilter = true;
							}

							// Inverted bounds make the whole call return null, even though the
							// records above were already saved.
							if (minPointFilter && maxPointFilter
									&& minPoints > maxPoints) {
								Logger.log(TAG, "积分下限的值不能大于积分上限的值", new Object[0]);
								return null;
							}

							if (filter) {
								List<AdItem> filteredAds = new ArrayList<AdItem>();
								for (int i = 0; i < itemsList.size(); i++) {
									AdItem item = itemsList.get(i);
									// Ads of type 3 are exempt from the points filter.
									if (item.getAdType() == 3) {
										continue;
									}
									// With min 10 and max 100, ads worth 5 and 100 are removed and
									// an ad worth 50 stays, since the upper bound is exclusive.
									if (minPointFilter
											&& item.getPoints() < minPoints) {
										filteredAds.add(item);
									}
									if (maxPointFilter
											&& item.getPoints() >= maxPoints) {
										filteredAds.add(item);
									}
								}
								if (filteredAds.size() != 0) {
									itemsList.removeItems(filteredAds);
								}
							}
						} catch (Throwable e) {
						}

						// 普通广告的数量不超过剩余可给出的积分额度
						try {
							// Makes a second network request on every successful fetch; if it
							// fails, pointsLeft is 0.
							int pointsLeft = requestPointsLeft(requestSessionId, userKey);

							// The cap applies only when the whole list is longer than pointsLeft:
							// with pointsLeft 3 and ten ads, five of them type 1, the first three
							// type-1 ads stay and the other two are removed, while other types are
							// untouched.
							if (itemsList.size() > pointsLeft) {
								List<AdItem> deletedAds = new ArrayList<AdItem>();
								int count = 0;
								for (int i = 0; i < itemsList.size(); i++) {
									AdItem ad = itemsList.get(i);
									if (ad.getAdType() == 1) {
										if (count < pointsLeft) {
											count++;
										} else {
											deletedAds.add(ad);
										}
									} else {
										continue;
									}
								}
								if (deletedAds.size() != 0) {
									itemsList.removeItems(deletedAds);
								}
							}
						} catch (Exception e) {
						}

						// Type-3 ads have their points zeroed only after filtering, so the filters
						// above saw the server value.
						for (int i = 0; i < itemsList.size(); i++) {
							if (itemsList.get(i).getAdType() == 3) {
								itemsList.get(i).setPoints(0);
							}
						}
					} else {
						// A non-zero code is logged with its message and the method returns null.
						String message = ErrorMessages.getMessage(rc);
						Logger.log(TAG, "请求广告列表数据失败 : %d, %s",
								new Object[] { Integer.valueOf(rc), message });
					}
				} catch (Throwable e) {
					// Any exception in the parsing stage discards the partly built list.
					Logger.log(TAG, e);
					itemsList = null;
				}
			}
		}
		return itemsList;
	}

	/**
	 * 获取广告列表（注意需要在子线程中执行此方法）
	 * 
	 * @param requestType
	 *            请求赛选类型,有以下选项的值: REQUEST_ALL, REQUEST_GAME, REQUEST_APP, REQUEST_SPECIAL_SORT
	 * @return 返回广告列表数据，若因为网络原因或其它原因未能获取数据时，返回null
	 */
	public AdItemList getAdList(int requestType) {
		// Requests page 1 using the current pageSize, nshw 0 and dtype 1.
		return fetchAdList(1, pageSize, requestType, 0, 1);
	}

	/**
	 * 获取广告列表（注意需要在子线程中执行此方法）
	 * 
	 * @param pageIndex
	 *            请求页索引
	 * @param pageSize
	 *            每页请求数量
	 * @param requestType
	 *            请求赛选类型,有以下选项的值: REQUEST_ALL, REQUEST_GAME, REQUEST_APP, REQUEST_SPECIAL_SORT
	 * @return 返回广告列表数据，若因为网络原因或其它原因未能获取数据时，返回null
	 */
	@Deprecated
	public AdItemList getAdList(int pageIndex, int pageSize, int requestType) {
		// Changes the shared pageSize for all later calls, not only this one, and always asks with
		// dtype 2.
		setPageSize(pageSize);
		return fetchAdList(pageIndex, OfferWallManager.pageSize, requestType, 0, 2);
	}

	/**
	 * 获取广告列表（注意需要在子线程中执行此方法）
	 * 
	 * @param pageIndex
	 *            请求页索引
	 * @param requestType
	 *            请求赛选类型,有以下选项的值: REQUEST_ALL, REQUEST_GAME, REQUEST_APP, REQUEST_SPECIAL_SORT
	 * @param isGetDetailAd
	 *            是否获取详细的广告数据（下载链接和MD5校验值）
	 * @return 返回广告列表数据，若因为网络原因或其它原因未能获取数据时，返回null
	 */
	@Deprecated
	public AdItemList getAdList(int pageIndex, int requestType,
			boolean isGetDetailAd) {
		// dtype 2 is the list variant that carries the download url and md5 that openAdItem needs;
		// dtype 1 does not ask for it.
		return fetchAdList(pageIndex, pageSize, requestType, 0,
				isGetDetailAd == true ? 2 : 1);
	}

	/**
	 * 获取广告列表(注意需要在子线程中执行此方法)
	 * 
	 * @param requestType
	 *            请求赛选类型,有以下选项的值: REQUEST_ALL, REQUEST_GAME, REQUEST_APP, REQUEST_SPECIAL_SORT
	 * @param isGetDetailAd
	 *            是否获取详细的广告数据（下载链接和MD5校验值）
	 * @return 返回广告列表数据，若因为网络原因或其它原因未能获取数据时，返回null
	 */
	public AdItemList getAdList(int requestType, boolean isGetDetailAd) {
		// REQUEST_ALL equals 1 and is passed in the page-index position, so this asks for page 1.
		return fetchAdList(REQUEST_ALL, OfferWallManager.pageSize, requestType, 0,
				isGetDetailAd ? 2 : 1);
	}

	/**
	 * 获取广告列表中广告类型为 3 的广告（注意需要在子线程中执行此方法）
	 * 
	 * @return 返回广告列表数据，若因为网络原因或其它原因未能获取数据时，返回null
	 */
	public AdItemList getAdList() {
		// Fetches a fixed 80 entries and keeps only the type-3 ads; the points filters and points
		// cap in fetchAdList have already run.
		AdItemList adList = fetchAdList(1, 80, REQUEST_ALL, 0, 1);
		if (adList == null) {
			return null;
		}
		AdItemList onlineActiveAds = new AdItemList();
		for (int i = 0; i < adList.size(); i++) {
			AdItem item = adList.get(i);
			if (item.getAdType() == 3) {
				onlineActiveAds.add(item);
			}
		}
		return onlineActiveAds;
	}

	/**
	 * 异步获取广告列表
	 * 
	 * @param requestType
	 *            请求赛选类型,有以下选项的值: REQUEST_ALL, REQUEST_GAME, REQUEST_APP, REQUEST_SPECIAL_SORT
	 * @param callBack
	 *            回调广告列表数据，若因为网络原因或其它原因未能获取数据时，返回null
	 */
	public void getAdListAsync(int requestType, AdListCallback callBack) {
		// Asynchronous form of getAdList(int); the same page-1, nshw-0 and dtype-1 arguments are
		// passed to requestAdList.
		requestAdList(REQUEST_ALL, pageSize, requestType, 0, 1, callBack);
	}

	/**
	 * 异步获取广告列表
	 * 
	 * @param pageIndex
	 *            请求页索引
	 * @param pageSize
	 *            每页请求数量
	 * @param requestType
	 *            请求赛选类型,有以下选项的值: REQUEST_ALL, REQUEST_GAME, REQUEST_APP, REQUEST_SPECIAL_SORT
	 * @param callBack
	 *            回调广告列表数据，若因为网络原因或其它原因未能获取数据时，返回null
	 */
	@Deprecated
	public void getAdListAsync(int pageIndex, int pageSize, int requestType,
			AdListCallback callBack) {
		setPageSize(pageSize);
		// Like its synchronous counterpart, this overwrites the shared pageSize before queueing.
		requestAdList(pageIndex, OfferWallManager.pageSize, requestType, 0,
				2, callBack);
	}

	/**
	 * 异步获取广告列表
	 * 
	 * @param pageIndex
	 *            请求页索引
	 * @param requestType
	 *            请求赛选类型,有以下选项的值: REQUEST_ALL, REQUEST_GAME, REQUEST_APP, REQUEST_SPECIAL_SORT
	 * @param callBack
	 *            回调广告列表数据，若因为网络原因或其它原因未能获取数据时，返回null
	 */
	@Deprecated
	public void getAdListAsync(int pageIndex, int requestType,
			AdListCallback callBack) {
		// Uses the current pageSize and dtype 1, so items arrive without the download url and md5
		// fields.
		requestAdList(pageIndex, OfferWallManager.pageSize, requestType, 0,
				1, callBack);
	}

	/**
	 * 异步获取广告列表
	 * 
	 * @param pageIndex
	 *            请求页索引
	 * @param requestType
	 *            请求赛选类型,有以下选项的值: REQUEST_ALL, REQUEST_GAME, REQUEST_APP, REQUEST_SPECIAL_SORT
	 * @param isGetDetailAd
	 *            是否获取详细的广告数据（下载链接和MD5校验值）
	 * @param callBack
	 *            回调广告列表数据，若因为网络原因或其它原因未能获取数据时，返回null
	 */
	@Deprecated
	public void getAdListAsync(int pageIndex, int requestType,
			boolean isGetDetailAd, AdListCallback callBack) {
		// Picks dtype 2 when isGetDetailAd is true, otherwise dtype 1.
		requestAdList(pageIndex, OfferWallManager.pageSize, requestType, 0,
				isGetDetailAd ? 2 : 1, callBack);
	}

	/**
	 * 异步获取广告列表
	 * 
	 * @param requestType
	 *            请求赛选类型,有以下选项的值: REQUEST_ALL, REQUEST_GAME, REQUEST_APP, REQUEST_SPECIAL_SORT
	 * @param isGetDetailAd
	 *            是否获取详细的广告数据（下载链接和MD5校验值）
	 * @param callBack
	 *            回调广告列表数据，若因为网络原因或其它原因未能获取数据时，返回null
	 */
	public void getAdListAsync(int requestType, boolean isGetDetailAd,
			AdListCallback callBack) {
		// REQUEST_ALL again fills the page-index slot, so page 1 is requested.
		requestAdList(REQUEST_ALL, OfferWallManager.pageSize, requestType, 0,
				isGetDetailAd ? 2 : 1, callBack);
	}

	// 发起异步请求广告列表请求
	private void requestAdList(int p, int n, int rtype, int nshw, int dtype,
			final AdListCallback callBack) {
		// Without a callback nothing is queued; the request is only logged.
		if (callBack == null) {
			Logger.log(TAG, "*************\nAppSummaryDataInterface can't be null!\n*************",
					new Object[0]);
		} else {
			// AdListTask runs on pool, off the caller's thread, and receives this manager together
			// with the callback.
			pool.submit(new AdListTask(this, p, n, rtype, nshw, dtype, callBack));
		}
	}
	// 在新线程中发起广告详情请求
	private void startDetailRequest(final int wadid,
			final String requestSessionId, final String userKey, String adKey,
			boolean autoOpenApp, DownloadCallback callBack) {

		// Starts a fresh thread per call instead of using either pool.
		new Thread(new DetailRequestTask(this,
				wadid, requestSessionId, userKey, adKey, autoOpenApp, callBack))
				.start();
	}
	// 检查列表中应用的安装状态，并上报此前未记录为已安装的应用包名
	private void reportInstalledApps(List<ReportApp> appRecords) {

		// Collects packages newly found installed; the finally block reports them even if the loop
		// threw partway through.
		List<String> installedApks = null;
		try {

			if (appRecords == null) {
				return;
			}
			if (appRecords.size() == 0) {
				return;
			}
			for (int i = 0; i < appRecords.size(); i++) {

				ReportApp ra = appRecords.get(i);

				if (ra.getPackageInfo() == null) {
					continue;
				}
				if (ra.getPackageInfo().getPackageName() == null) {
					continue;
				}

				if (ra.getInstallInfo() == null) {
					ra.setInstallInfo(new AppInstallInfo());
				}

				// When check returns false the entry is skipped and installedByWadId stays as it
				// was.
				boolean checked = ra.getInstallInfo().check(appContext, ra.getPackageInfo().getPackageName());
				if (checked) {
					if (ra.getInstallInfo().isInstalled() == true) {
						// Installed apps are recorded as 1; those already install-reported need no
						// database change.
						installedByWadId.put(ra.getAdId(), 1);
						if (ra.getInstallInfo().isInstallReported() == true) {
							continue;
						}
						String packageName = ra.getPackageInfo().getPackageName();

						String packageHash = HashUtils.hash(packageName);

						AppStatusDatabase db = AppStatusDatabase.getInstance(appContext);
						AppStatusRecord appRecord = db.query(packageHash);
						// Only an app whose stored install status is 0 gets a fresh record with
						// both statuses set to 1; the update is tried first and an insert follows
						// only when no row changed.
						if (appRecord.getInstallStatus() == 0) {

							appRecord = new AppStatusRecord();
							appRecord.setPackageHash(packageHash);
							appRecord.setInstallStatus(1);
							appRecord.setOpenStatus(1);

							AppStatusManager.getInstance().setStatus(packageHash,
									3, 1);
							AppStatusManager.getInstance().setStatus(packageHash,
									13, 1);

							int updatedRows = db.update(appRecord);
							if (updatedRows == 0) {
								db.insert(appRecord);
							}

							if (installedApks == null) {
								installedApks = new ArrayList<String>();
							}
							if (logEnabled) {
							}
							installedApks.add(ra.getPackageInfo().getPackageName());
						}
					} else {
						// Recording 0 is what allows getAppDetail to look for a finished download
						// file for this ad.
						installedByWadId.put(ra.getAdId(), 0);
					}
				}
			}
		} catch (Throwable e) {
		} finally {
			try {
				if (installedApks != null && installedApks.size() > 0) {
					InstalledAppsReporter.report(appContext, installedApks);
				}
			} catch (Throwable e) {
			}
		}
	}
	// 内部保存数据
	private void saveAdRecords(AdItemList ads) {
		// Upserts one record per ad keyed by the package hash; install and open status are set
		// only when isr or er is 1, so a 0 from the server does not clear a stored 1.
		AppStatusDatabase db = AppStatusDatabase.getInstance(appContext);
		// 把广告的各个属性状态数据存入数据库
		for (int i = 0; i < ads.size(); i++) {
			AppStatusRecord appRecord = new AppStatusRecord();
			String hash = HashUtils.hash(ads.get(i).getPackageName());
			appRecord.setAppName(ads.get(i).getAppName());
			appRecord.setPackageHash(hash);
			if (ads.get(i).getIsr() == 1) {
				appRecord.setInstallStatus(1);
				AppStatusManager.getInstance().setStatus(hash,
						3, 1);
			}
			if (ads.get(i).getEr() == 1) {
				appRecord.setOpenStatus(1);
				AppStatusManager.getInstance().setStatus(hash,
						13, 1);
			}
			appRecord.setPkid(ads.get(i).getPkid());
			appRecord.setAdId(ads.get(i).getAdId());
			// Chooses insert or update with a lookup first, so a repeated ad updates its existing
			// row instead of adding a second one.
			if (db.query(hash) == null) {
				db.insert(appRecord);
			} else {
				db.update(appRecord);
			}
		}
	}

	/**
	 * 异步获取广告详细数据
	 * 
	 * @param appItem
	 *            广告列表中的广告
	 * @param callBack
	 *            回调广告详细数据，若因为网络原因或其它原因未能获取数据时，返回null
	 */
	public void getAppDetailAsync(final AdItem appItem,
			final AppDetailCallback callBack) {
		// The lock covers only the null-callback check; the submit happens outside it.
		synchronized (instance) {
			if (callBack == null) {
				Logger.log(TAG, "AppDetailDataInterface can't be null!", new Object[0]);
				return;
			}
		}
		// getAppDetail runs on detailPool, and the callback receives its result, or null on
		// failure.
		detailPool.submit(new AppDetailTask(this, appItem, callBack));
	}

	public void startDetailRequest(AdItem appItem) {
		// Passes a null callback, which the WadId and detail request tasks receive as is.
		startDetailRequest(appItem, null);
	}

	public void startDetailRequest(AdItem appItem, DownloadCallback callBack) {
		// autoOpenApp is true only for type-3 items; the same rule applies to the AppDetail
		// overload below.
		startDetailRequest(appItem.getAdId(), appItem.getRequestSessionId(),
				appItem.getUserKey(), appItem.getAdKey(), appItem.getAdType() == 3, callBack);
	}

	public void startDetailRequest(AppDetail appDetail) {
		startDetailRequest(appDetail, null);
	}

	public void startDetailRequest(AppDetail appDetail, DownloadCallback callBack) {
		startDetailRequest(appDetail.getAdId(), appDetail.getRequestSessionId(),
				appDetail.getUserKey(), appDetail.getAdKey(), appDetail.getAdType() == 3, callBack);
	}

	/**
	 * @param wadid
	 *            广告ID
	 */
	public void startDetailRequest(int wadid) {
		startDetailRequest(wadid, null);
	}

	/**
	 * @param wadid
	 *            广告ID
	 * @param callBack
	 *            请求回调，可为null
	 */
	public void startDetailRequest(final int wadid, final DownloadCallback callBack) {
		// Starts a new thread per call, running WadIdDetailRequestTask with the given id and
		// callback.
		new Thread(new WadIdDetailRequestTask(this,
				callBack, wadid)).start();
	}

	/**
	 * Start events are ignored; state 2 is first set by the progress callback.
	 */
	@Override
	public void onApkDownloadStart(ApkDownloadTask task) {

	}

	@Override
	public void onApkDownloadSuccess(ApkDownloadTask task, File file) {
		try {
			final List<DiyAppNotify> diyAppNotifys = getListeners();
			// No listeners means an early return, so the download state is not updated either.
			if (task == null) {
				return;
			}
			if (diyAppNotifys == null || diyAppNotifys.size() <= 0) {
				return;
			}
			// The url's hashCode is the same key that openAppDetail and openAdItem wrote, so only
			// downloads started through them are recognized.
			int urlHash = task.getUrl().hashCode();
			final int wadid = wadIdByHash.get(urlHash);
			if (wadid == 0) {
				return;
			}
			// Marks the ad as downloaded; unlike install success, listeners are called on whatever
			// thread delivered this event.
			OfferWallManager.downloadStateByWadId.put(wadid, 1);
			for (int i = 0; i < diyAppNotifys.size(); i++) {
				final DiyAppNotify diyAppNotify = diyAppNotifys.get(i);
				if (diyAppNotify != null) {
					diyAppNotify.onDownloadSuccess(wadid);
				}
			}
		} catch (Throwable e) {
		}
	}

	@Override
	public void onApkDownloadFailed(ApkDownloadTask task) {

		try {
			final List<DiyAppNotify> diyAppNotifys = getListeners();
			if (task == null) {
				return;
			}
			if (diyAppNotifys == null || diyAppNotifys.size() <= 0) {
				return;
			}
			int urlHash = task.getUrl().hashCode();
			final int wadid = wadIdByHash.get(urlHash);
			if (wadid == 0) {
				return;
			}
			// Resetting to 0 lets getAppDetail mark the ad as downloaded again if a complete file
			// is later found.
			OfferWallManager.downloadStateByWadId.put(wadid, 0);
			for (int i = 0; i < diyAppNotifys.size(); i++) {
				final DiyAppNotify diyAppNotify = diyAppNotifys.get(i);
				if (diyAppNotify != null) {
					diyAppNotify.onDownloadFailed(wadid);
				}
			}
		}

		catch (Throwable e) {
		}
	}

	@Override
	public void onApkDownloadProgressUpdate(ApkDownloadTask task, long fileSize,
			long downloaded, int downloadSpeed, long timeLeft) {
		try {
			final List<DiyAppNotify> diyAppNotifys = getListeners();
			if (task == null) {
				return;
			}
			if (diyAppNotifys == null || diyAppNotifys.size() <= 0) {
				return;
			}
			int urlHash = task.getUrl().hashCode();
			final int adid = wadIdByHash.get(urlHash);
			if (adid == 0) {
				return;
			}
			// Every progress tick rewrites state 2 before forwarding size, bytes done, speed and
			// time left.
			OfferWallManager.downloadStateByWadId.put(adid, 2);
			for (int i = 0; i < diyAppNotifys.size(); i++) {
				final DiyAppNotify diyAppNotify = diyAppNotifys.get(i);
				if (diyAppNotify != null) {
					diyAppNotify.onDownloadProgressUpdate(adid, fileSize,
							downloaded, downloadSpeed, timeLeft);
				}
			}
		} catch (Throwable e) {
		}
	}

	/**
	 * 启动积分墙服务
	 */
	public void startDownloadService() {
		try {
			// Errors are swallowed, so callers get no signal that the service did not start.
			ServiceController.start(appContext);
		} catch (Throwable e) {
		}
	}

	/**
	 * 停止积分墙服务
	 */
	public void stopDownloadService() {
		try {
			ServiceController.stop(appContext);
		} catch (Throwable e) {
		}
	}

	/**
	 * 应用已安装时启动该应用，否则开始下载
	 * 
	 * @param appDetail
	 *            {@link AppDetail AppDetail} 对象
	 */
	public void openAppDetail(AppDetail appDetail) {
		// Has three outcomes: launch the installed app, log and stop when url or md5 is missing,
		// or start a reported download.
		if (appDetail == null) {
			Logger.log(TAG, "AppDetailObject is null ! "
					+ "Please make sure the value is not null!", new Object[0]);
			return;
		}
		PackageInfo pi = null;
		try {
			// getPackageInfo throws NameNotFoundException when the package is absent; pi then
			// stays null and the download branch is taken.
			pi = appContext.getPackageManager().getPackageInfo(
					appDetail.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
		}
		if (pi != null) {

			// Only type-1 ads with a non-zero etm produce an active-time report before the app is
			// launched.
			if (appDetail.getAdType() == 1) {

				if (appDetail.getEtmMillis() != 0) {

					ActiveRecord activeRecord = new ActiveRecord();
					activeRecord.setPackageHash(HashUtils.hash(appDetail.getPackageName()));
					activeRecord.setAppName(appDetail.getAppName());
					activeRecord.setEtmMillis(appDetail.getEtmMillis());
					ActiveReporter.report(appContext, activeRecord);
				}
			}

			Intent intent = appContext.getPackageManager()
					.getLaunchIntentForPackage(appDetail.getPackageName());
			// NEW_TASK is required because the activity is started from the application context,
			// not from an Activity. A package with no launcher activity has nothing to open.
			if (intent != null) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				appContext.startActivity(intent);
			}

		} else if (appDetail.getUrl() == null) {
			// A null or empty url, and then a null or empty md5, each only log and return without
			// downloading.
			Logger.log(TAG, "广告id："
					+ appDetail.getAdId()
					+ "  "
					+ appDetail.getAppName()
					+ " DownloadUrl is null ! Download Fail!\n"
					+ "请确保获取的广告列表方法中，附带获取url的参数的值为 true", new Object[0]);
		} else if (appDetail.getUrl().equals("")) {
			Logger.log(TAG, "广告id："
					+ appDetail.getAdId()
					+ "  "
					+ appDetail.getAppName()
					+ " DownloadUrl is null ! Download Fail!\n"
					+ "请确保获取的广告列表方法中，附带获取url的参数的值为 true", new Object[0]);
		} else if (appDetail.getMd5() == null) {
			Logger.log(TAG, "广告id："
					+ appDetail.getAdId()
					+ "  "
					+ appDetail.getAppName()
					+ " Download Fail!\n"
					+ "请确保获取的广告列表方法中，附带获取url的参数的值为 true", new Object[0]);
		} else if (appDetail.getMd5().equals("")) {
			Logger.log(TAG, "广告id："
					+ appDetail.getAdId()
					+ "  "
					+ appDetail.getAppName()
					+ " Download Fail!\n"
					+ "请确保获取的广告列表方法中，附带获取url的参数的值为 true", new Object[0]);
		} else {

			// Report data mirrors what fetchAdList builds, plus the url and md5 and the
			// open-reported flag.
			ReportApp reportApp = new ReportApp(
					appDetail.getAdId(), 3);
			AppPackageInfo packageInfo = new AppPackageInfo();
			packageInfo.setAppName(appDetail.getAppName());
			packageInfo.setPackageName(appDetail.getPackageName());

			reportApp.setPackageInfo(packageInfo);

			AppDownloadInfo downloadInfo = new AppDownloadInfo();
			downloadInfo.setVersionCode(appDetail.getVersionCode());

			downloadInfo.setUrl(appDetail.getUrl());
			downloadInfo.setMd5(appDetail.getMd5());
			reportApp.setDownloadInfo(downloadInfo);

			AppInstallInfo installInfo = new AppInstallInfo();
			installInfo.setInstallReported(appDetail.getIsr() == 0 ? false : true);
			installInfo.setOpenReported(appDetail.getEr() == 0 ? false : true);
			reportApp.setInstallInfo(installInfo);

			RequestInfo request = new RequestInfo();
			request.setRequestSessionId(appDetail.getRequestSessionId());
			request.setUrl(ApiUrls.downloadReport);
			request.setUserKey(appDetail.getUserKey());

			// For ad 42 with key "abc" the query reads "wadid=42&adk=abc&entc=512&pos=game&hsd=0"
			// before encoding.
			StringBuffer sb = new StringBuffer(512);
			sb.append("wadid=").append(appDetail.getAdId());
			sb.append("&adk=").append(appDetail.getAdKey());
			sb.append("&entc=").append(512);
			sb.append("&pos=").append("game");
			sb.append("&hsd=").append(0);

			String params = ParamEncoder.encode(sb.toString());
			request.setParams(params);

			DownloadRequest downloadRequest = new DownloadRequest();
			downloadRequest.setReportApp(reportApp);
			downloadRequest.setTaskSteps(appDetail.getTaskSteps());
			downloadRequest.setTaskAlert(appDetail.getTaskAlert());
			// The download installs automatically and shows a notification.
			downloadRequest.setAutoInstall(true);
			downloadRequest.setShowNotification(true);
			downloadRequest.setRequestInfo(request);
			downloadRequest.setEtmMillis(appDetail.getEtmMillis());
			// The mapping is stored before download starts, so the first callback for this url can
			// already resolve the ad id.
			int hash = appDetail.getUrl().hashCode();
			wadIdByHash.put(hash, appDetail.getAdId());
			DownloadManager.getInstance(appContext).download(downloadRequest, null);
		}
	}

	/**
	 * 应用已安装时启动该应用，否则开始下载
	 * 
	 * @param appSummaryItem
	 *            {@link AdItem AdItem} 对象
	 */
	public void openAdItem(AdItem appSummaryItem) {
		// Same flow as openAppDetail, but driven by a list item; an item fetched with dtype 1
		// lacks the url and md5 and ends in the logging branches.
		if (appSummaryItem == null) {
			Logger.log(TAG, "AppSummaryObject is null ! Please make sure the value is not null!",
					new Object[0]);
			return;
		}
		PackageInfo pi = null;
		try {
			pi = appContext.getPackageManager().getPackageInfo(
					appSummaryItem.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
		}
		if (pi != null) {

			// As with details, only installed type-1 ads with a non-zero etm get an active-time
			// report.
			if (appSummaryItem.getAdType() == 1) {

				if (appSummaryItem.getEtmMillis() != 0) {

					ActiveRecord activeRecord = new ActiveRecord();
					activeRecord.setPackageHash(HashUtils.hash(appSummaryItem.getPackageName()));
					activeRecord.setAppName(appSummaryItem.getAppName());
					activeRecord.setEtmMillis(appSummaryItem.getEtmMillis());
					ActiveReporter.report(appContext, activeRecord);
				}
			}

			Intent intent = appContext.getPackageManager()
					.getLaunchIntentForPackage(appSummaryItem.getPackageName());
			if (intent != null) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				appContext.startActivity(intent);
			}

		} else if (appSummaryItem.getUrl() == null) {
			Logger.log(TAG, "广告id："
					+ appSummaryItem.getAdId()
					+ "  "
					+ appSummaryItem.getAppName()
					+ " DownloadUrl is null ! Download Fail!\n请确保获取的广告列表方法中，附带获取url的参数的值为"
					+ " true", new Object[0]);
		} else if (appSummaryItem.getUrl().equals("")) {
			Logger.log(TAG, "广告id："
					+ appSummaryItem.getAdId()
					+ "  "
					+ appSummaryItem.getAppName()
					+ " DownloadUrl is null ! Download Fail!\n请确保获取的广告列表方法中，附带获取url的参数的值为"
					+ " true", new Object[0]);
		} else if (appSummaryItem.getMd5() == null) {
			Logger.log(TAG, "广告id：" + appSummaryItem.getAdId() + "  "
					+ appSummaryItem.getAppName()
					+ " Download Fail!\n请确保获取的广告列表方法中，附带获取url的参数的值为 true", new Object[0]);
		} else if (appSummaryItem.getMd5().equals("")) {
			Logger.log(TAG, "广告id："
					+ appSummaryItem.getAdId()
					+ "  "
					+ appSummaryItem.getAppName()
					+ " Download Fail!\n请确保获取的广告列表方法中，附带获取url的参数的值为 true", new Object[0]);
		} else {

			// Builds the same report, query and DownloadRequest as openAppDetail, taking the
			// values from the list item.
			ReportApp reportApp = new ReportApp(
					appSummaryItem.getAdId(), 3);
			AppPackageInfo packageInfo = new AppPackageInfo();
			packageInfo.setAppName(appSummaryItem.getAppName());
			packageInfo.setPackageName(appSummaryItem.getPackageName());

			reportApp.setPackageInfo(packageInfo);

			AppDownloadInfo downloadInfo = new AppDownloadInfo();
			downloadInfo.setVersionCode(appSummaryItem.getVersionCode());

			downloadInfo.setUrl(appSummaryItem.getUrl());
			downloadInfo.setMd5(appSummaryItem.getMd5());
			reportApp.setDownloadInfo(downloadInfo);

			AppInstallInfo installInfo = new AppInstallInfo();
			installInfo.setInstallReported(appSummaryItem.getIsr() == 0 ? false : true);
			installInfo.setOpenReported(appSummaryItem.getEr() == 0 ? false : true);
			reportApp.setInstallInfo(installInfo);

			RequestInfo request = new RequestInfo();
			request.setRequestSessionId(appSummaryItem.getRequestSessionId());
			request.setUrl(ApiUrls.downloadReport);
			request.setUserKey(appSummaryItem.getUserKey());

			StringBuffer sb = new StringBuffer(512);
			sb.append("wadid=").append(appSummaryItem.getAdId());
			sb.append("&adk=").append(appSummaryItem.getAdKey());
			sb.append("&entc=").append(512);
			sb.append("&pos=").append("game");
			sb.append("&hsd=").append(0);

			String params = ParamEncoder.encode(sb.toString());
			request.setParams(params);

			DownloadRequest downloadRequest = new DownloadRequest();
			downloadRequest.setReportApp(reportApp);
			downloadRequest.setTaskSteps(appSummaryItem.getTaskSteps());
			downloadRequest.setTaskAlert(appSummaryItem.getTaskAlert());
			downloadRequest.setAutoInstall(true);
			downloadRequest.setShowNotification(true);
			downloadRequest.setRequestInfo(request);
			downloadRequest.setEtmMillis(appSummaryItem.getEtmMillis());
			// Maps the url hash to the ad id before queuing, so the download callbacks can find
			// it.
			int hash = appSummaryItem.getUrl().hashCode();
			wadIdByHash.put(hash, appSummaryItem.getAdId());
			DownloadManager.getInstance(appContext).download(downloadRequest, null);
		}
	}

	/**
	 * 设置每条广告的最小积分数，默认值为-1（不过滤）。
	 * 大于等于0时，积分值小于该值的广告会从列表中去除。
	 * 
	 * @param point
	 *            最小积分数
	 */
	public void setMinPoints(int point) {
		// No validation here; the value only takes effect on the next fetchAdList call.
		OfferWallManager.minPoints = point;
	}

	/**
	 * 设置每条广告的最大积分数，默认值为-1（不过滤）。
	 * 大于等于0时，积分值大于等于该值的广告会从列表中去除。
	 * 
	 * @param point
	 *            最大积分数
	 */
	public void setMaxPoints(int point) {
		// Ads at or above this value are dropped; setting it below the minimum makes the next
		// fetch return null.
		OfferWallManager.maxPoints = point;
	}

	/**
	 * 每页列表的大小设置
	 * 
	 * @param pageSize
	 *            每页广告数量
	 */
	public synchronized void setPageSize(int pageSize) {
		// Values below 1 are accepted here, but fetchAdList then logs and returns null for lists
		// that use pageSize.
		if (pageSize == OfferWallManager.pageSize) {
			return;
		}
		if (logEnabled) {
		}
		OfferWallManager.pageSize = pageSize;
	}

}

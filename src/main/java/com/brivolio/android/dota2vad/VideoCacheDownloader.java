package com.brivolio.android.dota2vad;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VideoCacheDownloader {

	private final static int THREAD_SUM = 10;

	int videoId;
	/**
	 * Maps the 1-based segment index to bytes done in that segment, both as Integer; segment
	 * threads write it concurrently.
	 */
	private Map threadProgress;
	Context context;
	String cacheDir;
	int segmentTotal;
	private SegmentDownloadThread[] segmentThreads;
	private long segmentSize;
	/**
	 * Bytes for mp4, but the number of segment lines for m3u8.
	 */
	int totalSize = 0;
	int downloadedSize = 0;
	/**
	 * downloadM3u8 polls until this is set, and segment threads stop reading once it is set.
	 */
	protected boolean finished = false;
	// 视频类型：1为m3u8，2为mp4
	private int cacheType = 0;
	TsDownloadThread m3u8Thread;
	String videoUrl;
	/**
	 * Segment lines in playlist order; stays null until parseM3u8 has read the playlist.
	 */
	ArrayList tsUrls;

	public VideoCacheDownloader(Context context, String videoUrl, int videoId) {
		this.context = context;
		this.cacheDir = AppUtils.getDownloadPath(context, "cache/vid/");
		this.videoId = videoId;
		this.videoUrl = videoUrl;
		cacheType = AppUtils.getVideoType(this.videoUrl);
	}

	// 解析m3u8文件，创建ts下载线程，并监听下载
	private void downloadM3u8(ProgressListener listener) {
		File m3u8 = new File(cacheDir + videoId + "/" + videoId + ".m3u8");
		if (!m3u8.exists()) {
			try {
				downloadM3u8File();
			} catch (Exception e) {
				e.printStackTrace();
				// a playlist cut off by the error is not kept for the next try
				m3u8.delete();
				onFailure();
				return;
			}
		}
		parseM3u8();
		// Still null when the playlist could not be opened on any parse so far.
		if (tsUrls == null) {
			onFailure();
			return;
		}
		m3u8Thread = new TsDownloadThread(this, listener);
		m3u8Thread.setPriority(Thread.NORM_PRIORITY + 2);
		m3u8Thread.start();

		// Blocks until finished is set. A missing or aborted thread is replaced after a fresh
		// parse, so the new thread sees lines already rewritten to local paths.
		while (!finished) {
			try {
				Thread.sleep(1000);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (m3u8Thread == null || m3u8Thread.aborted) {
				parseM3u8();
				m3u8Thread = new TsDownloadThread(this, listener);
				m3u8Thread.setPriority(Thread.NORM_PRIORITY + 2);
				m3u8Thread.start();
			}
		}
	}

	final boolean downloadTs(String url, int segment, String videoPath) {
		try {
			File ts = new File(cacheDir + videoId + "/" + segment + ".ts");
			InputStream is = null;
			FileOutputStream fos = null;
			HttpURLConnection conn = null;
			try {
				conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setRequestProperty("Connection", "Keep-Alive");
				conn.setConnectTimeout(5000);

				int response = conn.getResponseCode();
				// A non-200 response writes nothing, leaving the existence and length check below
				// to decide the result.
				if (response == HttpURLConnection.HTTP_OK) {
					is = conn.getInputStream();
					fos = new FileOutputStream(ts);
					byte[] buffer = new byte[4096];
					int len;
					while ((len = is.read(buffer)) != -1) {
						fos.write(buffer, 0, len);
					}
				}
			} catch (Exception e) {
				Log.i("BrivoLio",
						"m3u8 down occur error where down ts file" + "|info:"
								+ "file.length=" + ts.length() + ";"
								+ "Threadid=" + Thread.currentThread().getId()
								+ ";" + "第" + segment + "个文件; "
								+ "ts url=" + url);
				e.printStackTrace();
				return false;
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (fos != null)
					fos.close();
			}
			if (ts.exists() && ts.length()!=0) {
				// replace path in m3u8 to the file which has been downloaded
				String m3u8Path = cacheDir + videoId + "/" + videoId + ".m3u8";
				BufferedReader reader = new BufferedReader(new FileReader(m3u8Path));
				String line;
				String m3u8Str = "";
				while ((line = reader.readLine()) != null) {
					m3u8Str += line + "\n";
				}
				try {
					reader.close();  
				} catch (IOException e) {
					e.printStackTrace();
				}
				FileWriter fw = new FileWriter(m3u8Path);
				BufferedWriter writer = new BufferedWriter(fw);
				m3u8Str = m3u8Str.replace(videoPath, "file://" + cacheDir + videoId + "/"
						+ segment + ".ts");
				writer.write(m3u8Str);
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				return true;
			}
			Log.i("BrivoLio", "m3u8 down occur error|info:" + "file.length=" + ts.length());
			return false;
		} catch (Exception e) {
			Log.i("BrivoLio", "m3u8 down occur error2|info:" + "file.length=");
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Fetches the playlist again and sets totalSize to its segment count; an error is only logged
	 * and leaves totalSize unchanged.
	 */
	private void prepareM3u8() {
		try {
			downloadM3u8File();
			totalSize = countTsSegments();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 获取给定视频文件的大小
	private void fetchContentLength() {
		HttpURLConnection conn = null;

		try {
			conn = (HttpURLConnection) new URL(videoUrl).openConnection();
			conn.setConnectTimeout(5000);
			// The length is -1 when the server does not send one, which leaves totalSize at -1.
			totalSize = conn.getContentLength();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	// 下载m3u8索引文件
	private void downloadM3u8File() throws IOException {
		InputStream is = null;
		HttpURLConnection conn = null;
		FileOutputStream fos = null;
		File cacheDirFile = new File(cacheDir + videoId);
		if (!cacheDirFile.exists()) {
			cacheDirFile.mkdirs();
		}
		File m3u8 = new File(cacheDirFile, videoId + ".m3u8");

		try {
			conn = (HttpURLConnection) new URL(videoUrl).openConnection();
			conn.setConnectTimeout(5000);

			int response = conn.getResponseCode();
			// A non-200 response neither writes a file nor throws.
			if (response == HttpURLConnection.HTTP_OK) {
				is = conn.getInputStream();
				fos = new FileOutputStream(m3u8);
				byte[] buffer = new byte[4096];
				int len;
				while ((len = is.read(buffer)) != -1) {
					fos.write(buffer, 0, len);
				}
				fos.close();
			}
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
			if (is != null) {
				is.close();
			}
			if (fos != null) {
				fos.close();
			}
		}
	}

	// 计算ts片数量
	private int countTsSegments() {
		BufferedReader reader = null;
		int c = 0;
		try {
			reader = new BufferedReader(new FileReader(cacheDir + videoId + "/"
					+ videoId + ".m3u8"));
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.indexOf("http://") != -1
						|| line.indexOf("file://") != -1
						|| line.indexOf("./") == 0) {
					c++;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				reader.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return c;
	}

	// 解析m3u8文件获取ts片链接
	private void parseM3u8() {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(cacheDir + videoId + "/"
					+ videoId + ".m3u8"));
			tsUrls = new ArrayList();
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.indexOf("http://") != -1
						|| line.indexOf("file://") != -1
						|| line.indexOf("./") == 0) {
					tsUrls.add(line);
				}
			}
			// Here totalSize becomes the segment count, replacing any byte size.
			totalSize = tsUrls.size();
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 保存m3u8视频下载进度
	final void saveDownloaded() {
		VideoCacheHelper.getInstance(context).updateCacheSize(videoId,
				downloadedSize);
	}

	// 保存mp4视频下载进度
	private void saveSegmentProgress() {
		VideoCacheHelper.getInstance(context).updateDownLength(videoId,
				threadProgress);
		VideoCacheHelper.getInstance(context).updateCacheSize(videoId,
				downloadedSize);
	}

	/**
	 * Sends message what=2 with videoId in arg1 and status 3 in arg2, matching the stored status.
	 */
	final void onFailure() {
		VideoCacheHelper.getInstance(context).updateStatus(videoId, 3);
		if (CacheActivity.uiHandler != null) {
			CacheActivity.uiHandler.sendMessage(Message.obtain(
					CacheActivity.uiHandler, 2, videoId, 3));
		}
		saveState();
		DownloadManager.getInstance(context).restart();
	}

	public void prepare() {
		if (cacheType == 1) {
			prepareM3u8();
		} else if (cacheType == 2) {
			fetchContentLength();
		}
	}

	// 下载mp4视频分段
	private void downloadMp4(SegmentCompleteListener listener) {
		// Saved progress is copied into a concurrent map, because segment threads update it while
		// this loop reads it.
		Map progress = VideoCacheHelper.getInstance(context).getDownLog(videoId);
		threadProgress = new ConcurrentHashMap();
		if (progress.size() > 0) {
			for (Object entry : progress.entrySet()) {
				threadProgress.put(((Map.Entry) entry).getKey(), ((Map.Entry) entry).getValue());
			}
		}
		segmentThreads = new SegmentDownloadThread[THREAD_SUM];
		// 计算已下载文件大小
		if (threadProgress.size() == segmentThreads.length) {
			for (int i = 0; i < segmentThreads.length; i++) {
				downloadedSize += (Integer) threadProgress.get(i + 1);
			}
		}
		// Rounds up so the ranges cover the whole file. For example, a totalSize of 1005 gives
		// 1005 / 10 + 1 = 101, so ten segments span 1010 bytes and the last one stops at the file
		// end.
		boolean evenSplit = totalSize % segmentThreads.length == 0;
		segmentSize = evenSplit ? totalSize / segmentThreads.length : totalSize
				/ segmentThreads.length + 1;

		File downloadDir = new File(cacheDir);
		if (!downloadDir.exists()) {
			downloadDir.mkdirs();
		}

		File file = new File(downloadDir, videoId + ".mp4");
		URL url = null;
		try {

			RandomAccessFile raf = new RandomAccessFile(file, "rw");
			if (totalSize > 0) {
				// The file is sized up front so each thread can seek to its own offset. An unknown
				// length (0 or -1) leaves the file at its current size.
				raf.setLength(totalSize); // setLength该方法相当重要，可在保存文件前预存储一个空的文件，便于之后多线程存储时可以形成有序存储
			}
			raf.close();

			url = new URL(videoUrl);

		} catch (Exception e) {
			e.printStackTrace();
			onFailure();
			return;
		}
		if (threadProgress.size() != segmentThreads.length) {
			threadProgress.clear();
			for (int i = 0; i < segmentThreads.length; i++) {
				threadProgress.put(i + 1, 0);
			}
		}
		for (int i = 0; i < segmentThreads.length; i++) {
			// A segment is started only when it is short of segmentSize and the overall total is
			// not yet reached; other slots stay null.
			if ((Integer) threadProgress.get(i + 1) < segmentSize
					&& downloadedSize < totalSize) {
				segmentThreads[i] = new SegmentDownloadThread(this, this, url,
						file, segmentSize, (Integer) threadProgress.get(i + 1), i + 1);
				segmentThreads[i].setPriority(7);
				segmentThreads[i].start();
			} else {
				segmentThreads[i] = null;
			}
		}
		VideoCacheHelper.getInstance(context).insertDownLog(videoId, threadProgress);
		boolean anyRunning = true;
		// Ends when every slot is null or finished. A thread that reported -1 is replaced with one
		// resuming from its last stored progress. Progress is saved and reported to the listener
		// once per second.
		while (anyRunning) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			anyRunning = false;
			for (int i = 0; i < segmentThreads.length; i++) {
				if (segmentThreads[i] != null && !segmentThreads[i].isFinished()) {
					if (segmentThreads[i].getBytesDone() == -1) {
						segmentThreads[i] = new SegmentDownloadThread(this, this, url,
								file, segmentSize, (Integer) threadProgress.get(i + 1), i + 1);
						segmentThreads[i].setPriority(7);
						segmentThreads[i].start();
					}
					anyRunning = true;
				}
			}
			saveSegmentProgress();
			if (listener != null) {
				listener.onProgress(downloadedSize);
			}
		}
	}

	/**
	 * Synchronized because every segment thread adds its chunk sizes here.
	 */
	protected synchronized void addDownloaded(int size) {
		downloadedSize += size;
	}

	protected synchronized void updateSegmentProgress(int segment, int size) {
		threadProgress.put(segment, size);
	}

	/**
	 * srcTotalSize replaces whatever prepare stored. For an m3u8 video the listener must also be a
	 * ProgressListener, or the cast throws.
	 */
	public void download(SegmentCompleteListener listener, int srcTotalSize) {
		totalSize = srcTotalSize;
		if (cacheType == 1) {
			downloadM3u8((ProgressListener) listener);
		} else if (cacheType == 2) {
			downloadMp4(listener);
		}
	}

	public long getTotalSize() {
		return totalSize;
	}

	public int getType() {
		return cacheType;
	}

	/**
	 * Saves the progress form that matches the video type; other types save nothing.
	 */
	public void saveState() {
		if (cacheType == 1) {
			saveDownloaded();
		} else if (cacheType == 2) {
			saveSegmentProgress();
		}

	}

}

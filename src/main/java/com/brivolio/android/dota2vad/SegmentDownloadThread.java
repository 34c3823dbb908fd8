/*
 * Downloads one byte range of a remote file with an HTTP Range request and writes it at the same
 * offset in a shared local file, so several threads can fill one file. segmentIndex is 1-based:
 * segment i covers bytes segmentSize*(i-1) through segmentSize*i-1, and a resumed thread starts
 * bytesDone bytes into its range. parent supplies totalSize and the stop flag, and manager
 * receives per-segment and total progress after each chunk. On any exception bytesDone becomes -1,
 * which the owner polls to start a replacement thread.
 */
package com.brivolio.android.dota2vad;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

class SegmentDownloadThread extends Thread {
	final VideoCacheDownloader parent;
	private URL url;
	private File file;
	private long segmentSize;
	private VideoCacheDownloader manager;
	private int segmentIndex = -1;
	private int bytesDone;
	/**
	 * Set on a normal end, on an early stop through parent.finished, and when there was nothing
	 * left to fetch; never set after an exception.
	 */
	boolean finished = false;

	public SegmentDownloadThread(VideoCacheDownloader videoCacheDownloader,
			VideoCacheDownloader manager, URL url, File file, long segmentSize,
			int bytesDone, int segmentIndex) {
		super();
		this.parent = videoCacheDownloader;
		this.url = url;
		this.file = file;
		this.segmentSize = segmentSize;
		this.manager = manager;
		this.segmentIndex = segmentIndex;
		this.bytesDone = bytesDone;
		
	}

	public boolean isFinished() {
		return finished;
	}

	public long getBytesDone() {
		return bytesDone;
	}

	@Override
	public void run() {
		InputStream inStream = null;
		RandomAccessFile threadFile = null;
		try {
			// The last part ends at the file's end, short of segmentSize.
			if (bytesDone < segmentSize && segmentSize * (segmentIndex - 1) + bytesDone < parent.totalSize) {
				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				conn.setConnectTimeout(10000);
				conn.setRequestMethod("GET");
				// For example, a segmentSize of 100, segmentIndex 3 and bytesDone 40 request bytes
				// 240-299 and write from file offset 240.
				long start = segmentSize * (segmentIndex - 1) + bytesDone;
				long end = segmentSize * (segmentIndex) - 1;
				conn.setRequestProperty("Range", "bytes=" + start + "-" + end);
				conn.setRequestProperty("Connection", "Keep-Alive");

				inStream = conn.getInputStream();
				byte[] buffer = new byte[4096];

				// In "rwd" mode each write of file content reaches storage before the call
				// returns.
				threadFile = new RandomAccessFile(file, "rwd");
				threadFile.seek(start);
				int len = 0;
				// A stop through parent.finished still sets finished, so the owner treats this
				// segment as done.
				while ((len = inStream.read(buffer)) != -1 && !parent.finished) {
					threadFile.write(buffer, 0, len);
					bytesDone += len;
					manager.updateSegmentProgress(segmentIndex, bytesDone); // 更新进度
					manager.addDownloaded(len);			//更新总进度
				}
				threadFile.close();
				inStream.close();
				finished = true;
			} else {
				finished = true;
			}
		} catch (Exception e) {
			// Marks the failure for the owner; the progress already reported through
			// updateSegmentProgress is what a restart resumes from.
			bytesDone = -1;
			try {
				if (threadFile != null) {
					threadFile.close();
				}
				if (inStream != null) {
					inStream.close();
				}
			} catch (Exception e1) {
			}
		}
	}
}

/*
 * Callback interface with one method that receives a download's progress count.
 */
package com.brivolio.android.dota2vad;

/**
 * Told how far a cache download has got: bytes for an mp4, segments for an m3u8.
 */
interface SegmentCompleteListener {
	void onProgress(int downloaded);
}

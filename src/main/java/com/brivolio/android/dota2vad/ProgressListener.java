package com.brivolio.android.dota2vad;

/**
 * The progress listener of m3u8 downloads; start2 takes it as a SegmentCompleteListener.
 */
interface ProgressListener extends SegmentCompleteListener {
}

package com.brivolio.android.dota2vad;

/**
 * The progress listener of m3u8 downloads; download takes it as a SegmentCompleteListener.
 */
interface ProgressListener extends SegmentCompleteListener {
}

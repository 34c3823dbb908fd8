/*
 * Polling helpers for tests whose app code answers on other threads: waitFor drains the main
 * looper, asks the check, then sleeps, until the check gives a value or 10 s pass.
 */
package com.brivolio.android.dota2vad;

import java.lang.ref.Reference;
import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Waits for work that the app does on its own threads, running the main looper meanwhile. */
public final class TestSupport {
	private TestSupport() {
	}

	/** Returns the first non-null value of the check, or fails after 10 s. */
	public static <T> T waitFor(Callable<T> check) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			// Runs what has been posted to the main thread, where the app's answers land, before
			// each check.
			ShadowLooper.idleMainLooper();
			T value = check.call();
			if (value != null) {
				return value;
			}
			// A short pause gives the background threads time between rounds.
			Thread.sleep(20);
		}
		throw new AssertionError("timed out waiting");
	}

	/** Waits until a closed screen is collected. Robolectric keeps every shown toast, and with it the screen that showed it. */
	public static void waitUntilCollected(Reference<?> screen) throws Exception {
		waitFor(() -> {
			ShadowToast.reset();
			// Only a hint; the loop repeats the reset and the collection until the screen is gone
			// or the deadline passes.
			System.gc();
			return screen.get() == null ? true : null;
		});
	}
}

/*
 * Keeps the last toast in a static field so show can cancel it first; dismiss also forgets it, and
 * cancel just calls dismiss.
 */
package com.brivolio.android.dota2vad.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * One shared toast: a new text replaces the one showing.
 */
public class ToastUtil {
	private static Toast toast;

	public static void show(Context context, String text, int duration) {
		if (toast != null) {
			toast.cancel();
		}
		toast = Toast.makeText(context, text, duration);
		toast.show();
	}

	public static void dismiss() {
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
	}

	public static void cancel() {
		dismiss();
	}
}

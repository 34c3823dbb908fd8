/*
 * Each call returns a new builder, so callers can add spans without affecting other rows.
 */
package com.brivolio.android.dota2vad.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;

/**
 * The text of a chat or question row, ready for a TextView ("" for none).
 */
public class TextFormatter {

	public static SpannableStringBuilder format(String text, Context context) {
		return new SpannableStringBuilder(text == null ? "" : text);
	}
}

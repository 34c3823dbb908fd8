/*
 * Per-row holder that keeps a TextView together with the AutoCompleteAdapter it belongs to.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.widget.TextView;

class ItemHolder {
    TextView textView;
    final AutoCompleteAdapter parent;

    ItemHolder(AutoCompleteAdapter parent) {
        this.parent = parent;
    }
}

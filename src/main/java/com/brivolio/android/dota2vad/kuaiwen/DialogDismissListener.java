/*
 * Click handler that dismisses the AlertDialog it was built with; it is created with a
 * ChatResendClickListener as its parent.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final ChatResendClickListener parent;
    private final AlertDialog dialog;

    DialogDismissListener(ChatResendClickListener parent, AlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

package com.brivolio.android.dota2vad.kuaiwen;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes the resend dialog without resending.
 */
class DialogDismissListener implements View.OnClickListener {
    final ResendClickListener2 parent;
    private final AlertDialog dialog;

    DialogDismissListener(ResendClickListener2 parent, AlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

/*
 * Only plays a click and dismisses the dialog given at construction, starting no activity. Unlike
 * the camera and gallery listeners, it catches no exceptions, so a failure reaches the click
 * dispatcher.
 */
package com.cytavan.skipbo;

import android.app.Dialog;
import android.view.View;

import mimelin.DisplayUtils;
import mimelin.SoundManager;

final class DismissPickerClickListener implements View.OnClickListener {
    private Profile profile;
    private Dialog dialog;

    DismissPickerClickListener(Profile profile, Dialog dialog) {
        this.profile = profile;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        SoundManager.playClick();
        DisplayUtils.dismissDialogSafely(this.dialog);
    }
}

/*
 * Handles the gallery choice of the dialog it was given. It plays a click, dismisses the dialog,
 * and has Profile start an ACTION_PICK over the external images content URI, so the picked image's
 * content Uri arrives in the result Intent's data under request code 1. Exceptions are printed and
 * swallowed.
 */
package com.cytavan.skipbo;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import mimelin.DisplayUtils;
import mimelin.SoundManager;

final class PickImageClickListener implements View.OnClickListener {
    private Profile profile;
    private Dialog dialog;

    PickImageClickListener(Profile profile, Dialog dialog) {
        this.profile = profile;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        try {
            SoundManager.playClick();
            DisplayUtils.dismissDialogSafely(this.dialog);
            profile.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Handles a tap on the camera choice of the dialog it was given. It plays a click, dismisses that
 * dialog, and asks the Profile activity to start an image-capture intent, so the photo comes back
 * through Profile's onActivityResult. Every step runs inside one try block, so any exception is
 * printed and the tap ends there.
 */
package com.cytavan.skipbo;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import mimelin.DisplayUtils;
import mimelin.SoundManager;

final class CaptureImageClickListener implements View.OnClickListener {
    private Profile profile;
    private Dialog dialog;

    CaptureImageClickListener(Profile profile, Dialog dialog) {
        this.profile = profile;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        try {
            SoundManager.playClick();
            // The dialog is dismissed before the intent is built, so it is already closed even if
            // a later step throws.
            DisplayUtils.dismissDialogSafely(this.dialog);
            Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            String state = Environment.getExternalStorageState();
            // The output file is sourcePhotoFile only while external storage is mounted; otherwise
            // the output extra is null. Request code 2 separates this from the gallery pick's 1.
            Uri uri = null;
            if ("mounted".equals(state)) {
                uri = Uri.fromFile(profile.sourcePhotoFile);
            }
            takePictureIntent.putExtra("output", uri);
            takePictureIntent.putExtra("return-data", true);
            profile.startActivityForResult(takePictureIntent, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

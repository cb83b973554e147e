/*
 * Close handler for a profile dialog: it plays the click sound, dismisses the dialog through
 * DisplayUtils.dismissDialogSafely, then applies the close-to-right transition on the profile
 * activity.
 */
package com.cytavan.skipbo;

import android.app.Dialog;
import android.view.View;

import mimelin.DisplayUtils;
import mimelin.SoundManager;

final class DialogDismissListener implements View.OnClickListener {

	private Dialog dialog;
	private Profile profileActivity;

	DialogDismissListener(Profile profile, Dialog dialog) {
		this.profileActivity = profile;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		SoundManager.playClick();
		DisplayUtils.dismissDialogSafely(dialog);
		profileActivity.overridePendingTransition(R.anim.none, R.anim.close_from_right);
	}
}

/*
 * Save handler for the profile's name dialog. The dialog is closed in every case. The name is
 * trimmed and stored, then shown in userNameText, only when it differs from the stored name and is
 * not blank. A blank entry instead shows an error dialog that opens with a from-right transition.
 */
package com.cytavan.skipbo;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import mimelin.DisplayUtils;
import mimelin.PreferenceManager;
import mimelin.SoundManager;

final class PlayerNameClickListener implements View.OnClickListener {

	private EditText nameField;
	private Dialog dialog;
	private Profile profileActivity;

	PlayerNameClickListener(Profile profile, EditText editText, Dialog dialog) {
		this.profileActivity = profile;
		this.nameField = editText;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		SoundManager.playClick();
		String username = nameField.getText().toString();
		if (username.equals(PreferenceManager.getUsername())) {
			DisplayUtils.dismissDialogSafely(dialog);
			profileActivity.overridePendingTransition(R.anim.none, R.anim.close_from_right);
			return;
		}
		// Catches entries that differ from the stored name only by surrounding whitespace, e.g. "
		// abc " against "abc"; these count as unchanged and nothing is saved.
		if (username.trim().equals(PreferenceManager.getUsername())) {
			DisplayUtils.dismissDialogSafely(dialog);
			profileActivity.overridePendingTransition(R.anim.none, R.anim.close_from_right);
			return;
		}
		DisplayUtils.dismissDialogSafely(dialog);
		profileActivity.overridePendingTransition(R.anim.none, R.anim.close_from_right);
		// Blank means empty after trimming, e.g. "   "; the stored name then stays as it was.
		if (!username.trim().equals("")) {
			PreferenceManager.setUsername(username.trim());
			// The label is filled from PreferenceManager, not from the local string, so it shows
			// the value that was actually stored.
			profileActivity.userNameText.setText("" + PreferenceManager.getUsername());
		} else {
			Profile.showAlertDialog(profileActivity, "Error!", "You Can't leave Empty Name", "Ok");
			profileActivity.overridePendingTransition(R.anim.open_from_right, 0);
		}
	}
}

/*
 * Click handler for the settings screen that plays the click sound and then dismisses its
 * alertDialog; nothing else changes.
 */
package com.cytavan.skipbo;

import android.view.View;

import mimelin.SoundManager;

final class SettingDismissListener implements View.OnClickListener {

	private Setting settingActivity;

	SettingDismissListener(Setting settingActivity) {
		this.settingActivity = settingActivity;
	}

	@Override
	public final void onClick(View v) {
		SoundManager.playClick();
		settingActivity.alertDialog.dismiss();
	}
}

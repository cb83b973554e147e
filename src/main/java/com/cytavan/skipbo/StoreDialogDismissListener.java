/*
 * Click handler for the store that plays the click sound and then dismisses its noInternetDialog;
 * it holds no other state.
 */
package com.cytavan.skipbo;

import android.view.View;

import mimelin.SoundManager;

final class StoreDialogDismissListener implements View.OnClickListener {

	private Store storeActivity;

	StoreDialogDismissListener(Store store) {
		this.storeActivity = store;
	}

	@Override
	public final void onClick(View v) {
		SoundManager.playClick();
		storeActivity.noInternetDialog.dismiss();
	}
}

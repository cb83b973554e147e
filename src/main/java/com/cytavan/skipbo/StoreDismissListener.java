/*
 * Click handler for the store that plays the click sound and then dismisses purchaseFailedDialog;
 * it holds no other state.
 */
package com.cytavan.skipbo;

import android.view.View;

import mimelin.SoundManager;

final class StoreDismissListener implements View.OnClickListener {

	private Store storeActivity;

	StoreDismissListener(Store store) {
		this.storeActivity = store;
	}

	@Override
	public final void onClick(View v) {
		SoundManager.playClick();
		storeActivity.purchaseFailedDialog.dismiss();
	}
}

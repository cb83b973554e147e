/*
 * Click handler for the dashboard that plays the click sound and then dismisses its
 * purchaseDialog; the activity is otherwise left unchanged.
 */
package com.cytavan.skipbo;

import android.view.View;

import mimelin.SoundManager;

final class DashboardDismissListener implements View.OnClickListener {

	private Dashboard dashboardActivity;

	DashboardDismissListener(Dashboard dashboard) {
		this.dashboardActivity = dashboard;
	}

	@Override
	public final void onClick(View v) {
		SoundManager.playClick();
		dashboardActivity.purchaseDialog.dismiss();
	}
}

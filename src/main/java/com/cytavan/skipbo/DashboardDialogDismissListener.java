/*
 * Click handler for the dashboard that plays the click sound and then dismisses its exitDialog; it
 * has no other effect on the activity.
 */
package com.cytavan.skipbo;

import android.view.View;

import mimelin.SoundManager;

final class DashboardDialogDismissListener implements View.OnClickListener {

	private Dashboard dashboardActivity;

	DashboardDialogDismissListener(Dashboard dashboard) {
		this.dashboardActivity = dashboard;
	}

	@Override
	public final void onClick(View v) {
		SoundManager.playClick();
		dashboardActivity.exitDialog.dismiss();
	}
}

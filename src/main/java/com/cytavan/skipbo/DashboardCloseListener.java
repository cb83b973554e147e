/*
 * Click handler for the dashboard that first dismisses its alertDialog and then plays the click
 * sound; it keeps no state of its own.
 */
package com.cytavan.skipbo;

import android.view.View;

import mimelin.SoundManager;

final class DashboardCloseListener implements View.OnClickListener {

	private Dashboard dashboardActivity;

	DashboardCloseListener(Dashboard dashboard) {
		this.dashboardActivity = dashboard;
	}

	@Override
	public final void onClick(View view) {
		dashboardActivity.alertDialog.dismiss();
		SoundManager.playClick();
	}
}

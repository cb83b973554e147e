/*
 * Exit handler for the dashboard: it plays the click sound, dismisses exitDialog, then finishes
 * the activity with a close-to-right slide.
 */
package com.cytavan.skipbo;

import android.view.View;

import mimelin.SoundManager;

final class DashboardExitListener implements View.OnClickListener {

	private Dashboard dashboardActivity;

	DashboardExitListener(Dashboard dashboard) {
		this.dashboardActivity = dashboard;
	}

	@Override
	public final void onClick(View v) {
		SoundManager.playClick();
		// If the dismiss throws, the exception is printed and the finish below still runs.
		try {
			dashboardActivity.exitDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
		dashboardActivity.finish();
		dashboardActivity.overridePendingTransition(R.anim.none, R.anim.close_from_right);
	}
}

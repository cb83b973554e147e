/*
 * AsyncTask that calls the dashboard's restorePurchases on a background thread, passing the
 * activity as the argument; it returns null.
 */
package com.cytavan.skipbo;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

@SuppressLint("StaticFieldLeak")
final class DashboardRestoreTask extends AsyncTask {

	private Dashboard dashboardActivity;

	DashboardRestoreTask(Dashboard dashboard) {
		this.dashboardActivity = dashboard;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		dashboardActivity.restorePurchases(dashboardActivity);
		return null;
	}
}

/*
 * Share chooser click handler: it takes the ResolveInfo at the clicked position, records that
 * app's label on the dashboard, limits the share intent to the app's package and starts it for a
 * result with request code 5.
 */
package com.cytavan.skipbo;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import mimelin.ShareAdapter;

final class ResolveChooserClickListener implements DialogInterface.OnClickListener {

	private Dashboard dashboardActivity;
	private ShareAdapter resolveAdapter;
	private Intent shareIntent;

	ResolveChooserClickListener(Dashboard dashboard, ShareAdapter adapter, Intent intent) {
		this.dashboardActivity = dashboard;
		this.resolveAdapter = adapter;
		this.shareIntent = intent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int position) {
		ResolveInfo resolveInfo = (ResolveInfo) resolveAdapter.getItem(position);
		// The chosen app's label is kept in sharedAppLabel before the launch.
		dashboardActivity.sharedAppLabel = resolveInfo.activityInfo.loadLabel(dashboardActivity.getPackageManager()).toString();
		// setPackage changes the intent held by this listener, so a later pick replaces the
		// package set by an earlier one.
		shareIntent.setPackage(resolveInfo.activityInfo.packageName);
		dashboardActivity.startActivityForResult(shareIntent, 5);
	}
}

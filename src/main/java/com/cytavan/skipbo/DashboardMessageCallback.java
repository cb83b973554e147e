/*
 * Handler callback for the dashboard that branches on the message code. Code 7777 reports a chip
 * reward and starts a background purchase restore. Code 42 copies pending purchase fields from a
 * JSON payload into the dashboard. Code 106 logs chip values and calls PreferenceManager.isAdded,
 * and code 107 clicks the play-now frame. It always returns false, so the Handler's own
 * handleMessage still runs after it.
 */
package com.cytavan.skipbo;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import mimelin.DisplayUtils;
import mimelin.PreferenceManager;
import mimelin.StorageKeys;

import org.json.JSONException;
import org.json.JSONObject;

final class DashboardMessageCallback implements Handler.Callback {

	private Dashboard dashboardActivity;

	DashboardMessageCallback(Dashboard dashboard) {
		this.dashboardActivity = dashboard;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		if (msg.what == 7777) {
			// msg.obj must hold the chip count as a decimal string; a null becomes "null", and any
			// non-numeric text makes parseLong throw out of this callback.
			String result = String.valueOf(msg.obj);
			Log.e("data1234567", "" + result);
			Dashboard.showMessage(dashboardActivity, "Daily Reward", "You Have Collect " + DisplayUtils.formatCount(Long.parseLong(result)) + " Chips...");
			// The restore runs in doInBackground of an AsyncTask, so it does not block this
			// handler.
			DashboardRestoreTask restoreTask = new DashboardRestoreTask(dashboardActivity);
			restoreTask.execute(new String[0]);
		} else if (msg.what == 42) {
			try {
				if (msg.obj != null) {
					new StringBuilder(">>>> DashBoard >>> Payment >>> Data :").append(msg.obj.toString());
					// The payload must be a JSON object with the keys named by
					// StorageKeys.dataKey, pathKey and indexKey. A missing key throws a
					// JSONException, which is printed, and any fields assigned before it keep
					// their new values.
					JSONObject data = new JSONObject(msg.obj.toString());
					dashboardActivity.pendingSku = data.getString(StorageKeys.dataKey);
					dashboardActivity.lastSku = data.getString(StorageKeys.pathKey);
					dashboardActivity.pendingRewardIndex = data.getInt(StorageKeys.indexKey);
					new StringBuilder("DashBoard ................ ").append(dashboardActivity.lastSku);
				}
			} catch (JSONException jsonException) {
				jsonException.printStackTrace();
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		} else if (msg.what == 106) {
			try {
				Log.e("Collection 1st log", "" + DisplayUtils.startTime);
				Log.e("ChipBeforePlay 1st log", "" + DisplayUtils.chipsBeforePlay);
				Log.e("GetChips 1st log", "" + PreferenceManager.getChips());
			} catch (Exception exception) {
				exception.printStackTrace();
			}
			// This call has its own try, so a failure in the logging above cannot skip it; its
			// return value is ignored.
			try {
				PreferenceManager.isAdded();
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		} else if (msg.what == 107)
			dashboardActivity.playNowFrame.performClick();
		return false;
	}
}

package com.cytavan.skipbo;

import android.content.Intent;

final class SplashLaunchRunnable implements Runnable {

	private Splash splashActivity;

	SplashLaunchRunnable(Splash splash) {
		this.splashActivity = splash;
	}

	@Override
	public final void run() {
		Intent intent = new Intent(splashActivity, Dashboard.class);
		// The transition is set right after startActivity, as it applies only to a start already
		// made. The splash then finishes so Back does not return to it.
		splashActivity.startActivity(intent);
		splashActivity.overridePendingTransition(R.anim.from_righttoleft, 0);
		splashActivity.finish();
	}
}

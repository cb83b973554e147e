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
		// The transition is set before Dashboard starts. The splash then finishes so Back does not
		// return to it.
		splashActivity.overridePendingTransition(R.anim.from_righttoleft, 0);
		splashActivity.startActivity(intent);
		splashActivity.finish();
	}
}

// Stand-in for Google Analytics' EasyTracker: logs the screen hits it would send, configured from the app's resources.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.res.Resources;
import android.util.Log;

public class EasyTracker {
	private static final EasyTracker INSTANCE = new EasyTracker();

	public static EasyTracker getInstance() {
		return INSTANCE;
	}

	public void activityStart(Activity activity) {
		hit(activity, "start");
	}

	public void activityStop(Activity activity) {
		hit(activity, "stop");
	}

	private void hit(Activity activity, String event) {
		Resources res = activity.getResources();
		String pkg = activity.getPackageName();
		// Rereads both settings on every hit; if one is missing, getIdentifier returns 0 and the
		// lookup throws.
		if (res.getBoolean(res.getIdentifier("ga_autoActivityTracking", "bool", pkg))) {
			String id = res.getString(res.getIdentifier("ga_trackingId", "string", pkg));
			Log.i("EasyTracker", id + " screen " + event + ": " + activity.getClass().getName());
		}
	}
}

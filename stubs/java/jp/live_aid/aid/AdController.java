// Stand-in for AID's ad controller: logs its preloading and shows a plain exit dialog.
package jp.live_aid.aid;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

public class AdController {
	public enum DialogType {
		ON_EXIT
	}

	private final Activity activity;

	public AdController(String mediaCode, Activity activity) {
		this.activity = activity;
	}

	public void startPreloading() {
		Log.i("AdController", "startPreloading");
	}

	public void stopPreloading() {
		Log.i("AdController", "stopPreloading");
	}

	/**
	 * Ignores type and shows no ad, unlike AID's exit dialog.
	 */
	public void showDialog(DialogType type) {
		new AlertDialog.Builder(activity)
			.setMessage("Exit?")
			.setPositiveButton("Exit", (dialog, which) -> activity.finish())
			.setNegativeButton("Cancel", null)
			.show();
	}
}

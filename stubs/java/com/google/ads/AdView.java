// Stand-in for the AdMob SDK's banner view: a plain blue block that receives an ad as soon as it loads one.
package com.google.ads;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
	private AdListener listener;

	public AdView(Activity activity, AdSize size, String publisherId) {
		super(activity);
		setBackgroundColor(0xFF1565C0);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		if (listener != null) {
			listener.onReceiveAd(this);
		}
	}

	public void stopLoading() {
		Log.i("AdView", "stopLoading");
	}
}

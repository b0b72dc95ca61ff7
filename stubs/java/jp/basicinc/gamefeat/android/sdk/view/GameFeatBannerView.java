// Stand-in for GameFeat's banner view: a plain green block.
package jp.basicinc.gamefeat.android.sdk.view;

import android.content.Context;
import android.view.View;

public class GameFeatBannerView extends View {
	public GameFeatBannerView(Context context) {
		super(context);
		setBackgroundColor(0xFF2E7D32);
	}
}

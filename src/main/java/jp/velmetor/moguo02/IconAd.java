package jp.velmetor.moguo02;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.maru.mrd.IconCell;
import jp.maru.mrd.IconLoader;

/** One icon-ad cell: inflates R.layout.icon into the given view and binds its IconCell to the loader. */
public class IconAd {
	public IconAd(Context context, ViewGroup parent, IconLoader<Integer> loader) {
		View cell = LayoutInflater.from(context).inflate(R.layout.icon, parent, false);
		((IconCell)cell).addToIconLoader(loader);
		parent.addView(cell);
	}
}

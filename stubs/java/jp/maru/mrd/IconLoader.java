// Stand-in for Asta's icon-ad loader: keeps the cells bound to it and logs what it does.
package jp.maru.mrd;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class IconLoader<T> {
	private final List<IconCell> cells = new ArrayList<IconCell>();

	public IconLoader(String mediaCode, Context context) {
	}

	public void setRefreshInterval(int seconds) {
		Log.i("IconLoader", "refresh every " + seconds + " s");
	}

	public void startLoading() {
		Log.i("IconLoader", "startLoading, cells bound: " + cells.size());
	}

	public void stopLoading() {
		Log.i("IconLoader", "stopLoading, cells bound: " + cells.size());
	}

	void bind(IconCell cell) {
		cells.add(cell);
	}
}

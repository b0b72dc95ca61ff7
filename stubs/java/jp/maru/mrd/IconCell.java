// Stand-in for Asta's icon-ad cell: a plain orange block, inflated from XML and bound to a loader.
package jp.maru.mrd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class IconCell extends View {
	public IconCell(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(0xFFE08A1F);
	}

	public void addToIconLoader(IconLoader<?> loader) {
		loader.bind(this);
	}
}

// Stand-in for the Baidu ad SDK's banner view, which is not served by the registry: an empty view
// that the screens add into their adView container. No ad is fetched or shown, so it measures 0x0
// and leaves the screens' content all the room.
package com.baidu.mobads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, String placeId) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}

	public void setListener(AdViewListener listener) {
	}

	public void destroy() {
	}
}

// Stand-in for the Baidu ad SDK's banner view, which is not served by the registry: an empty view
// that the screens add into their adView container. No ad is fetched or shown.
package com.baidu.mobads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, String placeId) {
		super(context);
	}

	public void setListener(AdViewListener listener) {
	}

	public void destroy() {
	}
}

/*
 * Reports connectivity as an int rather than a boolean: 1 only when the system has an active
 * network that is connected, otherwise 0, including when there is no active network at all.
 */
package android.Wei;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkOper {
	// 无可用网络时返回0，否则返回1
	public static int NetworkTest(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected() ? 1 : 0;
	}
}

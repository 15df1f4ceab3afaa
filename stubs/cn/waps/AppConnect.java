// Stand-in for the AppConnect class of the Waps ad SDK, which is not rebuilt here: it keeps one
// instance per process and does nothing else, so that the app's calls to it run.
package cn.waps;

import android.content.Context;

public class AppConnect {
	private static AppConnect instance;

	public static AppConnect getInstance(Context context) {
		if (instance == null) {
			instance = new AppConnect();
		}
		return instance;
	}

	/** Where the SDK would release its resources; the stand-in holds none. */
	public void finalize() {
	}
}

// Stand-in for the AdView class of the Waps ad SDK, which is not rebuilt here: it shows no ad and
// leaves the container it is given empty, so that the app's calls to it run.
package cn.waps;

import android.content.Context;
import android.widget.LinearLayout;

public class AdView {
	public AdView(Context context, LinearLayout container) {
	}

	public void DisplayAd() {
	}
}

/*
 * Checks which NetType NetUtils.checkNet returns under Robolectric, by faking the active network
 * and the roaming flag on shadow system services. The helper with installs the fake network before
 * each call, and the test changes roaming last because the flag stays set.
 */
package com.example.mycard.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.example.mycard.utils.NetUtils.NetType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetUtilsTest {
	Context context = RuntimeEnvironment.getApplication();

	/**
	 * A negative type makes the active network null. Otherwise the detailed state is always
	 * CONNECTED, so only the coarse state varies.
	 */
	NetType with(int type, int subtype, NetworkInfo.State state) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, type, subtype, true, state));
		return NetUtils.checkNet(context);
	}

	@Test
	public void wifiAndHomeUmtsAreNamedAndAllElseIsNone() {
		NetworkInfo.State on = NetworkInfo.State.CONNECTED;
		assertEquals(NetType.TYPE_WIFI, with(ConnectivityManager.TYPE_WIFI, 0, on));
		assertEquals(NetType.TYPE_3G_OR_OTHERS,
				with(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS, on));
		assertEquals(NetType.TYPE_NONE, with(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, on));
		// The result is TYPE_NONE here although the detailed state is CONNECTED.
		assertEquals(NetType.TYPE_NONE, with(ConnectivityManager.TYPE_WIFI, 0, NetworkInfo.State.DISCONNECTED));
		assertEquals(NetType.TYPE_NONE, with(-1, 0, on));
		// The same UMTS connection that gave TYPE_3G_OR_OTHERS above now gives TYPE_NONE.
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setIsNetworkRoaming(true);
		assertEquals(NetType.TYPE_NONE,
				with(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS, on));
	}
}

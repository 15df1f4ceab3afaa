/*
 * Classifies the device's current connection by asking ConnectivityManager for the active network.
 * checkNet reports TYPE_WIFI for a connected Wi-Fi network and TYPE_3G_OR_OTHERS only for a
 * connected mobile UMTS network while not roaming. Everything else gives TYPE_NONE, including
 * having no active network.
 */
package com.example.mycard.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetUtils {

    public static enum NetType {
        TYPE_WIFI("Wifi"), TYPE_2G("2G手机网络"), TYPE_3G_OR_OTHERS("3G或其它手机网络"), TYPE_NONE("无可用网络");

        /**
         * Each constant carries a display description. Because enum constants are singletons,
         * setDesc changes that text for the constant everywhere in the app.
         */
        private String desc = "";

           private NetType(String desc) {
            this.desc = desc;
        }

           public String getDesc() {
            return desc;
        }

           public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    public static NetType checkNet(Context ctx) {
        NetType reval = NetType.TYPE_NONE;

        ConnectivityManager cm = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        TelephonyManager tm = (TelephonyManager) ctx
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (cm != null) {
            NetworkInfo ni = cm.getActiveNetworkInfo();
            // Both isConnected and a CONNECTED state are required, so a network that is still
            // connecting counts as none.
            if (ni != null && ni.isConnected()
                    && ni.getState() == NetworkInfo.State.CONNECTED) {
                int netType = ni.getType();
                int mobileNetType = ni.getSubtype();
                if (ConnectivityManager.TYPE_WIFI == netType) {
                    reval = NetType.TYPE_WIFI;
                } else if (netType == ConnectivityManager.TYPE_MOBILE
                        && mobileNetType == TelephonyManager.NETWORK_TYPE_UMTS
                        && !tm.isNetworkRoaming()) {
                    reval = NetType.TYPE_3G_OR_OTHERS;
                }
            }
        }
        return reval;
    }

}

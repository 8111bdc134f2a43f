/*
 * Reads device identity. Brand and model come straight from Build, and the Wi-Fi MAC address comes
 * from scanning the network interfaces.
 */
package app.util;

import android.os.Build;

import java.net.NetworkInterface;
import java.util.Collections;

public class DeviceUtils {

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /** The wlan0 hardware address, or Android's placeholder "02:00:00:00:00:00" when unknown. */
    public static String getMacAddress() {
        try {
            // Only the interface named wlan0 is used. If it has no hardware address, the loop
            // stops and the placeholder is returned.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    break;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // Each byte becomes two upper-case hex digits and a colon, e.g. 0x0A gives
                    // "0A:"; the trailing colon is cut off on return.
                    sb.append(String.format("%02X:", b));
                }
                return sb.substring(0, sb.length() - 1);
            }
        } catch (Exception e) {
            // Any failure while listing the interfaces ends here and falls through to the
            // placeholder.
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }
}

package com.mob.tools.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.File;

/**
 * Signs that the app runs in an emulator. Each check answers 1 when its sign is present and 0
 * when not.
 */
public class RootChecker {

    /** A generic or emulator build fingerprint. */
    public int checkSignOne(Context context) {
        // valueOf turns a null Build field into "null", so the string tests never throw.
        String fp = String.valueOf(Build.FINGERPRINT);
        return fp.startsWith("generic") || fp.startsWith("unknown") || fp.contains("emulator") ? 1 : 0;
    }

    /** An SDK or emulator model name. */
    public int checkSignTwo(Context context) {
        String model = String.valueOf(Build.MODEL);
        // contains is case-sensitive: only "Emulator" with a capital E matches here.
        return model.contains("google_sdk") || model.contains("Emulator") || model.contains("Android SDK built for") ? 1 : 0;
    }

    /** Emulated hardware. */
    public int checkSignThree(Context context) {
        String hw = String.valueOf(Build.HARDWARE);
        return hw.contains("goldfish") || hw.contains("ranchu") || hw.contains("vbox86") ? 1 : 0;
    }

    /** An SDK product. */
    public int checkSignFour(Context context) {
        String product = String.valueOf(Build.PRODUCT);
        return product.startsWith("sdk") || product.contains("_sdk") || product.contains("emulator") ? 1 : 0;
    }

    /** A virtual-device maker, or a generic brand and device. */
    public int checkSignFive(Context context) {
        return String.valueOf(Build.MANUFACTURER).contains("Genymotion")
                || (String.valueOf(Build.BRAND).startsWith("generic") && String.valueOf(Build.DEVICE).startsWith("generic")) ? 1 : 0;
    }

    /** The emulator's own operator name. */
    public int checkSignSix(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A missing telephony service or any other failure counts as no sign.
            return "Android".equalsIgnoreCase(tm.getNetworkOperatorName()) ? 1 : 0;
        } catch (Throwable t) {
            return 0;
        }
    }

    /** The emulator's pipe and socket files. */
    public int checkSignSeven(Context context) {
        String[] files = {"/dev/qemu_pipe", "/dev/socket/qemud", "/dev/goldfish_pipe"};
        for (String f : files) {
            // Any one of these files is enough.
            if (new File(f).exists()) {
                return 1;
            }
        }
        return 0;
    }

    /** An x86 build without a known board or bootloader. */
    public int checkSignEight() {
        // The first ABI is the preferred one. An empty list gives "", which fails the x86 test.
        String abi = Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
        return abi.startsWith("x86") && ("unknown".equals(Build.BOARD) || "unknown".equals(Build.BOOTLOADER)) ? 1 : 0;
    }
}

/*
 * Stand-in for the device-id (OAID) SDK whose native part is libmsaoaidsec.so. There is no device
 * here to read an id from: it keeps the certificate that the app hands it and gives no id.
 */
package msaoaidsec;

import android.content.Context;

/**
 * Keeps a PEM certificate given to initCert and reads no device id.
 */
public final class DeviceIdSdk {
    private static volatile String certificate;

    private DeviceIdSdk() {
    }

    /** Takes the app's certificate; true when it is a PEM text. */
    public static boolean initCert(Context context, String pem) {
        if (pem == null || !pem.contains("-----BEGIN")) return false;
        certificate = pem;
        return true;
    }

    public static String certificate() {
        return certificate;
    }
}

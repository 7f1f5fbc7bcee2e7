/*
 * fromBytes rebuilds a Bundle from marshalled bytes through a pooled Parcel that is always
 * recycled, even when reading throws. toInt narrows any Number to int, so 2.9 gives 2.
 */
package notifications;

import android.os.Bundle;
import android.os.Parcel;

/** Notifee's ObjectUtils: bundles from bytes, and numbers as ints. */
public final class BundleUtils {
    private BundleUtils() {
    }

    public static Bundle fromBytes(byte[] bytes) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the position at the end of the data, so it must be rewound before
            // reading.
            parcel.setDataPosition(0);
            return parcel.readBundle(BundleUtils.class.getClassLoader());
        } finally {
            parcel.recycle();
        }
    }

    public static int toInt(Object value) {
        return ((Number) value).intValue();
    }
}

package com.huawei.hms.maps.model;

import android.graphics.Bitmap;

/** Stand-in for HMS Map Kit's BitmapDescriptorFactory (see HuaweiMap). */
public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }
}

// Stand-in for the Yandex mobile ads SDK's payload type (com.yandex.mobile.ads.impl.ayi; the SDK
// is not served): the Parcelable payload that video model b carries. It holds nothing.
package com.yandex.mobile.ads.impl;

import android.os.Parcel;
import android.os.Parcelable;

public final class ayi implements Parcelable {

    public static final Parcelable.Creator<ayi> CREATOR = new Parcelable.Creator<ayi>() {
        @Override
        public ayi createFromParcel(Parcel parcel) {
            return new ayi();
        }

        @Override
        public ayi[] newArray(int size) {
            return new ayi[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}

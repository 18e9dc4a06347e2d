/*
 * Immutable Parcelable value holding two required strings, given to the constructor as name and
 * url, plus an optional ayi payload. CREATOR rebuilds instances through the Parcel constructor,
 * which must read fields in the order writeToParcel writes them. Equality and hashing cover all
 * three fields, and a null payload equals only another null payload.
 */
package com.yandex.mobile.ads.video.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.impl.ayi;

public final class b
        implements Parcelable {

    /**
     * CREATOR delegates to the protected Parcel constructor, and newArray returns an array of
     * nulls of the requested size.
     */
    public static final Parcelable.Creator<b> CREATOR = new Parcelable.Creator() {
        @Override
        @NonNull
        public final b createFromParcel(@NonNull Parcel parcel) {
            return new b(parcel);
        }

        @Override
        @NonNull
        public final b[] newArray(int i) {
            return new b[i];
        }
    };
    @NonNull
    private final String a;
    @NonNull
    private final String b;
    @Nullable
    private final ayi c;

    public b(@NonNull String name, @NonNull String url, @Nullable ayi payload) {
        this.a = name;
        this.b = url;
        this.c = payload;
    }

    @NonNull
    public final String a() {
        return this.a;
    }

    @NonNull
    public final String b() {
        return this.b;
    }

    @Nullable
    public final ayi c() {
        return this.c;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || b.class != obj.getClass()) {
            return false;
        }
        b other = (b) obj;
        // Strings are compared with equals directly, so a and b are expected to be non-null.
        if (!this.a.equals(other.a) || !this.b.equals(other.b)) {
            return false;
        }
        ayi payload = this.c;
        ayi otherPayload = other.c;
        if (payload != null) {
            return payload.equals(otherPayload);
        }
        if (otherPayload != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses a 31-multiplier combination: field hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026, and
        // a null payload adds 0.
        int hashCode = ((this.a.hashCode() * 31) + this.b.hashCode()) * 31;
        ayi payload = this.c;
        return hashCode + (payload != null ? payload.hashCode() : 0);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int i) {
        parcel.writeString(this.a);
        parcel.writeString(this.b);
        // The order a, b, c must match the reads in the Parcel constructor; a null payload is
        // written as a null marker and read back as null.
        parcel.writeParcelable(this.c, i);
    }

    protected b(@NonNull Parcel parcel) {
        this.a = parcel.readString();
        this.b = parcel.readString();
        this.c = (ayi) parcel.readParcelable(ayi.class.getClassLoader());
    }
}

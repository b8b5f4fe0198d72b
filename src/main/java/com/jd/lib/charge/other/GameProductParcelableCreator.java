/*
 * Rebuilds GameProduct objects from a Parcel, reading long, string, int and three strings in a
 * fixed order that must match the order in which the fields were written.
 */
package com.jd.lib.charge.other;

import android.os.Parcel;
import android.os.Parcelable;

final class GameProductParcelableCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        GameProduct object = new GameProduct();

        object.brandId = source.readLong();
        object.brandName = source.readString();
        object.sortIndex = source.readInt();
        object.subtitle = source.readString();
        object.iconUrl = source.readString();
        object.shortPrefix = source.readString();

        return object;
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns a GameProduct array so callers can treat it as GameProduct[].
        return new GameProduct[size];
    }
}

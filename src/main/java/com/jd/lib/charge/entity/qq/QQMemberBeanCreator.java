/*
 * Parcelable.Creator that rebuilds a QQMemberBean through its protected Parcel constructor and
 * allocates empty typed arrays on request.
 */
package com.jd.lib.charge.entity.qq;

import android.os.Parcel;
import android.os.Parcelable;

final class QQMemberBeanCreator implements Parcelable.Creator<QQMemberBean> {
    public final QQMemberBean createFromParcel(Parcel in) {
        return new QQMemberBean(in);
    }

    public final QQMemberBean[] newArray(int size) {
        return new QQMemberBean[size];
    }
}

/*
 * Parcelable.Creator that rebuilds a QQMemberTypeResp through its protected Parcel constructor and
 * supplies empty typed arrays on request.
 */
package com.jd.lib.charge.entity.qq;

import android.os.Parcel;
import android.os.Parcelable;

final class QQMemberTypeRespCreator implements Parcelable.Creator<QQMemberTypeResp> {
    public final QQMemberTypeResp createFromParcel(Parcel in) {
        return new QQMemberTypeResp(in);
    }

    public final QQMemberTypeResp[] newArray(int size) {
        return new QQMemberTypeResp[size];
    }
}

/*
 * Parcelable record of four strings that writeToParcel and the Parcel constructor move in one
 * fixed order, so the two must change together; QQMemberBeanCreator calls that constructor to
 * rebuild beans. Equality rests on brandId alone, so two beans with the same brandId but different
 * names or prefixes compare equal.
 */
package com.jd.lib.charge.entity.qq;

import android.os.Parcel;
import android.os.Parcelable;

public class QQMemberBean implements Parcelable {
    public String brandId;

    public String brandName;

    public String shortPrefix;

    public String recentCharged;

    /**
     * Null-safe comparison: true when both are the same reference (both null included), false when
     * only first is null, otherwise first.equals(second).
     */
    public static boolean equals(Object first, Object second) {
        return first == second || first != null && first.equals(second);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.brandId);
        dest.writeString(this.brandName);
        dest.writeString(this.shortPrefix);
        dest.writeString(this.recentCharged);
    }

    public QQMemberBean() {
    }

    protected QQMemberBean(Parcel in) {
        this.brandId = in.readString();
        this.brandName = in.readString();
        this.shortPrefix = in.readString();
        this.recentCharged = in.readString();
    }

    public static final Creator<QQMemberBean> CREATOR = new QQMemberBeanCreator();

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof QQMemberBean) {
            QQMemberBean other = (QQMemberBean) o;
            // Uses the two-argument static equals, so a null brandId on both sides counts as
            // equal, while null against a non-null id does not.
            return equals(other.brandId, brandId);
        } else {
            return false;
        }
    }
}

/*
 * Holds thirteen String fields and carries them across an Android Parcel, for example inside an
 * Intent or Bundle. writeToParcel flattens the fields, and the protected Parcel constructor,
 * reached through CREATOR, rebuilds them. Both must walk the fields in the same order, because a
 * Parcel stores only values, not names.
 */
package com.jd.lib.charge.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CzInfoText implements Parcelable {
    public String shortPwdPayText;
    public String longPwdPayText;
    public String nopenPwdPayText;
    public String pwdPayTemNotText;
    public String pwdPayTemYesText;
    public String jdCouponNotPayText;
    public String useJdExceedMaxText;
    public String jdRNText;
    public String jdRNTemAuthText;
    public String jdRNTemHrefText;
    public String flowNotSupportJdPhone;
    public String flowNotSupportPartPhone;
    public String contactPower;

    public CzInfoText() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format. Adding, removing or reordering a field needs
        // the same change in the Parcel constructor, or every later string lands in the wrong
        // field. A null string is written as a null marker and read back as null.
        dest.writeString(this.shortPwdPayText);
        dest.writeString(this.longPwdPayText);
        dest.writeString(this.nopenPwdPayText);
        dest.writeString(this.pwdPayTemNotText);
        dest.writeString(this.pwdPayTemYesText);
        dest.writeString(this.jdCouponNotPayText);
        dest.writeString(this.useJdExceedMaxText);
        dest.writeString(this.jdRNText);
        dest.writeString(this.jdRNTemAuthText);
        dest.writeString(this.jdRNTemHrefText);
        dest.writeString(this.flowNotSupportJdPhone);
        dest.writeString(this.flowNotSupportPartPhone);
        dest.writeString(this.contactPower);
    }

    /**
     * Reads the thirteen strings back in exactly the order writeToParcel wrote them.
     */
    protected CzInfoText(Parcel in) {
        this.shortPwdPayText = in.readString();
        this.longPwdPayText = in.readString();
        this.nopenPwdPayText = in.readString();
        this.pwdPayTemNotText = in.readString();
        this.pwdPayTemYesText = in.readString();
        this.jdCouponNotPayText = in.readString();
        this.useJdExceedMaxText = in.readString();
        this.jdRNText = in.readString();
        this.jdRNTemAuthText = in.readString();
        this.jdRNTemHrefText = in.readString();
        this.flowNotSupportJdPhone = in.readString();
        this.flowNotSupportPartPhone = in.readString();
        this.contactPower = in.readString();
    }

    /**
     * Android finds this field by name when unparceling, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<CzInfoText> CREATOR = new Creator<CzInfoText>() {
        @Override
        public CzInfoText createFromParcel(Parcel source) {
            return new CzInfoText(source);
        }

        @Override
        public CzInfoText[] newArray(int size) {
            return new CzInfoText[size];
        }
    };
}

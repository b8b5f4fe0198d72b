/*
 * A banner response holding a code, a new-item flag and a list of BannersListBean entries,
 * parceled for passing between components. The list items are Serializable rather than Parcelable.
 * They therefore travel through writeList and readList, which fall back to Java serialization for
 * each element.
 */
package com.jd.lib.charge.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Banner implements Parcelable {

    public String code;
    public boolean newFlag;
    private List<BannersListBean> bannersList;

    public List<BannersListBean> getBannersList() {
        return bannersList;
    }

    public void setBannersList(List<BannersListBean> bannersList) {
        this.bannersList = bannersList;
    }

    public Banner() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        // The flag is stored as a byte, 1 or 0, and read back as true for any nonzero byte.
        dest.writeByte(this.newFlag ? (byte) 1 : (byte) 0);
        dest.writeList(this.bannersList);
    }

    protected Banner(Parcel in) {
        this.code = in.readString();
        this.newFlag = in.readByte() != 0;
        // readList appends into an existing list, so a fresh ArrayList is created first. After
        // reading, bannersList is never null, even when a null list was written.
        this.bannersList = new ArrayList<BannersListBean>();
        in.readList(this.bannersList, BannersListBean.class.getClassLoader());
    }

    public static final Creator<Banner> CREATOR = new Creator<Banner>() {
        public Banner createFromParcel(Parcel source) {
            return new Banner(source);
        }

        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };

    /**
     * Serializable is what lets writeList handle these entries. Renaming or retyping fields
     * changes their serialized form.
     */
    public static class BannersListBean implements java.io.Serializable {

        public int bannerId;
        public String name;
        public String linkUrl;
        public String imgUrl;
        public String shareName;
        public String shareTitle;
        public String shareUrl;
        public String shareLogo;
        public int shareState;
    }
}

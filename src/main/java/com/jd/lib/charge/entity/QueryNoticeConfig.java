/*
 * Wraps a list of text notices for the purchase flow so the list can travel in a Parcel; each
 * Notice is Serializable and goes through Parcel.writeList, which serializes it element by
 * element.
 */
package com.jd.lib.charge.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物流程，提示内容
 */
public class QueryNoticeConfig implements Parcelable {

    public List<Notice> notices;

    public QueryNoticeConfig() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.notices);
    }

    protected QueryNoticeConfig(Parcel in) {
        // A new list is always created before readList fills it, so notices is non-null after
        // unparceling even when null was written.
        this.notices = new ArrayList<Notice>();
        in.readList(this.notices, Notice.class.getClassLoader());
    }

    public static final Creator<QueryNoticeConfig> CREATOR = new Creator<QueryNoticeConfig>() {
        @Override
        public QueryNoticeConfig createFromParcel(Parcel in) {
            return new QueryNoticeConfig(in);
        }

        @Override
        public QueryNoticeConfig[] newArray(int size) {
            return new QueryNoticeConfig[size];
        }
    };

    public static class Notice implements Serializable {
        public String content;
    }
}

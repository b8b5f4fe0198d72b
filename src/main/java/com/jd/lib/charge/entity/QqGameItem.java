/*
 * Holds a response code and a list of entry configurations (image, name, marketing text, link,
 * entry type and a numeric category id) and makes both the outer object and each entry Parcelable.
 * The outer writer and reader handle code and the typed result list; each AccessConfig in that
 * list is written through its own writeToParcel and rebuilt through AccessConfig.CREATOR.
 */
package com.jd.lib.charge.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QqGameItem implements Parcelable {

    public String code;
    public List<AccessConfig> result;

    public String errorCode;
    public String errorMessage;

    public QqGameItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        // writeTypedList writes each element's fields without class names, so the reader must use
        // the matching CREATOR; a null list comes back from createTypedArrayList as null and an
        // empty one as an empty list.
        dest.writeTypedList(this.result);
    }

    protected QqGameItem(Parcel in) {
        this.code = in.readString();
        this.result = in.createTypedArrayList(AccessConfig.CREATOR);
    }

    public static final Creator<QqGameItem> CREATOR = new Creator<QqGameItem>() {
        @Override
        public QqGameItem createFromParcel(Parcel in) {
            return new QqGameItem(in);
        }

        @Override
        public QqGameItem[] newArray(int size) {
            return new QqGameItem[size];
        }
    };

    public static class AccessConfig implements Parcelable {
        public String busImgUrl;
        public String busName;
        //营销入口图片
        public String promotionImgUrl;
        //营销入口文案
        public String promotionText;
        //链接跳转地址
        public String busLink;
        //入口类型
        public String entryType;
        // 一级目录编号
        public int entryBusiId;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.busImgUrl);
            dest.writeString(this.busName);
            dest.writeString(this.promotionImgUrl);
            dest.writeString(this.promotionText);
            dest.writeString(this.busLink);
            dest.writeString(this.entryType);
            // entryBusiId is a primitive, so an unset value travels as 0, not null, and is written
            // last after the six strings.
            dest.writeInt(this.entryBusiId);
        }

        public AccessConfig() {
        }

        protected AccessConfig(Parcel in) {
            this.busImgUrl = in.readString();
            this.busName = in.readString();
            this.promotionImgUrl = in.readString();
            this.promotionText = in.readString();
            this.busLink = in.readString();
            this.entryType = in.readString();
            this.entryBusiId = in.readInt();
        }

        public static final Creator<AccessConfig> CREATOR = new Creator<AccessConfig>() {
            @Override
            public AccessConfig createFromParcel(Parcel in) {
                return new AccessConfig(in);
            }

            @Override
            public AccessConfig[] newArray(int size) {
                return new AccessConfig[size];
            }
        };
    }
}

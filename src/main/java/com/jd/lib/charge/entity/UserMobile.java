/*
 * Wraps the user's bound-mobile answer as one nested UserInfoBean and moves it through a Parcel.
 * The outer class writes the inner object with writeParcelable and reads it back with
 * UserInfoBean's class loader.
 */
package com.jd.lib.charge.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户绑定的手机号（getUserMobile）；mobile 为 DES 加密后的 Base64 文本
 */
public class UserMobile implements Parcelable {

    /**
     * Null until set. writeParcelable records null and readParcelable returns null, so an unset
     * value stays unset after the round trip.
     */
    private UserInfoBean userInfo;

    public UserMobile() {
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.userInfo, flags);
    }

    protected UserMobile(Parcel in) {
        // The class name written by writeParcelable is resolved through this loader, which can
        // find the nested class.
        this.userInfo = in.readParcelable(UserInfoBean.class.getClassLoader());
    }

    public static final Creator<UserMobile> CREATOR = new Creator<UserMobile>() {
        @Override
        public UserMobile createFromParcel(Parcel in) {
            return new UserMobile(in);
        }

        @Override
        public UserMobile[] newArray(int size) {
            return new UserMobile[size];
        }
    };

    public static class UserInfoBean implements Parcelable {

        public String mobile;

        public UserInfoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // mobile is the only field written, so the parcel constructor reads just this one
            // string.
            dest.writeString(this.mobile);
        }

        protected UserInfoBean(Parcel in) {
            this.mobile = in.readString();
        }

        public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
            @Override
            public UserInfoBean createFromParcel(Parcel in) {
                return new UserInfoBean(in);
            }

            @Override
            public UserInfoBean[] newArray(int size) {
                return new UserInfoBean[size];
            }
        };
    }
}

/*
 * Parcelable response wrapper whose payload, a QQMemberType holding a member list, a coin bean and
 * an account string, is flattened into the parcel ahead of the code, errorCode and errorMessage
 * strings. The Parcel constructor reverses this by building a fresh QQMemberType and reading the
 * same six values in the same order, and QQMemberTypeRespCreator invokes it.
 */
package com.jd.lib.charge.entity.qq;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class QQMemberTypeResp implements Parcelable {
    public QQMemberType result;

    public String code;

    public String errorCode;

    public String errorMessage;

    public int describeContents() {
        return 0;
    }

    /**
     * result must be non-null here, because its fields are read directly before any of the
     * top-level strings.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(result.member);
        dest.writeParcelable(result.coin,flags);
        dest.writeString(result.account);
        dest.writeString(this.code);
        dest.writeString(this.errorCode);
        dest.writeString(this.errorMessage);
    }

    public QQMemberTypeResp() {
    }

    protected QQMemberTypeResp(Parcel in) {
        // 读取顺序与 writeToParcel 的写入顺序一致
        result = new QQMemberType();
        // The list is created first because Parcel.readList appends into an existing list rather
        // than returning one.
        result.member = new ArrayList<>();
        in.readList(result.member, QQMemberBean.class.getClassLoader());
        result.coin = in.readParcelable(QQMemberBean.class.getClassLoader());
        result.account = in.readString();
        this.code = in.readString();
        this.errorCode = in.readString();
        this.errorMessage = in.readString();
    }

    public static final Creator<QQMemberTypeResp> CREATOR = new QQMemberTypeRespCreator();

    public static class QQMemberType {
        public ArrayList<QQMemberBean> member;

        public QQMemberBean coin;

        public String account;

        public QQMemberType(){
        }
    }
}

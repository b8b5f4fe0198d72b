/*
 * Holds a game's recharge details (id, name, item type, face value, the form definitions used for
 * submission, and a return URL). It is parsed from a JDJSONObject and carried across components as
 * a Parcelable. parse turns the object into a string and lets JDJSON bind fields by name, so the
 * nested form list is built into FormsList and DataLists objects in the same pass.
 */
package com.jd.lib.charge.directbuy.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;

import java.util.ArrayList;

/**
 * 游戏充值价格列表数据
 */
public class GameDetail implements Parcelable {
    public long brandId;             // 游戏id
    public String brandName;         // 游戏名称
    public int type;                 // 商品类型id
    public int value;                // 本地面值
    public ArrayList<FormsList> form;// 用于表单提交的数据
    public String payBackUrl;

    /**
     * Returns null both for null input and for any parse failure. Callers cannot tell the two
     * cases apart, and the exception is only printed.
     */
    public static GameDetail parse(JDJSONObject jsonObject) {
        GameDetail detail = null;
        if (jsonObject != null) {
            try {
                detail = JDJSON.parseObject(jsonObject.toString(), GameDetail.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return detail;
    }

    public static final Creator<GameDetail> CREATOR = new Creator<GameDetail>() {
        @Override
        public GameDetail createFromParcel(Parcel source) {
            GameDetail detail = new GameDetail();
            // Reads follow writeToParcel's order exactly: long, string, int, int, typed list,
            // string.
            detail.brandId = source.readLong();
            detail.brandName = source.readString();
            detail.type = source.readInt();
            detail.value = source.readInt();
            // A form list written as null is read back as null.
            detail.form = source.createTypedArrayList(FormsList.CREATOR);
            detail.payBackUrl = source.readString();

            return detail;
        }

        @Override
        public GameDetail[] newArray(int size) {
            return new GameDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.brandId);
        dest.writeString(this.brandName);
        dest.writeInt(this.type);
        dest.writeInt(this.value);
        // Each FormsList writes itself, including its DataLists, so the whole form tree is
        // parceled by this one call.
        dest.writeTypedList(this.form);
        dest.writeString(this.payBackUrl);
    }
}

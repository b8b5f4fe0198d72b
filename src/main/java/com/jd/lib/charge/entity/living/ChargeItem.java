/*
 * Carries a city's payable items from findItemListByCityId through a Parcel: a code, an error
 * message and the item list. Each ItemBean can also hold the RecordInfo.Record that the client
 * attached, so the record travels with its item. Each class writes and reads its fields in one
 * fixed order.
 */
package com.jd.lib.charge.entity.living;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 生活缴费项目列表（findItemListByCityId 的应答）：某城市可缴纳的项目
 */
public class ChargeItem implements Parcelable {

    public String code;
    public String errorMessage;
    /**
     * Null if the answer has no list or a null list was parceled.
     */
    public List<ItemBean> itemList;

    public ChargeItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.errorMessage);
        dest.writeTypedList(this.itemList);
    }

    protected ChargeItem(Parcel in) {
        this.code = in.readString();
        this.errorMessage = in.readString();
        this.itemList = in.createTypedArrayList(ItemBean.CREATOR);
    }

    public static final Creator<ChargeItem> CREATOR = new Creator<ChargeItem>() {
        public ChargeItem createFromParcel(Parcel source) {
            return new ChargeItem(source);
        }

        public ChargeItem[] newArray(int size) {
            return new ChargeItem[size];
        }
    };

    public static class ItemBean implements Parcelable {

        public long itemId;
        public String itemName;
        public String imgUrl;
        // 0 可缴纳；1 暂不可用（排在最后）
        public int status;
        // 不可用时显示的灰色提示
        public String title;
        // 客户端填入：当前城市中该项目的最近缴费记录
        public RecordInfo.Record record;

        public ItemBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // itemId is a long written with writeLong, so the parcel constructor must call
            // readLong at the same position.
            dest.writeLong(this.itemId);
            dest.writeString(this.itemName);
            dest.writeString(this.imgUrl);
            dest.writeInt(this.status);
            dest.writeString(this.title);
            // record is written last and may be null. A null record reads back as null.
            dest.writeParcelable(this.record, flags);
        }

        protected ItemBean(Parcel in) {
            this.itemId = in.readLong();
            this.itemName = in.readString();
            this.imgUrl = in.readString();
            this.status = in.readInt();
            this.title = in.readString();
            // Record's loader resolves the class name stored by writeParcelable.
            this.record = in.readParcelable(RecordInfo.Record.class.getClassLoader());
        }

        /**
         * The outer class's createTypedArrayList uses this to rebuild each item.
         */
        public static final Creator<ItemBean> CREATOR = new Creator<ItemBean>() {
            public ItemBean createFromParcel(Parcel source) {
                return new ItemBean(source);
            }

            public ItemBean[] newArray(int size) {
                return new ItemBean[size];
            }
        };
    }
}

/*
 * A coupon record carrying identity, value limits, validity times, status and platform details,
 * parceled for transfer between components. Equality depends on id alone, compared through the
 * static null-tolerant helper, so two coupons with the same id are equal whatever their other
 * fields hold. The Parcel constructor and writeToParcel must list every field in one shared order.
 * A field added or moved on one side only shifts every later read onto the wrong field.
 */
package com.jd.lib.charge.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Coupons implements Parcelable {

    public String useTime;
    public String id;//     唯一标识
    public String key;//    获取优惠券时使用的key
    public int batchId;//  优惠券批次id
    public int venderId;// 优惠券归属商户
    public int couponType;// 优惠券类型
    public int couponStyle;// 优惠券面值类型
    public double discount;// 优惠券面额
    public double quota;// 优惠券最低消费标准
    public long beginTime;// 优惠券生效日期
    public long endTime;// 优惠券过期日期
    public int state;// 优惠券状态
    public int couponLimitType;// 优惠券限制类型
    public String couponLimitInfo;// 限定具体内容
    public int orderId;// 此券下单编号
    public int department;// 此券所属部门
    public int deductType;// 优惠券渠道
    public int couponPlatform;// 优惠券支持平台
    public int couponAreaType;// 地区类型
    public long createTime;    // 优惠券领取时间
    public List<Integer> platformDetail;//     支持的平台详细说明
    public List<String> platformDescription;// 支持的平台详细说明(文字形式)
    public boolean isRecomm;// Bool 是否推荐
    public boolean showTopTitle;// Bool 是否显示上面文本内容
    /**
     * Kept and parceled separately from the boolean showTopTitle. Each is read back on its own,
     * and neither is derived from the other.
     */
    public int isShowTopTitle = 0;// int 是否显示上面文本内容

    public Coupons() {
    }

    protected Coupons(Parcel in) {
        this.useTime = in.readString();
        this.id = in.readString();
        this.key = in.readString();
        this.batchId = in.readInt();
        this.venderId = in.readInt();
        this.couponType = in.readInt();
        this.couponStyle = in.readInt();
        this.discount = in.readDouble();
        this.quota = in.readDouble();
        this.beginTime = in.readLong();
        this.endTime = in.readLong();
        this.state = in.readInt();
        this.couponLimitType = in.readInt();
        this.couponLimitInfo = in.readString();
        this.orderId = in.readInt();
        this.department = in.readInt();
        this.deductType = in.readInt();
        this.couponPlatform = in.readInt();
        this.couponAreaType = in.readInt();
        this.createTime = in.readLong();
        // readList fills an existing list, hence the fresh ArrayList. The Integer elements are
        // decoded from Parcel's value tags with the Integer class loader.
        this.platformDetail = new ArrayList<Integer>();
        in.readList(this.platformDetail, Integer.class.getClassLoader());
        // Pairs with writeStringList; a list written as null comes back as null, unlike
        // platformDetail, which always ends up non-null.
        this.platformDescription = in.createStringArrayList();
        // Booleans travel as a byte, 1 or 0; any nonzero byte reads as true.
        this.isRecomm = in.readByte() != 0;
        this.showTopTitle = in.readByte() != 0;
        this.isShowTopTitle = in.readInt();
    }

    public static final Creator<Coupons> CREATOR = new Creator<Coupons>() {
        public Coupons createFromParcel(Parcel source) {
            return new Coupons(source);
        }

        public Coupons[] newArray(int size) {
            return new Coupons[size];
        }
    };

    /**
     * Checks for the same instance first; after that, any Coupons with an equal id matches. Two
     * coupons whose ids are both null also compare equal, because the helper treats a == b as a
     * match.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (o instanceof Coupons) {
            Coupons ml = (Coupons) o;
            // This resolves to the static two-argument overload below, not to Object.equals, so a
            // null id does not throw.
            return equals(ml.id, this.id);
        } else {
            return false;
        }
    }

    /**
     * True when both references are identical (including both null); otherwise delegates to
     * a.equals(b). With a null and b non-null the result is false. Example: ("7", "7") gives true
     * through String.equals, and (null, "7") gives false.
     */
    public static boolean equals(Object a, Object b) {
        return (a == b) || (a != null && a.equals(b));
    }

    @Override
    public String toString() {
        // Debug text covering the fields up to showTopTitle.
        return "Coupons{"
                + "useTime='" + useTime + '\''
                + ", id='" + id + '\''
                + ", key='" + key + '\''
                + ", batchId=" + batchId
                + ", venderId=" + venderId
                + ", couponType=" + couponType
                + ", couponStyle=" + couponStyle
                + ", discount=" + discount
                + ", quota=" + quota
                + ", beginTime=" + beginTime
                + ", endTime=" + endTime
                + ", state=" + state
                + ", couponLimitType=" + couponLimitType
                + ", couponLimitInfo='" + couponLimitInfo + '\''
                + ", orderId=" + orderId
                + ", department=" + department
                + ", deductType=" + deductType
                + ", couponPlatform=" + couponPlatform
                + ", couponAreaType=" + couponAreaType
                + ", createTime=" + createTime
                + ", platformDetail=" + platformDetail
                + ", platformDescription=" + platformDescription
                + ", isRecomm=" + isRecomm
                + ", showTopTitle=" + showTopTitle
                + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order matches the Parcel constructor field for field. A new field has to go in at
     * the same position in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.useTime);
        dest.writeString(this.id);
        dest.writeString(this.key);
        dest.writeInt(this.batchId);
        dest.writeInt(this.venderId);
        dest.writeInt(this.couponType);
        dest.writeInt(this.couponStyle);
        dest.writeDouble(this.discount);
        dest.writeDouble(this.quota);
        dest.writeLong(this.beginTime);
        dest.writeLong(this.endTime);
        dest.writeInt(this.state);
        dest.writeInt(this.couponLimitType);
        dest.writeString(this.couponLimitInfo);
        dest.writeInt(this.orderId);
        dest.writeInt(this.department);
        dest.writeInt(this.deductType);
        dest.writeInt(this.couponPlatform);
        dest.writeInt(this.couponAreaType);
        dest.writeLong(this.createTime);
        // writeList tags each Integer with its type, and readList in the constructor decodes those
        // tags.
        dest.writeList(this.platformDetail);
        dest.writeStringList(this.platformDescription);
        dest.writeByte(this.isRecomm ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showTopTitle ? (byte) 1 : (byte) 0);
        dest.writeInt(this.isShowTopTitle);
    }
}

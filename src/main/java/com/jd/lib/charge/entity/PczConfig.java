/*
 * Bundles a set of String, int and boolean settings and five lists of nested entries, and moves
 * them all through an Android Parcel. Scalars are written and read back in one fixed sequence. The
 * lists go through writeList, which tags each element with its type, so Parcelable TabListBean
 * entries and Serializable MoreInfoListBean and BottomObject entries share one mechanism. On the
 * read side each list field gets a fresh ArrayList before it is filled.
 */
package com.jd.lib.charge.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PczConfig implements Parcelable {

    public String code;
    public String mobileHelpUrl;
    public String flowHelp;
    public String couponHelp;
    public String rechargeHelpUrl;
    public String qqHelpUrl;
    public String gameHelpUrl;
    public String jiaofeiHelpUrl;
    public String oilcardHelpUrl;
    public String payback;
    public int showType;
    public boolean open;
    public String url;
    public String icon;
    public String tripImg;
    public String tripVersion;
    public String oilCardUrl;
    public boolean hfJdShowConfig;
    public boolean llJdShowConfig;
    /**
     * The getters return the stored list itself and the setters keep the caller's list, so a
     * change made through either side is seen by the other.
     */
    private List<TabListBean> tabList;
    private List<MoreInfoListBean> moreInfoList;
    public String redVersion;
    public String moreInfoRedVersion;
    public ArrayList<SecTabInfo> secTabList;
    private List<BottomObject> bottomList;
    private List<TabListBean> allBusiEntries;

    /** Every business entry (the all-categories page and the channel page's bottom grid). */
    public List<TabListBean> getAllBusiEntries() {
        return allBusiEntries;
    }

    public void setAllBusiEntries(List<TabListBean> allBusiEntries) {
        this.allBusiEntries = allBusiEntries;
    }

    public List<BottomObject> getBottomList() {
        return bottomList;
    }

    public void setBottomList(List<BottomObject> bottomList) {
        this.bottomList = bottomList;
    }

    public List<TabListBean> getTabList() {
        return tabList;
    }

    public void setTabList(List<TabListBean> tabList) {
        this.tabList = tabList;
    }

    public List<MoreInfoListBean> getMoreInfoList() {
        return moreInfoList;
    }

    public void setMoreInfoList(List<MoreInfoListBean> moreInfoList) {
        this.moreInfoList = moreInfoList;
    }

    public PczConfig() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.mobileHelpUrl);
        dest.writeString(this.flowHelp);
        dest.writeString(this.couponHelp);
        dest.writeString(this.rechargeHelpUrl);
        dest.writeString(this.qqHelpUrl);
        dest.writeString(this.gameHelpUrl);
        dest.writeString(this.jiaofeiHelpUrl);
        dest.writeString(this.oilcardHelpUrl);
        dest.writeString(this.payback);
        dest.writeInt(this.showType);
        // open, hfJdShowConfig and llJdShowConfig each go out as a single byte and are read back
        // with != 0. Their positions in this sequence must match the constructor.
        dest.writeByte(this.open ? (byte) 1 : (byte) 0);
        dest.writeString(this.url);
        dest.writeString(this.icon);
        dest.writeString(this.tripImg);
        dest.writeString(this.tripVersion);
        dest.writeString(this.oilCardUrl);
        dest.writeByte(this.hfJdShowConfig ? (byte) 1 : (byte) 0);
        dest.writeByte(this.llJdShowConfig ? (byte) 1 : (byte) 0);
        // writeList records each element's type, so the reader needs class loaders that can
        // resolve the element classes. The tail of the sequence must stay tabList, moreInfoList,
        // redVersion, moreInfoRedVersion, secTabList, bottomList, allBusiEntries.
        dest.writeList(this.tabList);
        dest.writeList(this.moreInfoList);
        dest.writeString(this.redVersion);
        dest.writeString(this.moreInfoRedVersion);
        dest.writeList(this.secTabList);
        dest.writeList(this.bottomList);
        dest.writeList(this.allBusiEntries);
    }

    protected PczConfig(Parcel in) {
        this.code = in.readString();
        this.mobileHelpUrl = in.readString();
        this.flowHelp = in.readString();
        this.couponHelp = in.readString();
        this.rechargeHelpUrl = in.readString();
        this.qqHelpUrl = in.readString();
        this.gameHelpUrl = in.readString();
        this.jiaofeiHelpUrl = in.readString();
        this.oilcardHelpUrl = in.readString();
        this.payback = in.readString();
        this.showType = in.readInt();
        this.open = in.readByte() != 0;
        this.url = in.readString();
        this.icon = in.readString();
        this.tripImg = in.readString();
        this.tripVersion = in.readString();
        this.oilCardUrl = in.readString();
        this.hfJdShowConfig = in.readByte() != 0;
        this.llJdShowConfig = in.readByte() != 0;
        // Each list is created here and then filled by readList, which appends to the list it is
        // given. After unparceling, the list fields are therefore non-null, though they may be
        // empty.
        this.tabList = new ArrayList<TabListBean>();
        in.readList(this.tabList, TabListBean.class.getClassLoader());
        this.moreInfoList = new ArrayList<MoreInfoListBean>();
        in.readList(this.moreInfoList, MoreInfoListBean.class.getClassLoader());
        this.redVersion = in.readString();
        this.moreInfoRedVersion = in.readString();
        this.secTabList = new ArrayList<SecTabInfo>();
        in.readList(this.secTabList, SecTabInfo.class.getClassLoader());
        this.bottomList = new ArrayList<BottomObject>();
        in.readList(this.bottomList, BottomObject.class.getClassLoader());
        this.allBusiEntries = new ArrayList<TabListBean>();
        // allBusiEntries reuses TabListBean's loader because it holds the same element type as
        // tabList.
        in.readList(this.allBusiEntries, TabListBean.class.getClassLoader());
    }

    public static final Creator<PczConfig> CREATOR = new Creator<PczConfig>() {
        @Override
        public PczConfig createFromParcel(Parcel source) {
            return new PczConfig(source);
        }

        @Override
        public PczConfig[] newArray(int size) {
            return new PczConfig[size];
        }
    };

    /**
     * One tab entry with an int id, strings and flags. Because it is Parcelable, the parent's
     * writeList writes it through its own writeToParcel.
     */
    static public class TabListBean implements Parcelable {

        public int id;
        public String name;
        public int type;
        public String tabImage;
        public boolean redDotType;
        public String url;
        public String selectedImg;
        public boolean jumpFlag;
        public boolean isSelected;

        @Override
        public String toString() {
            return "TabListBean{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", type=" + type +
                    ", tabImage='" + tabImage + '\'' +
                    ", redDotType=" + redDotType +
                    ", url='" + url + '\'' +
                    ", selectedImg='" + selectedImg + '\'' +
                    ", jumpFlag=" + jumpFlag +
                    '}';
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (obj instanceof TabListBean) {
                // Only id decides equality; it is boxed to Integer for the null-safe helper. Name,
                // images, url and the flags are ignored, so list contains and indexOf find a tab
                // by id alone.
                return equals(((TabListBean) obj).id, this.id);
            }
            return false;

        }

        public static boolean equals(Object arg1, Object arg2) {
            return arg1 == arg2 || arg1 != null && arg1.equals(arg2);
        }

        @Override
        public int hashCode() {
            // Returns id unchanged, which stays consistent with equals; for example, two tabs with
            // id 7 both hash to 7.
            return id;
        }

        public TabListBean() {
        }

        /**
         * Reads the nine fields in the order writeToParcel writes them. isSelected is carried
         * through the Parcel even though toString and equals leave it out.
         */
        protected TabListBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.type = in.readInt();
            this.tabImage = in.readString();
            this.redDotType = in.readByte() != 0;
            this.url = in.readString();
            this.selectedImg = in.readString();
            this.jumpFlag = in.readByte() != 0;
            this.isSelected = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeInt(this.type);
            dest.writeString(this.tabImage);
            dest.writeByte(this.redDotType ? (byte) 1 : (byte) 0);
            dest.writeString(this.url);
            dest.writeString(this.selectedImg);
            dest.writeByte(this.jumpFlag ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        }

        public static final Creator<TabListBean> CREATOR = new Creator<TabListBean>() {
            @Override
            public TabListBean createFromParcel(Parcel source) {
                return new TabListBean(source);
            }

            @Override
            public TabListBean[] newArray(int size) {
                return new TabListBean[size];
            }
        };
    }

    /**
     * Serializable rather than Parcelable, so writeList stores these elements with Java
     * serialization and the reader rebuilds them the same way.
     */
    static public class MoreInfoListBean implements Serializable {

        public int icon;
        public String shareTitle;
        public String shareIcon;
        public String shareContent;
        public String shareUrl;
        public int moreType;
        public boolean redDotType;
    }

    /**
     * Like MoreInfoListBean, it is serialized by writeList; it has two String fields and no
     * behaviour.
     */
    static public class BottomObject implements Serializable {

        public String docUrl;
        public String bottomDoc;
    }
}

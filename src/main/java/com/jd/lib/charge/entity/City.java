/*
 * A city list response holding a code, a default city id and CityBean entries, each an id, a name
 * and cityPinyinOne, all parceled for transfer. The outer class writes code, cityList and
 * defCityId in that order, which is not the declaration order. The Parcel constructor reads them
 * the same way, so the two must change together. CityBean entries are written through their own
 * writeToParcel and rebuilt by CityBean.CREATOR.
 */
package com.jd.lib.charge.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class City implements Parcelable {

    public String code;
    public long defCityId;
    public List<CityBean> cityList;

    public City() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        // The list is written between code and defCityId, and the reader must keep this position.
        dest.writeTypedList(this.cityList);
        dest.writeLong(this.defCityId);
    }

    protected City(Parcel in) {
        this.code = in.readString();
        // A list written as null comes back as null here.
        this.cityList = in.createTypedArrayList(CityBean.CREATOR);
        this.defCityId = in.readLong();
    }

    public static final Creator<City> CREATOR = new Creator<City>() {
        public City createFromParcel(Parcel source) {
            return new City(source);
        }

        public City[] newArray(int size) {
            return new City[size];
        }
    };

    public static class CityBean implements Parcelable {

        public long cityId;
        public String cityName;
        public String cityPinyinOne;

        @Override
        public String toString() {
            // Debug text only; note that it uses the CityListBean prefix.
            return "CityListBean{"
                + "cityId=" + cityId
                + ", cityName='" + cityName + '\''
                + ", cityPinyinOne='" + cityPinyinOne + '\''
                + '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as the CityBean Parcel constructor: long id, then the two strings.
            dest.writeLong(this.cityId);
            dest.writeString(this.cityName);
            dest.writeString(this.cityPinyinOne);
        }

        public CityBean() {
        }

        protected CityBean(Parcel in) {
            this.cityId = in.readLong();
            this.cityName = in.readString();
            this.cityPinyinOne = in.readString();
        }

        public static final Creator<CityBean> CREATOR = new Creator<CityBean>() {
            public CityBean createFromParcel(Parcel source) {
                return new CityBean(source);
            }

            public CityBean[] newArray(int size) {
                return new CityBean[size];
            }
        };
    }
}

/*
 * Parcelable snapshot of address-book entries: a list of name and number pairs that can be passed
 * between screens. ContactBean equality and hashing use the number alone, so list lookups and hash
 * sets treat entries with the same number as one contact, whatever their names.
 */
package com.jd.lib.charge.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录快照：联系人姓名和号码
 */
public class Contact implements Parcelable {

    /**
     * Starts empty, and the setter replaces null with a new empty list. getContactList therefore
     * returns a list unless a parcel held null.
     */
    private List<ContactBean> contactList = new ArrayList<>();

    public Contact() {
    }

    public List<ContactBean> getContactList() {
        return contactList;
    }

    public void setContactList(List<ContactBean> contactList) {
        this.contactList = contactList == null ? new ArrayList<ContactBean>() : contactList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is written as a typed list. The parcel constructor reads it back with
        // ContactBean.CREATOR in the same order.
        dest.writeTypedList(this.contactList);
    }

    protected Contact(Parcel in) {
        this.contactList = in.createTypedArrayList(ContactBean.CREATOR);
    }

    public static final Creator<Contact> CREATOR = new Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel in) {
            return new Contact(in);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };

    /**
     * 一个联系人号码；两个号码相同即视为同一联系人（indexOf 按号码查找）
     */
    public static class ContactBean implements Parcelable {

        public String name;
        public String number;

        public ContactBean(String name, String number) {
            this.name = name;
            this.number = number;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ContactBean)) {
                return false;
            }
            // Only number is compared: ("A", "123") equals ("B", "123"), and two null numbers are
            // equal.
            String other = ((ContactBean) o).number;
            return number == null ? other == null : number.equals(other);
        }

        @Override
        public int hashCode() {
            // Agrees with equals by hashing the number alone. A null number hashes to 0.
            return number == null ? 0 : number.hashCode();
        }

        @Override
        public String toString() {
            // A null field prints as "null", for example "null 123".
            return name + " " + number;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes name, then number. The parcel constructor must read them in this order.
            dest.writeString(this.name);
            dest.writeString(this.number);
        }

        protected ContactBean(Parcel in) {
            this.name = in.readString();
            this.number = in.readString();
        }

        public static final Creator<ContactBean> CREATOR = new Creator<ContactBean>() {
            @Override
            public ContactBean createFromParcel(Parcel in) {
                return new ContactBean(in);
            }

            @Override
            public ContactBean[] newArray(int size) {
                return new ContactBean[size];
            }
        };
    }
}

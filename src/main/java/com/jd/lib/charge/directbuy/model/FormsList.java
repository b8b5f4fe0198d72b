/*
 * Describes one form field (name, validation pattern, label, numeric type and custom flag)
 * together with a list of DataLists choices, and parcels itself field by field. The order name,
 * regex, label, type, data, custom must stay identical in writeToParcel and CREATOR. Otherwise
 * reads shift onto the wrong fields.
 */
package com.jd.lib.charge.directbuy.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * form list
 */
public class FormsList implements Parcelable {
    public String name;
    public String regex;
    public String label;
    public int type;
    public ArrayList<DataLists> data;

    public int custom;

    public static final Creator<FormsList> CREATOR = new Creator<FormsList>() {

        @Override
        public FormsList createFromParcel(Parcel source) {
            FormsList list = new FormsList();
            list.name = source.readString();
            list.regex = source.readString();
            list.label = source.readString();
            list.type = source.readInt();
            // createTypedArrayList pairs with writeTypedList; a list written as null comes back as
            // null, not as an empty list.
            list.data = source.createTypedArrayList(DataLists.CREATOR);
            list.custom = source.readInt();

            return list;
        }

        @Override
        public FormsList[] newArray(int size) {
            return new FormsList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.regex);
        dest.writeString(this.label);
        dest.writeInt(this.type);
        // writeTypedList calls each DataLists entry's own writeToParcel, which in turn may write a
        // nested FormsList.
        dest.writeTypedList(this.data);
        dest.writeInt(this.custom);
    }
}

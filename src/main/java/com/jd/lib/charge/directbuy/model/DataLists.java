/*
 * A key/value entry with an optional nested FormsList, built from JSON and passed between Android
 * components as a Parcelable. toList runs each non-null object of a JSON array through
 * getDataLists, which parses the object's string form with JDJSON. DataLists and FormsList nest
 * inside each other: a FormsList holds DataLists entries, and each entry may hold a FormsList.
 * Parceling therefore recurses until it reaches an entry whose element is null.
 */
package com.jd.lib.charge.directbuy.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.framework.json.JDJSON;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONException;

public class DataLists implements Parcelable {
    public String k;
    public String v;
    public FormsList element;


    /**
     * A null array yields null, not an empty list. A JSONException stops the loop and returns the
     * entries collected so far. An entry whose parse failed is added as null, because getDataLists
     * returns null on error.
     */
    public static ArrayList<DataLists> toList(JSONArrayPoxy jsonArray) {
        if (jsonArray == null) {
            return null;
        }

        ArrayList<DataLists> result = new ArrayList<DataLists>();
        try {
            for (int idx = 0; idx < jsonArray.length(); idx++) {
                if (jsonArray.getJSONObject(idx) != null) {
                    result.add(getDataLists(jsonArray.getJSONObject(idx)));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static DataLists getDataLists(JSONObjectProxy jsonObject) {
        DataLists lists = null;
        try {
            // Goes through the object's string form so that JDJSON binds fields by name. Any
            // failure is printed and swallowed, leaving null.
            lists = JDJSON.parseObject(jsonObject.toString(), DataLists.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lists;
    }

    public static final Creator<DataLists> CREATOR = new Creator<DataLists>() {
        @Override
        public DataLists createFromParcel(Parcel source) {
            DataLists lists = new DataLists();
            lists.k = source.readString();
            lists.v = source.readString();
            // readValue with FormsList's class loader pairs with writeValue in writeToParcel.
            // Because these calls carry a type tag, a null element survives the round trip.
            lists.element = (FormsList) source.readValue(FormsList.class.getClassLoader());

            return lists;
        }

        @Override
        public DataLists[] newArray(int size) {
            return new DataLists[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match createFromParcel: k, then v, then element.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.k);
        dest.writeString(this.v);
        dest.writeValue(this.element);
    }
}

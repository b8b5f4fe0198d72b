/*
 * Holds one game entry from the server's lists. Header rows in the lists reuse the same type with
 * only brandName and shortPrefix set. parseList turns a JSON array into entries, and the
 * Parcelable methods write every field out for CREATOR to read back.
 */
package com.jd.lib.charge.other;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.util.ArrayList;

/**
 *         游戏充值的实体类
 */
@SuppressWarnings("unused")
public class GameProduct implements Parcelable {

	public long brandId;
	public String brandName;
	public int sortIndex;
	public String subtitle;
	public String iconUrl;
	public String shortPrefix;

	public GameProduct() {

	}

	/**
	 * Only these three fields come from JSON; sortIndex, subtitle and iconUrl keep Java defaults.
	 */
	private GameProduct(JDJSONObject obj) {
		brandId = obj.optLong("brandId");
		brandName = obj.optString("brandName");
		shortPrefix = obj.optString("shortPrefix");
	}

	public static ArrayList<GameProduct> parseList(JDJSONArray arr) {
		// Returns null for a null array. Null elements are skipped, and an exception partway
		// through keeps the entries already parsed.
		ArrayList<GameProduct> at = null;
		if (arr == null) {
			return at;
		}
		try {
			at = new ArrayList<GameProduct>();

			for (int i = 0; i < arr.size(); i++) {
				if (arr.getJSONObject(i) != null) {
					GameProduct arm = new GameProduct(arr.getJSONObject(i));
					at.add(arm);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return at;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// CREATOR has to read the fields back in exactly this order: long, String, int, then three
		// Strings.
		dest.writeLong(this.brandId);
		dest.writeString(this.brandName);
		dest.writeInt(this.sortIndex);
		dest.writeString(this.subtitle);
		dest.writeString(this.iconUrl);
		dest.writeString(this.shortPrefix);
	}

	public static final Parcelable.Creator<GameProduct> CREATOR = new GameProductParcelableCreator();
}

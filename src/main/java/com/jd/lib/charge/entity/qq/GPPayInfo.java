/*
 * Holds a payment-info response and carries it through an Android Parcel: status and error
 * strings, plus a Result with balance, password flags and URLs, usage counts, two coupon lists and
 * a list of pay modes. GPPayInfo nests Result with writeParcelable. Result writes its fields in
 * one order and its Parcel constructor reads them in the same order, using typed lists for Coupons
 * and a generic list for PayModeBean.
 */
package com.jd.lib.charge.entity.qq;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.lib.charge.entity.Coupons;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GPPayInfo implements Parcelable {

	public String code;
	public Result result;
	public String errorCode;
	public String errorMessage;

	public static class Result implements Parcelable {

		public int balance;
		public String findPwdUrl;
		public boolean longPwdActive;
		public int usedFlag;
		public String openPwdUrl;
		public boolean shortPwdActive;
		public int remainCount;
		public int maxCount;
		public String balanceText;
		public ArrayList<Coupons> unavalibdxq;
		public List<PayModeBean> payMode;
		public ArrayList<Coupons> dxqInfos;
		// Not written to the parcel
		public boolean needRNForJingdou;
		/**
		 * Also skipped by writeToParcel, so after a parcel round trip it is null.
		 */
		public String realNameUrl;

		/**
		 * Serializable rather than Parcelable, so writeList stores each pay mode through Java
		 * serialization.
		 */
		public static class PayModeBean implements Serializable {
			public int mode;
			public double money;
			public int enable;
			public int rate;

			// Pay modes are equal when their mode matches
			@Override
			public boolean equals(Object cs) {
				if (cs == this) {
					return true;
				} else if (!(cs instanceof PayModeBean))
					return false;
				PayModeBean csb = (PayModeBean) cs;
				// Both ints are boxed to Integer, so the helper compares values: two pay modes
				// with mode 2 are equal whatever their money, enable or rate.
				return equals(csb.mode, this.mode);
			}

			/**
			 * Null-safe: true for the same reference or when both are null, false when only the
			 * first is null, and otherwise defers to cs1.equals.
			 */
			public static boolean equals(Object cs1, Object cs2) {
				return cs1 == cs2 || !(cs1 == null) && cs1.equals(cs2);
			}
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.balance);
			dest.writeString(this.findPwdUrl);
			// Booleans go out as one byte, 1 or 0, and the constructor treats any nonzero byte as
			// true.
			dest.writeByte(this.longPwdActive ? (byte) 1 : (byte) 0);
			dest.writeInt(this.usedFlag);
			dest.writeString(this.openPwdUrl);
			dest.writeByte(this.shortPwdActive ? (byte) 1 : (byte) 0);
			dest.writeInt(this.remainCount);
			dest.writeInt(this.maxCount);
			dest.writeString(this.balanceText);
			dest.writeTypedList(this.unavalibdxq);
			dest.writeList(this.payMode);
			dest.writeTypedList(this.dxqInfos);
		}

		public Result() {
		}

		protected Result(Parcel in) {
			this.balance = in.readInt();
			this.findPwdUrl = in.readString();
			this.longPwdActive = in.readByte() != 0;
			this.usedFlag = in.readInt();
			this.openPwdUrl = in.readString();
			this.shortPwdActive = in.readByte() != 0;
			this.remainCount = in.readInt();
			this.maxCount = in.readInt();
			this.balanceText = in.readString();
			// Needs Coupons.CREATOR to rebuild each entry, since the matching writeTypedList call
			// writes no class names.
			this.unavalibdxq = in.createTypedArrayList(Coupons.CREATOR);
			// readList adds into an existing list, so a fresh list is created first.
			this.payMode = new ArrayList<PayModeBean>();
			in.readList(this.payMode, PayModeBean.class.getClassLoader());
			this.dxqInfos = in.createTypedArrayList(Coupons.CREATOR);
		}

		public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
			@Override
			public Result createFromParcel(Parcel source) {
				return new Result(source);
			}

			@Override
			public Result[] newArray(int size) {
				return new Result[size];
			}
		};
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.code);
		dest.writeParcelable(this.result, flags);
		dest.writeString(this.errorCode);
		dest.writeString(this.errorMessage);
	}

	public GPPayInfo() {
	}

	protected GPPayInfo(Parcel in) {
		this.code = in.readString();
		this.result = in.readParcelable(Result.class.getClassLoader());
		this.errorCode = in.readString();
		this.errorMessage = in.readString();
	}

	public static final Parcelable.Creator<GPPayInfo> CREATOR = new Parcelable.Creator<GPPayInfo>() {
		@Override
		public GPPayInfo createFromParcel(Parcel source) {
			return new GPPayInfo(source);
		}

		@Override
		public GPPayInfo[] newArray(int size) {
			return new GPPayInfo[size];
		}
	};
}

package com.weltetia.common.entity;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the host's share description, handed to the share sheet and the web page.
 */
public class ShareInfo implements Parcelable {
	public final String title;
	public final String content;
	public final String wxContent;
	public final String url;
	public final String text;
	public final String channel;
	public final String iconUrl;
	public final Bitmap shareLogo;

	public ShareInfo(String title, String content, String wxContent, String url, String text, String channel,
			String iconUrl, Bitmap shareLogo) {
		this.title = title;
		this.content = content;
		this.wxContent = wxContent;
		this.url = url;
		this.text = text;
		this.channel = channel;
		this.iconUrl = iconUrl;
		this.shareLogo = shareLogo;
	}

	ShareInfo(Parcel in) {
		this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
				in.readString(), (Bitmap) in.readParcelable(Bitmap.class.getClassLoader()));
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(title);
		out.writeString(content);
		out.writeString(wxContent);
		out.writeString(url);
		out.writeString(text);
		out.writeString(channel);
		out.writeString(iconUrl);
		out.writeParcelable(shareLogo, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
		@Override
		public ShareInfo createFromParcel(Parcel in) {
			return new ShareInfo(in);
		}

		@Override
		public ShareInfo[] newArray(int size) {
			return new ShareInfo[size];
		}
	};
}

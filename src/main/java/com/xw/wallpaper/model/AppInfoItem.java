/*
 * Holds the details of one installable item (package and version, display text, image and download
 * addresses, size and a local path) and lets Android pass it between components as a Parcel.
 * writeToParcel writes every field in declaration order, and the Parcel constructor, called
 * through CREATOR, reads them back in that same order. Parcel stores no field names, so the two
 * sequences must stay matched type for type; one slip shifts every later value.
 */
package com.xw.wallpaper.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * App Info Item
 *
 */
public final class AppInfoItem implements Parcelable {

    public long id;

    public int resFlag;
    public int typeFlag;
    public String packageName;
    public int verCode;
    public String verName;
    public String icon;
    public String name;
    public String category;
    public String desription;
    public String info;
    public String previewImg;
    public String url;
    public String preview_url;
    public String share_ur;
    public String effect_desc;
    public long apk_length;
    public int res_type;
    public String path;

    public AppInfoItem() {
    }

    /**
     * Package-private, so outside code rebuilds instances only through CREATOR; each read here
     * must mirror the write at the same position in writeToParcel (a long, two ints, a string, an
     * int, and so on).
     */
    AppInfoItem(Parcel in) {
        id = in.readLong();
        resFlag = in.readInt();
        typeFlag = in.readInt();
        packageName = in.readString();
        verCode = in.readInt();
        verName = in.readString();
        icon = in.readString();
        name = in.readString();
        category = in.readString();
        desription = in.readString();
        info = in.readString();
        previewImg = in.readString();
        url = in.readString();
        preview_url = in.readString();
        share_ur = in.readString();
        effect_desc = in.readString();
        // apk_length comes back with readLong right after effect_desc to match its writeLong; a
        // new field must be inserted at the same position in both methods.
        apk_length = in.readLong();
        res_type = in.readInt();
        path = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(resFlag);
        dest.writeInt(typeFlag);
        dest.writeString(packageName);
        dest.writeInt(verCode);
        dest.writeString(verName);
        dest.writeString(icon);
        dest.writeString(name);
        dest.writeString(category);
        dest.writeString(desription);
        dest.writeString(info);
        dest.writeString(previewImg);
        dest.writeString(url);
        dest.writeString(preview_url);
        dest.writeString(share_ur);
        dest.writeString(effect_desc);
        dest.writeLong(apk_length);
        dest.writeInt(res_type);
        dest.writeString(path);
    }

    /**
     * Android finds this public static CREATOR field by its name to rebuild instances; newArray
     * only allocates an array of nulls.
     */
    public static final Parcelable.Creator<AppInfoItem> CREATOR = new Parcelable.Creator<AppInfoItem>() {
        @Override
        public AppInfoItem createFromParcel(Parcel in) {
            return new AppInfoItem(in);
        }

        @Override
        public AppInfoItem[] newArray(int size) {
            return new AppInfoItem[size];
        }
    };

}

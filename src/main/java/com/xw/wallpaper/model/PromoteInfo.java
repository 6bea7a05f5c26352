/*
 * Carries one promotion entry (an id, a list of preview strings, an action code, a url and a
 * package name) between Android components as a Parcel, writing and reading its fields in one
 * fixed order through CREATOR.
 */
package com.xw.wallpaper.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PromoteInfo implements Parcelable {

    public long id;
    public List<String> preview;
    public int action;
    public String url;
    public String package_name;

    public PromoteInfo() { }

    PromoteInfo(Parcel in) {
        id = in.readLong();
        // readStringList fills a list it is given rather than returning one, so a new list is
        // created first; this also means preview is never null after unparcelling.
        preview = new ArrayList<String>();
        in.readStringList(preview);
        action = in.readInt();
        url = in.readString();
        package_name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeStringList(preview);
        dest.writeInt(action);
        dest.writeString(url);
        dest.writeString(package_name);
    }

    /**
     * The framework looks up this public static CREATOR by name to rebuild PromoteInfo objects.
     */
    public static final Creator<PromoteInfo> CREATOR = new Creator<PromoteInfo>() {
        @Override
        public PromoteInfo createFromParcel(Parcel in) {
            return new PromoteInfo(in);
        }

        @Override
        public PromoteInfo[] newArray(int size) {
            return new PromoteInfo[size];
        }
    };

}

/*
 * Parcelable picker entry of four strings that the platform writes to a Parcel and reads back one
 * field at a time, in a fixed order.
 */
package com.nh.bizcard.item;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the classification picker list. It reaches the screen in LIST, and the chosen entries are
 * saved with Gson.
 */
public class AddnItem implements Parcelable {
    private String code;
    private String name;
    private String memo;
    private String extraInfo;

    public AddnItem() {
    }

    protected AddnItem(Parcel in) {
        // Reads in exactly the order writeToParcel writes: code, name, memo, extraInfo. Adding or
        // reordering a field in only one of the two places shifts every later value into the wrong
        // field, and no error is raised.
        code = in.readString();
        name = in.readString();
        memo = in.readString();
        extraInfo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(memo);
        dest.writeString(extraInfo);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Used by the platform to rebuild single entries and arrays of entries from a Parcel.
     */
    public static final Creator<AddnItem> CREATOR = new Creator<AddnItem>() {
        @Override
        public AddnItem createFromParcel(Parcel in) {
            return new AddnItem(in);
        }

        @Override
        public AddnItem[] newArray(int size) {
            return new AddnItem[size];
        }
    };

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}

/*
 * Parcelable person record of six strings written to and read from a Parcel in one fixed order, so
 * a list of recipients can travel between screens.
 */
package com.nh.bizcard.item;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One receipt recipient. Created from the recipient registration result and passed between screens
 * in RCPT_USER_LIST.
 */
public class ParticipantItem implements Parcelable {
    private String name;
    private String phoneNumber;
    private String companyName;
    private String departmentName;
    private String userNo;
    private String imageUrl;

    public ParticipantItem() {
    }

    protected ParticipantItem(Parcel in) {
        // The order must match writeToParcel exactly: name, phone, company, department, user
        // number, image URL. A mismatch silently puts values into the wrong fields.
        name = in.readString();
        phoneNumber = in.readString();
        companyName = in.readString();
        departmentName = in.readString();
        userNo = in.readString();
        imageUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(phoneNumber);
        dest.writeString(companyName);
        dest.writeString(departmentName);
        dest.writeString(userNo);
        dest.writeString(imageUrl);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Lets the platform rebuild single items and arrays of items, for example when a list of them
     * is read back from extras.
     */
    public static final Creator<ParticipantItem> CREATOR = new Creator<ParticipantItem>() {
        @Override
        public ParticipantItem createFromParcel(Parcel in) {
            return new ParticipantItem(in);
        }

        @Override
        public ParticipantItem[] newArray(int size) {
            return new ParticipantItem[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Reads the same phoneNumber field as getPhoneNumber under a shorter name, so the two always
     * agree.
     */
    public String getPhone() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * The company, department, user number and image URL are stored through setters and carried
     * through the parcel.
     */
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}

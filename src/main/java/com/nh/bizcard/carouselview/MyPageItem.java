/*
 * Holds the text fields of one card for the carousel and flattens them into a Parcel, so an item
 * can travel in a fragment's argument Bundle. Every field is a plain string set through a setter,
 * except parcelText, which has no setter or getter here and only travels through the parcel.
 */
package com.nh.bizcard.carouselview;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Card data for one carousel page. Every field goes through the Parcelable path, so a page restored
 * from its arguments shows the same card.
 */
public class MyPageItem implements Parcelable {
    private String orgName, corpCode, number, bizName, expiry, imageName, imageDesc, bizCorp;
    private String parcelText;
    /**
     * Starts as an empty string, unlike the other fields, which stay null until set.
     */
    private String cardKind = "";

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setCorpCode(String corpCode) {
        this.corpCode = corpCode;
    }

    public void setImageDesc(String imageDesc) {
        this.imageDesc = imageDesc;
    }

    public void setBizCorp(String bizCorp) {
        this.bizCorp = bizCorp;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }

    public String getBizName() {
        return bizName;
    }

    public MyPageItem() {
    }

    /**
     * Used only by CREATOR. Reads back the strings that writeToParcel writes.
     */
    private MyPageItem(Parcel parcel) {
        parcelText = parcel.readString();
        orgName = parcel.readString();
        corpCode = parcel.readString();
        number = parcel.readString();
        bizName = parcel.readString();
        expiry = parcel.readString();
        imageName = parcel.readString();
        imageDesc = parcel.readString();
        bizCorp = parcel.readString();
        // readString gives back null where null was written, so fields never set return as null,
        // while cardKind returns as an empty string unless it was set otherwise.
        cardKind = parcel.readString();
    }

    /**
     * Framework hook that rebuilds items from a Parcel, for example when a fragment's arguments
     * Bundle is restored.
     */
    public static final Creator<MyPageItem> CREATOR = new Creator<MyPageItem>() {
        @Override
        public MyPageItem createFromParcel(Parcel source) {
            return new MyPageItem(source);
        }

        @Override
        public MyPageItem[] newArray(int size) {
            // Array factory for the framework; its elements start as null.
            return new MyPageItem[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    public String getCorpCode() {
        return corpCode;
    }

    public String getImageDesc() {
        return imageDesc;
    }

    public String getBizCorp() {
        return bizCorp;
    }

    public String getNumber() {
        return number;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getExpiry() {
        return expiry;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the parcel constructor: the same strings, in the same order.
        dest.writeString(parcelText);
        dest.writeString(orgName);
        dest.writeString(corpCode);
        dest.writeString(number);
        dest.writeString(bizName);
        dest.writeString(expiry);
        dest.writeString(imageName);
        dest.writeString(imageDesc);
        dest.writeString(bizCorp);
        dest.writeString(cardKind);
    }

    public String getImageName() {
        return imageName;
    }

    public void setCardKind(String cardKind) {
        this.cardKind = cardKind;
    }

    public String getCardKind() {
        return cardKind;
    }
}

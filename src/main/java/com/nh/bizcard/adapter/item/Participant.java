/*
 * Holds one recipient for the picker. The list builder fills its fields from either source,
 * checked marks whether it is selected, and its name and index pair it with its chip. userNo and
 * userKey have setters only, so this class never reads them back.
 */
package com.nh.bizcard.adapter.item;

/**
 * One person in the recipient picker list (server or device address book). Its name and index match
 * it to its selection chip.
 */
public class Participant {
    /**
     * Set by whoever builds the list; used together with the name to pair this entry with its
     * chip.
     */
    private int index;
    private String name;
    private String phoneNumber;
    private String companyName;
    private String departmentName;
    private String imageUrl;
    /**
     * Text kept for search matching. This class neither fills it nor compares against it.
     */
    private String searchKeyword;
    private String userNo;
    private String userKey;
    /**
     * False from creation until setChecked is called.
     */
    private boolean checked;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

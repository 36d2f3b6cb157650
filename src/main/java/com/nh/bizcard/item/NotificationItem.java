/*
 * Plain bean in which each setter and its matching getter share one field; every field starts null
 * until set.
 */
package com.nh.bizcard.item;

/**
 * One notification. Filled under the list response's names and read under the adapter's: userNo = id,
 * sendDateTime = date, noticeSeq = seqNo, orgImage = iconUrl, title = message, noticeType = type.
 */
public class NotificationItem {
    private String userNo;
    private String sendDateTime;
    private String noticeSeq;
    /**
     * orgName, inquiryDateTime and targetPageUrl are stored through their setters only.
     */
    private String orgName;
    private String orgImage;
    private String title;
    private String inquiryDateTime;
    /**
     * Kept apart from orgImage: getIconUrl returns orgImage, while getImageUrl returns this field,
     * so setting one does not fill the other.
     */
    private String imageUrl;
    private String targetPageUrl;
    private String noticeType;

    public String getId() {
        // The id is the user number, so two notifications sent to the same user share an id, and
        // noticeSeq is what tells them apart.
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getDate() {
        return sendDateTime;
    }

    public void setSendDateTime(String sendDateTime) {
        this.sendDateTime = sendDateTime;
    }

    public String getSeqNo() {
        return noticeSeq;
    }

    public void setNoticeSeq(String noticeSeq) {
        this.noticeSeq = noticeSeq;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getIconUrl() {
        return orgImage;
    }

    public void setOrgImage(String orgImage) {
        this.orgImage = orgImage;
    }

    public String getMessage() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setInquiryDateTime(String inquiryDateTime) {
        this.inquiryDateTime = inquiryDateTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTargetPageUrl(String targetPageUrl) {
        this.targetPageUrl = targetPageUrl;
    }

    public String getType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }
}

/*
 * Holds one card company's entry, filled through setters. Only the image name and the text colour
 * can be read back. corpCode, corpName and bizCorp are stored but have no getters.
 */
package com.nh.bizcard.carouselview;

/**
 * Display info of one card company that CardCatalog found in card_list.json. imageDesc (card_image_d)
 * is the text colour on the card, and the card image name plus "_d" is the blank card image
 * (card_white / card_white_d). All values are null when nothing was found.
 */
public class CardInfo {
    private String corpCode, corpName, bizCorp, imageName, imageDesc;

    public void setCorpCode(String corpCode) {
        this.corpCode = corpCode;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public void setBizCorp(String bizCorp) {
        this.bizCorp = bizCorp;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setImageDesc(String imageDesc) {
        this.imageDesc = imageDesc;
    }

    public String getCardImageName() {
        return imageName;
    }

    public String getBlankCardImageName() {
        // A null image name stays null instead of becoming "null_d".
        return imageName == null ? null : imageName + "_d";
    }

    public String getTextColor() {
        return imageDesc;
    }
}

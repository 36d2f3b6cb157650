package com.nh.bizcard.carouselview;

/**
 * CardCatalog가 card_list.json에서 찾은 카드사 한 곳의 표시 정보. imageDesc(card_image_d)는 카드 위
 * 글자색이고, 카드 이미지 이름에 "_d"를 붙인 것이 빈 카드 이미지다(card_white / card_white_d).
 * 찾지 못하면 모든 값이 null이다.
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
        return imageName == null ? null : imageName + "_d";
    }

    public String getTextColor() {
        return imageDesc;
    }
}

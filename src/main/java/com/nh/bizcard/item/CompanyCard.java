package com.nh.bizcard.item;

/**
 * 카드등록 화면에서 고를 수 있는 카드사 한 곳.
 */
public class CompanyCard {
    private String companyCode;
    private String companyName;
    private String companyType;

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }
}

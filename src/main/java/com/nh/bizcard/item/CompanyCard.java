package com.nh.bizcard.item;

/**
 * One card company that can be chosen on the card registration screen.
 */
public class CompanyCard {
    /**
     * Bean holding one company's code, display name and type as strings. All three are null until
     * set, and none of them is checked.
     */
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

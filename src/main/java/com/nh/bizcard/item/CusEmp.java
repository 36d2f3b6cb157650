/*
 * Bean for one row of a combined client and employee list. The string fields are null until set,
 * and the checked flag starts false.
 */
package com.nh.bizcard.item;

/**
 * An entry that holds client companies (type "0") and their employees (any other type) in one list.
 */
public class CusEmp {
    private String type;
    /**
     * Selection state of the row; it is false for a newly built entry until setChecked changes it.
     */
    private boolean checked;
    /**
     * The company name and the person's name are separate fields, so an employee row can keep
     * both.
     */
    private String cusName;
    private String empName;
    private String phone;
    private String memo;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getCusName() {
        return cusName;
    }

    public void setCusName(String cusName) {
        this.cusName = cusName;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}

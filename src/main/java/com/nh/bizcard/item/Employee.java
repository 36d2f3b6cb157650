/*
 * Bean for one searchable person. The selection flag starts false, and the name, phone and
 * department strings are null until set.
 */
package com.nh.bizcard.item;

/**
 * One person in the employee search list.
 */
public class Employee {
    private boolean checked;
    private String name;
    private String phone;
    private String department;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }
}

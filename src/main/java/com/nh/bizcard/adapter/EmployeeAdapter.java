/*
 * Feeds a list widget with employee rows from employee_item: a checkbox, the name, a phone number
 * and the department. The keyword can be replaced later with setKeyword. When it is non-empty, its
 * first case-insensitive occurrence is shown in bold color in the name, in the formatted phone and
 * in the department. Rows are recycled through a holder kept in each view's tag, and every field
 * is reset on each bind.
 */
package com.nh.bizcard.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nh.bizcard.R;
import com.nh.bizcard.common.util.ColorHelper;
import com.nh.bizcard.common.util.PhoneFormatter;
import com.nh.bizcard.item.Employee;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmployeeAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Employee> employees;
    private String keyword;

    public EmployeeAdapter(Context context, ArrayList<Employee> employees, String keyword) {
        this.context = context;
        this.employees = employees;
        this.keyword = keyword;
    }

    /**
     * Takes effect only when rows are drawn again, so the caller has to make the list redraw. It
     * must not be null, because getView calls equals on it.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return this.employees.size();
    }

    @Override
    public Object getItem(int i) {
        return this.employees.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View itemView;
        EmployeeViewHolder employeeViewHolder;
        Matcher matcher;
        String group;
        CharSequence departText;
        if (view == null || view.getTag() == null) {
            itemView = LayoutInflater.from(this.context).inflate(R.layout.employee_item, viewGroup, false);
            employeeViewHolder = new EmployeeViewHolder(itemView);
            itemView.setTag(employeeViewHolder);
        } else {
            employeeViewHolder = (EmployeeViewHolder) view.getTag();
            itemView = view;
        }
        Employee employee = this.employees.get(i);
        // Mirrors the item's flag only; toggling the box does not update the employee here.
        employeeViewHolder.check.setChecked(employee.isChecked());
        // str starts empty and serves both as the blank text and as the no-match fallback. The
        // department branch below overwrites it with the match.
        String str = "";
        // The keyword is matched as plain text, not as a regular expression
        if (!TextUtils.isEmpty(employee.getName())) {
            if (this.keyword.equals(str)) {
                employeeViewHolder.nameView.setText(employee.getName());
            } else {
                matcher = Pattern.compile(Pattern.quote(this.keyword), Pattern.CASE_INSENSITIVE).matcher(employee.getName());
                group = matcher.find() ? matcher.group(0) : str;
                employeeViewHolder.nameView.setText(Html.fromHtml(employee.getName().replaceFirst(Pattern.quote(group), Matcher.quoteReplacement("<b><font color = '" + ColorHelper.hexColor(this.context) + "'>" + group + "</font></b>"))));
            }
        } else {
            employeeViewHolder.nameView.setText(str);
        }
        if (TextUtils.isEmpty(employee.getPhone())) {
            employeeViewHolder.phoneView.setText(str);
        } else if (employee.getPhone().length() < 9 || employee.getPhone().length() > 11) {
            employeeViewHolder.phoneView.setText(str);
        } else if (this.keyword.equals(str)) {
            employeeViewHolder.phoneView.setText(PhoneFormatter.format(employee.getPhone()));
        } else {
            // Matching runs on the formatted text that is displayed, not on the raw value, so the
            // highlight falls on what the user sees.
            matcher = Pattern.compile(Pattern.quote(this.keyword), Pattern.CASE_INSENSITIVE).matcher(PhoneFormatter.format(employee.getPhone()));
            group = matcher.find() ? matcher.group(0) : str;
            employeeViewHolder.phoneView.setText(Html.fromHtml(PhoneFormatter.format(employee.getPhone()).replaceFirst(Pattern.quote(group), Matcher.quoteReplacement("<b><font color = '" + ColorHelper.hexColor(this.context) + "'>" + group + "</font></b>"))));
        }
        if (!TextUtils.isEmpty(employee.getDepartment())) {
            if (this.keyword.equals(str)) {
                departText = employee.getDepartment();
            } else {
                matcher = Pattern.compile(Pattern.quote(this.keyword), Pattern.CASE_INSENSITIVE).matcher(employee.getDepartment());
                // With no match, str stays "", so the replacement only prefixes an empty bold tag
                // and the text looks unchanged.
                if (matcher.find()) {
                    str = matcher.group(0);
                }
                departText = Html.fromHtml(employee.getDepartment().replaceFirst(Pattern.quote(str), Matcher.quoteReplacement("<b><font color = '" + ColorHelper.hexColor(this.context) + "'>" + str + "</font></b>")));
            }
            employeeViewHolder.departView.setText(departText);
        } else {
            // str is still "" here, because it is reassigned only when the department is
            // non-empty.
            employeeViewHolder.departView.setText(str);
        }
        return itemView;
    }

    /**
     * Holds the four views that getView rebinds on every call.
     */
    private class EmployeeViewHolder {
        CheckBox check;
        TextView departView;
        TextView nameView;
        TextView phoneView;

        EmployeeViewHolder(View view) {
            this.check = view.findViewById(R.id.chkSelected);
            LinearLayout linearLayout = view.findViewById(R.id.ll_emp_item);
            this.nameView = view.findViewById(R.id.tv_emp_name);
            this.phoneView = view.findViewById(R.id.tv_emp_phone);
            this.departView = view.findViewById(R.id.tv_depart);
        }
    }
}

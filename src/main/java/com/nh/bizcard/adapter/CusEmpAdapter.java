/*
 * Feeds a list widget from one list that mixes customers and their employees. Each row comes from
 * new_customer_item, which holds a customer block and an employee block, and getView shows one
 * block and hides the other according to the item's type. When the keyword given at construction
 * is non-empty, its first case-insensitive occurrence in the shown name is wrapped in bold,
 * colored HTML. The list is kept by reference, so the caller's changes to it appear once the
 * widget redraws.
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
import android.widget.TextView;

import com.nh.bizcard.R;
import com.nh.bizcard.common.util.ColorHelper;
import com.nh.bizcard.common.util.PhoneFormatter;
import com.nh.bizcard.item.CusEmp;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CusEmpAdapter extends BaseAdapter {
    /**
     * Held by reference; getCount and getView read it on every call.
     */
    private ArrayList<CusEmp> cusEmps;
    private Context context;
    /**
     * Search text to highlight; "" turns highlighting off. It is fixed at construction and must
     * not be null, because getView calls equals on it.
     */
    private String keyword;

    public CusEmpAdapter(Context context, ArrayList<CusEmp> cusEmps, String keyword) {
        this.cusEmps = cusEmps;
        this.context = context;
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return this.cusEmps.size();
    }

    @Override
    public Object getItem(int i) {
        return this.cusEmps.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View itemView;
        CusEmpViewHolder cusEmpViewHolder;
        Matcher matcher;
        // A recycled row is reused only if its tag carries a holder. Otherwise a fresh row is
        // inflated and its holder is stored in the tag, so later calls skip the findViewById
        // lookups.
        if (view == null || view.getTag() == null) {
            itemView = LayoutInflater.from(this.context).inflate(R.layout.new_customer_item, viewGroup, false);
            cusEmpViewHolder = new CusEmpViewHolder(itemView);
            itemView.setTag(cusEmpViewHolder);
        } else {
            cusEmpViewHolder = (CusEmpViewHolder) view.getTag();
            itemView = view;
        }
        CusEmp cusEmp = this.cusEmps.get(i);
        // "0" marks a customer row, anything else an employee row
        if (cusEmp.getType().equals("0")) {
            // Both blocks are set on every call because a recycled row may last have shown the
            // other type.
            itemView.findViewById(R.id.parent_item).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.child_item).setVisibility(View.GONE);
            // The checkbox only mirrors isChecked; nothing here writes a change back to the item.
            cusEmpViewHolder.parentCheck.setChecked(cusEmp.isChecked());
            String str = "";
            if (!TextUtils.isEmpty(cusEmp.getCusName())) {
                if (this.keyword.equals(str)) {
                    cusEmpViewHolder.parentName.setText(cusEmp.getCusName());
                } else {
                    // The keyword is matched as plain text, not as a regular expression
                    matcher = Pattern.compile(Pattern.quote(this.keyword), Pattern.CASE_INSENSITIVE).matcher(cusEmp.getCusName());
                    // If the keyword does not occur, group is "". The replacement below then
                    // inserts an empty bold tag at the start, and the visible text is unchanged.
                    String group = matcher.find() ? matcher.group(0) : str;
                    // replaceFirst looks for the exact matched text, which lands where find()
                    // matched, because any earlier exact copy would have been an earlier
                    // case-insensitive match. Example: keyword "kim" and name "Dr. Kim" find
                    // "Kim", and the row renders "Dr. " followed by a bold "Kim" in the color from
                    // ColorHelper.hexColor.
                    cusEmpViewHolder.parentName.setText(Html.fromHtml(cusEmp.getCusName().replaceFirst(Pattern.quote(group), Matcher.quoteReplacement("<b><font color='" + ColorHelper.hexColor(this.context) + "'>" + group + "</font></b>"))));
                }
            } else {
                // Set explicitly so a recycled row does not keep the previous item's name.
                cusEmpViewHolder.parentName.setText(str);
            }
            if (!TextUtils.isEmpty(cusEmp.getMemo())) {
                cusEmpViewHolder.parentMemo.setText(cusEmp.getMemo());
            } else {
                cusEmpViewHolder.parentMemo.setText(str);
            }
        } else {
            itemView.findViewById(R.id.parent_item).setVisibility(View.GONE);
            itemView.findViewById(R.id.child_item).setVisibility(View.VISIBLE);
            cusEmpViewHolder.childCheck.setChecked(cusEmp.isChecked());
            String str = "";
            if (!TextUtils.isEmpty(cusEmp.getEmpName())) {
                if (this.keyword.equals(str)) {
                    cusEmpViewHolder.childName.setText(cusEmp.getEmpName());
                } else {
                    // The keyword is matched as plain text, not as a regular expression
                    matcher = Pattern.compile(Pattern.quote(this.keyword), Pattern.CASE_INSENSITIVE).matcher(cusEmp.getEmpName());
                    String group = matcher.find() ? matcher.group(0) : str;
                    cusEmpViewHolder.childName.setText(Html.fromHtml(cusEmp.getEmpName().replaceFirst(Pattern.quote(group), Matcher.quoteReplacement("<b><font color = '" + ColorHelper.hexColor(this.context) + "'>" + group + "</font></b>"))));
                }
            } else {
                cusEmpViewHolder.childName.setText(str);
            }
            if (!TextUtils.isEmpty(cusEmp.getPhone())) {
                // Only values of 9 to 11 characters go through PhoneFormatter; a 12-character
                // value, for example, shows as blank.
                if (cusEmp.getPhone().length() < 9 || cusEmp.getPhone().length() > 11) {
                    cusEmpViewHolder.childPhone.setText(str);
                } else {
                    cusEmpViewHolder.childPhone.setText(PhoneFormatter.format(cusEmp.getPhone()));
                }
            } else {
                cusEmpViewHolder.childPhone.setText(str);
            }
            if (!TextUtils.isEmpty(cusEmp.getMemo())) {
                // For an employee, the memo field fills the department view.
                cusEmpViewHolder.childDepart.setText(cusEmp.getMemo());
            } else {
                cusEmpViewHolder.childDepart.setText(str);
            }
        }
        return itemView;
    }

    /**
     * Caches the seven child views of one inflated row: parent fields belong to the customer
     * block, child fields to the employee block.
     */
    private class CusEmpViewHolder {
        TextView childDepart;
        CheckBox childCheck;
        TextView childPhone;
        TextView childName;
        TextView parentMemo;
        TextView parentName;
        CheckBox parentCheck;

        CusEmpViewHolder(View view) {
            this.parentCheck = view.findViewById(R.id.chkParent);
            this.parentName = view.findViewById(R.id.tv_cus_name);
            this.parentMemo = view.findViewById(R.id.tv_cus_memo);
            this.childCheck = view.findViewById(R.id.chkSelected);
            this.childName = view.findViewById(R.id.tv_emp_name);
            this.childPhone = view.findViewById(R.id.tv_emp_phone);
            this.childDepart = view.findViewById(R.id.tv_depart);
        }
    }
}

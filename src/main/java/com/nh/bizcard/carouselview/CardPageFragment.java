/*
 * Renders one card page of the carousel from a MyPageItem. bindView draws the first four
 * characters and the tail of the card number, and the expiry month and year when present, as one
 * digit image per character in the matching row. It then sets the business name and takes text
 * colour, organisation text and full or blank background from the CardCatalog entry for the corp
 * code, switching to a fixed colour and the card_white backgrounds on any error. An empty
 * organisation name overrides all of that with the blank card image.
 */
package com.nh.bizcard.carouselview;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nh.bizcard.R;

public class CardPageFragment extends PageFragment<MyPageItem> {
    /**
     * Corp codes whose organisation name is shown on the card; for every other code selectOrgName
     * returns an empty string.
     */
    private String[] specialCorpCodes = {"30000004", "30000006", "30000012", "30000013", "30000014", "30000020"};

    private String selectOrgName(String corpCode, String orgName) {
        String rv = "";
        for (String specialCode : specialCorpCodes) {
            if (corpCode.equals(specialCode)) {
                if (!corpCode.equalsIgnoreCase("null") || !TextUtils.isEmpty(corpCode)) {
                    rv = orgName;
                }
            }
        }
        return rv;
    }

    /**
     * Converts density-independent pixels to pixels for the current display and truncates to int;
     * e.g. 11 dp at density 2.0 gives 22 px.
     */
    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public ImageView createDigitImage(int resId, int width, int height) {
        ImageView imageView = new ImageView(getActivity());

        imageView.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(width), dpToPx(height)));
        imageView.setImageDrawable(getActivity().getResources().getDrawable(resId));
        return imageView;
    }

    /**
     * Picks the drawable by the digit's value as an index into the array; a non-digit character
     * makes parseInt throw NumberFormatException.
     */
    public View createDigitView(String digit, int width, int height) {
        int[] drawables = {R.drawable.cnum_0, R.drawable.cnum_1, R.drawable.cnum_2, R.drawable.cnum_3, R.drawable.cnum_4, R.drawable.cnum_5, R.drawable.cnum_6, R.drawable.cnum_7, R.drawable.cnum_8, R.drawable.cnum_9};
        int digitInt = Integer.parseInt(digit);
        return createDigitImage(drawables[digitInt], width, height);
    }

    /**
     * A card with an expiry date gets the full background, one without gets the blank variant.
     */
    public void setCardBackground(String expiryDate, View view, int fullCardBackground, int blankCardBackground) {
        if (!TextUtils.isEmpty(expiryDate)) {
            view.setBackgroundResource(fullCardBackground);
        } else {
            view.setBackgroundResource(blankCardBackground);
        }
    }

    public void addDigits(LinearLayout layout, String digits, int width, int height) {
        for (int k = 0; k < digits.length(); k++) {
            String digit = digits.substring(k, k + 1);
            layout.addView(createDigitView(digit, width, height));
        }
    }

    @Override
    public View bindView(View v, MyPageItem myPageItem) {
        /*find views*/
        View pageContent = v.findViewById(R.id.page_content);
        TextView orgText = pageContent.findViewById(R.id.tv_card_org);
        LinearLayout part1Layout = v.findViewById(R.id.ll_card_start);
        LinearLayout part2Layout = v.findViewById(R.id.ll_card_end);
        LinearLayout monthLayout = v.findViewById(R.id.ll_month);
        LinearLayout yearLayout = v.findViewById(R.id.ll_year);

        /* set numbers */
        String numberText = myPageItem.getNumber();
        // Only the first four characters and everything from index 12 on are drawn; e.g. a
        // 16-digit number shows four digits in each row and skips the middle eight. The number
        // must be at least 12 characters long or substring throws.
        String part1 = numberText.substring(0, 4);
        String part2 = numberText.substring(12, numberText.length());

        /* add digits */
        addDigits(part1Layout, part1, 11, 15);
        addDigits(part2Layout, part2, 11, 15);

        /* add dates */
        if (!TextUtils.isEmpty(myPageItem.getExpiry())) {
            // Expiry is read as two month characters, one separator, then the year; e.g. "08/27"
            // gives month "08" and year "27".
            String month = myPageItem.getExpiry().substring(0, 2);
            String year = myPageItem.getExpiry().substring(3, myPageItem.getExpiry().length());

            addDigits(monthLayout, month, 9, 12);
            addDigits(yearLayout, year, 9, 12);
        }

        /* set card biz name */
        TextView bizNameTextView = pageContent.findViewById(R.id.tv_card_biz);
        // The literal text "null" counts as no name; getBizName must not be null, since
        // equalsIgnoreCase is called on it before the emptiness check.
        if (!myPageItem.getBizName().equalsIgnoreCase("null") && !TextUtils.isEmpty(myPageItem.getBizName())) {
            bizNameTextView.setText(myPageItem.getBizName());
        } else {
            bizNameTextView.setText("");
        }

        /* apply the catalog's card info: text color, org name and background */
        try {
            // Any exception in this block, such as Color.parseColor rejecting the colour string,
            // jumps to the defaults below, which overwrite colour, organisation text and
            // background alike.
            CardInfo cardInfo = CardCatalog.findCardInfo(getContext(), myPageItem.getCorpCode());
            bizNameTextView.setTextColor(Color.parseColor(cardInfo.getTextColor()));
            orgText.setText(selectOrgName(myPageItem.getCorpCode(), myPageItem.getOrgName()));
            setCardBackground(myPageItem.getExpiry(), pageContent, CardCatalog.getDrawableId(getContext(), cardInfo.getCardImageName()), CardCatalog.getDrawableId(getContext(), cardInfo.getBlankCardImageName()));
        } catch (Exception ex) {
            bizNameTextView.setTextColor(Color.parseColor("#333333"));
            orgText.setText(myPageItem.getOrgName());
            setCardBackground(myPageItem.getExpiry(), pageContent, R.drawable.card_white, R.drawable.card_white_d);
        }

        // Runs last so an empty organisation name always ends with a cleared label and the blank
        // card image, whatever the catalog gave; getOrgName must not be null here.
        if (myPageItem.getOrgName().equals("")) {
            orgText.setText("");
            setCardBackground("", pageContent, R.drawable.main_blank_card, R.drawable.main_blank_card);
        }

        return pageContent;
    }
}

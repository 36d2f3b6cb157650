/*
 * Drives a screen that either registers a new card or shows a stored one, depending on what the
 * card data from the launching intent reports through isNewCard. In new-card mode it fetches a
 * company list into a spinner. It splits the card number across four fields that auto-advance and
 * step back on backspace. The finish button is enabled only while the number is complete and a
 * company is chosen. Finish sends a check request, and a status of "0" opens the next screen. In
 * stored-card mode the fields are filled and locked, except the nickname, which can be saved, and
 * the card can be deleted after a confirmation. Every request goes out through sendRequest and
 * comes back through onResponse under the same key string. The next screen's result returns
 * through onActivityResult with request code 124.
 */
package com.nh.bizcard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.nh.bizcard.common.util.PhoneFormatter;
import com.nh.bizcard.constants.ActionKeys;
import com.nh.bizcard.data.CardDataHolder;
import com.nh.bizcard.network.ApiClient;
import com.nh.bizcard.item.CompanyCard;
import com.nh.bizcard.message.CardNicknameRequest;
import com.nh.bizcard.message.CompanyCardList;
import com.nh.bizcard.message.CompanyListRequest;
import com.nh.bizcard.message.CompanyListResponse;
import com.nh.bizcard.message.CardKeyRequest;
import com.nh.bizcard.message.RegistrationStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * 비즈카드 등록
 */

public class A010_Activity extends SuperActivity implements View.OnClickListener, ApiClient.ResponseListener {

    /**
     * Network client, created in onCreate with this activity as its response listener; sendRequest
     * needs it to be set.
     */
    private ApiClient requestManager;
	/**
	 * Card data built from the launching intent; both modes read and update its cardInfo, and its
	 * extras are handed to the next screen.
	 */
	private CardDataHolder data;

	/**
	 * The four card-number groups plus expiry and nickname inputs; cardNum2 and cardNum3 are
	 * displayed masked.
	 */
	private EditText cardNum1, cardNum2, cardNum3, cardNum4, expiryDate, cardAlias;
	private Spinner companySpinner;
    private TextView headerText;
	/**
	 * Labels backing the spinner adapter; in new-card mode index 0 is a placeholder, so spinner
	 * position p maps to cardList index p-1.
	 */
	private List<String> spinnerItems;
	/**
	 * Companies from the list response, in the same order as spinnerItems after the placeholder.
	 */
	private List<CompanyCard> cardList;
	/**
	 * Both flags must be true for the finish button to be enabled; every watcher and the spinner
	 * recompute the combination.
	 */
	private boolean cardNumberValid = false, companySelected = false;
	private ArrayAdapter spinnerAdapter;
    /**
     * backspaceArmed is shared by the key listeners of fields 2 to 4 and is cleared by any focus
     * change on them; aliasChanged is set once a nickname update succeeds, so onBackPressed
     * reports RESULT_OK.
     */
    private boolean backspaceArmed = false, aliasChanged = false;
    private LinearLayout finishButton;

	/**
	 * Switches both the enabled state and the background drawable, so the button's look always
	 * matches whether it can be clicked.
	 */
	private void setFinishEnabled(boolean enabled){
		try {
			if(enabled){
				finishButton.setEnabled(true);
				finishButton.setBackgroundResource(R.drawable.btn_radius_press);
			}else{
				finishButton.setEnabled(false);
				finishButton.setBackgroundResource(R.drawable.btn_radius_normal);
			}

		} catch (Exception e) {
		    e.printStackTrace();
		}
	}
	
	/**
	 * Concatenates the trimmed groups with no separator, e.g. "1234","5678","9012","345" gives
	 * "123456789012345"; returns "" only if reading a field throws.
	 */
	private String getCardNumber(){
		try {

			String cardNo1 = cardNum1.getText().toString().trim();
			String cardNo2 = cardNum2.getText().toString().trim();
			String cardNo3 = cardNum3.getText().toString().trim();
			String cardNo4 = cardNum4.getText().toString().trim();
			return cardNo1+cardNo2+cardNo3+cardNo4;
			
		} catch (Exception e) {
		    e.printStackTrace();
		}
		return "";
	}
	
	/**
	 * Runs once from onCreate after setContentView, since every view lookup needs the inflated
	 * layout; the whole setup branches on whether the card is new.
	 */
	private void initViews(){
	    try {
			
            data = new CardDataHolder(this,getIntent());
            cardList = new ArrayList<CompanyCard>();
            spinnerItems = new ArrayList<String>();

            headerText = findViewById(R.id.tv_header);
            companySpinner = findViewById(R.id.company_card);
            cardNum1 = findViewById(R.id.et_cardnum1);
            cardNum2 = findViewById(R.id.et_cardnum2);
            cardNum3 = findViewById(R.id.et_cardnum3);
            cardNum4 = findViewById(R.id.et_cardnum4);
            expiryDate = findViewById(R.id.et_ex_dt);
            cardAlias = findViewById(R.id.et_card_alias);
            finishButton = findViewById(R.id.ll_finish);

			// Only the on-screen rendering of the middle groups changes; their text stays real
			// digits, so getCardNumber and the watchers read the actual number.
			cardNum2.setTransformationMethod(new MaskingTransformationMethod());
			cardNum3.setTransformationMethod(new MaskingTransformationMethod());
			
			// The adapter is backed by the spinnerItems list itself, so later additions appear
			// once notifyDataSetChanged is called.
			spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, spinnerItems);
			companySpinner.setAdapter(spinnerAdapter);
			
            if(data.cardInfo.isNewCard()){

                setTitleBar("5", getResources().getString(R.string.B001_1));
                setInputEnabled(true);
				// Adds a "/" separator to the expiry field; the expiry watcher treats cursor
				// position 5 as a full entry, and the slash is stripped again before the date is
				// saved.
				PhoneFormatter.addSeparatorFormat(expiryDate,2,4,"/");
                finishButton.setOnClickListener(this);

                headerText.setTextColor(Color.parseColor("#3e4449"));
                cardNum1.requestFocus();

                // Group 1 watcher: at four or more characters it rechecks completeness and the
                // finish button, trims any fifth character, and advances to cardNum2 when the
                // cursor sits at the end.
                cardNum1.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if(editable.length()>=4){
                            cardNumberValid = isCardNumberComplete(new EditText[]{cardNum1,cardNum2,cardNum3,cardNum4});

                            if(cardNumberValid && companySelected){
                                setFinishEnabled(true);
                            }else{
                                setFinishEnabled(false);
                            }

                            if(editable.length()>4){
                                // Deleting the character before the cursor re-enters this watcher
                                // with four characters, e.g. "1234" plus a typed "5" at the end
                                // gives cursor 5 and deletes index 4, back to "1234"; the nested
                                // call performs the focus step and the dash update, so this call
                                // returns early.
                                editable.delete(cardNum1.getSelectionStart()-1, cardNum1.getSelectionStart());
                                return;
                            }else{

                                // Only a cursor at position 4 means the last digit was typed at
                                // the end; an edit in the middle, e.g. cursor 2, keeps focus here
                                // with the cursor moved to the end.
                                if(cardNum1.getSelectionStart()!=4){
                                    cardNum1.requestFocus();
                                    cardNum1.setSelection(cardNum1.getText().length());
                                }else{
                                    cardNum2.requestFocus();
                                    cardNum2.setSelection(cardNum2.getText().length());
                                }
                            }
                        }else{
                            // Fewer than four digits in a leading group means the number cannot be
                            // complete.
                            setFinishEnabled(false);
                        }
                        updateDashColors();
                    }
                });
                // Same rules as group 1, advancing to cardNum3.
                cardNum2.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {


                        if(editable.length()>=4){
                            cardNumberValid = isCardNumberComplete(new EditText[]{cardNum1,cardNum2,cardNum3,cardNum4});

                            if(cardNumberValid && companySelected){
                                setFinishEnabled(true);
                            }else{
                                setFinishEnabled(false);
                            }
                            if(editable.length()>4){
                                editable.delete(cardNum2.getSelectionStart()-1, cardNum2.getSelectionStart());
                                return;
                            }else{

                                if(cardNum2.getSelectionStart()!=4){
                                    cardNum2.requestFocus();
                                    cardNum2.setSelection(cardNum2.getText().length());
                                }else{
                                    cardNum3.requestFocus();
                                    cardNum3.setSelection(cardNum3.getText().length());
                                }
                            }

                        }else{
                            setFinishEnabled(false);
                        }
                        updateDashColors();
                    }
                });


                // Backspace at the start of a field first stays there, a second backspace moves to the previous field
                cardNum2.setOnKeyListener(new android.view.View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // Only the key-down of delete is examined; other keys and key-ups fall
                        // through to false so the field handles them normally.
                        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                            // In an empty field a single backspace goes straight to the end of
                            // cardNum1, with no arming step; returning false leaves the field's
                            // default handling in place.
                            if(cardNum2.getText().length()==0 && cardNum2.getSelectionStart()==0){
                                cardNum1.setSelection(cardNum1.getText().length());
                                cardNum1.requestFocus();
                            }else{
                                // With the cursor at 1 this delete removes the first character and
                                // leaves the cursor at 0, so the flag is cleared and the next
                                // backspace only arms.
                                if(cardNum2.getSelectionStart()==1){
                                    backspaceArmed=false;
                                }else if(cardNum2.getSelectionStart()==0){
                                    if(backspaceArmed){
                                        cardNum1.setSelection(cardNum1.getText().length());
                                        cardNum1.requestFocus();
                                    }else{

                                        cardNum2.requestFocus();
                                        cardNum2.setSelection(0);
                                        backspaceArmed = true;
                                    }

                                    return true;

                                }
                            }
                        }
                        else{
                            cardNum2.getSelectionEnd();
                        }

                        return false;
                    }
                });


                // Resetting on both focus gain and loss keeps an armed press in one field from
                // making a later first press in another field jump.
                cardNum2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        backspaceArmed=false;
                    }
                });



                // Same rules as group 1, advancing to cardNum4.
                cardNum3.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                        if(editable.length()>=4){
                            cardNumberValid = isCardNumberComplete(new EditText[]{cardNum1,cardNum2,cardNum3,cardNum4});

                            if(cardNumberValid && companySelected){
                                setFinishEnabled(true);
                            }else{
                                setFinishEnabled(false);
                            }

                            if(editable.length()>4){
                                editable.delete(cardNum3.getSelectionStart()-1, cardNum3.getSelectionStart());
                                return;
                            }else{

                                if(cardNum3.getSelectionStart()!=4){
                                    cardNum3.requestFocus();
                                    cardNum3.setSelection(cardNum3.getText().length());
                                }else{
                                    cardNum4.requestFocus();
                                    cardNum4.setSelection(cardNum4.getText().length());
                                }
                            }

                        }else{
                            setFinishEnabled(false);
                        }
                        updateDashColors();
                    }
                });

                cardNum3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        backspaceArmed=false;
                    }
                });


                // Same two-press backspace handling as cardNum2, stepping back to cardNum3's
                // predecessor cardNum2.
                cardNum3.setOnKeyListener(new android.view.View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                            if(cardNum3.getText().length()==0 && cardNum3.getSelectionStart()==0){
                                cardNum2.setSelection(cardNum2.getText().length());
                                cardNum2.requestFocus();
                            }else{
                                if(cardNum3.getSelectionStart()==1){
                                    backspaceArmed=false;
                                }else if(cardNum3.getSelectionStart()==0){
                                    if(backspaceArmed){
                                        cardNum2.setSelection(cardNum2.getText().length());
                                        cardNum2.requestFocus();
                                    }else{
                                        cardNum3.requestFocus();
                                        cardNum3.setSelection(0);
                                        backspaceArmed = true;
                                    }

                                    return true;

                                }
                            }
                        }

                        return false;
                    }
                });

                // The last group is rechecked on every change, not only at four digits, because
                // isCardNumberComplete accepts it from two digits; a full fourth digit at the end
                // moves focus to the expiry field.
                cardNum4.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                        // E.g. groups of 4,4,4 and then "12" in this field already make the number
                        // valid, so finish can enable before this group is full.
                        cardNumberValid = isCardNumberComplete(new EditText[]{cardNum1,cardNum2,cardNum3,cardNum4});


                        if(cardNumberValid && companySelected){
                            setFinishEnabled(true);
                        }else{
                            setFinishEnabled(false);
                        }



                        if(editable.length()>4){
                            editable.delete(cardNum4.getSelectionStart()-1, cardNum4.getSelectionStart());
                            return;

                        }else{
                            // Any change that doesn't leave the cursor at 4, including shorter
                            // lengths, keeps focus here with the cursor at the end.
                            if(cardNum4.getSelectionStart()!=4){
                                cardNum4.requestFocus();
                                cardNum4.setSelection(cardNum4.getText().length());
                            }else{
                                expiryDate.requestFocus();
                            }
                        }

                        updateDashColors();
                    }
                });


                cardNum4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        backspaceArmed=false;
                    }
                });

                // Same two-press backspace handling, stepping back to cardNum3.
                cardNum4.setOnKeyListener(new android.view.View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {




                        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {

                            if(cardNum4.getText().length()==0 && cardNum4.getSelectionStart()==0){
                                cardNum3.setSelection(cardNum3.getText().length());
                                cardNum3.requestFocus();
                            }else{
                                if(cardNum4.getSelectionStart()==1){
                                    backspaceArmed=false;
                                }else if(cardNum4.getSelectionStart()==0){
                                    if(backspaceArmed){
                                        cardNum3.setSelection(cardNum3.getText().length());
                                        cardNum3.requestFocus();
                                    }else{
                                        cardNum4.requestFocus();
                                        cardNum4.setSelection(0);
                                        backspaceArmed = true;
                                    }

                                    return true;

                                }
                            }
                        }

                        return false;
                    }
                });

                // Expiry content does not enter the finish condition, which is only recomputed
                // here; a cursor at 5 passes focus to the nickname field.
                expiryDate.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {


                        cardNumberValid = isCardNumberComplete(new EditText[]{cardNum1,cardNum2,cardNum3,cardNum4});


                        if(cardNumberValid && companySelected){
                            setFinishEnabled(true);
                        }else{
                            setFinishEnabled(false);
                        }

                        if(expiryDate.getSelectionStart()!=5){
                            expiryDate.requestFocus();
                            expiryDate.setSelection(expiryDate.getText().length());
                        }else{
                            cardAlias.requestFocus();
                        }
                    }
                });
                
                // Position 0 is the placeholder label added in onResponse, so only other positions
                // count as a company choice.
                companySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View arg1, int position,
                            long arg3) {
                        // Child 0 is the view showing the current selection; it is styled black
                        // and bold for a real company and grey for the placeholder.
                        TextView tv = (TextView)adapterView.getChildAt(0);
                        
                        if(position!=0){
                            companySelected = true;
                            tv.setTextColor(Color.parseColor("#000000"));
                            tv.setTypeface(null, Typeface.BOLD);


                            // position-1 skips the placeholder; the company code copied here is
                            // what the check request later sends with the number.
                            CompanyCard card = cardList.get(position-1);


                            data.cardInfo.setCardCorpCd(card.getCompanyCode());
                            data.cardInfo.setCardCorpNm(card.getCompanyName());
                            data.cardInfo.setCardCorpType(card.getCompanyType());



                            cardNumberValid = isCardNumberComplete(new EditText[]{cardNum1,cardNum2,cardNum3,cardNum4});


                            if(cardNumberValid && companySelected){
                                setFinishEnabled(true);
                            }else{
                                setFinishEnabled(false);
                            }

                        }else{
                            tv.setTextColor(Color.parseColor("#c6c9cc"));
                            tv.setTypeface(null, Typeface.BOLD);
                            companySelected = false;
                            setFinishEnabled(false);
                        }
                        


                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                        
                    }
                });

                // Requested after all listeners are attached; the response fills spinnerItems and
                // cardList.
                sendRequest("MYCD_MBL_L013");
            }else{

                // Stored-card branch: no text watchers or backspace handling are attached here.
                setTitleBar("6", getResources().getString(R.string.B002_17));

                // The spinner only holds the stored company name in this mode, so selection only
                // styles the text.
                companySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View arg1, int position,
                                               long arg3) {
                        TextView tv = (TextView)adapterView.getChildAt(0);

                        companySelected = true;
                        tv.setTextColor(Color.parseColor("#000000"));
                        tv.setTypeface(null, Typeface.BOLD);




                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {

                    }
                });

                // Locks every input except the nickname; the nickname is locked again below when
                // one already exists.
                setInputEnabled(false);

                // A single item, so position 0 is the stored company and not a placeholder.
                spinnerItems.add(data.cardInfo.getCardCorpNm() );

                companySpinner.setSelection(0);

                spinnerAdapter.notifyDataSetChanged();

                // Needs at least 12 characters; the remainder after index 12 goes into the fourth
                // group.
                fillCardNumber(data.cardInfo.getCardNo());
                // No watchers exist in this branch, so the dash colors are refreshed directly
                // after filling.
                updateDashColors();

                headerText.setTextColor(Color.parseColor("#a4a4a4"));

                expiryDate.setText(data.cardInfo.getExpiryDate());

                cardAlias.setText(data.cardInfo.getCardNickNm());

                // An existing nickname starts read-only with the pen icon shown; tapping the pen
                // re-enables editing.
                if(!cardAlias.getText().toString().equals("")){
                    cardAlias.setEnabled(false);
                    findViewById(R.id.iv_pen).setVisibility(View.VISIBLE);
                }

                findViewById(R.id.iv_pen).setOnClickListener(this);

                findViewById(R.id.ll_access_info).setOnClickListener(this);

                cardAlias.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

                        // && binds tighter than ||, so this matches either a non-null Enter key
                        // event or the Done action; the trimmed text is saved and sent with U005.
                        if(keyEvent!=null && keyEvent.getKeyCode()==KeyEvent.KEYCODE_ENTER || i == EditorInfo.IME_ACTION_DONE){
                            data.cardInfo.setCardNickNm(cardAlias.getText().toString().trim());
                            sendRequest("MYCD_MBL_U005");
                        }
                        // Returning false leaves the editor action unconsumed, so the keyboard's
                        // default handling still runs.
                        return false;
                    }
                });
            }

		} catch (Exception e) {
		    e.printStackTrace();
		}
	}
    /**
     * Shows every character as '*'.
     */
    public static class MaskingTransformationMethod extends PasswordTransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            // The wrapper keeps the source's length, so cursor positions and selection stay valid
            // while every displayed character reads as '*'.
            return new MaskedSequence(source);
        }

        /**
         * charAt always yields '*', while subSequence returns the source's real characters.
         */
        private class MaskedSequence implements CharSequence {
            private CharSequence source;
            public MaskedSequence(CharSequence source) {
                this.source = source;
            }

            public char charAt(int index) {
                return '*';
            }

            public int length() {
                return source.length();
            }

            public CharSequence subSequence(int start, int end) {
                return source.subSequence(start, end);
            }
        }
    }
    /**
     * The three dashes take the fields' text colors when any group has content, and text_color2
     * when all four are empty.
     */
    private void updateDashColors(){
        try {

           String cardNo = cardNum1.getText().toString();
            cardNo+=cardNum2.getText().toString();
            cardNo+=cardNum3.getText().toString();
            cardNo+=cardNum4.getText().toString();

            // The check is on the combined text of all four fields, so a single digit in any of
            // them is enough.
            if(cardNo.length()>0){

                ((TextView)findViewById(R.id.dash1)).setTextColor(cardNum1.getTextColors());
                ((TextView)findViewById(R.id.dash2)).setTextColor(cardNum1.getTextColors());
                ((TextView)findViewById(R.id.dash3)).setTextColor(cardNum1.getTextColors());
            }else{

                ((TextView)findViewById(R.id.dash1)).setTextColor(getResources().getColor(R.color.text_color2));
                ((TextView)findViewById(R.id.dash2)).setTextColor(getResources().getColor(R.color.text_color2));
                ((TextView)findViewById(R.id.dash3)).setTextColor(getResources().getColor(R.color.text_color2));

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    
    /**
     * Switches the spinner, number and expiry fields together; the nickname stays enabled in both
     * modes and only its hint changes. New-card mode shows the red dots and finish button, while
     * stored mode shows the access-info row instead.
     */
    private void setInputEnabled(boolean enabled){
        try {

            if(enabled){
                companySpinner.setEnabled(true);
                cardNum1.setEnabled(true);
                cardNum2.setEnabled(true);
                cardNum3.setEnabled(true);
                cardNum4.setEnabled(true);
                findViewById(R.id.iv_red_dot1).setVisibility(View.VISIBLE);
                findViewById(R.id.iv_red_dot2).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_access_info).setVisibility(View.GONE);
                finishButton.setVisibility(View.VISIBLE);


                expiryDate.setEnabled(true);
                cardAlias.setEnabled(true);

                cardAlias.setHint(getString(R.string.B002_23));
            }else{
                companySpinner.setEnabled(false);
                cardNum1.setEnabled(false);
                cardNum2.setEnabled(false);
                cardNum3.setEnabled(false);
                cardNum4.setEnabled(false);
                findViewById(R.id.iv_red_dot1).setVisibility(View.INVISIBLE);
                findViewById(R.id.iv_red_dot2).setVisibility(View.INVISIBLE);
                findViewById(R.id.ll_access_info).setVisibility(View.VISIBLE);
                finishButton.setVisibility(View.GONE);

                expiryDate.setEnabled(false);
                cardAlias.setEnabled(true);

                cardAlias.setHint(getString(R.string.B002_24));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Splits a stored number into groups of 4,4,4 and the rest, e.g. "1234567890123" gives
     * "1234","5678","9012","3"; a string under 12 characters throws inside substring and leaves
     * only the groups already set.
     */
    private void fillCardNumber(String s){
        try {
            cardNum1.setText(s.substring(0,4));
            cardNum2.setText(s.substring(4,8));
            cardNum3.setText(s.substring(8,12));
            cardNum4.setText(s.substring(12,s.length()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	/**
	 * Every field except the last must hold exactly 4 characters, and the last at least 2; e.g.
	 * lengths 4,4,4,2 give true and 4,4,3,4 give false. An empty array gives true; an exception
	 * gives false.
	 */
	private boolean isCardNumberComplete(EditText[] fields){
		
		try {
			for(int i = 0;i<fields.length;i++){
				
				EditText ed = fields[i];
				String s = ed.getText().toString();
				
				if(i == fields.length-1){
					if(s.length()<2){
						return false;
					}
				}else{
					if(s.length()!=4){
						return false;
					}
				}
			}
			
			return true;
			
		} catch (Exception e) {
		    e.printStackTrace();
		}
		
		return false;
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Any result other than RESULT_OK is ignored, whatever the request code.
		if(resultCode != RESULT_OK)
			return;
		
		try {

			// 124 is the code used for both launches of the next screen; success there closes this
			// screen and passes RESULT_OK to its caller.
			if (requestCode == 124) {
				setResult(RESULT_OK);
				finish();
			}
		} catch (Exception e) {
		    e.printStackTrace();
		}
	}
	
	@Override
	public void onBackPressed() {
		try {

            // Reports RESULT_OK only if a nickname update succeeded while this screen was open,
            // otherwise RESULT_CANCELED.
            if(aliasChanged)
                setResult(RESULT_OK);
            else
                setResult(RESULT_CANCELED);
            super.onBackPressed();

		} catch (Exception e) {
		    e.printStackTrace();
		}
	}
	
	@Override
	public void onClick(View v) {
	    try {

            // One handler serves every clickable view, routed by id; a failure in any case is
            // caught and printed.
            switch (v.getId()) {
                case R.id.tv_title2_right:
                    // The dialog title combines the company name with the number from index 12; a
                    // shorter number throws here, so the dialog is not shown.
                    String title = data.cardInfo.getCardCorpNm()+" ";
                    title+=data.cardInfo.getCardNo().substring(12);

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);

                    builder.setTitle(getString(R.string.B002_13));
                    builder.setMessage(String.format(getString(R.string.B002_26),title));
                    builder.setCancelable(false);
                    // The negative button only closes the dialog, and the positive one sends the
                    // delete request; the dialog cannot be cancelled any other way.
                    builder.setNegativeButton(getString(R.string.B002_25), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    });
                    builder.setPositiveButton(getString(R.string.B002_18), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            sendRequest("MYCD_MBL_D003");
                        }
                    }).show();
                    break;
                case R.id.ll_finish:
                    // The number must be stored before sending, because sendRequest reads it from
                    // cardInfo.
                    data.cardInfo.setCardNo(getCardNumber());
                    sendRequest("MYCD_MBL_R010");
                    break;
                case R.id.iv_left_btn:
                    onBackPressed();
                    break;
                case R.id.ll_access_info:

                    // Stored-card path to the next screen: the number, the expiry with its slash
                    // removed and formatted, and the nickname are written into cardInfo before its
                    // extras are copied.
                    Intent intent = new Intent(this,A010_2_Activity.class);

                    data.cardInfo.setCardNo(getCardNumber());
                    data.cardInfo.setExpiryDate(PhoneFormatter.formatDate(expiryDate.getText().toString().replace("/", "")));
                    data.cardInfo.setCardNickNm(cardAlias.getText().toString());
                    intent.putExtras(data.getExtras());
                    startActivityForResult(intent,124);
                    break;
                // Unlocks the nickname for editing, puts the cursor at the end and asks for the
                // soft keyboard.
                case R.id.iv_pen:
                    findViewById(R.id.iv_pen).setVisibility(View.INVISIBLE);
                    cardAlias.setEnabled(true);
                    cardAlias.requestFocus();
                    cardAlias.setSelection(cardAlias.getText().length());
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(cardAlias, InputMethodManager.SHOW_IMPLICIT);

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_register_cardtivity);
            // The client must exist before initViews, whose new-card branch sends the company list
            // request at its end.
            requestManager = new ApiClient(this,this);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
	@Override
	public void onResponse(String requestKey, Object data) {

        // Each key is checked separately, and each branch has its own catch, so a parse failure in
        // one does not affect the others.
        if(requestKey.equals("MYCD_MBL_L013")){
            try {
            	
            	// The placeholder is added before the companies, keeping spinner position p
            	// aligned with cardList index p-1.
            	CompanyCardList companyList = new CompanyListResponse(data).getCompanyList();	
            	spinnerItems.add("선택하세요");
            	for(int i = 0;i<companyList.getCount();i++){
            		
            		companyList.moveTo(i);
            		CompanyCard card = new CompanyCard();
            		card.setCompanyCode(companyList.getCompanyCode());
            		card.setCompanyName(companyList.getCompanyName());
            		card.setCompanyType(companyList.getCompanyType());

            		cardList.add(card);
            		
            		spinnerItems.add(card.getCompanyName());
            		
            		
            	}

				spinnerAdapter.notifyDataSetChanged();

				// A shared string flag is set once the list has loaded.
				ActionKeys.reloadAction = "true";
            	
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if(requestKey.equals("MYCD_MBL_R010")){

            try {

                RegistrationStatus status = new RegistrationStatus(data);

                // Status "0" proceeds to the next screen; any other status only shows an alert
                // whose button does nothing.
                if(status.getRegStatus().equals("0")){

                    Intent intent = new Intent(this,A010_2_Activity.class);
                    // Only expiry and nickname are stored here; the number was already written to
                    // cardInfo in onClick before the request.
                    this.data.cardInfo.setExpiryDate(PhoneFormatter.formatDate(expiryDate.getText().toString().replace("/","")));
                    this.data.cardInfo.setCardNickNm(cardAlias.getText().toString());
                    intent.putExtras(this.data.getExtras());
                    startActivityForResult(intent, 124);
                }else{
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(getString(R.string.B002_13));
                    builder.setMessage(getString(R.string.B002_27));
                    builder.setCancelable(false);
                    builder.setPositiveButton(getString(R.string.B002_16), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    }).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if(requestKey.equals("MYCD_MBL_U005")){
            try {

                // After a save, an empty nickname stays editable with the pen hidden; a non-empty
                // one is locked with the pen shown.
                if(cardAlias.getText().toString().trim().equals("")){
                    cardAlias.setEnabled(true);
                    findViewById(R.id.iv_pen).setVisibility(View.INVISIBLE);
                }else{
                    cardAlias.setEnabled(false);
                    findViewById(R.id.iv_pen).setVisibility(View.VISIBLE);
                }

                // Makes the back press return RESULT_OK so the caller can tell the nickname
                // changed.
                aliasChanged = true;


            } catch (Exception e) {
                e.printStackTrace();
            }        }


        if(requestKey.equals("MYCD_MBL_D003")){
            try {

                // After deletion the shared flags are set, and the screen finishes with RESULT_OK
                // and an IS_DELETED extra of true.
                ActionKeys.demoMode = true;
                ActionKeys.reloadAction="true";
                Intent intent = new Intent();
                intent.putExtra("IS_DELETED",true);
                setResult(RESULT_OK,intent);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
	}

	@Override
	public void onError(String requestKey, Object data) {
		
	}

	/**
	 * Builds the request body for the given key from cardInfo and sends it through requestManager;
	 * a key that matches no branch sends nothing.
	 */
	public void sendRequest(String requestKey) {
	    
			if(requestKey.equals("MYCD_MBL_L013")){
	            try {
                CompanyListRequest request = new CompanyListRequest();
                // The company list request always asks for list type "1".
                request.setListType("1");
                requestManager.request(requestKey, request.build(),true);				
	            } catch (Exception e) {
	                e.printStackTrace();
	            }
			}
			
			if(requestKey.equals("MYCD_MBL_R010")){
	            try {
                // The check request carries the company code chosen in the spinner and the number
                // set in onClick.
                CardKeyRequest request = new CardKeyRequest();
                request.setCardCorpCd(data.cardInfo.getCardCorpCd());
                request.setCardNo(data.cardInfo.getCardNo());
                requestManager.request(requestKey, request.build(),true);
	            } catch (Exception e) {
	                e.printStackTrace();
	            }
			}

            if(requestKey.equals("MYCD_MBL_U005")){
                try {
				// The nickname update sends company code and number along with the nickname
				// already written to cardInfo by the editor action.
				CardNicknameRequest request = new CardNicknameRequest();
				request.setCardCorpCd(data.cardInfo.getCardCorpCd());
				request.setCardNo(data.cardInfo.getCardNo());
				request.setCardNickNm(data.cardInfo.getCardNickNm());

                requestManager.request(requestKey, request.build(),true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if(requestKey.equals("MYCD_MBL_D003")){
                try {
                // The delete request uses the same key fields as the check request: company code
                // and card number.
                CardKeyRequest request = new CardKeyRequest();
				request.setCardCorpCd(data.cardInfo.getCardCorpCd());
				request.setCardNo(data.cardInfo.getCardNo());

                requestManager.request(requestKey, request.build(),true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
		
	}

}

/*
 * Lets the user pick one item from a list, with a text search and a short list of recent picks
 * kept per preference key. Items come either from the LIST intent extra or, when REQ_L012 is set,
 * from the MYCD_MBL_L012 request whose response fills allItems in onResponse. Both paths then
 * match the stored picks against allItems to build historyItems and draw the history and full
 * lists. Row taps only change cardCode, cardName and memo. The select button stores the pick in
 * the history, hands code and name to the static listener and closes the screen.
 */
package com.nh.bizcard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.nh.bizcard.common.util.ColorHelper;
import com.nh.bizcard.common.util.StringMatcher;
import com.nh.bizcard.network.ApiClient;
import com.nh.bizcard.item.AddnItem;
import com.nh.bizcard.message.CardKeyRequest;
import com.nh.bizcard.message.ParsedResponse;
import com.nh.bizcard.message.ResponseParser;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContentSelectionActivity extends SuperActivity implements View.OnClickListener, TextWatcher, ApiClient.ResponseListener {
	/**
	 * Starts true and is cleared when the confirmed pick already appears in historyItems, so a
	 * repeat pick is neither appended nor saved again.
	 */
	private boolean shouldAdd = true;
	private ApiClient transactionManager;
	
	// --- 분류 리스트
	private ArrayList<AddnItem> allItems = null;	// 전체 아이템
	private ArrayList<AddnItem> savedItems = null;    // 사용자 선택 내역
	/**
	 * Recent picks in oldest-first order: a new pick is appended, and the first entry is dropped
	 * when exactly three are held; renderHistory lists them newest first.
	 */
	private ArrayList<AddnItem> historyItems;		// 히스토리 아이템
	private ArrayList<AddnItem> filteredItems;		// 검색된 아이템
	/**
	 * Radio of the full-list row shown as on; reassigned on each tap there so the next tap can
	 * turn it off.
	 */
	private RadioButton selectedRadio;
	/**
	 * Radio of the history row shown as on; both it and selectedRadio are turned off on any row
	 * tap so only one row appears picked.
	 */
	private RadioButton historyRadio;
	private String cardCorpCd;
	private String cardName;
	private String cardCode;
	private String memo;
	private String cardNo;
	private String prefKey;
	
	private EditText searchEdit;
	private ImageView clearButton;
	private LinearLayout historyLayout, historyItemLayout, allItemsLayout;

	/**
	 * Static, so it holds whichever listener was set last; it is called only when the select
	 * button confirms a non-empty name.
	 */
	private static SelectionListener selectionListener;

	public interface SelectionListener {
		void onSelected(String cardCode, String cardName);
	}

	public static void setSelectionListener(SelectionListener listener) {
		selectionListener = listener;
	}

	// --- 분류 화면 아이템
	private void renderAllItems(ArrayList<AddnItem> listToShow, String keyword) {
		// Rebuilds every full-list row from scratch for listToShow; keyword is empty for the
		// unfiltered list and otherwise is the search text to highlight.
		allItemsLayout.removeAllViews();
		
		for (int i = 0; i < listToShow.size(); i++) {
			View view = View.inflate(this, R.layout.addn_item, null);
			LinearLayout llItem = view.findViewById(R.id.ll_item);
			TextView tv_name = view.findViewById(R.id.tv_name);
			TextView tv_memo = view.findViewById(R.id.tv_memo);
			RadioButton radioButton = view.findViewById(R.id.radio_button);

			// Marks the current pick: when a code is known both code and name must match,
			// otherwise the name alone decides. Because this runs on every redraw, the pick stays
			// marked through filtering and clearing the search.
			if (cardCode != null && !"".equals(cardCode)) {
				if (cardCode != null && cardCode.equals(listToShow.get(i).getCode())) {
					if (cardName != null && cardName.equals(listToShow.get(i).getName())) {
						radioButton.setButtonDrawable(R.drawable.pop_radio_on_btn);
						selectedRadio = radioButton;
					} else {
						radioButton.setButtonDrawable(R.drawable.pop_radio_off_btn);
					}
				} else {
					radioButton.setButtonDrawable(R.drawable.pop_radio_off_btn);
				}
			} else {
				if (cardName != null && cardName.equals(listToShow.get(i).getName())) {
					radioButton.setButtonDrawable(R.drawable.pop_radio_on_btn);
					selectedRadio = radioButton;
				} else {
					radioButton.setButtonDrawable(R.drawable.pop_radio_off_btn);
				}
			}

			final int index = i;
			// --- 분류 선택 클릭 리스너
			llItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Both radios are turned off because the previous pick may sit in either list.
					selectedRadio.setButtonDrawable(R.drawable.pop_radio_off_btn);
					historyRadio.setButtonDrawable(R.drawable.pop_radio_off_btn);
					radioButton.setButtonDrawable(R.drawable.pop_radio_on_btn);

					selectedRadio = radioButton;
					cardCode = listToShow.get(index).getCode();
					cardName = listToShow.get(index).getName();
					memo = listToShow.get(index).getMemo();
					
				}
			});

			CharSequence nameToDisplay;

			if (!"".equals(keyword)) {
				// 검색어는 정규식이 아닌 문자열 그대로 비교
				Pattern pattern = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE);
				// Case-insensitive search for the keyword as literal text; the matched text keeps
				// its own case. For example, the name Taxi Fare with keyword fare finds Fare, and
				// the name becomes Taxi <b><font color=...>Fare</font></b>.
				Matcher matcher = pattern.matcher(listToShow.get(i).getName());
				// When nothing matches, matchedStr is empty and replaceFirst inserts the empty
				// tags at the start, so the name shows unchanged.
				String matchedStr = matcher.find() ? matcher.group(0) : "";

				String replaced = listToShow.get(i).getName().replaceFirst(Pattern.quote(matchedStr),
						Matcher.quoteReplacement("<b>" + "<font color = '" + ColorHelper.getHighlightColor(this) + "'>" + matchedStr + "</font>" + "</b>"));

				nameToDisplay = Html.fromHtml(replaced);

			} else {
				nameToDisplay = listToShow.get(i).getName();
			}

			tv_name.setText(nameToDisplay);

			// The memo view is only switched to visible here, for a non-empty memo.
			if (!"".equals(listToShow.get(i).getMemo()) && listToShow.get(i).getMemo() != null) {
				tv_memo.setVisibility(View.VISIBLE);
			}
			tv_memo.setText(listToShow.get(i).getMemo());

			allItemsLayout.addView(view);
		}
	}

	// --- 히스토리 아이템
	private void renderHistory() {
		// Shows the history section and rebuilds its rows from historyItems.
		historyLayout.setVisibility(View.VISIBLE);
		historyItemLayout.removeAllViews();

		// Walks backwards so the newest pick, appended last, is listed first; index still refers
		// to the historyItems order.
		for (int i = historyItems.size() - 1; i >= 0; i--) {
			View view = View.inflate(this, R.layout.addn_item, null);
			LinearLayout llItem = view.findViewById(R.id.ll_item);
			TextView tv_name = view.findViewById(R.id.tv_name);
			TextView tv_memo = view.findViewById(R.id.tv_memo);
			RadioButton radioButton = view.findViewById(R.id.radio_button);

			final int index = i;
			// --- 분류 선택 클릭 리스너
			llItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedRadio.setButtonDrawable(R.drawable.pop_radio_off_btn);
					historyRadio.setButtonDrawable(R.drawable.pop_radio_off_btn);
					radioButton.setButtonDrawable(R.drawable.pop_radio_on_btn);
					// A history tap records its radio in historyRadio, leaving selectedRadio on
					// the full-list radio that was just turned off.
					historyRadio = radioButton;
					cardCode = historyItems.get(index).getCode();
					cardName = historyItems.get(index).getName();
					memo = historyItems.get(index).getMemo();
				}
			});

			if (!"".equals(historyItems.get(i).getMemo()) && historyItems.get(i).getMemo() != null) {
				tv_memo.setVisibility(View.VISIBLE);
			}
			tv_name.setText(historyItems.get(i).getName());
			tv_memo.setText(historyItems.get(i).getMemo());

			historyItemLayout.addView(view);
		}
	}

	// --- TR 전송
	public void sendCardRequest(String pCode) {
		try {
			// Only MYCD_MBL_L012 is sent, with the card company code and card number read from the
			// intent in onCreate; any other code does nothing, and exceptions are only printed.
			if (pCode.equals("MYCD_MBL_L012")) {
				CardKeyRequest requestBuilder = new CardKeyRequest();
				requestBuilder.setCardCorpCd(cardCorpCd);
				requestBuilder.setCardNo(cardNo);
				transactionManager.request(pCode, requestBuilder.build(), true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// --- 저장된 히스토리 불러오기
	private ArrayList<AddnItem> loadSavedItems() {
		SharedPreferences preferences = getApplicationContext().getSharedPreferences("APP_A014_PRE", MODE_PRIVATE);
		// Reads the JSON list stored under prefKey; the [] default yields an empty list when
		// nothing has been saved yet.
		String jsonItems = preferences.getString(prefKey, "[]");
		return new Gson().fromJson(jsonItems, new TypeToken<ArrayList<AddnItem>>() {
		}.getType());
	}

	// --- 히스토리 저장
	private void saveItems(ArrayList<AddnItem> items) {
		// Serialises the whole history list with Gson and writes it under the same file and key
		// that loadSavedItems reads.
		String jsonItems = new Gson().toJson(items);
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("APP_A014_PRE", MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(prefKey, jsonItems).apply();
		editor.commit();
	}

	// --- onCreate
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_a014);

		transactionManager = new ApiClient(this, this);

		allItems = new ArrayList<>();
		savedItems = new ArrayList<>();
		historyItems = new ArrayList<>();
		filteredItems = new ArrayList<>();
		// Placeholder radios, never shown, so the row click handlers can turn off a previous radio
		// before any row has been marked.
		selectedRadio = new RadioButton(this);
		historyRadio = new RadioButton(this);

		Intent intent = getIntent();
		String titleT = intent.getStringExtra("TITLE");
		cardCode = intent.getStringExtra("CD");
		cardName = intent.getStringExtra("NM");
		boolean reqL012 = intent.getBooleanExtra("REQ_L012", false);
		// Key for this screen's history, so callers passing different keys keep separate
		// histories.
		prefKey = intent.getStringExtra("PRE_DATA");

		setTitleBar("5", titleT);

		searchEdit = findViewById(R.id.et_search);
		clearButton = findViewById(R.id.iv_clear);
		LinearLayout selectLayout = findViewById(R.id.ll_select);
		LinearLayout a014Layout = findViewById(R.id.ll_a014);
		historyLayout = findViewById(R.id.ll_history);
		historyItemLayout = findViewById(R.id.ll_history_item);
		allItemsLayout = findViewById(R.id.ll_all_item);

		// Loaded before either path so both can match stored picks against the item list.
		savedItems = loadSavedItems();
		
		if (reqL012) {
			cardCorpCd = intent.getStringExtra("CARD_CORP_CD");
			cardNo = intent.getStringExtra("CARD_NO");
			sendCardRequest("MYCD_MBL_L012");
		} else {
			allItems = intent.getParcelableArrayListExtra("LIST");
			
			// Keeps a stored pick only if some item matches it: by code and name when the pick has
			// a code, otherwise by name alone. A pick matching several items is added once per
			// match.
			for (int i = 0; i < savedItems.size(); i++) {
				for (int j = 0; j < allItems.size(); j++) {
					if (savedItems.get(i).getCode() != null && !"".equals(savedItems.get(i).getCode())) {
						if (savedItems.get(i).getCode().equals(allItems.get(j).getCode()) && savedItems.get(i).getName().equals(allItems.get(j).getName())) {
							historyItems.add(savedItems.get(i));
						}
					} else {
						if (savedItems.get(i).getName().equals(allItems.get(j).getName())) {
							historyItems.add(savedItems.get(i));							
						}
					}
				}
			}

			// The history section is drawn only when at least one stored pick matched.
			if (historyItems.size() > 0) {
				renderHistory();
			}

			renderAllItems(allItems, "");
		}

		ColorHelper.applyTheme(this, a014Layout);

		clearButton.setOnClickListener(this);
		searchEdit.addTextChangedListener(this);
		selectLayout.setOnClickListener(this);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Empty search text restores the history section and the unfiltered list.
		if (s.length() == 0) {
			clearButton.setVisibility(View.GONE);
			filteredItems.clear();
			historyItemLayout.removeAllViews();
			// The search hid the history; with the term gone it is shown again.
			if (historyItems.size() > 0) {
				renderHistory();
			}
			renderAllItems(allItems, "");
		} else {
			clearButton.setVisibility(View.VISIBLE);
			// A non-empty search hides the history and redraws only the items whose lower-cased
			// name StringMatcher accepts for the lower-cased text, with the text highlighted in
			// each row.
			historyLayout.setVisibility(View.GONE);
			filteredItems.clear();

			if (s.length() > 0) {
				for (int i = 0; i < allItems.size(); i++) {
					if (StringMatcher.matches(allItems.get(i).getName().toLowerCase(), s.toString().toLowerCase())) {
						filteredItems.add(allItems.get(i));
					}
				}
				renderAllItems(filteredItems, s.toString());
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
			case R.id.iv_clear:
				searchEdit.setText("");
				break;

			case R.id.ll_select:
				try {
					// Without a picked name nothing happens and the screen stays open.
					if (!"".equals(cardName) && cardName != null) {
						for (int i = 0; i < historyItems.size(); i++) {
							// Same matching rule as when the history is built: name alone when
							// there is no code, otherwise code and name.
							if (cardCode == null || "".equals(cardCode)) {
								if (cardName.equals(historyItems.get(i).getName())) {
									shouldAdd = false;
								}
							} else {
								if (cardCode.equals(historyItems.get(i).getCode())) {
									if (cardName.equals(historyItems.get(i).getName())) {
										shouldAdd = false;
									}
								}
							}
						}

						if (shouldAdd) {
							// Keeps the saved list at three: for example, [A, B, C] plus D becomes
							// [B, C, D].
							if (historyItems.size() == 3) {
								historyItems.remove(0);
							}

							AddnItem item = new AddnItem();
							item.setCode(cardCode);
							item.setName(cardName);
							item.setMemo(memo);

							historyItems.add(item);

							saveItems(historyItems);
						}

						// The listener gets the pick whether or not it was new to the history.
						if (selectionListener != null) {
							selectionListener.onSelected(cardCode, cardName);
						}

						finish();
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}
	}

	@Override
	public void onResponse(String code, Object object) {
		try {
			if (code.equals("MYCD_MBL_L012")) {
				ResponseParser parser = new ResponseParser(object);
				ParsedResponse parsedResponse = parser.getResponse();

				// The response is read as a cursor: each getter returns the current record, and
				// moveNext advances, getCount times.
				for (int i = 0; i < parsedResponse.getCount(); i++) {
					AddnItem item = new AddnItem();
					item.setCode(parsedResponse.getCode());
					item.setName(parsedResponse.getName());
					item.setMemo(parsedResponse.getMemo());
					item.setExtraInfo(parsedResponse.getExtraInfo());
					allItems.add(item);
					parsedResponse.moveNext();
				}

				// Same history matching as the LIST path in onCreate, run here only once the items
				// have arrived.
				for (int i = 0; i < savedItems.size(); i++) {
					for (int j = 0; j < allItems.size(); j++) {
						if (savedItems.get(i).getCode() != null && !"".equals(savedItems.get(i).getCode())) {
							if (savedItems.get(i).getCode().equals(allItems.get(j).getCode()) && savedItems.get(i).getName().equals(allItems.get(j).getName())) {
								historyItems.add(savedItems.get(i));
							}
						} else {
							if (savedItems.get(i).getName().equals(allItems.get(j).getName())) {
								historyItems.add(savedItems.get(i));
							}
						}
					}
				}

				if (historyItems.size() > 0) {
					renderHistory();
				}

				renderAllItems(allItems, "");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(String pCode, Object object) {
	}

}

/*
 * Shows the company's registered cards in a list and opens the card detail screen, either to add a
 * new card or to edit a listed one. onResume sends MYCD_MBL_L001 through ApiClient whenever
 * needsRefresh is set. onResponse turns the reply into CardItem objects shared by the adapter and
 * the row click handler. Both the add button and a row tap start A010_Activity with request code
 * 124, and onActivityResult uses the returned result to decide whether the next resume reloads.
 */
package com.nh.bizcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.nh.bizcard.common.util.PhoneFormatter;
import com.nh.bizcard.data.CardDataHolder;
import com.nh.bizcard.network.ApiClient;
import com.nh.bizcard.item.CardItem;
import com.nh.bizcard.message.CardList;
import com.nh.bizcard.message.CardListParser;
import com.nh.bizcard.message.CardListRequest;

import java.util.ArrayList;
import java.util.List;

public class A010_3_Activity extends SuperActivity implements View.OnClickListener, ApiClient.ResponseListener {
	private ApiClient service;
	
	// 계약카드 목록
	private List<CardItem> cards;
	private CardListAdapter cardAdapter;

	private ListView cardList;
	private LinearLayout noCardLayout;

	/**
	 * Starts true, so the first onResume loads the list. When the user returns from the detail
	 * screen, onActivityResult runs before onResume and sets this flag, which decides whether that
	 * return reloads. It stays true until a non-OK result clears it, so later resumes also reload.
	 */
	private boolean needsRefresh = true;

	/**
	 * Only MYCD_MBL_L001 sends a request, and any other code is ignored. The company code comes
	 * from PhoneFormatter.
	 */
	private void requestCardList(String code) {
		try {
			if (code.equals("MYCD_MBL_L001")) {
				CardListRequest message = new CardListRequest();
				message.setCorpCode(PhoneFormatter.getCorpCode());
				this.service.request(code, message.toParams(), true);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.card_list_main);
			
			this.setTitleBar("5", getResources().getString(R.string.A010_3));

			service = new ApiClient(this, this);
			// These views are looked up here, before onResume can bring back a response that shows
			// or hides them.
			cardList = findViewById(R.id.card_list);
			noCardLayout = findViewById(R.id.ll_nocard);

			// 계약카드 등록요청
			Button addCardBtn = findViewById(R.id.add_card_butt);
			// The add button may be absent from the layout, in which case no add path is wired.
			if (addCardBtn != null)
				addCardBtn.setOnClickListener(this);
			
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
				case R.id.add_card_butt:
					Intent intent = new Intent(this, A010_Activity.class);
					// A new card is marked with newCard true and txGb "1", and no card fields are
					// filled in.
					CardDataHolder cardData = new CardDataHolder(this);
					cardData.info.setNewCard(true);
					cardData.info.setTxGb("1");
					intent.putExtras(cardData.toBundle());
					// onActivityResult checks request code 124 to decide whether to reload.
					this.startActivityForResult(intent, 124);
					break;
				case R.id.iv_left_btn:
					onBackPressed();
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int result, Intent data) {
		try {
			// RESULT_OK with code 124 sets needsRefresh, and RESULT_OK with any other code leaves
			// it unchanged. Every other result clears it, so backing out of the detail screen
			// skips the reload.
			if (result == Activity.RESULT_OK) {
				if (requestCode == 124) {
					needsRefresh = true;
					// An IS_DELETED extra set to true also shows a snackbar notice; a missing
					// extra counts as false.
					if (data != null)
						if (data.getBooleanExtra("IS_DELETED", false))
						// 계약기업 삭제 안내
						Snackbar.make(findViewById(R.id.coordinatorLayout), getString(R.string.B002_29), Snackbar.LENGTH_LONG)
								.show();
				}
			}
			else
				needsRefresh = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		try {
			super.onResume();
			base.framework.app.log.Logger.print("IsRefresh: " + needsRefresh);
			if (needsRefresh) this.requestCardList("MYCD_MBL_L001");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResponse(String tr_code, Object svc_data) {
		try {
			if (tr_code.equals("MYCD_MBL_L001")) {
				// 계약카드 목록에 보여지는 데이터셋 처리
				CardListParser parser = new CardListParser(svc_data);
				CardList message = parser.parse();
				
				int cardListSize = message.size();
				// An empty list hides the ListView and shows the empty layout, leaving cards and
				// the previous adapter as they were.
				if (cardListSize == 0) {
					cardList.setVisibility(View.GONE);
					noCardLayout.setVisibility(View.VISIBLE);
				}
				else {
					cardList.setVisibility(View.VISIBLE);
					noCardLayout.setVisibility(View.GONE);
					// Each response builds a fresh list and hands it to a new adapter, so the
					// cards field used by the click handler matches the adapter's rows index for
					// index.
					cards = new ArrayList<CardItem>();
					for (int i = 0; i < message.size(); ++i) {
						// select(i) is called before the getters, so each CardItem is filled from
						// row i; the company name comes from getOrgName.
						message.select(i);
						
						CardItem card = new CardItem();
						card.setBizNm(message.getBizNm());
						card.setBizNo(message.getBizNo());
						card.setCardStatus(message.getCardStatus());
						card.setCardCorpCd(message.getCardCorpCd());
						card.setCardCorpNm(message.getOrgName());
						card.setCardNo(message.getCardNo());
						card.setCardNickNm(message.getCardNickNm());
						card.setExprTrm(message.getExprTrm());
						card.setCardType(message.getCardType());
						cards.add(card);
					}
					cardAdapter = new CardListAdapter(this, cards);
					cardList.setAdapter(cardAdapter);
					
					cardList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					 	@Override
						public void onItemClick(AdapterView<?> arg0, View arg1, int index, long id) {
					 		// index is the adapter position, which equals the list index because
					 		// getItem reads items by position.
					 		CardItem card = cards.get(index);
					 		Intent intent = new Intent(A010_3_Activity.this, A010_Activity.class);
							CardDataHolder cardData = new CardDataHolder(A010_3_Activity.this);
							// An existing card is marked with newCard false and txGb "2" and
							// carries the listed card's fields. Its business number goes into
							// cardBizNo rather than bizNo.
							cardData.info.setNewCard(false);
							cardData.info.setTxGb("2");
							cardData.info.setCardBizNo(card.getBizNo());
							cardData.info.setCardNo(card.getCardNo());
							cardData.info.setCardNickNm(card.getCardNickNm());
							cardData.info.setBizNm(card.getBizNm());
							cardData.info.setCardCorpCd(card.getCardCorpCd());
							cardData.info.setCardCorpNm(card.getCardCorpNm());
							cardData.info.setExprTrm(card.getExprTrm());
							// 계약카드등록 화면(사업자정보, 카드정보 포함)
							intent.putExtras(cardData.toBundle());
							startActivityForResult(intent, 124);
						}
					});
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Failures of the list request are ignored, so the previous list or empty view stays on
	 * screen.
	 */
	@Override
	public void onError(String tr_code, Object svc_data) {
	
	}
	
	// 계약카드 목록에 보여지는 아이템
	public class CardListAdapter extends BaseAdapter {
		
		private Activity context;
		private List<CardItem> items;
		private LayoutInflater inflater;
		
		public CardListAdapter(Activity context, List<CardItem> items) {
			this.context = context;
			// The adapter holds the list it is given and shows whatever that list contains.
			this.items = items;
		}
		
		@Override
		public int getCount() {
			return items.size();
		}
		
		@Override
		public Object getItem(int position) {
			return items.get(position);
		}
		
		@Override
		public long getItemId(int position) {
			// The row id is simply the position.
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			try {
				// The inflater is fetched once, on first use. Despite the indentation, the
				// convertView check runs on every call, so a recycled row is reused and only a
				// missing one is inflated.
				if (inflater == null)
					inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					if (convertView == null)
						convertView = inflater.inflate(R.layout.card_item, null);
				
				TextView cardDescText = convertView.findViewById(R.id.card_desc);
				TextView cardNumText = convertView.findViewById(R.id.card_number);
				TextView cardCorpText = convertView.findViewById(R.id.card_used);
				
				CardItem item = this.items.get(position);
				cardDescText.setText(item.getCardNickNm());
				// 카드번호
				cardNumText.setText(PhoneFormatter.formatCardNumber(item.getCardNo()));
				// The third text view shows the card company code from the item.
				cardCorpText.setText(item.getCardCorpCd());
				
				return convertView;
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			// Any exception while binding makes this return null instead of a row view.
			return null;
		}
	}
}

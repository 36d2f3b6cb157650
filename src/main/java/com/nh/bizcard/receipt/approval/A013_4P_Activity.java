/*
 * Lists the receipts attached to a draft, read from the RECEIPT_LIST and SUM_AMT extras, under a
 * header showing their count and total. A tapped receipt is mapped onto a ReceiptBundleBuilder's
 * params. RECEIPT_LIST must be present, because the receipt count is read unconditionally during
 * onCreate. The back icon in the title bar finishes the screen.
 */
package com.nh.bizcard.receipt.approval;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.nh.bizcard.R;
import com.nh.bizcard.adapter.ReceiptAdapter;
import com.nh.bizcard.common.ui.BizTitleBar;
import com.nh.bizcard.data.ReceiptBundleBuilder;
import com.nh.bizcard.item.Receipt;

import java.text.DecimalFormat;
import java.util.List;

public class A013_4P_Activity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener
{
	private BizTitleBar titleBar;
	private ListView listView;
	private ReceiptAdapter adapter;

	/**
	 * Filled only from the intent; the adapter and onItemClick both index into this same list, so
	 * list positions match.
	 */
	List<Receipt> receipts;

	private String summary;

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{

			case R.id.iv_title2_left:
				finish();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_a013_4_p_);

		Intent intent = getIntent();
		double sumAmount = 0.0;

		if (intent != null)
		{
			// SUM_AMT defaults to 0.0 when missing, which shows a total of "0" in the header.
			if (getIntent().hasExtra("SUM_AMT"))
			{
				sumAmount = getIntent().getDoubleExtra("SUM_AMT", 0);
			}

			if (getIntent().hasExtra("RECEIPT_LIST"))
			{
				receipts = getIntent().getParcelableArrayListExtra("RECEIPT_LIST");
			}

		}

		// Example: 3 receipts totalling 12345.0 give "3건 12,345원 ". The count here has no zero
		// padding, unlike the title built by A013_1Activity.
		summary = receipts.size() + "건 " + new DecimalFormat("###,###").format(sumAmount) + "원 ";

		titleBar = findViewById(R.id.a013_4P_biztitlebar);
		titleBar.setOnClickListener(this);
		listView = findViewById(R.id.a013_4P_listview);
		titleBar.setTitle("첨부한 영수증");

		((ImageView) findViewById(R.id.iv_title2_left)).setBackgroundResource(R.drawable.main_back_icon);

		((TextView) findViewById(R.id.a013_4p_txt_title)).setText(summary);

		adapter = new ReceiptAdapter(this, receipts);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Receipt receipt = receipts.get(position);

		ReceiptBundleBuilder builder = new ReceiptBundleBuilder(this);
		// Every receipt field equal to the string "null" becomes an empty string. Several params
		// reuse one receipt field: the card number fills SetlDiv, the approval date fills both
		// SetlDt and AprvDt, the merchant name fills both KoncName and KoncReprName, and the card
		// company code fills MessageKey.
		builder.params.setSetlDiv(receipt.getCardNo().equals("null") ? "" : receipt.getCardNo());
		builder.params.setSetlDt(receipt.getApvDt().equals("null") ? "" : receipt.getApvDt());
		builder.params.setSetlTm(receipt.getApvTm().equals("null") ? "" : receipt.getApvTm());
		builder.params.setAprvNo(receipt.getApvNo().equals("null") ? "" : receipt.getApvNo());
		builder.params.setAprvDt(receipt.getApvDt().equals("null") ? "" : receipt.getApvDt());
		builder.params.setKoncName(receipt.getMerchantName().equals("null") ? "" : receipt.getMerchantName());
		builder.params.setAprvAmt(receipt.getAprvAmt().equals("null") ? "" : receipt.getAprvAmt());
		builder.params.setBusiNo(receipt.getBusiNo().equals("null") ? "" : receipt.getBusiNo());
		builder.params.setItralMm(receipt.getItralMm().equals("null") ? "" : receipt.getItralMm());
		builder.params.setKoncReprName(receipt.getMerchantName().equals("null") ? "" : receipt.getMerchantName());
		builder.params.setKoncTelNo(receipt.getKoncTelNo().equals("null") ? "" : receipt.getKoncTelNo());
		builder.params.setMerNo(receipt.getMerNo().equals("null") ? "" : receipt.getMerNo());
		builder.params.setMessageKey(receipt.getCardCorpCd().equals("null") ? "" : receipt.getCardCorpCd());
		builder.params.setExtl(receipt.getExtl().equals("null") ? "" : receipt.getExtl());
		builder.params.setSeCodName(receipt.getSeCodName().equals("null") ? "" : receipt.getSeCodName());
		builder.params.setAprvKindName(receipt.getAprvKindName().equals("null") ? "" : receipt.getAprvKindName());
		builder.params.setTxno(receipt.getTxno().equals("null") ? "" : receipt.getTxno());
		// Records this screen's class name in the params, unlike the other values, which come from
		// the receipt.
		builder.params.setActivityName(A013_4P_Activity.class.getSimpleName());
		builder.params.setSupAmtChange(receipt.getSupAmtChange().equals("null") ? "" : receipt.getSupAmtChange());
	}
}

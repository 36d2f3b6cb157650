/*
 * Lets the user pick receipt recipients from a server contact list. The list is fetched page by
 * page as it is scrolled to its end, and the phone's own contacts are added once the last page has
 * arrived and contacts permission is granted. Tapping a row in the full list or in the filtered
 * search list toggles its checkbox and adds or removes a chip in a horizontal bar; chips are
 * matched back to rows by name plus index. The title's right-hand text submits the chips together
 * with approval keys from the launching intent. The server's reply is merged into the recipients
 * passed in, de-duplicated by phone number and returned as the activity result.
 */
package com.nh.bizcard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nh.bizcard.adapter.item.Participant;
import com.nh.bizcard.network.ApiClient;
import com.nh.bizcard.common.ui.ContactImageListener;
import com.nh.bizcard.common.util.PhoneFormatter;
import com.nh.bizcard.common.util.StringMatcher;
import com.nh.bizcard.item.MenuBadgeItem;
import com.nh.bizcard.item.ParticipantItem;
import com.nh.bizcard.message.ContactResponseReader;
import com.nh.bizcard.message.ParticipantRequest;
import com.nh.bizcard.message.ParticipantResponseReader;
import com.nh.bizcard.message.ParticipantSubmitData;
import com.nh.bizcard.message.ReceiptUser;
import com.nh.bizcard.permission.PermissionCheck;
import com.nh.bizcard.permission.PermissionRequest;
import com.webcash.sws.ui.ErrorDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles its own network callbacks, clicks and list item clicks; one onItemClick serves both the
 * full list and the search list, which are told apart by the parent's id.
 */
public class A007_3Activity extends SuperActivity implements ApiClient.ResponseListener, View.OnClickListener, AdapterView.OnItemClickListener {
    private ApiClient apiClient;
    private InputMethodManager inputMethodManager;
    private ListView participantList;
    private ListView searchList;
    private ParticipantAdapter participantAdapter;

    private LinearLayout selectedLayout;
    private EditText searchEdit;

    /**
     * Approval and card keys read from the launching intent's extras; nothing here changes them,
     * and they are sent as they are with the recipient submit request.
     */
    private String apvGb;
    private String apvDt;
    private String apvSeq;
    private String apvTm;
    private String apvNo;
    private String cardCorpCd;
    private String cardNo;
    /**
     * Server rows come first and device contacts are appended after them; each entry's index is
     * set to its position when it is added, so name plus index identifies a row.
     */
    private ArrayList<Participant> participants = new ArrayList<>(); // 주소록 리스트
    /**
     * Starts as the recipient list passed in under RCPT_USER_LIST, receives the rows of the submit
     * response, and is returned after de-duplication.
     */
    private ArrayList<ParticipantItem> selectedItems = new ArrayList<>();

    /**
     * Backing list of the search adapter, rebuilt on each text change; it holds the same
     * Participant objects as participants, plus at most one entry built from a typed number.
     */
    private ArrayList<Participant> searchResults = new ArrayList<>();

    /**
     * Page number, page size, loading flag and has-more flag for the paged contact request; the
     * loading flag stops the scroll listener from sending a second request while one is pending.
     */
    private MenuBadgeItem paging = new MenuBadgeItem();

    /**
     * Walks the chip bar and reads the Participant stored on each chip's delete button; a chip
     * matches only when both name and index are equal, and an empty name never matches. Returns
     * the button rather than the chip because removeUserInSelectListLayout starts from the button.
     * Example: a row with index 3 matches only the chip tagged with the same name and index 3.
     */
    private View findSelectedView(String name, int index) {
        for (int i = 0; i < selectedLayout.getChildCount(); i++) {
            View view = selectedLayout.getChildAt(i);
            View button = view.findViewById(R.id.iv_del);
            Participant participant = (Participant) button.getTag();
            if (!TextUtils.isEmpty(name) && name.equals(participant.getName())) {
                if (index == participant.getIndex()) {
                    return button;
                }
            }
        }
        return null;
    }

    /**
     * Keeps the first item seen for each phone number, in list order: for phones X, Y, X the
     * result holds the first and second items. The recipients passed in come before the submit
     * response rows, so an existing entry wins over a returned one with the same number. HashMap
     * accepts a null key, so only the first item with a null phone is kept.
     */
    private ArrayList<ParticipantItem> removeDuplicateItems() {
        ArrayList<ParticipantItem> original = selectedItems;
        Map map = new HashMap();
        ArrayList<ParticipantItem> resultItems = new ArrayList<>();
        try {
            for (int i = 0; i < original.size(); i++) {
                if (map.get(original.get(i).getPhoneNumber()) == null) {
                    map.put(original.get(i).getPhoneNumber(), original.get(i));
                    resultItems.add(original.get(i));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return resultItems;
    }

    /**
     * Hides the soft keyboard through the window's decor token and drops focus from the search box
     * so it does not reopen.
     */
    private void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        searchEdit.clearFocus();
    }

    private void initViews() {
        setContentView(R.layout.activity_a007_3);
        setTitleBar("4", getResources().getString(R.string.A007_2_2_1));
        setTitleIcon(R.drawable.main_add_user_icon);
        setTitleRightText(getResources().getString(R.string.A007_2_2_2));
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The intent's RCPT_USER_LIST, when present, replaces this list outright.
        selectedItems.clear();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            apvGb = bundle.getString("APV_GB");
            apvDt = bundle.getString("APV_DT");
            apvSeq = bundle.getString("APV_SEQ");
            apvTm = bundle.getString("APV_TM");
            apvNo = bundle.getString("APV_NO");
            cardCorpCd = bundle.getString("CARD_CORP_CD");
            cardNo = bundle.getString("CARD_NO");
        }
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("RCPT_USER_LIST")) {
            selectedItems = intent.getParcelableArrayListExtra("RCPT_USER_LIST");
        }
        participantList = findViewById(R.id.lv_participant);
        searchList      = findViewById(R.id.lv_search);
        selectedLayout  = findViewById(R.id.ll_select_participant);
        searchEdit      = findViewById(R.id.et_search);

        // The first page request goes out from here, which is why onCreate creates apiClient
        // before calling this method.
        requestData("MYCD_MBL_L005");
        participantAdapter = new ParticipantAdapter(A007_3Activity.this, participants);

        participantList.setAdapter(participantAdapter);
        participantList.setOnItemClickListener(this);

        titleRightView.setOnClickListener(this);
        findViewById(R.id.ll_currentParticipant).setOnClickListener(this);
    }


    /**
     * Builds the list from the chips' delete-button tags, so its order is the order in which rows
     * were picked; an exception is printed and the items gathered so far are returned.
     */
    private ArrayList<Participant> getSelectedParticipants() {
        ArrayList<Participant> participants = new ArrayList<>();
        try {
            for (int i = 0; i < selectedLayout.getChildCount(); i++) {
                View view = selectedLayout.getChildAt(i);
                View button = view.findViewById(R.id.iv_del);
                Participant participant = (Participant) button.getTag();
                participants.add(participant);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return participants;
    }

    /**
     * Hands the list back under the same RCPT_USER_LIST key the intent used to pass recipients in,
     * then closes the screen.
     */
    private void returnResult(ArrayList<ParticipantItem> participants) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("RCPT_USER_LIST", participants);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void scrollToEnd() {
        final HorizontalScrollView scrollView = findViewById(R.id.horizontalScrollView1);
        if (scrollView != null) {
            // Posting defers the scroll until the newly added chip has been laid out; scrolling at
            // once would stop at the old right edge.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_RIGHT);
                }
            });
        }
    }

    private void removeUserInSelectListLayout(View view) {
        // Expects the chip's delete button and takes its grandparent as the chip root that was
        // added to the chip bar.
        View parentLayout = (View) view.getParent().getParent();
        selectedLayout.removeView(parentLayout);
        // Unchecks the matching row in whichever list is showing. While searching, both lists are
        // cleared, because search rows are usually the same objects as full-list rows and a
        // typed-number entry exists only in the search results.
        if (view.getTag() != null && view.getTag() instanceof Participant) {
            Participant participant = (Participant) view.getTag();
            if (participantList.getVisibility() == View.VISIBLE) {
                deselectParticipant(participant, participants);
                participantList.invalidateViews();
            } else if (searchList.getVisibility() == View.VISIBLE) {
                deselectParticipant(participant, searchResults);
                deselectParticipant(participant, participants);
                searchList.invalidateViews();
            }
        }
        // With no chips left the chip bar is hidden; onItemClick shows it again on the next pick.
        if (selectedLayout.getChildCount() == 0) {
            findViewById(R.id.ll_currentParticipant).setVisibility(View.GONE);
        }
    }

    /**
     * Adapter used by both lists, each over its own backing list; check state is read from the
     * Participant, so recycled rows show the right box.
     */
    public class ParticipantAdapter extends BaseAdapter {
        Participant current;
        LayoutInflater inflater;
        ArrayList<Participant> items;

        public ParticipantAdapter(Context context, ArrayList<Participant> items) {
            inflater = LayoutInflater.from(context);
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A view without a holder tag is inflated fresh and given one.
            if (convertView == null || convertView.getTag() == null) {
                convertView = inflater.inflate(R.layout.participant_item, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // current is overwritten on every call and only means something within that call.
            current = items.get(position);
            viewHolder.checkBox.setChecked(current.isChecked());
            viewHolder.layout.setTag(R.id.participant_position, position);
            viewHolder.nameView.setText(current.getName());
            viewHolder.companyView.setText(current.getCompanyName());
            viewHolder.departView.setText(current.getDepartmentName());
            // Contacts without a company show their formatted phone number in the company slot
            // instead.
            if(TextUtils.isEmpty(current.getCompanyName())){
                viewHolder.companyView.setText(PhoneFormatter.format(current.getPhoneNumber()));
            }

            if (TextUtils.isEmpty(current.getImageUrl()) == false) {
                // Glide shows the empty-user icon while loading and on failure, and
                // ContactImageListener receives the load result.
                com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(A007_3Activity.this).load(current.getImageUrl());
                request.listener(new ContactImageListener(A007_3Activity.this));
                request.placeholder(R.drawable.user_empty_icon);
                request.error(R.drawable.user_empty_icon);
                request.into(viewHolder.imageView);
            } else {
                // A recycled row may still show the previous person's picture, so it is reset to
                // the empty-user icon.
                viewHolder.imageView.setImageBitmap(null);
                viewHolder.imageView.setImageResource(R.drawable.user_empty_icon);
            }
            // The divider between company and department appears only when both have text.
            if (!TextUtils.isEmpty(current.getDepartmentName()) && !TextUtils.isEmpty(current.getCompanyName()) && current.getCompanyName() != "" && current.getCompanyName() != null) {
                viewHolder.divideView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.divideView.setVisibility(View.GONE);
            }
            return convertView;
        }

        class ViewHolder {
            LinearLayout layout;
            ImageView imageView;
            CheckBox checkBox;
            TextView nameView;
            TextView companyView;
            TextView departView;
            TextView divideView;

            public ViewHolder(View view) {
                layout      = view.findViewById(R.id.ll_item_participant);
                imageView   = view.findViewById(R.id.iv_participant);
                checkBox    = view.findViewById(R.id.cb_participant);
                nameView    = view.findViewById(R.id.tv_name);
                companyView = view.findViewById(R.id.tv_companyNm);
                departView  = view.findViewById(R.id.tv_departNm);
                divideView  = view.findViewById(R.id.tv_divide);
            }
        }
    }


    /**
     * Queries every phone row of the device contacts, so a contact with two numbers gives two
     * entries. Column 1 is HAS_PHONE_NUMBER by the projection order, and only rows where it is 1
     * are kept. Each entry's index continues after the server rows. Exceptions are printed, and
     * the cursor is closed in finally either way.
     */
    public void loadContacts(){
        Cursor cursorPhone = null;
        try {
            Uri uriPhone = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
            String[] projectionPhone = {
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER,
                    ContactsContract.CommonDataKinds.Phone.NUMBER
            };
            cursorPhone = getContentResolver().query(uriPhone, projectionPhone,
                    null, null, null);
            if (cursorPhone.getCount() > 0) {
                while (cursorPhone.moveToNext()) {
                    int hasPN = cursorPhone.getInt(1);
                    String cur_name = "";
                    String phoneNumber = "";
                    if (hasPN == 1) {
                        Participant participant = new Participant();
                        cur_name = cursorPhone.getString(cursorPhone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        phoneNumber = cursorPhone.getString(cursorPhone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        participant.setIndex(participants.size());
                        participant.setName(cur_name);
                        participant.setPhoneNumber(phoneNumber);
                        participants.add(participant);
                    }
                }
            }
            participantAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursorPhone != null) {
                cursorPhone.close();
            }
        }
    }

    /**
     * The page request asks for the current page with an empty search word; filtering is done
     * locally in the text watcher. The submit request sends the approval keys and one JSON object
     * per chip with phone, name, company, department and image URL. Any exception, including one
     * from building the JSON, shows an error dialog.
     */
    public void requestData(String trNm) {
        try {
            if (trNm.equals("MYCD_MBL_L005")) {
                ParticipantRequest req = new ParticipantRequest();
                req.setPageNo(paging.getPageNo());
                req.setPageSize(paging.getPageSize());
                req.setSearchWord("");
                apiClient.request("MYCD_MBL_L005", req.getRequestData());

            } else if (trNm.equals("MYCD_MBL_P004")) { // 수신자등록 API
                ParticipantSubmitData req = new ParticipantSubmitData();
                req.setApvGb(apvGb);
                req.setApvDt(apvDt);
                req.setApvSeq(apvSeq);
                req.setApvTm(apvTm);
                req.setApvNo(apvNo);
                req.setCardCorpCd(cardCorpCd);
                req.setCardNo(cardNo);
                JSONArray arr = new JSONArray();
                // getSelectedParticipants rebuilds its list on each call, so the check and the
                // loop each walk the chips.
                if (getSelectedParticipants().size() > 0) {
                    for (Participant participant : getSelectedParticipants()) {
                        JSONObject o = new JSONObject();
                        o.put("RCPT_USER_HPNO", participant.getPhoneNumber());
                        o.put("RCPT_USER_NM", participant.getName());
                        o.put("RCPT_USER_BSNN_NM", participant.getCompanyName());
                        o.put("RCPT_USER_PSN_NM", participant.getDepartmentName());
                        o.put("RCPT_USER_PSN_IMG", participant.getImageUrl());
                        arr.put(o);
                    }
                }
                req.setRcptUserList(arr);
                apiClient.request("MYCD_MBL_P004", req.getRequestData(), true);
            }
        } catch (Exception e) {
            ErrorDialog.show(this, "오류가 발생하였습니다", e);
        }
    }


    // 주소록 권한 요청 결과
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the permission screen started from onResponse after the last server
        // page; contacts load only when it reports RESULT_OK.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                loadContacts();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_title2_right:
                // Submitting with no chips does nothing.
                if (getSelectedParticipants().size() > 0) {
                    requestData("MYCD_MBL_P004");
                }
                break;
            case R.id.toolbar:
            // Taps on the toolbar or the chip bar only close the keyboard.
            case R.id.ll_currentParticipant:
                hideKeyboard();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initViews because initViews sends the first page request through it.
        apiClient = new ApiClient(this, this);
        initViews();
        paging.init();
        // The search list gets its own adapter over searchResults; the full list's adapter is
        // built in initViews.
        searchList.setAdapter(new ParticipantAdapter(this, searchResults));
        searchList.setOnItemClickListener(this);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text shows the full list and anything else shows the search list; only
                // visibility changes here, and the filtering happens in afterTextChanged.
                if (s.length() == 0) {
                    findViewById(R.id.lv_participant).setVisibility(View.VISIBLE);
                    findViewById(R.id.lv_search).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.lv_search).setVisibility(View.VISIBLE);
                    findViewById(R.id.lv_participant).setVisibility(View.GONE);
                }
                ((BaseAdapter) participantList.getAdapter()).notifyDataSetChanged();

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A row matches when its lower-cased name matches the lower-cased input, or when
                // its phone digits match the input with dashes removed; otherwise its search
                // keyword is tried. Example: input 010-12 is compared as 01012 against the digits
                // of each phone.
                searchResults.clear();
                for (int i = 0; i < participants.size(); i++) {
                    if (StringMatcher.matches(participants.get(i).getName().toLowerCase(), s.toString().toLowerCase())
                            || StringMatcher.matches(participants.get(i).getPhoneNumber().replaceAll("[^0-9]",""), s.toString().replace("-",""))) {
                        searchResults.add(participants.get(i));
                    } else if (participants.get(i).getSearchKeyword() != "" & participants.get(i).getSearchKeyword() != null) {
                        if (StringMatcher.matches(participants.get(i).getSearchKeyword(), s.toString())) {
                            searchResults.add(participants.get(i));
                        }
                    }
                }
                // 검색 결과가 없고 전화번호 형식이면 입력한 번호로 수신자 생성
                if (searchResults.size() == 0 && s.length() >= 7 && s.length() <= 11 && TextUtils.isDigitsOnly(s) ){
                    Participant newParticipant = new Participant();
                    newParticipant.setName(PhoneFormatter.format(s.toString()));
                    newParticipant.setPhoneNumber(s.toString());
                    // The existing-chip lookup uses the formatted name and index 0, so typing
                    // again a number that was already picked shows it checked.
                    View viewTag = findSelectedView(PhoneFormatter.format(s.toString()), 0);
                    if (viewTag != null) {
                        newParticipant.setChecked(true);
                    }
                    searchResults.add(newParticipant);
                }
                ((BaseAdapter) searchList.getAdapter()).notifyDataSetChanged();
            }

        });
        participantList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                int count = participantList.getCount();
                // Fires only when scrolling stops with the last row visible.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (participantList.getLastVisiblePosition() >= count - 1) {
                        // The loading flag blocks duplicate requests until onResponse or onError
                        // clears it.
                        if (paging.isLoading()) return;
                        if (paging.hasMore()) {
                            paging.setLoading(true);
                            requestData("MYCD_MBL_L005");
                        }
                    }
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Participant participant = new Participant();

        // Any pick makes the chip bar visible.
        if (findViewById(R.id.ll_currentParticipant).getVisibility() != View.VISIBLE) {
            findViewById(R.id.ll_currentParticipant).setVisibility(View.VISIBLE);
        }
        // The row is read by position from the list that raised the click.
        if (parent.getId() == R.id.lv_participant) {
            participant = participants.get(position);
        } else if(parent.getId() == R.id.lv_search) {
            participant = searchResults.get(position);
        }
        String name = participant.getName();
        int index = participant.getIndex();
        CheckBox c = view.findViewById(R.id.cb_participant);
        // The row's checkbox is flipped and its state copied to the model, so recycled views and
        // the other list agree.
        c.setChecked(!c.isChecked());
        participant.setChecked(c.isChecked());
        // An existing chip with the same name and index means this tap unpicks the row; otherwise
        // a new chip is built.
        final View tagView = findSelectedView(name, index);
        if (tagView != null) {
            removeUserInSelectListLayout(tagView);
        } else {
            final View newView   = LayoutInflater.from(this).inflate(R.layout.participant_select_item, null);
            LinearLayout itemLayout = newView.findViewById(R.id.ll_participant_select_item);
            final ImageView button = newView.findViewById(R.id.iv_del);
            TextView textView    = newView.findViewById(R.id.tv_name);

            textView.setText(participant.getName());
            // The Participant is stored on the delete button, where findSelectedView,
            // getSelectedParticipants and removeUserInSelectListLayout read it back.
            button.setTag(participant);
            // Tapping anywhere on the chip removes it and unchecks its row.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeUserInSelectListLayout(button);
                }
            });
            selectedLayout.addView(newView);
            scrollToEnd();
        }
    }

    /**
     * Clears the check of only the first entry whose name and index both match; an empty name
     * clears nothing.
     */
    public void deselectParticipant(Participant participant, ArrayList<Participant> lst) {
        for (Participant ptcp : lst) {
            if (!TextUtils.isEmpty(participant.getName()) && participant.getName().equals(ptcp.getName())) {
                if (participant.getIndex() == ptcp.getIndex()) {
                    ptcp.setChecked(false);
                    break;
                }
            }
        }
    }

    @Override
    public void onResponse(String trNm, Object msg) {
        try {
            if (trNm.equals("MYCD_MBL_L005")) {
                ContactResponseReader res      = new ContactResponseReader(msg);
                ReceiptUser contactListData = res.getContactList();
                // The reader works like a cursor over rows; moveNext advances it after each row is
                // copied.
                for (int i = 0; i < contactListData.getRowCount(); i++) {
                    Participant participant = new Participant();
                    // Setting index to the current size gives each entry its position in
                    // participants.
                    participant.setIndex(participants.size());
                    participant.setName(contactListData.getUserName());
                    participant.setCompanyName(contactListData.getBusinessName());
                    participant.setPhoneNumber(contactListData.getPhoneNumber());
                    participant.setSearchKeyword(contactListData.getSearchKeyword());
                    participant.setImageUrl(contactListData.getPersonImage());
                    participant.setUserNo(contactListData.getUserNumber());
                    participant.setUserKey(contactListData.getUserKey());
                    participant.setDepartmentName(contactListData.getPersonName());
                    participants.add(participant);
                    contactListData.moveNext();
                }
                participantAdapter.notifyDataSetChanged();
                // Example: total 45 with page size 20 gives ceil(2.25) = 3 pages. While the
                // current page is below 3, the page advances and the scroll listener may ask for
                // more.
                int pageCount = (int) Math.ceil(Double.parseDouble(res.getTotalCount()) / Integer.parseInt(paging.getPageSize()));
                if (pageCount > paging.getCurrentPage()) {
                    paging.moveNextPage();
                    paging.setHasMore(true);
                } else {
                    // 서버 목록을 모두 받은 뒤 단말 주소록을 추가
                    paging.setHasMore(false);
                    List<String> permissions = new ArrayList<>();
                    permissions.add("android.permission.READ_CONTACTS");
                    // Without contacts permission the permission screen opens with request code 0,
                    // and onActivityResult loads the contacts later; with permission they load at
                    // once.
                    if (!PermissionRequest.hasPermissions(A007_3Activity.this,
                            new String[]{"android.permission.READ_CONTACTS"})) {
                        Intent intent = new Intent(A007_3Activity.this, PermissionCheck.class);
                        intent.putExtra("PERMISSION", new PermissionRequest(permissions));
                        intent.putExtra("SMS", "주소록에 접근하여 영수증담당자를 지정할 수 없습니다. \"설정 > 권한\"에서 권한을 허용하여 다시 시도하세요.");
                        startActivityForResult(intent, 0);
                    } else {
                        loadContacts();
                    }
                }
                // Cleared so the scroll listener may send the next page request.
                paging.setLoading(false);
                participantAdapter.notifyDataSetChanged();

            } else if (trNm.equals("MYCD_MBL_P004")) {
                // Each returned recipient is appended to the ones passed in, then the
                // de-duplicated list is returned and the screen closes.
                ParticipantResponseReader res = new ParticipantResponseReader(msg);
                ReceiptUser participantListData = res.getParticipantList();
                for (int i = 0; i < participantListData.getRowCount(); i++) {
                    ParticipantItem participantItem = new ParticipantItem();
                    participantItem.setCompanyName(participantListData.getBusinessName());
                    participantItem.setPhoneNumber(participantListData.getPhoneNumber());
                    participantItem.setName(participantListData.getUserName());
                    participantItem.setUserNo(participantListData.getUserNumber());
                    participantItem.setDepartmentName(participantListData.getPersonName());
                    participantItem.setImageUrl(participantListData.getPersonImage());
                    selectedItems.add(participantItem);
                    participantListData.moveNext();
                }
                participantAdapter.notifyDataSetChanged();
                returnResult(removeDuplicateItems());
            }

        } catch (Exception e) {
            // A parse or type error in either reply ends here with a dialog; the screen stays
            // open.
            ErrorDialog.show(this, "오류가 발생하였습니다", e);
        }
    }

    @Override
    public void onError(String trNm, Object msg) {
        // A failed page is asked for again at the next scroll to the end; a failed submit says why.
        paging.setLoading(false);
        // Only a submit failure whose message is a JSON object shows a dialog, with the RSLT_MSG
        // text or empty text when that key is absent; other failures show nothing.
        if (trNm.equals("MYCD_MBL_P004") && msg instanceof JSONObject) {
            new AlertDialog.Builder(this).setTitle("알림").setMessage(((JSONObject) msg).optString("RSLT_MSG")).setPositiveButton(android.R.string.ok, null).show();
        }
    }
}

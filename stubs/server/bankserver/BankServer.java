/*
 * Stand-in for the bank's business card server (the service gate MG_DATA and the MYCD_MBL_*
 * transactions), which cannot be had here. A small HTTP server on 127.0.0.1 that the app's
 * network/ApiClient really talks to: it loads its state from stubs/server/bank-data.json, keeps it
 * in memory for its life and computes every answer from that state and the request, in the envelope
 * and with the keys of the message contract (RSLT_CD "0000" + RESP_DATA [ {..} ], "LOGIN" when the
 * session is gone, "9999" + RSLT_MSG on a refusal). Test code only; not part of the app.
 */
package bankserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class BankServer {

    /** Data file, relative to the working directory (the project root under Maven). */
    public static final String DATA_FILE = "stubs/server/bank-data.json";

    private static final String SESSION_COOKIE = "BIZSESSION";
    /** Receipts per L015 page (tab/ReceiptPager's page size). */
    private static final int RECEIPT_PAGE_SIZE = 10;

    private static final List<String> TRANSACTIONS = Arrays.asList("MYCD_MBL_P007", "MYCD_MBL_P003",
            "MYCD_MBL_L001", "MYCD_MBL_R002", "MYCD_MBL_L004", "MYCD_MBL_L005", "MYCD_MBL_P004",
            "MYCD_MBL_L010", "MYCD_MBL_C004", "MYCD_MBL_L012", "MYCD_MBL_L013", "MYCD_MBL_R010",
            "MYCD_MBL_R011", "MYCD_MBL_C005", "MYCD_MBL_U005", "MYCD_MBL_D003", "MYCD_MBL_L015",
            "MYCD_MBL_P008");

    private static final String[] CARD_KEYS = {"CARD_NO", "CARD_CORP_CD", "BIZ_NM", "BIZ_NO", "EXPR_TRM",
            "CARD_NICK_NM", "CARD_STS", "CARD_GB"};
    private static final String[] NOTI_KEYS = {"SEND_DTM", "NOTI_SEQ", "NOTI_ORG_NM", "NOTI_ORG_IMG", "TITLE_NM",
            "INQ_DTM", "IMG_URL", "TARGET_PAGE_URL", "NOTI_GB"};
    private static final String[] CONTACT_KEYS = {"RCPT_USER_NO", "RCPT_USER_NM", "RCPT_USER_BSNN_NM",
            "RCPT_USER_HPNO", "RCPT_USER_PSN_NM", "RCPT_USER_PSN_IMG"};
    private static final String[] RECEIPT_KEYS = {"RCPT_SEQNO", "CARD_NO", "APV_NO", "APV_DT", "APV_TM", "APV_AMT",
            "TAX_GB", "CNCL_YN", "ITRAL_MM", "PAY_DT", "MEST_NM", "MEST_TEL_NO", "MEST_ADDR", "BIZ_NO", "CURR_CD",
            "OVRS_TX_AMT", "FX_RATE", "TRAN_KIND_CD", "TRAN_KIND_NM", "ADDN_CD", "ADDN_NM", "BSNS_DSNC_CD",
            "BSNS_DSNC_NM", "DEPT_NM", "USE_PURP", "RCPT_STS", "APPR_STS", "CMPL_NM", "ERR_YN", "SALE_GB", "RCPT_GB", "REG_YN"};
    private static final Map<String, String> RECEIPT_DEFAULTS = Map.of("CNCL_YN", "N", "ITRAL_MM", "00",
            "CURR_CD", "KRW", "OVRS_TX_AMT", "0", "FX_RATE", "0", "SVC_FEE", "0", "APPR_STS", "0", "ERR_YN", "N",
            "SALE_GB", "A", "RCPT_GB", "1");

    private final HttpServer server;
    private final String base;
    private final JSONObject data;

    // State loaded from the data file; rows are changed in place by the transactions.
    private final JSONObject gate;
    private final JSONArray users, cardCompanies, contractCompanies, cards, receipts, notifications,
            contacts, approvalLines;
    private final JSONObject classificationItems;
    // State made while running.
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, JSONArray> recipients = new HashMap<>();
    private final JSONArray approvalRequests = new JSONArray();
    private final JSONArray inquiries = new JSONArray();
    private int nextRecipientNo = 900001;

    /** A refused transaction: answered as {"RSLT_CD": code, "RSLT_MSG": message}. */
    private static class Refusal extends Exception {
        final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private BankServer(JSONObject data) throws IOException {
        this.data = data;
        gate = data.optJSONObject("gate");
        users = data.optJSONArray("users");
        cardCompanies = data.optJSONArray("cardCompanies");
        contractCompanies = data.optJSONArray("contractCompanies");
        cards = data.optJSONArray("cards");
        receipts = data.optJSONArray("receipts");
        notifications = data.optJSONArray("notifications");
        contacts = data.optJSONArray("contacts");
        approvalLines = data.optJSONArray("approvalLines");
        classificationItems = data.optJSONObject("classificationItems");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
    }

    /** Loads DATA_FILE and starts serving on a free port of 127.0.0.1. */
    public static BankServer start() throws IOException {
        JSONObject data;
        try {
            data = new JSONObject(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8));
        } catch (org.json.JSONException e) {
            throw new IOException(DATA_FILE + ": " + e.getMessage(), e);
        }
        BankServer bankServer = new BankServer(data);
        bankServer.server.start();
        return bankServer;
    }

    /** The service gate address (MG_DATA), for the bizcard.gate.url property. */
    public String gateUrl() {
        return base + "/gate";
    }

    /** The loaded state under its data-file name ("gate", "cards", ...), live: tests change it in place. */
    public Object data(String name) {
        return data.opt(name);
    }

    public void stop() {
        server.stop(0);
    }

    /** The approval requests (C004) received so far, for tests. */
    public JSONArray approvalRequests() {
        return approvalRequests;
    }

    // ---- HTTP ----

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JSONObject answer;
        try {
            if (path.equals("/gate")) {
                answer = success(mgData());
            } else if (path.equals("/biz")) {
                answer = transaction(exchange);
            } else {
                // Web pages the gate names (MEMBER_URL...): a plain page naming the address.
                String page = "<html><body><p>" + path + "</p><p>"
                        + Objects.toString(exchange.getRequestURI().getQuery(), "") + "</p></body></html>";
                send(exchange, "text/html; charset=UTF-8", page);
                return;
            }
        } catch (Refusal refusal) {
            answer = failure(refusal.code, refusal.getMessage());
        } catch (Exception e) {
            answer = failure("9999", "처리 중 오류가 발생하였습니다. (" + e + ")");
        }
        send(exchange, "application/json; charset=UTF-8", answer.toString());
    }

    private static void send(HttpExchange exchange, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JSONObject success(JSONObject response) throws Exception {
        return new JSONObject().put("RSLT_CD", "0000").put("RESP_DATA", new JSONArray().put(response));
    }

    private static JSONObject failure(String code, String message) {
        try {
            return new JSONObject().put("RSLT_CD", code).put("RSLT_MSG", message);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Refusal refuse(String message) {
        return new Refusal("9999", message);
    }

    /** Reads {"TRAN_CD", "REQ_DATA"}, finds the session's user and answers the transaction. */
    private JSONObject transaction(HttpExchange exchange) throws Exception {
        JSONObject body;
        try {
            body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw refuse("요청 형식이 올바르지 않습니다.");
        }
        String code = body.optString("TRAN_CD");
        JSONObject req = body.optJSONObject("REQ_DATA");
        if (!TRANSACTIONS.contains(code)) {
            throw refuse("지원하지 않는 거래입니다. (" + code + ")");
        }
        if (req == null) {
            throw refuse("요청 데이터가 없습니다.");
        }
        if (code.equals("MYCD_MBL_P007")) {
            return success(login(exchange, req));
        }
        String sessionId = sessionId(exchange);
        JSONObject user = find(users, "USER_ID", sessions.get(sessionId));
        if (user == null) {
            throw new Refusal("LOGIN", "로그인 정보가 없습니다. 다시 로그인해 주세요.");
        }
        switch (code) {
            case "MYCD_MBL_P003":
                return success(new JSONObject());
            case "MYCD_MBL_L001":
                return success(cardList(user, req).put("SESSION_ID", sessionId));
            case "MYCD_MBL_R002":
                return success(balance(user, req));
            case "MYCD_MBL_L004":
                return success(notificationList(user, req));
            case "MYCD_MBL_L005":
                return success(contactList(req));
            case "MYCD_MBL_P004":
                return success(addRecipients(user, req));
            case "MYCD_MBL_L010":
                return success(approvalLineList(user, req));
            case "MYCD_MBL_C004":
                return success(requestApproval(user, req));
            case "MYCD_MBL_L012":
                return success(classificationList(user, req));
            case "MYCD_MBL_L013":
                return success(companyList(req));
            case "MYCD_MBL_R010":
                return success(checkNewCard(req));
            case "MYCD_MBL_R011":
                return success(verifyContract(req));
            case "MYCD_MBL_C005":
                return success(registerContract(user, req));
            case "MYCD_MBL_U005":
                return success(renameCard(user, req));
            case "MYCD_MBL_D003":
                return success(deleteCard(user, req));
            case "MYCD_MBL_L015":
                return success(receiptList(user, req));
            default:
                return success(inquire(user, req));
        }
    }

    private static String sessionId(HttpExchange exchange) {
        for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String cookie : header.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(SESSION_COOKIE)) {
                    return pair[1];
                }
            }
        }
        return "";
    }

    // ---- transactions ----

    /** MG_DATA: the gate values of the data file, with every address pointing at this server. */
    private JSONObject mgData() throws Exception {
        JSONObject out = new JSONObject(gate.toString());
        out.put("BIZ_URL", base + "/biz");
        out.put("START_URL", base + "/page/start");
        out.put("ALIM_URL", base + "/page/alim");
        out.put("QNA_URL", base + "/page/qna");
        out.put("MEMBER_URL", base + "/member?MBR_GB=1");
        out.put("MEMBER_URL2", base + "/member?MBR_GB=2");
        out.put("LOGIN_FORGET_ID", base + "/page/forget-id");
        out.put("LOGIN_FORGET_PW", base + "/page/forget-pw");
        out.put("CLOUDE_URI", base + "/cloud");
        return out;
    }

    /** P007: checks the id and the CryptoHelper password, opens a session (cookie). */
    private JSONObject login(HttpExchange exchange, JSONObject req) throws Exception {
        require(req, "USER_ID", "USER_PW");
        JSONObject user = find(users, "USER_ID", req.getString("USER_ID"));
        if (user == null || !user.getString("USER_PW").equals(req.getString("USER_PW"))) {
            throw refuse("아이디 또는 비밀번호가 일치하지 않습니다.");
        }
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sessionId, user.getString("USER_ID"));
        exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + sessionId + "; Path=/");
        JSONObject out = copy(user, "USER_ID", "PTL_ID", "CHNL_ID", "USE_INTT_ID", "APPR_USE_YN", "USER_NM",
                "BSNN_NM", "CRTC_PATH");
        return out.put("BIZ_REC", user.optJSONArray("BIZ_REC"));
    }

    /** L001: the user's cards, of one card company when CARD_CORP_CD is given. */
    private JSONObject cardList(JSONObject user, JSONObject req) throws Exception {
        String corpCode = req.optString("CARD_CORP_CD");
        JSONArray rec = new JSONArray();
        for (JSONObject card : rows(cards)) {
            if (owns(user, card) && (corpCode.isEmpty() || corpCode.equals(card.getString("CARD_CORP_CD")))) {
                JSONObject row = copy(card, CARD_KEYS);
                JSONObject company = find(cardCompanies, "CARD_CORP_CD", card.getString("CARD_CORP_CD"));
                row.put("CARD_CORP_NM", company.optString("CARD_CORP_NM"));
                row.put("CARD_BIZ_COR", company.optString("CARD_BIZ_COR"));
                row.put("CARD_IMAGE_N", company.optString("CARD_IMAGE_N"));
                row.put("CARD_IMAGE_D", company.optString("CARD_IMAGE_D"));
                rec.put(row);
            }
        }
        return new JSONObject().put("REC", rec);
    }

    /**
     * R002: limit less the card's uncancelled receipts (BAL_AMT), the used amount for corporate cards
     * (AMT2), the receipts not yet submitted (CNT) and the unread notifications (ALRIM_CNT).
     */
    private JSONObject balance(JSONObject user, JSONObject req) throws Exception {
        JSONObject card = userCard(user, req);
        long used = 0;
        int open = 0;
        for (JSONObject receipt : rows(receipts)) {
            if (receipt.getString("CARD_NO").equals(card.getString("CARD_NO"))) {
                if (!"Y".equals(receipt.optString("CNCL_YN"))) {
                    used += Long.parseLong(receipt.getString("APV_AMT"));
                }
                if ("0".equals(receipt.optString("RCPT_STS"))) {
                    open++;
                }
            }
        }
        int unread = 0;
        for (JSONObject notification : userNotifications(user, today())) {
            if (notification.optString("INQ_DTM").isEmpty()) {
                unread++;
            }
        }
        boolean corporate = "1".equals(card.optString("CARD_GB"));
        return new JSONObject()
                .put("BAL_AMT", String.valueOf(Long.parseLong(card.optString("LMT_AMT", "0")) - used))
                .put("CNT", String.valueOf(open))
                .put("AMT2_YN", corporate ? "Y" : "N")
                .put("AMT2", corporate ? String.valueOf(used) : "")
                .put("ALRIM_CNT", String.valueOf(unread));
    }

    /** L004: the user's notifications sent up to INQ_DT, newest first; listing them marks them read. */
    private JSONObject notificationList(JSONObject user, JSONObject req) throws Exception {
        require(req, "INQ_DT");
        String now = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA).format(new Date());
        JSONArray rec = new JSONArray();
        for (JSONObject notification : userNotifications(user, req.getString("INQ_DT"))) {
            rec.put(copy(notification, NOTI_KEYS).put("CD_USER_NO", user.optString("CD_USER_NO")));
            if (notification.optString("INQ_DTM").isEmpty()) {
                notification.put("INQ_DTM", now);
            }
        }
        return new JSONObject().put("REC", rec);
    }

    private List<JSONObject> userNotifications(JSONObject user, String upToDate) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject notification : rows(notifications)) {
            if (owns(user, notification) && notification.getString("SEND_DTM").substring(0, 8).compareTo(upToDate) <= 0) {
                list.add(notification);
            }
        }
        list.sort((a, b) -> b.optString("SEND_DTM").compareTo(a.optString("SEND_DTM")));
        return list;
    }

    /** L005: the recipient directory, filtered by SRCH_WORD, page PAGE_NO of PAGE_SIZE rows. */
    private JSONObject contactList(JSONObject req) throws Exception {
        int pageNo = number(req, "PAGE_NO");
        int pageSize = number(req, "PAGE_SIZE");
        if (pageNo < 1 || pageSize < 1) {
            throw refuse("조회 페이지를 확인하세요.");
        }
        String word = req.optString("SRCH_WORD");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject contact : rows(contacts)) {
            if (searchWord(contact).contains(word)) {
                found.add(contact);
            }
        }
        JSONArray rec = new JSONArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(found.size(), pageNo * pageSize); i++) {
            JSONObject row = copy(found.get(i), CONTACT_KEYS);
            row.put("RCPT_USER_SRCH_WORD", searchWord(found.get(i)));
            row.put("RCPT_USER_KEY", "K" + row.getString("RCPT_USER_NO"));
            rec.put(row);
        }
        return new JSONObject().put("TOT_CNT", String.valueOf(found.size())).put("RCPT_USER_REC", rec);
    }

    private static String searchWord(JSONObject contact) {
        return contact.optString("RCPT_USER_NM") + contact.optString("RCPT_USER_BSNN_NM")
                + contact.optString("RCPT_USER_PSN_NM") + contact.optString("RCPT_USER_HPNO");
    }

    /** P004: adds the chosen recipients (by phone number) to one approval; answers all its recipients. */
    private JSONObject addRecipients(JSONObject user, JSONObject req) throws Exception {
        JSONArray chosen = req.optJSONArray("RCPT_USER_REC");
        if (chosen == null) {
            throw refuse("수신자 목록이 없습니다.");
        }
        if (!req.optString("CARD_NO").isEmpty()) {
            userCard(user, req);
        }
        String key = user.getString("USER_ID") + "|" + req.optString("CARD_NO") + "|" + req.optString("APV_DT")
                + "|" + req.optString("APV_SEQ") + "|" + req.optString("APV_TM") + "|" + req.optString("APV_NO");
        JSONArray list = recipients.computeIfAbsent(key, k -> new JSONArray());
        for (JSONObject person : rows(chosen)) {
            require(person, "RCPT_USER_HPNO", "RCPT_USER_NM");
            String phone = person.getString("RCPT_USER_HPNO").replaceAll("[^0-9]", "");
            if (find(list, "RCPT_USER_HPNO", phone) == null) {
                JSONObject contact = find(contacts, "RCPT_USER_HPNO", phone);
                JSONObject row = copy(person, "RCPT_USER_NM", "RCPT_USER_BSNN_NM", "RCPT_USER_PSN_NM", "RCPT_USER_PSN_IMG");
                row.put("RCPT_USER_HPNO", phone);
                row.put("RCPT_USER_NO", contact != null ? contact.getString("RCPT_USER_NO") : String.valueOf(nextRecipientNo++));
                list.put(row);
            }
        }
        return new JSONObject().put("RCPT_USER_REC", list);
    }

    /** L010: the user's approval lines; INQ_CD "1" the default line, "0" all lines. */
    private JSONObject approvalLineList(JSONObject user, JSONObject req) throws Exception {
        require(req, "INQ_CD");
        String inquiry = req.getString("INQ_CD");
        if (!inquiry.equals("0") && !inquiry.equals("1")) {
            throw refuse("조회구분을 확인하세요.");
        }
        JSONArray rec = new JSONArray();
        for (JSONObject line : rows(approvalLines)) {
            if (owns(user, line) && (inquiry.equals("0") || "Y".equals(line.optString("DFLT_YN")))) {
                rec.put(copy(line, "APPRLINE_SEQ_NO", "APPRLINE_NM").put("APPR_USER_REC", line.getJSONArray("APPR_USER_REC")));
            }
        }
        return new JSONObject().put("APPRLINE_REC", rec);
    }

    /** C004: records an approval request on one of the user's lines; its receipts become "2" (approval requested). */
    private JSONObject requestApproval(JSONObject user, JSONObject req) throws Exception {
        require(req, "APPR_SUBJ", "APPRLINE_SEQ_NO");
        boolean known = false;
        for (JSONObject line : rows(approvalLines)) {
            known |= owns(user, line) && line.getString("APPRLINE_SEQ_NO").equals(req.getString("APPRLINE_SEQ_NO"));
        }
        if (!known) {
            throw refuse("결재선을 찾을 수 없습니다.");
        }
        List<JSONObject> attached = new ArrayList<>();
        for (JSONObject item : rows(req.optJSONArray("APPR_RCPT_REC"))) {
            JSONObject receipt = null;
            for (JSONObject candidate : rows(receipts)) {
                if (candidate.getString("CARD_NO").equals(item.optString("CARD_NO"))
                        && candidate.getString("APV_NO").equals(item.optString("APV_NO"))
                        && owns(user, find(cards, "CARD_NO", candidate.getString("CARD_NO")))) {
                    receipt = candidate;
                }
            }
            if (receipt == null) {
                throw refuse("영수증을 찾을 수 없습니다. (" + item.optString("APV_NO") + ")");
            }
            attached.add(receipt);
        }
        for (JSONObject receipt : attached) {
            receipt.put("RCPT_STS", "2");
        }
        String number = String.valueOf(approvalRequests.length() + 1);
        approvalRequests.put(new JSONObject(req.toString()).put("APPR_NO", number).put("USER_ID", user.getString("USER_ID")));
        return new JSONObject().put("APPR_NO", number);
    }

    /** L012: the classification items of the card's business. */
    private JSONObject classificationList(JSONObject user, JSONObject req) throws Exception {
        JSONObject card = userCard(user, req);
        JSONArray items = classificationItems.optJSONArray(card.optString("BIZ_NO"));
        return new JSONObject().put("REC", items == null ? new JSONArray() : items);
    }

    /** L013: card companies; LIST_GB "1" only those open for registration. */
    private JSONObject companyList(JSONObject req) throws Exception {
        require(req, "LIST_GB");
        JSONArray rec = new JSONArray();
        for (JSONObject company : rows(cardCompanies)) {
            if (!req.getString("LIST_GB").equals("1") || "Y".equals(company.optString("REG_YN"))) {
                rec.put(copy(company, "CARD_CORP_CD", "CARD_CORP_NM", "CARD_CORP_GB"));
            }
        }
        return new JSONObject().put("REC", rec);
    }

    /** R010: CD_REG_STS "0" when nobody has registered the card yet, "1" when it is registered. */
    private JSONObject checkNewCard(JSONObject req) throws Exception {
        checkCardNumber(req);
        return new JSONObject().put("CD_REG_STS", find(cards, "CARD_NO", req.getString("CARD_NO")) == null ? "0" : "1");
    }

    /** R011: the contract company that the card company login names. */
    private JSONObject verifyContract(JSONObject req) throws Exception {
        checkCardNumber(req);
        JSONObject contract = contract(req);
        return copy(contract, "BIZ_NM", "BIZ_NO");
    }

    /** C005: TX_GB "1" registers a new card to the user, "2" changes the contract company of a card. */
    private JSONObject registerContract(JSONObject user, JSONObject req) throws Exception {
        require(req, "TX_GB", "BIZ_NO");
        checkCardNumber(req);
        JSONObject contract = contract(req);
        String bizNo = req.getString("BIZ_NO");
        if (!bizNo.matches("[0-9]{10}") || !bizNo.startsWith(contract.getString("BIZ_NO"))) {
            throw refuse("사업자번호를 확인하세요.");
        }
        String expiry = req.optString("EXPR_TRM");
        if (!expiry.isEmpty() && !expiry.matches("(0[1-9]|1[0-2])/[0-9]{2}")) {
            throw refuse("유효기간을 확인하세요.");
        }
        JSONObject card;
        if (req.getString("TX_GB").equals("1")) {
            if (find(cards, "CARD_NO", req.getString("CARD_NO")) != null) {
                throw refuse("이미 등록된 카드입니다.");
            }
            card = copy(req, "CARD_CORP_CD", "CARD_NO", "CARD_NICK_NM", "EXPR_TRM")
                    .put("USER_ID", user.getString("USER_ID")).put("CARD_GB", "1").put("CARD_STS", "1").put("LMT_AMT", "0");
            cards.put(card);
        } else if (req.getString("TX_GB").equals("2")) {
            card = userCard(user, req);
            if (!expiry.isEmpty()) {
                card.put("EXPR_TRM", expiry);
            }
            if (req.has("CARD_NICK_NM")) {
                card.put("CARD_NICK_NM", req.getString("CARD_NICK_NM"));
            }
        } else {
            throw refuse("거래구분을 확인하세요.");
        }
        card.put("BIZ_NO", bizNo).put("BIZ_NM", contract.getString("BIZ_NM"));
        return new JSONObject();
    }

    /** U005: sets (or with "" clears) the card's alias. */
    private JSONObject renameCard(JSONObject user, JSONObject req) throws Exception {
        JSONObject card = userCard(user, req);
        if (!req.has("CARD_NICK_NM")) {
            throw refuse("카드 별칭이 없습니다.");
        }
        card.put("CARD_NICK_NM", req.getString("CARD_NICK_NM").trim());
        return new JSONObject();
    }

    /** D003: removes the card from the user's cards. */
    private JSONObject deleteCard(JSONObject user, JSONObject req) throws Exception {
        JSONObject card = userCard(user, req);
        for (int i = 0; i < cards.length(); i++) {
            if (cards.getJSONObject(i) == card) {
                cards.remove(i);
            }
        }
        return new JSONObject();
    }

    /**
     * L015: receipts of the user's cards, newest first, filtered by CARD_NO, RCPT_STS and the
     * approval date range. PAGE_NO is the first row's number as PopupNextAction builds it
     * ("0" or "1" = page 1, "11" = page 2, "21" = page 3, ...), with RECEIPT_PAGE_SIZE rows a page.
     */
    private JSONObject receiptList(JSONObject user, JSONObject req) throws Exception {
        int firstRow = req.optString("PAGE_NO").isEmpty() ? 1 : Math.max(1, number(req, "PAGE_NO"));
        int page = (firstRow - 1) / RECEIPT_PAGE_SIZE + 1;
        String cardNo = req.optString("CARD_NO");
        String status = req.optString("RCPT_STS");
        String from = req.optString("INQ_STR_DT");
        String to = req.optString("INQ_END_DT");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject receipt : rows(receipts)) {
            String date = receipt.getString("APV_DT");
            if (owns(user, find(cards, "CARD_NO", receipt.getString("CARD_NO")))
                    && (cardNo.isEmpty() || cardNo.equals(receipt.getString("CARD_NO")))
                    && (status.isEmpty() || status.equals(receipt.optString("RCPT_STS")))
                    && (from.isEmpty() || date.compareTo(from) >= 0) && (to.isEmpty() || date.compareTo(to) <= 0)) {
                found.add(receipt);
            }
        }
        found.sort((a, b) -> (b.optString("APV_DT") + b.optString("APV_TM")).compareTo(a.optString("APV_DT") + a.optString("APV_TM")));
        JSONArray rec = new JSONArray();
        for (int i = (page - 1) * RECEIPT_PAGE_SIZE; i < Math.min(found.size(), page * RECEIPT_PAGE_SIZE); i++) {
            rec.put(receiptRow(user, found.get(i)));
        }
        if (!found.isEmpty()) {
            from = from.isEmpty() ? found.get(found.size() - 1).getString("APV_DT") : from;
            to = to.isEmpty() ? found.get(0).getString("APV_DT") : to;
        }
        return new JSONObject()
                .put("TOT_CNT", String.valueOf(found.size()))
                .put("TOT_PAGE", String.valueOf((found.size() + RECEIPT_PAGE_SIZE - 1) / RECEIPT_PAGE_SIZE))
                .put("CUR_PAGE", String.valueOf(page))
                .put("INQ_STR_DT", from)
                .put("INQ_END_DT", to)
                .put("REC", rec);
    }

    /** One L015 row: the stored fields, the card's name, the holder, supply amount and VAT (taxable "1"). */
    private JSONObject receiptRow(JSONObject user, JSONObject receipt) throws Exception {
        JSONObject row = new JSONObject();
        for (String key : RECEIPT_KEYS) {
            row.put(key, receipt.optString(key, RECEIPT_DEFAULTS.getOrDefault(key, "")));
        }
        JSONObject card = find(cards, "CARD_NO", receipt.getString("CARD_NO"));
        String cardName = card.optString("CARD_NICK_NM");
        if (cardName.isEmpty()) {
            cardName = find(cardCompanies, "CARD_CORP_CD", card.getString("CARD_CORP_CD")).optString("CARD_CORP_NM");
        }
        long amount = Long.parseLong(receipt.getString("APV_AMT"));
        long supply = "1".equals(receipt.optString("TAX_GB")) ? Math.round(amount / 1.1) : amount;
        return row.put("CARD_NM", cardName)
                .put("MBR_NM", user.optString("USER_NM"))
                .put("SUPL_AMT", String.valueOf(supply))
                .put("VAT_AMT", String.valueOf(amount - supply))
                .put("SVC_FEE", RECEIPT_DEFAULTS.get("SVC_FEE"));
    }

    /** P008: records the inquiry of the session's user. */
    private JSONObject inquire(JSONObject user, JSONObject req) throws Exception {
        require(req, "INQ_GB", "INQ_CONT");
        JSONObject inquiry = copy(req, "USER_NM", "BSNN_NM", "INQ_GB", "INQ_CONT").put("USER_ID", user.getString("USER_ID"));
        inquiries.put(inquiry.put("INQ_SEQ", String.valueOf(inquiries.length() + 1)));
        return new JSONObject().put("INQ_SEQ", inquiry.getString("INQ_SEQ"));
    }

    // ---- state helpers ----

    /** The user's card named by CARD_CORP_CD and CARD_NO. */
    private JSONObject userCard(JSONObject user, JSONObject req) throws Exception {
        require(req, "CARD_CORP_CD", "CARD_NO");
        for (JSONObject card : rows(cards)) {
            if (owns(user, card) && card.getString("CARD_NO").equals(req.getString("CARD_NO"))
                    && card.getString("CARD_CORP_CD").equals(req.getString("CARD_CORP_CD"))) {
                return card;
            }
        }
        throw refuse("등록되지 않은 카드입니다.");
    }

    /** A known card company and a card number of 14 to 16 digits, as A010_Activity takes it. */
    private void checkCardNumber(JSONObject req) throws Exception {
        require(req, "CARD_CORP_CD", "CARD_NO");
        if (find(cardCompanies, "CARD_CORP_CD", req.getString("CARD_CORP_CD")) == null) {
            throw refuse("카드사를 확인하세요.");
        }
        if (!req.getString("CARD_NO").matches("[0-9]{14,16}")) {
            throw refuse("카드번호를 확인하세요.");
        }
    }

    /** The contract company whose card company login is LOGIN_ID / LOGIN_PW. */
    private JSONObject contract(JSONObject req) throws Exception {
        require(req, "LOGIN_ID", "LOGIN_PW");
        for (JSONObject contract : rows(contractCompanies)) {
            if (contract.getString("CARD_CORP_CD").equals(req.getString("CARD_CORP_CD"))
                    && contract.getString("LOGIN_ID").equals(req.getString("LOGIN_ID"))
                    && contract.getString("LOGIN_PW").equals(req.getString("LOGIN_PW"))) {
                return contract;
            }
        }
        throw refuse("계약기업 아이디 또는 비밀번호가 일치하지 않습니다.");
    }

    private static boolean owns(JSONObject user, JSONObject row) throws Exception {
        return row != null && user.getString("USER_ID").equals(row.optString("USER_ID"));
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.KOREA).format(new Date());
    }

    // ---- JSON helpers ----

    private static void require(JSONObject req, String... keys) throws Refusal {
        for (String key : keys) {
            if (req.optString(key).trim().isEmpty()) {
                throw refuse("필수 입력값이 없습니다. (" + key + ")");
            }
        }
    }

    private static int number(JSONObject req, String key) throws Refusal {
        try {
            return Integer.parseInt(req.optString(key).trim());
        } catch (NumberFormatException e) {
            throw refuse("숫자가 아닌 값입니다. (" + key + ")");
        }
    }

    private static List<JSONObject> rows(JSONArray array) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    private static JSONObject find(JSONArray array, String key, String value) throws Exception {
        for (JSONObject row : rows(array)) {
            if (row.optString(key).equals(value)) {
                return row;
            }
        }
        return null;
    }

    private static JSONObject copy(JSONObject from, String... keys) throws Exception {
        JSONObject to = new JSONObject();
        for (String key : keys) {
            to.put(key, from.optString(key));
        }
        return to;
    }
}

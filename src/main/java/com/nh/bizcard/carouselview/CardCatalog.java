/*
 * Looks up card entries in a JSON asset. readCardJson loads card_list.json from the app assets as
 * UTF-8 text, loadCardList parses that array into one string map per element keyed by the JSON
 * field names, and findCardInfo copies the fields of the entry whose corp code matches into a
 * CardInfo. The file is read and parsed afresh on every lookup, since nothing is cached between
 * calls.
 */
package com.nh.bizcard.carouselview;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class CardCatalog {

    /**
     * JSON field names, reused as the map keys so each entry can be read back under the same name
     * it had in the file.
     */
    private static String corpCodeKey = "card_corp_cd", corpNameKey = "card_corp_nm", imageDescKey = "card_image_d", bizCorpKey = "card_biz_cor", imageNameKey = "card_image_n";

    /**
     * Any parse failure, such as a missing field or unparseable text, is caught and the entries
     * parsed so far are returned, so the list may be partial or empty but is never null.
     */
    private static ArrayList<HashMap<String, String>> loadCardList(Context context) {
        ArrayList<HashMap<String, String>> cardList = new ArrayList<>();
        try {
            String json = readCardJson(context);
            JSONArray items = new JSONArray(json);
            for (int i = 0; i < items.length(); i++) {
                JSONObject c = items.getJSONObject(i);
                String corpCode = c.getString(corpCodeKey);
                String corpName = c.getString(corpNameKey);
                String bizCorp = c.getString(bizCorpKey);
                String imageName = c.getString(imageNameKey);
                String imageDesc = c.getString(imageDescKey);
                HashMap<String, String> map = new HashMap<>();
                map.put(corpCodeKey, corpCode);
                map.put(corpNameKey, corpName);
                map.put(bizCorpKey, bizCorp);
                map.put(imageNameKey, imageName);
                map.put(imageDescKey, imageDesc);
                cardList.add(map);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return cardList;
    }

    /**
     * Resolves a drawable resource name to its id in this app's package; getIdentifier gives 0
     * when no drawable has that name.
     */
    public static int getDrawableId(Context context, String imageName) {
        return context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
    }

    public static CardInfo findCardInfo(Context context, String corpCode) {
        CardInfo cardInfo = new CardInfo();
        try {
            ArrayList<HashMap<String, String>> cardList = loadCardList(context);
            for (int i = 0; i < loadCardList(context).size(); i++) {
                HashMap<String, String> map = cardList.get(i);
                // When several entries share the code, the last one wins because each match
                // overwrites the fields; with no match the CardInfo comes back as constructed,
                // with none of these setters called.
                if (map.get(corpCodeKey).equals(corpCode)) {
                    cardInfo.setCorpCode(map.get(corpCodeKey));
                    cardInfo.setCorpName(map.get(corpNameKey));
                    cardInfo.setBizCorp(map.get(bizCorpKey));
                    cardInfo.setImageName(map.get(imageNameKey));
                    cardInfo.setImageDesc(map.get(imageDescKey));
                }
            }
        } catch (Exception ex) {
            ex.getStackTrace();
        }
        return cardInfo;
    }

    private static String readCardJson(Context context) {
        String json = null;
        try {
            InputStream is = context.getAssets().open("card_list.json");
            // The buffer is sized from available() and filled by a single read call.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            // On an I/O failure null is returned, which loadCardList then fails to parse and turns
            // into an empty list.
            return null;
        }
        return json;
    }
}

/*
 * Tracks which dialogs are hidden for the current account. It keeps raw ids, derived chat ids,
 * chat usernames and a per-id flag in static collections that mirror one SharedPreferences file
 * named hidden plus the account value. Every public change, and each query except getHiddenFlag,
 * isChatShown and isInHiddenText, first calls refresh, which reloads all state when the account
 * value differs from the one last loaded. Changes then rewrite all four stored strings through
 * saveAll. A separate global hidden preference holds free text that isInHiddenText searches.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.tgnet.TLRPC;

public class HiddenDialogs
{
    /**
     * Opened lazily by ensurePrefs for whichever account is current at that moment. reset clears
     * it so the next access opens the new account's file.
     */
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;

    private static Context context;

    private static int accountId;

    /**
     * idList holds raw dialog ids, chatOrUserIdList the values from toChatId, and usernameList
     * chat usernames. hiddenMap maps both forms of an id to its flag.
     */
    private static ArrayList<String> idList = new ArrayList();
    private static ArrayList<String> usernameList = new ArrayList();
    private static ArrayList<String> chatOrUserIdList = new ArrayList();
    private static LinkedHashMap<String, Boolean> hiddenMap = new LinkedHashMap();

    private static Object getOrDefault(Map instance, Object key, Object defaultValue) {
        Object value = instance.get(key);
        return value == null ? defaultValue : value;
    }

    /**
     * Maps a stored empty string to null, so the loaders skip splitting and return an empty list
     * instead of a list holding one empty entry.
     */
    private static String getPref(String key) {
        ensurePrefs();
        String value = prefs.getString(key, null);
        if (value != null && value.equals(""))
            value = null;
        return value;
    }

    /**
     * Follows every element with %, so [5, 7] becomes 5%7%. String.split drops the trailing empty
     * piece, so the loaders read back [5, 7].
     */
    private static String joinList(ArrayList<String> list) {
        StringBuilder sb = new StringBuilder();
        for (String key : list) {
            sb.append(key);
            sb.append("%");
        }
        return sb.toString();
    }

    /**
     * Writes key%value% for each entry, so {5=true} becomes 5%true%; loadHiddenMap reads these
     * back in pairs.
     */
    private static String joinMap(LinkedHashMap<String, Boolean> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Boolean> entry : map.entrySet()) {
            sb.append(entry.getKey());
            sb.append("%");
            sb.append(entry.getValue());
            sb.append("%");
        }
        return sb.toString();
    }

    /**
     * Reloads only when the account value changes. reset runs first so ensurePrefs reopens the new
     * account's file before the loaders read from it, and accountId is set last.
     */
    public static void refresh() {
        int _accountId = org.telegram.messenger.s30.getInstance(AccountHelper.getCurrentAccount()).d();
        if (_accountId == accountId) {
            return;
        }
        reset();
        idList = loadIds();
        usernameList = loadUsernames();
        chatOrUserIdList = loadChatIds();
        hiddenMap = loadHiddenMap();
        accountId = _accountId;
    }

    /**
     * An id that is already hidden is left untouched, including its flag. Both the raw id and its
     * toChatId form get the flag, so a lookup by either form succeeds.
     */
    public static void addHiddenChat(Long id, boolean hiddenFlag) {
        refresh();
        if (idList.contains(String.valueOf(id)))
            return;
        idList.add(String.valueOf(id));
        String chatId = String.valueOf(toChatId(id.longValue()));
        hiddenMap.put(String.valueOf(id), Boolean.valueOf(hiddenFlag));
        hiddenMap.put(chatId, Boolean.valueOf(hiddenFlag));
        if (!(chatOrUserIdList.contains(chatId)))
            chatOrUserIdList.add(chatId);
        saveAll();
    }

    /**
     * commit writes synchronously on each call, so saveAll performs four blocking writes.
     */
    private static void putPref(String key, String value) {
        ensurePrefs();
        editor.putString(key, value);
        editor.commit();
    }

    public static void addHiddenDialog(TLRPC.Dialog dialog, boolean hiddenFlag) {
        refresh();
        if ((idList.contains(String.valueOf(dialog.id))))
            return;
        idList.add(String.valueOf(dialog.id));
        String chatId = String.valueOf(toChatId(dialog.id));
        hiddenMap.put(String.valueOf(dialog.id), Boolean.valueOf(hiddenFlag));
        hiddenMap.put(chatId, Boolean.valueOf(hiddenFlag));
        if (!(chatOrUserIdList.contains(chatId)))
            chatOrUserIdList.add(chatId);
        // Records a username only when h20.a returns a chat with a non-empty username.
        // isDialogHidden can then match the dialog by that username as well.
        TLRPC.Chat chat = org.telegram.messenger.h20.a(dialog.id);
        if (chat != null && chat.username != null && chat.username.length() > 0 && !(usernameList.contains(chat.username)))
            usernameList.add(chat.username);
        saveAll();
    }

    /**
     * Checks only the derived-id list, not raw ids or usernames.
     */
    public static boolean isHiddenId(int chatId) {
        refresh();
        return chatOrUserIdList.contains(String.valueOf(chatId));
    }

    /**
     * True when xk0.C1 is set, when the id is not hidden, or when its stored flag is true. Because
     * of short-circuiting, refresh runs through isHidden only when xk0.C1 is false, and
     * getHiddenFlag then reads the freshly loaded map.
     */
    public static boolean isChatShown(long chatId) {
        return (org.telegram.ui.xk0.C1 || !isHidden(Long.valueOf(chatId)) || getHiddenFlag(Long.valueOf(chatId)));
    }

    public static boolean isHidden(Long id) {
        refresh();
        if (idList.contains(String.valueOf(id)))
            return true;
        String chatId = String.valueOf(toChatId(id.longValue()));
        return chatOrUserIdList.contains(chatId);
    }

    public static boolean isDialogHidden(TLRPC.Dialog dialog) {
        refresh();
        // With nothing hidden for this account, the id conversion and chat lookup are skipped.
        if ((idList.size() == 0) && (usernameList.size() == 0) && (chatOrUserIdList.size() == 0))
            return false;
        if (idList.contains(String.valueOf(dialog.id)))
            return true;
        String chatId = String.valueOf(toChatId(dialog.id));
        if ((chatOrUserIdList.contains(chatId)))
            return true;
        TLRPC.Chat chat = org.telegram.messenger.h20.a(dialog.id);
        return ( (chat != null) && (chat.username != null) && (chat.username.length() > 0) && (usernameList.contains(chat.username)) );
    }

    /**
     * Splits the 64-bit id into its low and high 32-bit halves. A nonzero low half with a high
     * half of 1 returns the low half; any other nonzero low half returns its absolute value; a
     * zero low half returns the high half. For example, -100 gives 100, (1L<<32)|5 gives 5, and
     * 7L<<32 gives 7.
     */
    public static int toChatId(long id) {
        int chat_id = (int)id;
        int high_id = (int)(id >> 32);
        if (chat_id != 0) {
            if (high_id == 1)
                return chat_id;
            return chat_id > 0 ? chat_id : -chat_id;
        }
        return high_id;
    }

    private static void saveAll() {
        putPref("ids", joinList(idList));
        putPref("usernames", joinList(usernameList));
        putPref("ChatOrUserIds", joinList(chatOrUserIdList));
        putPref("hideFromUserTooIds", joinMap(hiddenMap));
    }

    /**
     * Removes both forms of the id from every list and from the map, then saves. An id that was
     * not hidden just causes the same data to be rewritten. The username is removed only when
     * h20.a returns a chat with a non-empty username.
     */
    public static void unhideChat(Long id) {
        refresh();
        idList.remove(String.valueOf(id));
        TLRPC.Chat chat = org.telegram.messenger.h20.a(id.longValue());
        if (chat != null && chat.username != null && chat.username.length() > 0)
            usernameList.remove(chat.username);
        String chatId = String.valueOf(toChatId(id.longValue()));
        chatOrUserIdList.remove(chatId);
        hiddenMap.remove(String.valueOf(id));
        hiddenMap.remove(chatId);
        saveAll();
    }

    public static void unhideDialog(TLRPC.Dialog dialog) {
        unhideChat(Long.valueOf(dialog.id));
    }

    private static ArrayList<String> loadChatIds() {
        ArrayList list = new ArrayList();
        String chatsIds = getPref("ChatOrUserIds");
        if (chatsIds != null)
            list.addAll(new ArrayList(Arrays.asList(chatsIds.split("%"))));
        return list;
    }

    /**
     * hideChat and hideDialog both store the flag as false.
     */
    public static void hideChat(Long id) {
        addHiddenChat(id, false);
    }

    public static void hideDialog(TLRPC.Dialog dialog) {
        addHiddenDialog(dialog, false);
    }

    /**
     * Looks for the id as a whole token in the lowercased global text. For id 12, the text 12,34
     * matches but 123 does not, because no word character may touch either side.
     */
    public static Boolean isInHiddenText(Long id) {
        return java.util.regex.Pattern.compile("(?<!\\w)" + id + "(?!\\w)").matcher(getHiddenText().toLowerCase()).find();
    }

    private static ArrayList<String> loadIds() {
        ArrayList list = new ArrayList();
        String ids = getPref("ids");
        if (ids != null) {
            List parts = Arrays.asList(ids.split("%"));
            list.addAll(new ArrayList(parts));
        }
        return list;
    }

    private static ArrayList<String> loadUsernames() {
        ArrayList list = new ArrayList();
        String usernames = getPref("usernames");
        if (usernames != null)
            list.addAll(new ArrayList(Arrays.asList(usernames.split("%"))));
        return list;
    }

    /**
     * Does not call refresh, so it reads the map as last loaded. Unknown ids give false.
     */
    public static boolean getHiddenFlag(Long id) {
        return ((Boolean)getOrDefault(hiddenMap, String.valueOf(id), Boolean.valueOf(false))).booleanValue();
    }

    /**
     * Reads the global file, not the per-account one.
     */
    public static String getHiddenText() {
        return ensureGlobalPrefs().getString("hidden", "");
    }

    /**
     * Reads entries in pairs, key then value. Boolean.valueOf turns any text other than true
     * (ignoring case) into false.
     */
    private static LinkedHashMap<String, Boolean> loadHiddenMap() {
        LinkedHashMap map = new LinkedHashMap();
        String fromUserTooIds = getPref("hideFromUserTooIds");
        if (fromUserTooIds != null) {
            ArrayList list = new ArrayList(Arrays.asList(fromUserTooIds.split("%")));
            for (int i = 0; i < list.size(); i += 2)
                map.put(list.get(i), Boolean.valueOf((String)list.get(i + 1)));
        }
        return map;
    }

    private static void reset() {
        prefs = null;
        editor = null;
        context = null;
        accountId = 0;
        idList = new ArrayList();
        usernameList = new ArrayList();
        chatOrUserIdList = new ArrayList();
        hiddenMap = new LinkedHashMap(); 
    }

    /**
     * The local accountId shadows the static field and is used only to name the file.
     */
    private static void ensurePrefs() {
        if (prefs == null) {
            int accountId = org.telegram.messenger.s30.getInstance(AccountHelper.getCurrentAccount()).d();
            context = ApplicationLoader.applicationContext;
            prefs = context.getSharedPreferences("hidden" + accountId, Context.MODE_PRIVATE);
            editor = prefs.edit();
        }
    }

    private static SharedPreferences ensureGlobalPrefs() {
        return ApplicationLoader.applicationContext.getSharedPreferences("hidden", Context.MODE_PRIVATE);
    }
}

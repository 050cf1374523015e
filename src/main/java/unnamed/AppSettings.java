/*
 * Static accessors over one shared PreferenceStore opened under the name appsettings, each reading
 * or writing one key with a fixed default. Every static method goes through getInstance, which
 * builds the store on first use, so callers never construct it themselves. Most keys are global.
 * Ghost mode is stored per account by suffixing its key with the value from
 * s30.getInstance(current account).d(), and channel edit states get one key per channel id. The
 * visible tab list is one pipe-terminated string that the tab helpers edit by concatenation and
 * replacement.
 */
package unnamed;

import pro.mtp.messenger.R;

public class AppSettings extends PreferenceStore {

    /**
     * Shared store returned by getInstance. The constructor assigns it, so any explicit new
     * AppSettings() replaces the one earlier callers were using.
     */
    private static AppSettings instance;

    /**
     * Opens the backing store before publishing this object as the shared instance, so getInstance
     * never hands out a store that open has not yet been called on.
     */
    public AppSettings() {
        open("appsettings");
        instance = this;
    }

    /**
     * Creates the store on the first call and reuses it after that. Every static accessor below
     * depends on this method for its store.
     */
    public static AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    /**
     * Returns 2 when the key has never been written.
     */
    public static int getTouchContactAvatar() {
        return getInstance().get("touch_contact_avatar", 2);
    }

    /**
     * The key string is the persisted preference name, so it must match between setter and getter.
     * Changing it would make previously saved values unreachable, and reads would fall back to the
     * default.
     */
    public static void setShowAllAstxt(boolean state) {
        getInstance().put("showallastxt", state);
    }

    public static boolean isShowAllAstxt() {
        return getInstance().get("showallastxt", false);
    }

    public static void setNightMode(boolean state) {
        getInstance().put("isNightMode", state);
    }

    public static boolean isNightMode() {
        return getInstance().get("isNightMode", false);
    }

    /**
     * The key isPoertMode is used exactly as spelled in both methods, and stored values live under
     * that name.
     */
    public static void setPoertMode(boolean state) {
        getInstance().put("isPoertMode", state);
    }

    public static boolean isPoertMode() {
        return getInstance().get("isPoertMode", false);
    }

    public static void setCartoonIcon(boolean state) {
        getInstance().put("isCartoonIcon", state);
    }

    public static boolean isCartoonIcon() {
        return getInstance().get("isCartoonIcon", false);
    }

    /**
     * Defaults to true when the key has never been written, unlike most flags here.
     */
    public static boolean isProTelegram() {
        return getInstance().get("protelegram", true);
    }

    /**
     * The key is spelled menusqure in both setter and getter. The two must stay identical, or
     * reads fall back to false.
     */
    public static void setMenuSquare(boolean state) {
        getInstance().put("menusqure", state);
    }

    public static boolean isMenuSquare() {
        return getInstance().get("menusqure", false);
    }

    public static void setKeepOriginalFileName(boolean state) {
        getInstance().put("keepOriginalFileName", state);
    }

    public static boolean isKeepOriginalFileName() {
        return getInstance().get("keepOriginalFileName", false);
    }

    public static void setDisableAudioStop(boolean state) {
        getInstance().put("disableAudioStop", state);
    }

    public static boolean isDisableAudioStop() {
        return getInstance().get("disableAudioStop", false);
    }

    public static void setDisableMessageClick(boolean state) {
        getInstance().put("disableMessageClick", state);
    }

    /**
     * Defaults to true, so message clicks count as disabled until false is stored.
     */
    public static boolean isDisableMessageClick() {
        return getInstance().get("disableMessageClick", true);
    }

    public static void setSearchOnTwitter(boolean state) {
        getInstance().put("searchOnTwitter", state);
    }

    public static boolean isSearchOnTwitter() {
        return getInstance().get("searchOnTwitter", true);
    }

    public static void setUseDeviceFont(boolean state) {
        getInstance().put("useDeviceFont", state);
    }

    public static boolean isUseDeviceFont() {
        return getInstance().get("useDeviceFont", false);
    }

    public static void setShowCountReal(boolean state) {
        getInstance().put("ShowCountReal", state);
    }

    public static boolean isShowCountReal() {
        return getInstance().get("ShowCountReal", true);
    }

    /**
     * The key DrawingEnabeled is shared with the getter below and must stay spelled the same way.
     */
    public static void setDrawingEnabled(boolean state) {
        getInstance().put("DrawingEnabeled", state);
    }

    public static boolean isDrawingEnabled() {
        return getInstance().get("DrawingEnabeled", true);
    }

    public static boolean isSwipeToReplay() {
        return getInstance().get("swipetoreplay", true);
    }

    public static void setDirectShareFavsFirst(boolean state) {
        getInstance().put("directShareFavsFirst", state);
    }

    public static boolean isDirectShareFavsFirst() {
        return getInstance().get("directShareFavsFirst", false);
    }

    /**
     * Rejects passwords shorter than 4 characters by returning false without storing anything. For
     * example, abc returns false and keeps any previous password, while abcd is stored and returns
     * true.
     */
    public static boolean setHidePassword(String password) {
        if (password.length() < 4) return false;
        getInstance().put("hidepassword", password);
        return true;
    }

    /**
     * Returns null when no password has been stored.
     */
    public static String getHidePassword() {
        return getInstance().get("hidepassword", null);
    }

    public static void setHidePopularChannelsFloatingButton(boolean state) {
        getInstance().put("hidePopularChannelsFloatingButton", state);
    }

    public static boolean isHidePopularChannelsFloatingButton() {
        return getInstance().get("hidePopularChannelsFloatingButton", false);
    }

    /**
     * Calls equals on the stored value, so it expects a password to be stored; check
     * hasHidePassword first. The comparison is exact and case-sensitive.
     */
    public static boolean isHidePasswordMatch(String password) {
        return getHidePassword().equals(password);
    }

    /**
     * Treats both a missing key (null) and a stored empty string as having no password.
     */
    public static boolean hasHidePassword() {
        String val = getHidePassword();
        return val != null && val.length() > 0;
    }

    public static void setHideMuteButton(boolean state) {
        getInstance().put("hideMuteButton", state);
    }

    public static boolean isHideMuteButton() {
        return getInstance().get("hideMuteButton", false);
    }

    /**
     * Returns 0 when never written. This class has no setter for this key.
     */
    public static int getHidePasswordType() {
        return getInstance().get("hidepasswordtype", 0);
    }

    public static void setChatStickerRow(boolean state) {
        getInstance().put("chatStickerRow", state);
    }

    public static boolean isChatStickerRow() {
        return getInstance().get("chatStickerRow", true);
    }

    public static void setChatVideoCallPreviewRow(boolean state) {
        getInstance().put("chatVideoCallPreviewRow", state);
    }

    public static boolean isChatVideoCallPreviewRow() {
        return getInstance().get("chatVideoCallPreviewRow", true);
    }

    public static void setChatShowPaintRow2(boolean state) {
        getInstance().put("chatShowPaintRow2", state);
    }

    public static boolean isChatShowPaintRow2() {
        return getInstance().get("chatShowPaintRow2", true);
    }

    public static void setChatFloatDateRow(boolean state) {
        getInstance().put("chatFloatDateRow", state);
    }

    public static boolean isChatFloatDateRow() {
        return getInstance().get("chatFloatDateRow", true);
    }

    public static void setChatVoicePreviewRow(boolean state) {
        getInstance().put("chatVoicePreviewRow", state);
    }

    public static boolean isChatVoicePreviewRow() {
        return getInstance().get("chatVoicePreviewRow", true);
    }

    public static void setShowCloudRow(boolean state) {
        getInstance().put("showCloudRow", state);
    }

    public static boolean isShowCloudRow() {
        return getInstance().get("showCloudRow", true);
    }

    public static void setShowAndroidEmoji(boolean state) {
        getInstance().put("showAndroidEmoji", state);
    }

    public static boolean isShowAndroidEmoji() {
        return getInstance().get("showAndroidEmoji", false);
    }

    /**
     * Stores the choice as free text. The getter falls back to ProfilePics, and the group variant
     * below falls back to Profile.
     */
    public static void setDialogsClickOnPic(String str) {
        getInstance().put("dialogsClickOnPic", str);
    }

    public static String getDialogsClickOnPic() {
        return getInstance().get("dialogsClickOnPic", "ProfilePics");
    }

    public static void setDialogsClickOnGroupPic(String str) {
        getInstance().put("dialogsClickOnGroupPic", str);
    }

    public static String getDialogsClickOnGroupPic() {
        return getInstance().get("dialogsClickOnGroupPic", "Profile");
    }

    /**
     * Font identifier that defaults to rmedium when none is stored.
     */
    public static String getCurrentFont() {
        return getInstance().get("currentfont", "rmedium");
    }

    public static void setCurrentFont(String str) {
        getInstance().put("currentfont", str);
    }

    public static boolean isDatePersian() {
        return getInstance().get("datepersian", true);
    }

    public static void setDatePersian(boolean state) {
        getInstance().put("datepersian", state);
    }

    /**
     * Every tab name is followed by a pipe, including the last. The default therefore holds 8
     * names and 8 pipes, and countVisibleTabs and removeVisibleTab rely on that trailing pipe.
     */
    public static String getVisibleTabs() {
        return getInstance().get("visibletabs", "favor|bot|unread|channel|sgroup|ngroup|contact|all|");
    }

    public static void setVisibleTabs(String str) {
        getInstance().put("visibletabs", str);
    }

    /**
     * Appends the name plus a pipe only when containsVisibleTab is false, so a name is not added
     * twice. For example, adding x to all| gives all|x|.
     */
    public static void addVisibleTab(String str) {
        if (containsVisibleTab(str)) return;
        setVisibleTabs(getVisibleTabs() + str + "|");
    }

    public static boolean isTabAllowed(String str) {
        return true;
    }

    /**
     * Removes every occurrence of the name followed by a pipe. For example, removing bot from
     * favor|bot|all| yields favor|all|. A name that is absent leaves the string unchanged.
     */
    public static void removeVisibleTab(String str) {
        setVisibleTabs(getVisibleTabs().replace(str + "|", ""));
    }

    /**
     * Returns the resulting state: false after removing a present tab, true after adding an absent
     * one.
     */
    public static boolean toggleVisibleTab(String str) {
        if (containsVisibleTab(str)) {
            removeVisibleTab(str);
            return false;
        } else {
            addVisibleTab(str);
            return true;
        }
    }

    /**
     * Case-insensitive containment test against the joined string.
     */
    public static boolean containsVisibleTab(String str) {
        return getVisibleTabs().toLowerCase().contains(str.toLowerCase());
    }

    /**
     * Counts pipes instead of splitting, relying on every name ending in one. The default string
     * gives 8 and an empty string gives 0.
     */
    public static int countVisibleTabs() {
        String val = getVisibleTabs();
        int count = 0;
        for(int i = 0; i < val.length(); i++) {
            if (val.charAt(i) == '|') count++;
        }
        return count;
    }

    /**
     * The default depends on d20.o(): 65 when it returns true, otherwise 60. Any stored value
     * takes precedence over both.
     */
    public static int getEmojiPopupSize() {
        return getInstance().get("emojiPopupSize", org.telegram.messenger.d20.o() ? 65 : 60);
    }

    public static void setEmojiPopupSize(int size) {
        getInstance().put("emojiPopupSize", size);
    }

    public static void setShowAdminTextView(boolean state) {
        getInstance().put("showAdminTextView", state);
    }

    public static boolean isShowAdminTextView() {
        return getInstance().get("showAdminTextView", true);
    }

    /**
     * Takes a boxed Boolean and unboxes it, so state must be non-null. The value is written under
     * the account-suffixed key, so each account keeps its own setting.
     */
    public static void setGhostMode(Boolean state) {
        getInstance().put(suffixWithAccount("ghostMode"), state.booleanValue());
    }

    /**
     * Returns false whenever GhostModeConfig.available is false, ignoring any stored value.
     * Otherwise it reads the current account's key, defaulting to false.
     */
    public static boolean isGhostMode() {
        if (GhostModeConfig.available) {
            return getInstance().get(suffixWithAccount("ghostMode"), false);
        }
        return false;
    }

    /**
     * Builds a per-account key from the prefix, an underscore, then the value of
     * s30.getInstance(current account).d(). For example, if d() returns 42, ghostMode becomes
     * ghostMode_42. The result changes whenever the current account changes.
     */
    public static String suffixWithAccount(String prefix) {
        return prefix + "_" + org.telegram.messenger.s30.getInstance(AccountHelper.getCurrentAccount()).d();
    }

    /**
     * Writes the global key GHOST_ACTIVE, which is separate from the per-account ghostMode key
     * read by isGhostMode.
     */
    public static void setGhostActive(boolean state) {
        getInstance().put("GHOST_ACTIVE", state);
    }

    public static void setAnsweringMachine(boolean state) {
        getInstance().put("answeringmachine", state);
    }

    public static boolean isAnsweringMachine() {
        return getInstance().get("answeringmachine", false);
    }

    public static void setAnswerMsg(String message) {
        getInstance().put("Answermsg", message);
    }

    /**
     * When nothing is stored, the default is the localized AnswerDefaultMsg string, looked up on
     * each call. It therefore follows the current locale until a message is saved.
     */
    public static String getAnswerMsg() {
        return getInstance().get(
                "Answermsg",
                org.telegram.messenger.LocaleController.getString("AnswerDefaultMsg", R.string.AnswerDefaultMsg));
    }

    /**
     * One-way flag: this class only ever writes true to it.
     */
    public static void setDisplayedWelcomes() {
        getInstance().put("displayedwelcomes", true);
    }

    public static boolean isDisplayedWelcomes() {
        return getInstance().get("displayedwelcomes", false);
    }

    public static void setLastTheme(String lastTheme) {
        getInstance().put("LastTheme", lastTheme);
    }

    /**
     * Returns an empty string rather than null when unset.
     */
    public static String getLastTheme() {
        return getInstance().get("LastTheme", "");
    }

    public static boolean isHideSharedMedia() {
        return getInstance().get("hideSharedMedia", false);
    }

    public static void setHideSharedMedia(boolean hide) {
        getInstance().put("hideSharedMedia", hide);
    }

    public static boolean isHideSharedLinks() {
        return getInstance().get("hideSharedLinks", false);
    }

    public static void setHideSharedLinks(boolean hide) {
        getInstance().put("hideSharedLinks", hide);
    }

    public static boolean isHideSharedMusic() {
        return getInstance().get("hideSharedMusic", false);
    }

    public static void setHideSharedMusic(boolean hide) {
        getInstance().put("hideSharedMusic", hide);
    }

    public static boolean isHideSharedFiles() {
        return getInstance().get("hideSharedFiles", false);
    }

    public static void setHideSharedFiles(boolean hide) {
        getInstance().put("hideSharedFiles", hide);
    }

    public static boolean isHideSharedVoice() {
        return getInstance().get("hideSharedVoice", false);
    }

    public static void setHideSharedVoice(boolean hide) {
        getInstance().put("hideSharedVoice", hide);
    }

    public static boolean isHideJoinedGroup() {
        return getInstance().get("hideJoinedGroup", false);
    }

    public static void setHideJoinedGroup(boolean hide) {
        getInstance().put("hideJoinedGroup", hide);
    }

    public static boolean isHideLeftGroup() {
        return getInstance().get("hideLeftGroup", false);
    }

    public static void setHideLeftGroup(boolean hide) {
        getInstance().put("hideLeftGroup", hide);
    }

    public static boolean isHideGhostModeRow() {
        return getInstance().get("hideGhostModeRow", false);
    }

    public static void setHideGhostModeRow(boolean hide) {
        getInstance().put("hideGhostModeRow", hide);
    }

    public static boolean isHideDirectShareReplies() {
        return getInstance().get("hideDirectShareReplies", false);
    }

    public static void setHideDirectShareReplies(boolean hide) {
        getInstance().put("hideDirectShareReplies", hide);
    }

    public static boolean isHideBotKeyboard() {
        return getInstance().get("hideBotKeyboard", false);
    }

    public static void setHideBotKeyboard(boolean hide) {
        getInstance().put("hideBotKeyboard", hide);
    }

    /**
     * The default comes from LocaleController using the same name as the key. The two getters
     * below follow the same pattern.
     */
    public static String getCategorySettings() {
        return getInstance()
                .get(
                        "CategorySettings",
                        org.telegram.messenger.LocaleController.getString("CategorySettings", R.string.CategorySettings));
    }

    public static String getMoreDetail() {
        return getInstance().get("moreDetail", org.telegram.messenger.LocaleController.getString("moreDetail", R.string.moreDetail));
    }

    public static String getMoreGraphicSetting() {
        return getInstance()
                .get(
                        "MoreGraphicSetting",
                        org.telegram.messenger.LocaleController.getString(
                                "MoreGraphicSetting", R.string.MoreGraphicSetting));
    }

    /**
     * Uses one key per channel; for example, channelId 123 reads edit_ch_123. Returns 0 when that
     * channel was never set.
     */
    public static int getEditChannelState(long channelId) {
        return getInstance().get("edit_ch_" + channelId, 0);
    }

    public static void setEditChannelState(long channelId, int state) {
        getInstance().put("edit_ch_" + channelId, state);
    }

    /**
     * Defaults to 48 when no size has been stored.
     */
    public static int getChatsIconSizes() {
        return getInstance().get("chatsIconSizes", 48);
    }

    public static void setChatsIconSizes(int size) {
        getInstance().put("chatsIconSizes", size);
    }

    public static boolean isJoinedToNetworks() {
        return getInstance().get("joinedtonetworks", false);
    }

    public static boolean isSendType() {
        return getInstance().get("sendtype", false);
    }

    /**
     * The boxed value is unboxed before storing, so it must be non-null; setSendDeliver below does
     * the same.
     */
    public static void setSendType(Boolean value) {
        getInstance().put("sendtype", value.booleanValue());
    }

    public static boolean isSendDeliver() {
        return getInstance().get("senddeliver", false);
    }

    public static void setSendDeliver(Boolean value) {
        getInstance().put("senddeliver", value.booleanValue());
    }

    /**
     * Returns an empty string when unset.
     */
    public static String getRegId() {
        return getInstance().get("regid", "");
    }

    /**
     * Records only a flag under sendedregid; the id itself is not written here.
     */
    public static void setSendedRegId() {
        getInstance().put("sendedregid", true);
    }

    public static boolean isChatBarShow() {
        return getInstance().get("chat_bar_show", true);
    }

    public static void setChatBarShow(boolean state) {
        getInstance().put("chat_bar_show", state);
    }

    /**
     * These three chat bar getters default to 7, 100 and 31 respectively when their keys are
     * unset.
     */
    public static int getChatBarChatState() {
        return getInstance().get("chat_bar_chat_state", 7);
    }

    public static int getChatBarCount() {
        return getInstance().get("chat_bar_count", 100);
    }

    public static int getChatBarChatTypes() {
        return getInstance().get("chat_bar_chat_types", 31);
    }

    public static boolean isChatBarOpenAsDefault() {
        return getInstance().get("chat_bar_open_as_default", false);
    }

    /**
     * The key is stored as channeljoinigid, and the getter below must use the same spelling.
     */
    public static void setChannelJoinId(String id) {
        getInstance().put("channeljoinigid", id);
    }

    public static String getChannelJoinId() {
        return getInstance().get("channeljoinigid", "");
    }

    public static void setShareMessage(String msg) {
        getInstance().put("shareMessage", msg);
    }

    public static String getShareMessage() {
        return getInstance().get("shareMessage", "");
    }
}

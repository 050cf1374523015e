/*
 * Robolectric tests for HiddenDialogs, which keeps per-user lists of hidden chat ids and usernames
 * in preferences and answers visibility checks for ids, dialogs and chats. setUp moves the user id
 * away and back so that each test reloads the lists for user 111. The username checks resolve a
 * dialog's chat through h20.chats, which the dialog helper fills.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.h20;
import org.telegram.messenger.s30;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.xk0;

@RunWith(RobolectricTestRunner.class)
public class HiddenDialogsTest {
    @Before
    public void setUp() {
        // HiddenDialogs keeps its lists and preferences across tests until the user id changes.
        AccountHelper.currentAccount = 0;
        // Going through -1 makes the id differ, so the next call with 111 reloads from preferences
        // instead of reusing lists still held in memory.
        user(-1);
        HiddenDialogs.refresh();
        user(111);
        h20.chats.clear();
        xk0.C1 = false;
    }

    private static void user(int id) {
        s30.getInstance(0).clientUserId = id;
    }

    /**
     * Registers a chat with the given username under the dialog id, so username checks can find
     * it.
     */
    private static TLRPC.Dialog dialog(long id, String username) {
        TLRPC.Dialog dialog = new TLRPC.Dialog();
        dialog.id = id;
        TLRPC.Chat chat = new TLRPC.Chat();
        chat.username = username;
        h20.chats.put(id, chat);
        return dialog;
    }

    @Test
    public void hideAndUnhideChat() {
        // The sign is ignored: hiding -5 also hides 5, and isHiddenId answers for the int form.
        HiddenDialogs.hideChat(-5L);
        assertTrue(HiddenDialogs.isHidden(-5L));
        assertTrue(HiddenDialogs.isHidden(5L));
        assertTrue(HiddenDialogs.isHiddenId(5));
        HiddenDialogs.unhideChat(-5L);
        assertFalse(HiddenDialogs.isHidden(-5L));
        assertFalse(HiddenDialogs.isHiddenId(5));
    }

    @Test
    public void toChatIdTakesLowOrHighWord() {
        // Ids that fit in 32 bits give their absolute value; (1 << 32) | 0xfffffff9 gives its low
        // word read as a signed int, -7; 5 << 32, whose low word is 0, gives the high word, 5.
        assertEquals(100, HiddenDialogs.toChatId(-100L));
        assertEquals(100, HiddenDialogs.toChatId(100L));
        assertEquals(-7, HiddenDialogs.toChatId((1L << 32) | 0xfffffff9L));
        assertEquals(5, HiddenDialogs.toChatId(5L << 32));
    }

    @Test
    public void dialogHiddenByIdOrChatUsername() {
        TLRPC.Dialog news = dialog(-200L, "news");
        assertFalse(HiddenDialogs.isDialogHidden(news));
        // Hiding a dialog also records its chat username, so any dialog whose chat has the same
        // name counts as hidden; unhiding removes that too.
        HiddenDialogs.hideDialog(news);
        assertTrue(HiddenDialogs.isDialogHidden(news));
        assertTrue(HiddenDialogs.isDialogHidden(dialog(-300L, "news")));
        assertFalse(HiddenDialogs.isDialogHidden(dialog(-400L, "other")));
        HiddenDialogs.unhideDialog(news);
        assertFalse(HiddenDialogs.isDialogHidden(dialog(-300L, "news")));
    }

    @Test
    public void chatShownUnlessHiddenWithoutFlag() {
        // A chat counts as not shown only when it was hidden without the flag; a chat added with
        // the flag set stays shown.
        assertTrue(HiddenDialogs.isChatShown(1L));
        HiddenDialogs.hideChat(1L);
        assertFalse(HiddenDialogs.isChatShown(1L));
        HiddenDialogs.addHiddenChat(2L, true);
        assertTrue(HiddenDialogs.isChatShown(2L));
        xk0.C1 = true;
        assertTrue(HiddenDialogs.isChatShown(1L));
    }

    @Test
    public void hiddenTextComesFromTheGlobalFileAfterOtherCalls() {
        // getHiddenText reads the global hidden preferences file, not a per-user one; the test
        // calls hideChat first so the per-user load has already happened.
        ApplicationLoader.applicationContext.getSharedPreferences("hidden", 0).edit().putString("hidden", "chat 12345").commit();
        HiddenDialogs.hideChat(1L);
        assertEquals("chat 12345", HiddenDialogs.getHiddenText());
    }

    @Test
    public void keptAcrossReloadApartPerAccount() {
        // Lists are kept per user id: user 222 does not see 5, and back on 111 the flag for 5
        // survives while 6 was hidden only for 222.
        HiddenDialogs.addHiddenChat(5L, true);
        user(222);
        assertFalse(HiddenDialogs.isHidden(5L));
        HiddenDialogs.hideChat(6L);
        user(111);
        assertTrue(HiddenDialogs.isHidden(5L));
        assertTrue(HiddenDialogs.getHiddenFlag(5L));
        assertFalse(HiddenDialogs.isHidden(6L));
    }
}

/*
 * Robolectric tests for AppSettings' static accessors backed by shared preferences: defaults,
 * persistence across a reload, the visible-tab list kept as one separated string, the hide
 * password length rule and ghost mode keyed by account. setUp fixes the current account, its
 * client user id and GhostModeConfig.available so account-suffixed keys resolve to a known user.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.s30;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {
    @Before
    public void setUp() {
        // AppSettings.instance outlives a test under Robolectric: open this test's preferences.
        new AppSettings();
        AccountHelper.currentAccount = 0;
        // This user id supplies the key suffix that suffixWithAccount appends for account 0.
        s30.getInstance(0).clientUserId = 1;
        GhostModeConfig.available = true;
    }

    @Test
    public void defaultsAndRoundTrip() {
        assertFalse(AppSettings.isAnsweringMachine());
        assertEquals(48, AppSettings.getChatsIconSizes());
        assertEquals("I am not available right now. I will answer you later.", AppSettings.getAnswerMsg());
        assertEquals(60, AppSettings.getEmojiPopupSize());
        // The emoji popup size follows the screen size qualifier: 60 by default and 65 on a large
        // screen.
        RuntimeEnvironment.setQualifiers("large");
        assertEquals(65, AppSettings.getEmojiPopupSize());
        AppSettings.setAnsweringMachine(true);
        AppSettings.setAnswerMsg("away");
        AppSettings.setEditChannelState(9L, 3);
        // A second construction rereads the file, showing the values were written to preferences
        // rather than only held in memory.
        new AppSettings();
        assertTrue(AppSettings.isAnsweringMachine());
        assertEquals("away", AppSettings.getAnswerMsg());
        assertEquals(3, AppSettings.getEditChannelState(9L));
    }

    @Test
    public void visibleTabsAddRemoveToggleCount() {
        // The FAVOR lookup succeeds although the stored name is lowercase.
        assertEquals(8, AppSettings.countVisibleTabs());
        assertTrue(AppSettings.containsVisibleTab("FAVOR"));
        AppSettings.removeVisibleTab("bot");
        assertFalse(AppSettings.containsVisibleTab("bot"));
        AppSettings.addVisibleTab("bot");
        // Adding an existing tab a second time leaves a single entry; each stored tab ends with
        // its own bar.
        AppSettings.addVisibleTab("bot");
        assertEquals("favor|unread|channel|sgroup|ngroup|contact|all|bot|", AppSettings.getVisibleTabs());
        // toggleVisibleTab returns whether the tab is visible after the toggle.
        assertFalse(AppSettings.toggleVisibleTab("unread"));
        assertEquals(7, AppSettings.countVisibleTabs());
        assertTrue(AppSettings.toggleVisibleTab("unread"));
        assertEquals(8, AppSettings.countVisibleTabs());
    }

    @Test
    public void shortHidePasswordRefused() {
        // A password shorter than four characters is refused and nothing is stored.
        assertFalse(AppSettings.setHidePassword("123"));
        assertFalse(AppSettings.hasHidePassword());
        assertTrue(AppSettings.setHidePassword("1234"));
        assertTrue(AppSettings.isHidePasswordMatch("1234"));
    }

    @Test
    public void ghostModePerAccount() {
        AppSettings.setGhostMode(true);
        assertTrue(AppSettings.isGhostMode());
        // Switching account moves the key suffix to the other user id, so the flag set for user 1
        // is not seen.
        AccountHelper.currentAccount = 1;
        s30.getInstance(1).clientUserId = 2;
        assertEquals("ghostMode_2", AppSettings.suffixWithAccount("ghostMode"));
        assertFalse(AppSettings.isGhostMode());
        AccountHelper.currentAccount = 0;
        // With ghost mode unavailable, the getter reports false even for the account that turned
        // it on.
        GhostModeConfig.available = false;
        assertFalse(AppSettings.isGhostMode());
    }
}

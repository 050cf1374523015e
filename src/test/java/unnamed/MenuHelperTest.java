/*
 * Robolectric tests for MenuHelper's drawer menu under a LaunchActivity. buildMenuItems yields the
 * item order, and getIconMap returns one shared map. openMenuItem dispatches by id: it can present
 * an entry on LaunchActivity.T, start an activity, open a username (logged under the f30 tag),
 * show a confirmation dialog or start a mail chooser. These statics outlive a test, so setUp
 * resets AppSettings, the support settings and LaunchActivity.T and gives account 0 an empty user
 * before building the activity.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.drpro.ui.activity.IdFinderActivity;
import org.drpro.ui.activity.MenuAction66Activity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.telegram.messenger.s30;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.a1;
import org.telegram.ui.LaunchActivity;

import pro.mtp.messenger.R;
import volly2.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class MenuHelperTest {
    private LaunchActivity activity;

    @Before
    public void setUp() {
        // Statics outlive a test under Robolectric: start each one from the host's defaults.
        new AppSettings();
        AppConfig.supportUsername = "";
        AppConfig.supportEnabled = false;
        LaunchActivity.T.clear();
        s30.getInstance(0).currentUser = new TLRPC.User();
        activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
    }

    /**
     * Maps items to their ids, keeping null entries at their position so the order check sees
     * them.
     */
    private ArrayList<Integer> ids() {
        ArrayList<Integer> ids = new ArrayList<>();
        for (DrawerMenu.Item item : MenuHelper.buildMenuItems()) ids.add(item == null ? null : item.id);
        return ids;
    }

    @Test
    public void drawerItemsInOrderWithSupportOnlyWhenNamedAndEnabled() {
        DrawerMenu.Item first = MenuHelper.buildMenuItems().get(0);
        assertEquals("Online contacts", first.text);
        assertEquals(R.drawable.menu_contacts, first.icon);
        // Without support there are nine entries with a null between 60 and 61; item 53 appears
        // after 56 only when support is both enabled and given a username.
        assertEquals(Arrays.asList(6, 56, 54, 1025, 57, 58, 60, null, 61), ids());
        AppConfig.supportEnabled = true;
        assertFalse(ids().contains(53));
        AppConfig.supportUsername = "help";
        assertEquals(Arrays.asList(6, 56, 53, 54, 1025, 57, 58, 60, null, 61), ids());
        AppConfig.supportEnabled = false;
        assertFalse(ids().contains(53));
    }

    @Test
    public void iconMapIsSharedAndMapsDefaultsToAlternatives() {
        // Each call returns the same map instance; its 18 entries map default drawables to
        // alternatives.
        HashMap<Integer, Integer> map = MenuHelper.getIconMap();
        assertSame(map, MenuHelper.getIconMap());
        assertEquals(18, map.size());
        assertEquals(R.drawable.menu_search_cartoon, (int) map.get(R.drawable.menu_search));
        assertEquals(R.drawable.ic_menu_phone, (int) map.get(R.drawable.menu_calls));
    }

    @Test
    public void openMenuItemPresentsStartsOrOpensByKind() {
        // 57 is added to LaunchActivity.T; 70 and 66 start activities; 51, 53 and 64 open
        // usernames, each logged with the account, the username, the entry just added and type 1.
        MenuHelper.openMenuItem(57, activity);
        a1 top = LaunchActivity.T.get(0);
        assertTrue(top instanceof IdFinderActivity);
        MenuHelper.openMenuItem(70, activity);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        MenuHelper.openMenuItem(66, activity);
        assertEquals(MenuAction66Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // 51 opens the primary username and 53 the support one, while 64 always opens a fixed
        // channel.
        AppConfig.primaryUsername = "main";
        AppConfig.supportUsername = "help";
        int[] items = {51, 53, 64};
        String[] names = {"main", "help", "sample_channel"};
        for (int i = 0; i < 3; i++) {
            MenuHelper.openMenuItem(items[i], activity);
            assertEquals("account 0 opens @" + names[i] + " from " + top + " type 1", ShadowLog.getLogsForTag("f30").get(i).msg);
        }
        // Item 6 produces none of these effects: no entry, activity, dialog or username is opened.
        MenuHelper.openMenuItem(6, activity);
        assertEquals(1, LaunchActivity.T.size());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(3, ShadowLog.getLogsForTag("f30").size());
    }

    /**
     * Opens the answering machine item, records the dialog's question, presses a button and drains
     * the main looper so the click handler runs.
     */
    private String answerDialog(int button) {
        MenuHelper.openMenuItem(60, activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String question = shadowOf(dialog).getMessage().toString();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return question;
    }

    @Test
    public void answeringMachineFlipsOnOkAndStaysOnNo() {
        // The positive button flips the setting and shows a confirmation; the negative one leaves
        // it unchanged, and the question always reflects the current state.
        assertEquals("Turn the answering machine on?", answerDialog(DialogInterface.BUTTON_POSITIVE));
        assertTrue(AppSettings.isAnsweringMachine());
        assertEquals("The answering machine is on.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("Turn the answering machine off?", answerDialog(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(AppSettings.isAnsweringMachine());
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("The answering machine is off.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /**
     * The spam item wraps its mail intent in a chooser; this helper unwraps it.
     */
    private Intent spamMail() {
        MenuHelper.openMenuItem(52, activity);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void spamReportMailsConvertedPhoneAndIdOnlyWithUsername() {
        TLRPC.User user = s30.getInstance(0).currentUser;
        // The asserted text shows the stored phone converted to ASCII digits with a leading plus.
        user.phone = "\u06f9\u06f8\u0669\u0661+2";
        user.username = "me";
        Intent mail = spamMail();
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[]{"spam@telegram.org"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("SPAM", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.endsWith("\nMy phone number:+9891+2\nMy ID:@me"));
        // A null or an empty username drops the ID line.
        for (String name : new String[]{null, ""}) {
            user.username = name;
            assertTrue(spamMail().getStringExtra(Intent.EXTRA_TEXT).endsWith("\nMy phone number:+9891+2"));
        }
        // With checkActivities on, starting an activity that nothing resolves throws, and the
        // helper answers with a toast instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        MenuHelper.openMenuItem(52, activity);
        assertEquals("Please choose an email app", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Builds LaunchActivity under Robolectric and drives the mod through it, printing each outcome: ad
 * config and a banner loaded into a bare FrameLayout, the drawer's items, three drawer actions and
 * the hiding of one chat. The activity is built first because every AdManager and MenuHelper call
 * here takes it as context. After each step that posts work to the main thread, the main looper is
 * idled so that work has run before its result is read.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.telegram.messenger.s30;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.LaunchActivity;

import unnamed.AdManager;
import unnamed.AppSettings;
import unnamed.DrawerMenu;
import unnamed.HiddenDialogs;
import unnamed.MenuHelper;

/** The mod inside the host messenger client: ads, the drawer menu, its actions and a hidden chat. */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() {
        s30.getInstance(0).clientUserId = 777;
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();

        AdManager.loadConfig(activity);
        FrameLayout container = new FrameLayout(activity);
        AdManager.loadBanner(container, AdManager.AdSizeType.bannerSize, true, "drawer", new AdManager.AdEventListener() {
            public void onAdLoaded2() {
                System.out.println("Ads: banner loaded");
            }
        });
        // Runs what is queued on the main looper, so whatever loadBanner posted there is done
        // before the container's first child is read.
        shadowOf(Looper.getMainLooper()).idle();
        AdManager.BannerAdView banner = (AdManager.BannerAdView) container.getChildAt(0);
        System.out.println("Ads: provider " + AdManager.bannerProvider + ", banner " + banner.getAdUnitId() + " in the container");

        System.out.println("Drawer items:");
        // A null item stands for a separator and prints as dashes.
        for (DrawerMenu.Item item : MenuHelper.buildMenuItems())
            System.out.println(item == null ? "  ----" : "  " + item.id + " " + item.text);

        MenuHelper.openMenuItem(57, activity);
        System.out.println("Item 57 -> presented " + LaunchActivity.T.get(LaunchActivity.T.size() - 1).getClass().getSimpleName());

        MenuHelper.openMenuItem(60, activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("Item 60 -> dialog \"" + shadowOf(dialog).getMessage() + "\", answering OK");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the click's handling run; the dialog read next is then the newest one, not
        // the one just answered.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("  -> \"" + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()
                + "\" (answering machine " + AppSettings.isAnsweringMachine() + ")");

        MenuHelper.openMenuItem(70, activity);
        System.out.println("Item 70 -> started " + shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        TLRPC.Dialog chat = new TLRPC.Dialog();
        chat.id = -1001234L;
        HiddenDialogs.hideDialog(chat);
        System.out.println("Chat " + chat.id + " hidden: " + HiddenDialogs.isDialogHidden(chat));
    }
}

/*
 * Drives a side menu. buildMenuItems lists entries as id, label and icon; openMenuItem turns a
 * selected id into a pushed screen, a started Android activity, an email Intent or a dialog.
 * getIconMap lazily builds one static table that pairs each default menu icon with an alternative
 * drawable. Every id that buildMenuItems emits has a case in openMenuItem except 6, which falls
 * through to the default case and does nothing.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.messenger.f30;
import org.telegram.messenger.s30;
import org.telegram.messenger.z20;
import org.telegram.ui.ActionBar.a1;
import org.telegram.ui.ActionBar.y0;
import org.telegram.ui.Cells.b1;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ThemeActivity;

import pro.mtp.messenger.R;

import volly2.MainActivity;

public class MenuHelper {
    /**
     * Null until the first getIconMap call; after that the same map instance is returned, so
     * changes a caller makes to it are seen by all later callers.
     */
    private static HashMap<Integer,Integer> iconMapping;
    // Maps each default menu icon to its alternative icon.
    public static HashMap<Integer,Integer> getIconMap(){
        // Filled only once, on first use; later calls skip straight to the return.
        if(iconMapping==null){
            iconMapping=new HashMap<>();
            iconMapping.put(R.drawable.ic_menu_store,R.drawable.ic_menu_no_ads);
            iconMapping.put(R.drawable.menu_broadcast,R.drawable.menu_broadcast_cartoon);
            iconMapping.put(R.drawable.menu_settings,R.drawable.menu_settings_cartoon);
            iconMapping.put(R.drawable.menu_calls,R.drawable.ic_menu_phone);
            iconMapping.put(R.drawable.special_channels,R.drawable.special_channels_cartoon);
            iconMapping.put(R.drawable.menu_online_theme,R.drawable.menu_online_theme_cartoon);
            iconMapping.put(R.drawable.menu_user_changes,R.drawable.menu_user_changes_cartoon);
            iconMapping.put(R.drawable.menu_contacts,R.drawable.menu_contacts_cartoon);
            iconMapping.put(R.drawable.menu_support,R.drawable.menu_support_cartoon);
            iconMapping.put(R.drawable.menu_reportfix,R.drawable.menu_reportfix_cartoon);
            iconMapping.put(R.drawable.menu_search,R.drawable.menu_search_cartoon);
            iconMapping.put(R.drawable.menu_picturemaker,R.drawable.menu_picturemaker_cartoon);
            iconMapping.put(R.drawable.menu_answer,R.drawable.menu_answer_cartoon);
            iconMapping.put(R.drawable.menu_cleaner,R.drawable.menu_cleaner_cartoon);
            iconMapping.put(R.drawable.menu_info,R.drawable.menu_info_cartoon);
            iconMapping.put(R.drawable.menu_secret,R.drawable.menu_secret_cartoon);
            iconMapping.put(R.drawable.menu_newgroup,R.drawable.menu_group);
            iconMapping.put(R.drawable.menu_profilemaker,R.drawable.menu_profilemaker_cartoon);
        }
        return iconMapping;
    }
    // Opens the screen or runs the action that belongs to the given menu item id.
    public static void openMenuItem(int id, LaunchActivity launchActivity){
        // Read once and used only by cases 64, 51 and 53.
        int currentAccount = AccountHelper.getCurrentAccount();
        // Assigned only in cases that end with break; every other case returns, so the final push
        // always has a value.
        a1 activity;
        switch (id){
            case 50: activity =  new  org.drpro.ui.activity.MenuAction50Activity(); break;
            case 52:
                sendSpamReport(launchActivity);
                return;
            case 54:
                activity=new org.drpro.ui.activity.ProfileMakerActivity();
                break;
            case 55:
                activity=new  org.drpro.ui.activity.MenuAction55Activity();
                break;
            case 56: activity=new ContactsChangesActivity(null); break;
            case 57: activity=new  org.drpro.ui.activity.IdFinderActivity(); break;
            case 58: activity=new  org.drpro.ui.activity.CacheCleanerActivity(); break;
            // Delegates to b1.a with two null arguments and returns without pushing a screen.
            case 67: b1.a(launchActivity,null,null); return;
            case 42: activity =new org.drpro.ui.activity.MenuAction42Activity(); break;
            case 62: activity =new org.drpro.ui.activity.MenuAction62Activity(); break;
            case 61: activity =new ThemeActivity(0); break;
            case 1025 : activity = new org.drpro.ui.activity.SpecificContactsActivity(); break;
            // Cases 64, 51 and 53 make the same call and differ only in the username passed; each
            // takes the last element of LaunchActivity.T.
            case 64 :f30.getInstance(currentAccount).a("sample_channel",LaunchActivity.T.get(LaunchActivity.T.size()-1),1); return;
            // Passes the application context, not the activity.
            case 65: QuickAction.run(launchActivity.getApplicationContext()); return;
            case 59 :activity = new org.drpro.ui.activity.MenuAction59Activity();break;
            case 60:showAnsweringMachineDialog(launchActivity); return;
            case 41 :activity = new  org.drpro.ui.activity.MenuAction41Activity();break;
            case 40 :activity = new  org.drpro.ui.activity.MenuAction40Activity();break;
            // Ids 68 and 50 open the same activity type.
            case 68:activity=new  org.drpro.ui.activity.MenuAction50Activity(); break;
            // Ids 70 and 66 start a separate Android activity by Intent instead of pushing a
            // screen onto launchActivity.
            case 70: launchActivity.startActivity(new Intent(launchActivity, MainActivity.class)); return;
            case 51:
                f30.getInstance(currentAccount).a(AppConfig.primaryUsername, LaunchActivity.T.get(LaunchActivity.T.size()-1),1);
                return;
            case 53:
                f30.getInstance(currentAccount).a(AppConfig.supportUsername, LaunchActivity.T.get(LaunchActivity.T.size()-1),1);
                return;
            case 66: launchActivity.startActivity(new Intent(launchActivity, org.drpro.ui.activity.MenuAction66Activity.class)); return;
            // Unknown ids, including 6 from buildMenuItems, are ignored.
            default: return;

        }
        // Reached only through a break, with activity set by that case.
        launchActivity.a(activity);
    }
    /**
     * A two-step confirmation: the first dialog asks to enable or disable depending on the current
     * setting, and OK flips the setting and then shows a second dialog with the new state.
     * Choosing No, or OK on the second dialog, only closes that dialog.
     */
    private static void showAnsweringMachineDialog(final Context context) {
        String message;
        // The question follows the current state: while inactive it asks to activate, while active
        // it asks to disable.
        if (!AppSettings.isAnsweringMachine()) {
            message = org.telegram.messenger.z20.c("AnsweringMachineactivequestion", R.string.AnsweringMachineactivequestion);
        } else {
            message = org.telegram.messenger.z20.c("AnsweringMachineDisablequestion", R.string.AnsweringMachineDisablequestion);
        }
        String title = org.telegram.messenger.z20.c("AnsweringMachine", R.string.AnsweringMachine);
        y0.i builder = new y0.i(context);
        builder.c(title);
        builder.a(message);
        builder.c(org.telegram.messenger.z20.c("OK", R.string.OK).toUpperCase(), (dialog, which) -> {
            // The toggle reads the setting again at click time, so it flips whatever value is
            // stored then, not the one the question was based on.
            AppSettings.setAnsweringMachine(!AppSettings.isAnsweringMachine());
            String title1 = org.telegram.messenger.z20.c("AnsweringMachine", R.string.AnsweringMachine);
            y0.i builder1 = new y0.i(context);
            String message1;
            // Read back after the toggle so the message matches the stored state.
            if (AppSettings.isAnsweringMachine()) {
                message1 = org.telegram.messenger.z20.c("answeringmachineisactive", R.string.answeringmachineisactive);
            } else {
                message1 = org.telegram.messenger.z20.c("answeringmachineisinactive", R.string.answeringmachineisinactive);
            }
            builder1.c(title1);
            builder1.a(message1);
            builder1.a(org.telegram.messenger.z20.c("OK", R.string.OK).toUpperCase(), (dialog1, which1) -> dialog1.cancel());
            builder1.d();
        });
        builder.a(org.telegram.messenger.z20.c("No", R.string.No).toUpperCase(), (dialog, which) -> dialog.cancel());
        builder.d();
    }
    /**
     * Builds an email draft that includes the current account's phone number and, when set, its
     * username, each passed through TextConverter.convert, and offers it through the system
     * chooser.
     */
    private static void sendSpamReport(LaunchActivity activity){
        String message2 = "Hi. My number is Limited .I think If a Person Has Reported Me, He Knew Nothing about The Use of Report Spam Button!. Please Consider it"+"\nMy phone number:+"+ TextConverter.getInstance().convert(s30.getInstance(AccountHelper.getCurrentAccount()).e().phone);
        String message;
        // The username line is added only when the username is non-null and non-empty.
        if(s30.getInstance(AccountHelper.getCurrentAccount()).e().username!=null && s30.getInstance(AccountHelper.getCurrentAccount()).e().username.length()>0)
            message =message2 +"\nMy ID:@"+ TextConverter.getInstance().convert(s30.getInstance(AccountHelper.getCurrentAccount()).e().username);
        else message = message2;
        Intent i = new Intent(Intent.ACTION_SEND);

        // The message/rfc822 MIME type narrows the chooser to apps that handle email.
        i.setType("message/rfc822");
        i.putExtra(Intent.EXTRA_EMAIL  , new String[]{"spam@telegram.org"});
        i.putExtra(Intent.EXTRA_SUBJECT, "SPAM");
        i.putExtra(Intent.EXTRA_TEXT   , message);

        // If no app can take the Intent, a short toast is shown instead of the exception escaping.
        try {
            activity.startActivity(Intent.createChooser(i, "\u0644\u0637\u0641\u0627 \u06cc\u06a9 \u0627\u06cc\u0645\u06cc\u0644 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f :"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, org.telegram.messenger.z20.c("ChooseEmail", R.string.ChooseEmail), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns a new list on each call, in display order. The support entry (id 53) appears only
     * when AppConfig.supportUsername is non-empty and supportEnabled is true. A null element sits
     * between the answering-machine and themes entries, so code that reads the list must accept
     * null items.
     */
    public static ArrayList<DrawerMenu.Item> buildMenuItems(){
        ArrayList<DrawerMenu.Item> items = new ArrayList<>();
        // Id 6 has no case in openMenuItem, so selecting this entry there has no effect.
        items.add(new DrawerMenu.Item(6, z20.c("Contacts_online", R.string.Contacts_online), R.drawable.menu_contacts));
        items.add(new DrawerMenu.Item(56, z20.c("ContactsChanges", R.string.ContactsChanges), R.drawable.menu_user_changes));
        if (AppConfig.supportUsername.length() > 0 && AppConfig.supportEnabled) {
            items.add(new DrawerMenu.Item(53, z20.c("AppSupport", R.string.AppSupport), R.drawable.menu_support));
        }
        items.add(new DrawerMenu.Item(54, z20.c("profilemaker", R.string.profilemaker), R.drawable.menu_profilemaker));
        items.add(new DrawerMenu.Item(1025, z20.c("SpecificContacts", R.string.SpecificContacts), R.drawable.ic_specials));
        items.add(new DrawerMenu.Item(57, z20.c("IdFinder",R.string.IdFinder), R.drawable.menu_search));
        items.add(new DrawerMenu.Item(58, z20.c("CacheCleaner",R.string.CacheCleaner), R.drawable.menu_cleaner));
        items.add(new DrawerMenu.Item(60, z20.c("AnsweringMachine",R.string.AnsweringMachine), R.drawable.menu_answer));
        items.add(null);
        items.add(new DrawerMenu.Item(61, z20.c("Themes",R.string.Themes), R.drawable.menu_theme));
        return items;
    }
}

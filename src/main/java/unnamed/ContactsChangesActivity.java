package unnamed;

import android.os.Bundle;

import org.telegram.ui.ActionBar.a1;

/** The contacts-changes screen; its contents are not in this source. */
public class ContactsChangesActivity extends a1 {
    public ContactsChangesActivity(Bundle args) {
    }
}

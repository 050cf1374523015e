// Stand-in for the host messenger client's f30 (the host program, not in this source): the
// per-account messages helper; opening a username only logs it.
package org.telegram.messenger;

import android.util.Log;

import org.telegram.ui.ActionBar.a1;

public class f30 {
    private final int account;

    private f30(int account) {
        this.account = account;
    }

    public static f30 getInstance(int account) {
        return new f30(account);
    }

    public void a(String username, a1 fragment, int type) {
        Log.i("f30", "account " + account + " opens @" + username + " from " + fragment + " type " + type);
    }
}

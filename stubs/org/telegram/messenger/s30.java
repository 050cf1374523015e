// Stand-in for the host messenger client's s30 (the host program, not in this source): the
// per-account user config, holding the client user id and the current user.
package org.telegram.messenger;

import java.util.HashMap;

import org.telegram.tgnet.TLRPC;

public class s30 {
    private static final HashMap<Integer, s30> instances = new HashMap<>();

    public int clientUserId;
    public TLRPC.User currentUser;

    public static s30 getInstance(int account) {
        return instances.computeIfAbsent(account, a -> new s30());
    }

    public int d() {
        return clientUserId;
    }

    public TLRPC.User e() {
        return currentUser;
    }
}

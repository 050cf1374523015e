// Stand-in for the host messenger client's h20 (the host program, not in this source): the
// chats the client knows, looked up by id.
package org.telegram.messenger;

import java.util.HashMap;

import org.telegram.tgnet.TLRPC;

public class h20 {
    public static final HashMap<Long, TLRPC.Chat> chats = new HashMap<>();

    public static TLRPC.Chat a(long id) {
        return chats.get(id);
    }
}

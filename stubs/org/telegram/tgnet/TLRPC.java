// Stand-in for the host messenger client's TLRPC (the host program, not in this source): the
// fields of the protocol's dialog, chat and user objects that the mod reads.
package org.telegram.tgnet;

public class TLRPC {
    public static class Dialog {
        public long id;
    }

    public static class Chat {
        public String username;
    }

    public static class User {
        public String phone;
        public String username;
    }
}

// Stand-in for the host messenger client's xk0 (the host program, not in this source): the
// chat list's flag that shows hidden chats too.
package org.telegram.ui;

public class xk0 {
    public static boolean C1;
}

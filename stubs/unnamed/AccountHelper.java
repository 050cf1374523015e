// Stand-in for the host messenger client's account selection (the host program, not in this
// source): the account the user has selected.
package unnamed;

public class AccountHelper {
    public static int currentAccount;

    public static int getCurrentAccount() {
        return currentAccount;
    }
}

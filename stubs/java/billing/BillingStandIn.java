/*
 * Stand-in for the app store's billing service. No purchase is made here: it always answers
 * unpaid, unless a test itself calls setPaidForTest. Nothing in the app is unlocked by it.
 * See README, "Stand-ins".
 */
package billing;

public final class BillingStandIn {
    private static boolean paid;

    private BillingStandIn() {
    }

    public static boolean purchase() {
        return paid;
    }

    public static void setPaidForTest(boolean value) {
        paid = value;
    }
}

// A small stand-in for the billing service, written for this project: it answers unpaid.
package tai.mengzhu.circle.pay;

import androidx.annotation.VisibleForTesting;

/**
 * Takes no money and answers unpaid; only a test may make it answer paid.
 */
public final class BillingStandIn {
    private static boolean paid;

    /**
     * Pays through the given channel; true when paid.
     */
    public static boolean pay(String channel) {
        return paid;
    }

    @VisibleForTesting
    public static void setPaidForTest(boolean paid) {
        BillingStandIn.paid = paid;
    }
}

package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in for the payment service that recharges go through, which can't be had here. It takes
 * no payment: every order is answered unpaid, so no coins appear. Only a test can make it answer
 * paid for a server's store, by calling {@link #answerPaid(Store)}; no data file can.
 */
public final class PayService {

    private static final Set<Store> PAID = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    private PayService() {
    }

    /** For tests only: the service answers paid to the orders of the store's server from now on. */
    public static void answerPaid(Store store) {
        PAID.add(store);
    }

    /** Whether the service took the payment of the order. */
    static boolean pay(Store store, JSONObject order) {
        return PAID.contains(store);
    }

    /** The service's page for a paid order. */
    static String receiptUrl(JSONObject order) {
        return "https://pay.example.com/receipt/" + order.get("id");
    }
}

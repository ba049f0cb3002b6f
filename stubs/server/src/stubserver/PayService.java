package stubserver;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the payment service that recharges go through, which can't be had here. It takes
 * no payment: every order is answered unpaid, so no coins appear. Only a test can make it answer
 * paid, by putting the row {"answer": "paid"} in the table "pay_service" of the server's store.
 */
final class PayService {

    private PayService() {
    }

    /** Whether the service took the payment of the order. */
    static boolean pay(Store store, JSONObject order) {
        return store.find("pay_service", "answer", "paid") != null;
    }

    /** The service's page for a paid order. */
    static String receiptUrl(JSONObject order) {
        return "https://pay.example.com/receipt/" + order.get("id");
    }
}

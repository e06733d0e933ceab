// Part of the app's replacement backend (stubs/server): the chat's gift list and the IM order check.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * api/gift/list (the settings' gifts); api/order/im: may a message go, and what it costs. A user (userType 0) pays
 * an anchor `imPrice` diamonds a message (bills 5 and 6, one message each, as the bill detail counts them); the
 * anchor answers free.
 */
public final class ChatApi {

    private ChatApi() {
    }

    static void register(Backend b) {
        Store st = b.store;
        // the gifts' pictures as absolute URLs, for the list and for the gratuity push alike
        for (JsonElement e : st.list("gifts")) {
            JsonObject g = e.getAsJsonObject();
            g.addProperty("pictureUrl", st.abs(g.get("pictureUrl").getAsString()));
            g.addProperty("smallPictureUrl", st.abs(g.get("smallPictureUrl").getAsString()));
        }
        b.route("api/gift/list", r -> Reply.data(1, st.list("gifts")));
        b.route("api/order/im", r -> {
            User me = r.me();
            User to = st.user(r.i("chatId"));
            if (to == null) {
                return Reply.code(15001);
            }
            synchronized (st) {
                if (to.blacklist.contains(me.id)) {
                    return Reply.code(15004);
                }
                if (me.blacklist.contains(to.id)) {
                    return Reply.code(15005);
                }
                int price = me.userType == 0 && to.userType == 1 ? st.settings.get("imPrice").getAsInt() : 0;
                if (me.money < price) {
                    return Reply.code(15003);
                }
                if (price > 0) {
                    st.bill(me, Store.Bill.IM_PAY, -price, to).imCount = 1;
                    st.bill(to, Store.Bill.IM_INCOME, price, me).imCount = 1;
                }
            }
            return Reply.code(1500);
        });
    }
}

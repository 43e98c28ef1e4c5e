/*
 * Payment and login adapter over the Store SDK: a purchase is sent under a product id built from
 * the package name and pid, and Store's answer goes back to the game through Helper.notifyPay.
 */
package com.cydatro.adapter;

import com.channel.sdk.Store;
import com.cydatro.tool.Helper;
import com.cydatro.tool.Pay;

public class FtPay extends Pay {

    @Override
    public void init() {
        Store.init(activity);
    }

    //商店的商品id
    @Override
    public String getPayId() {
        // For package com.cydatro.games and pid 3 this gives com.cydatro.games.pay3.
        return activity.getPackageName() + ".pay" + pid;
    }

    @Override
    public void toPay() {
        // Copied before the call so the callback reports this purchase even if pid or js_order
        // change before Store answers.
        final int payId = pid;
        final String order = js_order;
        Store.pay(activity, getPayId(), js_price, js_name, order, new Store.PayCallback() {
            public void onResult(boolean paid) {
                Helper.notifyPay(payId, paid ? 1 : 0, order);
            }
        });
    }

    @Override
    public void toExit() {
        activity.finish();
    }

    @Override
    public void toLogin() {
        Store.login(activity, new Store.LoginCallback() {
            public void onLogin(String id, String name) {
                uid = id;
                thirdName2 = name;
                loginSte = "1";
            }
        });
    }
}

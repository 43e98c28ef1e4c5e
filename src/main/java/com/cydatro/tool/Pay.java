/*
 * Base for a payment and login channel. pay, login and exit post message codes 0, 2 and 1 to a
 * Handler, which runs the subclass's toPay, toLogin or toExit on that Handler's looper thread. The
 * no-argument Handler binds to the thread that constructs the object, so construction needs a
 * looper thread. Static login flags are read and reset by getName2 and isSwitchLogin.
 */
package com.cydatro.tool;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

public abstract class Pay {

    protected String uid;
    public int pid;

    public static String thirdName2 = "";
    public static String loginSte = "0";
    public String isNeedPayWait = "1";
    public Activity activity = null;
    public String payPrices = "";
    public String thirdAge = "-1";

    public String js_order;
    public String js_sid;
    public String js_host;
    public String js_attach;
    public String js_name;
    public String js_price;


    public abstract void init();

    /**
     * pid is stored before posting so toPay can read it. Returns isNeedPayWait at once, before
     * toPay has run.
     */
    public String pay(int pid) {
        this.pid = pid;
        this.handlerPay.sendEmptyMessage(0);
        return isNeedPayWait;
    }

    public void login() {
        this.handlerPay.sendEmptyMessage(2);
    }

    public void loginWX() {
    }

    public void loginQQ() {
    }

    public void loginGooglePlay() {
    }

    public void loginFacebook() {
    }

    public void openVerified() {

    }

    public void exit() {
        this.handlerPay.sendEmptyMessage(1);
    }

    //支付id
    public abstract String getPayId();

    public abstract void toPay();

    public abstract void toExit();

    public abstract void toLogin();

    private Handler handlerPay = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                toPay();
            } else if (msg.what == 1) {
                toExit();
            } else if (msg.what == 2) {
                toLogin();
            }
        }
    };

    public static String getName2() {
        String res = thirdName2;
        thirdName2 = "";
        return res;
    }

    /**
     * Returns the pending login state once, then resets it to "0".
     */
    public static String isSwitchLogin() {
        String tmp = loginSte;
        loginSte = "0";
        return tmp;
    }
}

/*
 * Routes static calls, each returning a string, to one registered Helper and the payment, share,
 * ad, count and image-picker modules attached to it. A subclass supplies initSdk and the resume,
 * pause and finish hooks. setInstance must register it before the static calls are used, because
 * most of them dereference instance. Each set* method gives its module the activity before calling
 * its init. The on* lifecycle methods forward events to the modules first, then to the subclass.
 * Several getters read a state value and reset it, so each result is reported once.
 */
package com.cydatro.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.cydatro.adapter.FtLogo;

public abstract class Helper {

    /**
     * Static entry points reach the active Helper through this field; it stays null until
     * setInstance is called.
     */
    private static Helper instance;
    public Activity activity;
    public Pay ftPay;
    public Share ftShare;
    public AD ftAD;
    public Count ftCount;
    public ImagePicker ftImagePicker;

    public static Helper getInstance() {
        return instance;
    }

    public static void setInstance(Helper h) {
        instance = h;
    }

    /**
     * Util.init receives this Helper before the activity field is assigned.
     */
    public Helper(Activity act) {
        Util.init(act, this);
        this.activity = act;
    }

    public void init() {
        this.initSdk();
    }

    public abstract void initSdk();

    public void activityResult(int requestCode, int resultCode, Intent data) {

    }

    public void requestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    public abstract void resume();

    public abstract void pause();

    public abstract void finish();

    /**
     * Fixed switch values returned to the caller; in this group only isForceLogin answers "1".
     */
    public static String isLogin() {
        return "0";
    }

    public static String isForceLogin() {
        return "1";
    }

    public static String isLoginQQWX() {
        return "0";
    }

    public static String isLoginWX() {
        return "0";
    }

    public static String isLoginQQ() {
        return "0";
    }

    public static String isLoginGooglePlay() {
        return "0";
    }

    public static String isLoginFacebook() {
        return "0";
    }

    public static String isLoginAppleID() {
        return "0";
    }

    public static String isExit() {
        return "0";
    }

    public static String isOpenVerified() {
        return "0";
    }

    public static String isCloseVerifiedTime() {
        return "0";
    }

    public static String isCloseVerifiedPay() {
        return "0";
    }

    public static String isOpenInvite() {
        return "0";
    }

    public static String isNavigateToMiniProgram() {
        return "0";
    }

    public static String isOpenUnionAd() {
        return "0";
    }

    public static String isShowForum() {
        return "0";
    }

    public static String getZone() {
        return "0";
    }

    /**
     * Returns an empty string rather than "0", unlike the neighbouring fixed getters.
     */
    public static String getSubChannel() {
        return "";
    }

    public static String getAreaCode() {
        return "0";
    }

    public static String disableMenu() {
        return "0";
    }

    /**
     * Declared native, so calling it before the library providing it is loaded throws
     * UnsatisfiedLinkError.
     */
    public static native void notifyPay(int pid, int ste, String order);

    public static native void notifyShare(int ste);

    public static native String encodeAccount(String act, String uid);

    public static String uploadRole(String data) {
        return "";
    }

    public static String updateLevel(String lev) {
        return "";
    }

    public static String registerType(String type) {
        return "";
    }

    /**
     * The activity is set before init so the module can use it while initializing; the other set*
     * methods keep the same order.
     */
    public void setPay(Pay pay) {
        this.ftPay = pay;
        this.ftPay.activity = activity;
        this.ftPay.init();
    }

    public void setShare(Share share) {
        this.ftShare = share;
        this.ftShare.activity = activity;
        this.ftShare.init();
    }

    public void setAD(AD ad) {
        this.ftAD = ad;
        this.ftAD.activity = activity;
        this.ftAD.init();
    }

    public void setCount(Count count) {
        this.ftCount = count;
        this.ftCount.activity = activity;
        // getSourceId reads the static instance. If none is registered yet, the exception is
        // caught and "100" is used.
        this.ftCount.sourceId = getSourceId();
        this.ftCount.init();
    }

    public void setUploadImage(ImagePicker ip) {
        this.ftImagePicker = ip;
        this.ftImagePicker.init(this.activity);
    }

    public void onResume() {
        // Events are forwarded only once Util.isAgreement is true; before that, neither the count
        // module nor the subclass is told about resume or pause.
        if (Util.isAgreement) {
            if (ftCount != null) {
                ftCount.resume();
            }
            this.resume();
        }
    }

    public void onPause() {
        if (Util.isAgreement) {
            if (ftCount != null) {
                ftCount.pause();
            }
            this.pause();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The image picker sees the result first, then the subclass hook.
        if (ftImagePicker != null) {
            ftImagePicker.onActivityResult(requestCode, resultCode, data);
        }
        this.activityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // This is a static call, so permission results reach ImagePicker even when no picker is
        // attached.
        ImagePicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        this.requestPermissionsResult(requestCode, permissions, grantResults);
    }

    public static String agreement() {
        return Util.agreement();
    }

    public static String pay(String strId, String order, String sid, String cstId, String extra, String price,
                             String productName) {
        // Copies the order fields into the Pay module, whose pay posts to its handler; toPay reads
        // these fields later. strId must parse as an int, or NumberFormatException propagates.
        // Without a Pay module the result is "0".
        if (instance.ftPay != null) {
            instance.ftPay.js_order = order;
            instance.ftPay.js_sid = sid;
            instance.ftPay.js_host = cstId;
            instance.ftPay.js_attach = extra;
            instance.ftPay.js_price = price;
            instance.ftPay.js_name = productName;
            return instance.ftPay.pay(Integer.parseInt(strId));
        }
        return "0";
    }

    public static String getProductPrices() {
        if (instance.ftPay != null) {
            return instance.ftPay.payPrices;
        }
        return "";
    }

    public static String readPayData() {
        return Util.readPayData();
    }

    public static String writePayData(String pid, String orderid, String uid, String server) {
        return Util.writePayData(pid, orderid, uid, server);
    }

    public static String cleanPayData(String orderId) {
        return Util.cleanPayData(orderId);
    }

    public static String getName2() {
        if (instance.ftPay != null) {
            return instance.ftPay.getName2();
        }
        return "";
    }

    public static String isSwitchLogin() {
        if (instance.ftPay != null) {
            return instance.ftPay.isSwitchLogin();
        }

        return "0";
    }

    /**
     * Returns null whether or not a Pay module exists; the exit itself is queued and runs later.
     */
    public static String exit() {
        if (instance.ftPay != null) {
            instance.ftPay.exit();
        }
        return null;
    }

    public static String login() {
        if (instance.ftPay != null) {
            instance.ftPay.login();
        }
        return null;
    }

    public static String loginWX() {
        if (instance.ftPay != null) {
            instance.ftPay.loginWX();
        }
        return null;
    }

    public static String loginQQ() {
        if (instance.ftPay != null) {
            instance.ftPay.loginQQ();
        }
        return null;
    }

    public static String loginGooglePlay() {
        if (instance.ftPay != null) {
            instance.ftPay.loginGooglePlay();
        }
        return null;
    }

    public static String loginFacebook() {
        if (instance.ftPay != null) {
            instance.ftPay.loginFacebook();
        }
        return null;
    }

    /**
     * Without a Pay module this gives "-1", the same as the initial value of Pay.thirdAge.
     */
    public static String getVerifiedInfo() {
        if (instance.ftPay != null) {
            return instance.ftPay.thirdAge;
        }
        return "-1";
    }

    public static String openVerified() {
        if (instance.ftPay != null) {
            instance.ftPay.openVerified();
        }
        return "0";
    }

    /**
     * Returns "nil" whether or not an ad module is attached.
     */
    public static String showBanner(String idx) {
        if (instance.ftAD != null) {
            instance.ftAD.showBanner(idx);
        }
        return "nil";
    }

    public static String hideBanner() {
        if (instance.ftAD != null) {
            instance.ftAD.hideBanner();
        }
        return "nil";
    }

    public static String requestFull() {
        if (instance.ftAD != null) {
            instance.ftAD.requestFull();
        }
        return "nil";
    }

    public static String getFullAdState() {
        if (instance.ftAD != null) {
            return instance.ftAD.isShowfullAdSte;
        }
        return "1";
    }

    public static String showFull(String type) {
        if (instance.ftAD != null) {
            return instance.ftAD.showFull(type);
        }
        return "0";
    }

    public static String openAd() {
        return "0";
    }

    /**
     * "1" only says that an ad module is attached, not that an ad is ready.
     */
    public static String openFullAd() {
        if (instance.ftAD != null) {
            return "1";
        }
        return "0";
    }

    /**
     * Read-and-reset: a state other than "0" is returned once and then cleared, so an immediate
     * second poll returns "0".
     */
    public static String getFullAdEndSte() {
        String res = "0";
        if (instance.ftAD != null) {
            res = instance.ftAD.fullAdSte;
            instance.ftAD.fullAdSte = "0";
        }
        return res;
    }

    public static String openUnionAd() {
        if (instance.ftAD != null) {
            return instance.ftAD.showUnionFull();
        }
        return "0";
    }

    public static String getUnionAdState() {
        if (instance.ftAD != null) {
            return instance.ftAD.isUnionStateAdSte;
        }
        return "1";
    }

    /**
     * Same read-and-reset rule as getFullAdEndSte, applied to the union ad's end state.
     */
    public static String getUnionAdEndState() {
        String res = "0";
        if (instance.ftAD != null) {
            res = instance.ftAD.unionAdEndSte;
            instance.ftAD.unionAdEndSte = "0";
        }
        return res;
    }

    public static String showShare(String title, String msg) {
        instance.ftShare.setShareText(title, msg);
        return "0";
    }

    public static String openInvite(String content) {
        instance.ftShare.setInviteSid(content);
        return null;
    }

    public static String navigateToMiniProgram(String content) {
        instance.ftShare.setNavigateToMiniProgram(content);
        return null;
    }

    public static String showForum() {
        instance.ftShare.forum();
        return "0";
    }

    /**
     * "1" only when a Share module has been attached with setShare.
     */
    public static String openShare() {
        if (instance.ftShare != null) {
            return "1";
        }
        return "0";
    }

    public static String openMarket() {
        return Util.openMarket(getSourceId());
    }

    public static String deleteLaunchImage() {
        FtLogo.deleteLaunchImage();
        return "1";
    }

    public static String getRt() {
        return Util.isRoot() ? "1" : "0";
    }

    public static String setClipboardData(String message) {
        return Util.setClipboardData(message);
    }

    public static String getLanguage() {
        return Util.getLanguage();
    }

    /**
     * Falls back to "1.0.0" when package info cannot be read; getBuild falls back to "0" in the
     * same way.
     */
    public static String getVersion() {
        String version = "1.0.0";
        try {
            Context context = instance.activity;
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    public static String getBuild() {
        String build = "0";
        try {
            Context context = instance.activity;
            build = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return build;
    }

    public static String getDevice() {
        return Device.getID(instance.activity);
    }

    /**
     * Reads the integer FT_SOURCEID from the application's manifest meta-data. A missing key gives
     * getInt's default, so "0". A missing meta-data bundle or instance throws and leaves "100".
     */
    public static String getSourceId() {
        String strId = "100";
        try {
            Context context = instance.activity;
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);

            int id = info.metaData.getInt("FT_SOURCEID");
            strId = id + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strId;
    }

    public static String showBrowser(String url) {
        return Util.showBrowser(url);
    }

    /**
     * The upload URL is stored statically on ImagePicker before the picker opens. The result is
     * "1" even when no picker is attached.
     */
    public static String showPhotoDialog(String uploadUrl) {
        if (instance.ftImagePicker != null) {
            ImagePicker.uploadImageUrl = uploadUrl;
            instance.ftImagePicker.showPhoto();
        }
        return "1";
    }

    /**
     * Returns the last image URL and resets it to "-1", so later polls get "-1" until a new image
     * arrives.
     */
    public static String getPhotoImageUrl() {
        String res = instance.ftImagePicker.imageUrl;
        instance.ftImagePicker.imageUrl = "-1";
        return res;
    }

    public static String download(String url) {
        return Util.download(url);
    }

    public static String isFileExit(String fileName) {
        return Util.isFileExit(fileName);
    }

    /**
     * Joins the static counters as "progress,total", for example "8192,52428800", or "8192,-1"
     * when the length is unknown.
     */
    public static String getDownloadProgress() {
        return DownloadHelp.downloadProgress + "," + DownloadHelp.downloadTotal;
    }

    public static String isWifi(Activity activity) {
        return DownloadHelp.isWifi(activity) ? "1" : "0";
    }
}

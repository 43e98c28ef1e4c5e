/*
 * Checks Util's services through Helper against Robolectric's activity, clipboard and locale and a
 * local FileServer. This includes that purchase records survive a restart and that a second
 * download of a saved file installs without fetching it.
 */
package com.cydatro.games;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.cydatro.stubs.FileServer;
import com.cydatro.tool.Helper;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class UtilTest extends AppCase {

    @Test
    public void payRecordsOutliveARestartUntilCleaned() {
        assertEquals("1", Helper.writePayData("3", "o1", "u", "s1"));
        // A new activity and Helper, as after a restart; the record is read back from
        // SharedPreferences.
        start();
        assertEquals("3,o1,u,s1", Helper.readPayData());
        assertEquals("1", Helper.cleanPayData("o1"));
        assertEquals("", Helper.readPayData());
    }

    @Test
    public void cleaningAnOrderNotKeptLeavesTheOthers() {
        Helper.writePayData("3", "o1", "u", "s1");
        // o2 was never written, so o1 stays.
        Helper.cleanPayData("o2");
        assertEquals("3,o1,u,s1", Helper.readPayData());
    }

    @Test
    public void marketOpensThePackagePage() {
        assertEquals("1", Helper.openMarket());
        assertEquals("market://details?id=com.cydatro.games", shadowOf(activity).getNextStartedActivity().getDataString());
        // With this on, Robolectric throws ActivityNotFoundException for intents that no activity
        // resolves, which openMarket turns into "0".
        shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals("0", Helper.openMarket());
    }

    @Test
    public void browserOpensTheAddress() {
        assertEquals("1", Helper.showBrowser("http://127.0.0.1/a"));
        assertEquals("http://127.0.0.1/a", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void noSuFileMeansNotRooted() {
        // Expects none of the checked su paths to exist on the test machine.
        assertEquals("0", Helper.getRt());
    }

    @Test
    public void clipboardGetsTheText() {
        assertEquals("1", Helper.setClipboardData("abc"));
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("abc", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    @Config(qualifiers = "fr")
    public void languageIsTheDevicesOwn() {
        // The fr qualifier sets the default locale, so only the language code "fr" comes back.
        assertEquals("fr", Helper.getLanguage());
    }

    @Test
    public void downloadSavesOffersInstallAndLaterInstallsAtOnce() throws Exception {
        FileServer server = new FileServer(0);
        String url = post(server.url("/game.apk"), "apk");
        assertEquals("0", Helper.isFileExit("game.apk"));
        assertEquals("1", Helper.download(url));
        // The install prompt appears once the file is saved.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        assertEquals("1", Helper.isFileExit("game.apk"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The apk is saved in the external cache directory.
        assertEquals(activity.getExternalCacheDir() + "/game.apk", install.getData().getPath());

        server.stop();
        // With the server stopped the file cannot be fetched again; the test expects the saved
        // file to be installed at once, with no toast.
        Helper.download(url);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        assertEquals(install.getData(), shadowOf(activity).getNextStartedActivity().getData());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}

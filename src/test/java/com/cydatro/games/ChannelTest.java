/*
 * Drives each channel module through Helper after the agreement and checks what reaches the game
 * (the Game log from ShadowHelper), the SDK stubs' logs and the intents the activity starts.
 */
package com.cydatro.games;

import android.content.Intent;

import com.channel.sdk.Store;
import com.cydatro.tool.Helper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChannelTest extends AppCase {

    @Before
    public void agree() {
        Helper.agreement();
    }

    @After
    public void unpaid() {
        // Store.paid is static, so it is reset for the tests that follow.
        Store.paid = false;
    }

    /**
     * Takes the next started intent, expects a chooser and returns the text of the intent it
     * wraps.
     */
    private String sharedText() {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void payTellsTheGameWhatBillingAnswers() {
        // The Store log shows pid "3", order "o1", price "6" and name "金币" reaching Store.pay;
        // with Store.paid false, the game is told 0.
        assertEquals("1", Helper.pay("3", "o1", "s", "c", "x", "6", "金币"));
        idle();
        Store.paid = true;
        Helper.pay("3", "o2", "s", "c", "x", "6", "金币");
        idle();
        assertEquals("notifyPay(3, 0, o1); notifyPay(3, 1, o2)", logs("Game"));
        assertTrue(logs("Store").contains("pay com.cydatro.games.pay3 6 金币 o1"));
    }

    @Test
    public void loginHandsOverTheGuestOnce() {
        Helper.login();
        idle();
        // The test expects the login hand-over, both the switch flag and the name, to be read once
        // and then reset.
        assertEquals("1", Helper.isSwitchLogin());
        assertEquals("0", Helper.isSwitchLogin());
        assertEquals("游客", Helper.getName2());
        assertEquals("", Helper.getName2());
    }

    @Test
    public void exitFinishesTheActivity() {
        Helper.exit();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareStartsAChooserAndTellsTheGame() {
        Helper.showShare("T", "Hi ");
        idle();
        // Peeked rather than taken, so sharedText can still consume it.
        Intent chooser = shadowOf(activity).peekNextStartedActivity();
        assertEquals("T", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The text gains "?q=7", where 7 is the source id.
        assertEquals("Hi ?q=7", sharedText());
        assertEquals("notifyShare(0)", logs("Game"));
    }

    @Test
    public void inviteAndMiniProgramEachKeepTheirValue() {
        Helper.openInvite("a");
        Helper.navigateToMiniProgram("1");
        idle();
        assertEquals("a?q=7", sharedText());
        assertTrue(logs("Social").endsWith("open mini program YOUR_MINIAPP_ID_1"));
    }

    @Test
    public void forumReachesTheSocialSdk() {
        Helper.showForum();
        idle();
        assertTrue(logs("Social").endsWith("open forum"));
    }

    @Test
    public void fullAdLoadsOffTheGameThreadAndEndsOnce() throws Exception {
        assertEquals("0", Helper.showFull("x"));
        Thread game = new Thread(new Runnable() {
            public void run() {
                // Called off the main thread, so runOnUiThread posts the load; before idle() the
                // state is the "0" set synchronously.
                Helper.requestFull();
            }
        });
        game.start();
        game.join();
        assertEquals("0", Helper.getFullAdState());
        idle();
        assertEquals("1", Helper.getFullAdState());
        assertEquals("1", Helper.showFull("x"));
        // The end flag is handed over once; the second showFull gives "0" because the load was
        // used up.
        assertEquals("1", Helper.getFullAdEndSte());
        assertEquals("0", Helper.getFullAdEndSte());
        assertEquals("0", Helper.showFull("x"));
    }

    @Test
    public void unionAdPlaysAtOnceAndEndsOnce() {
        // The test expects both union flags to be "1" already, with no idle(), since the call runs
        // on the main thread.
        assertEquals("1", Helper.openUnionAd());
        assertEquals("1", Helper.getUnionAdState());
        assertEquals("1", Helper.getUnionAdEndState());
        assertEquals("0", Helper.getUnionAdEndState());
    }

    @Test
    public void bannerShowsAndHides() {
        Helper.showBanner("2");
        Helper.hideBanner();
        // hideBanner passes an empty id, hence the trailing space.
        assertTrue(logs("Ads").endsWith("show banner 2; hide banner "));
    }
}

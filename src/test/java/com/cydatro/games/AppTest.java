/*
 * Checks the launch image, the app facts Helper reads from the manifest, and that SDK lifecycle
 * calls happen only after the player agrees.
 */
package com.cydatro.games;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.cydatro.lib.R;
import com.cydatro.tool.Helper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AppTest extends AppCase {

    @Test
    public void launchImageStaysUntilTheGameDeletesIt() {
        assertNotNull(activity.findViewById(R.id.logo_activity));
        ImageView loading = activity.findViewById(R.id.loading);
        assertTrue(((AnimationDrawable) loading.getDrawable()).isRunning());
        assertEquals("1", Helper.deleteLaunchImage());
        // The removal runs at once here because the test thread is the UI thread.
        assertNull(activity.findViewById(R.id.logo_activity));
    }

    @Test
    public void deviceFactsComeFromTheManifest() {
        assertEquals("2.2.92", Helper.getVersion());
        assertEquals("2292", Helper.getBuild());
        assertEquals(36, Helper.getDevice().length());
        assertEquals(Helper.getDevice(), Helper.getDevice());
        assertEquals("7", Helper.getSourceId());
    }

    @Test
    public void lifecycleReachesThePartsOnlyAfterTheAgreement() {
        // Before agreement the lifecycle reaches no module: ftPay is unset and the SDK stubs log
        // nothing.
        controller.pause().resume();
        assertNull(Helper.getInstance().ftPay);
        assertEquals("", logs("Analytics") + logs("Store"));
        assertEquals("1", Helper.agreement());
        controller.pause().resume().pause().destroy();
        // Analytics logs no destroy because FtCount has no such hook; Store's destroy comes from
        // onDestroy's Helper.finish call.
        assertEquals("init channel 7; pause; resume; pause", logs("Analytics"));
        assertEquals("init com.cydatro.games; pause; resume; pause; destroy", logs("Store"));
    }
}

/*
 * Runs the photo upload through Helper and AppActivity. With permission granted, a picked file is
 * uploaded to a local FileServer and its address handed to the game once; a refused permission or
 * a cancelled pick gives "0".
 */
package com.cydatro.games;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.cydatro.stubs.FileServer;
import com.cydatro.tool.Helper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PhotoTest extends AppCase {

    @Before
    public void agree() {
        Helper.agreement();
    }

    @Test
    public void pickedPhotoIsUploadedAndItsAddressHandedOverOnce() throws Exception {
        // Port 0 lets the system choose a free port.
        FileServer server = new FileServer(0);
        // Granted up front so showPhotoDialog goes straight to the pick.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        assertEquals("-1", Helper.getPhotoImageUrl());
        Helper.showPhotoDialog(server.url("/photo.png"));
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File image = File.createTempFile("photo", ".png");
        Files.write(image.toPath(), "png".getBytes("utf8"));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // Reads the field directly, since getPhotoImageUrl hands the value over only once.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !"-1".equals(Helper.getInstance().ftImagePicker.imageUrl);
            }
        });
        String address = Helper.getPhotoImageUrl();
        // The address FileServer answered serves back the uploaded bytes.
        assertEquals("png", read(new URL(address).openStream()));
        assertEquals("-1", Helper.getPhotoImageUrl());
        server.stop();
    }

    @Test
    public void refusedPermissionOrCancelledPickGivesZero() {
        // Nothing listens at this address; neither case here reaches the upload.
        Helper.showPhotoDialog("http://127.0.0.1:1/photo.png");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Sent through the activity so the refusal travels the same forwarding path as a real one.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("0", Helper.getPhotoImageUrl());

        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        Helper.showPhotoDialog("http://127.0.0.1:1/photo.png");
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        // The earlier read already handed over the first "0", so this one comes from the cancel.
        assertEquals("0", Helper.getPhotoImageUrl());
    }
}

/*
 * Hosts the game: onCreate installs an FtHelper as the Helper instance and puts up the launch
 * image, and the other callbacks hand lifecycle events, activity results and permission results to
 * that instance.
 */
package com.cydatro.games;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cydatro.adapter.FtHelper;
import com.cydatro.adapter.FtLogo;
import com.cydatro.tool.Helper;

// 游戏的 Activity, 游戏引擎在其中运行
public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the other callbacks, which all call Helper.getInstance().
        Helper.setInstance(new FtHelper(this));
        FtLogo.showLaunchImage(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Helper.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Helper.getInstance().onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photo-pick results reach ImagePicker through this forward, which PhotoTest relies on.
        Helper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Helper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, so the SDKs are told before the framework's own teardown.
        Helper.getInstance().finish();
        super.onDestroy();
    }
}

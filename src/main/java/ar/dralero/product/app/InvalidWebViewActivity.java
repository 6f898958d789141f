/*
 * Shows a warning layout whose button starts an activity from a resolved action string and a
 * version-dependent URI, and reports create, pause and resume to ActivityTracker before each
 * superclass call. MainActivity opens this screen when its package version check fails.
 */
package ar.dralero.product.app;

import GoOdLeVeL.ArgPoster;
import GoOdLeVeL.IntInvoker3;
import GoOdLeVeL.ViewGetter;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.strings.StringResolver;
import app.lifecycle.ActivityTracker;

public class InvalidWebViewActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Creation is reported before the superclass restores state, the same order MainActivity
        // uses.
        ActivityTracker.onActivityCreated(this, savedInstanceState);
        super.onCreate(savedInstanceState);
        IntInvoker3.setContentView(this, R.layout.activity_pantalla_web_view_invalid);
        ViewGetter.findView(this, R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browser;
                // The target URI depends on the platform version
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    browser = new Intent(StringResolver.resolve("35273"), Uri.parse(StringResolver.resolve("35274")));
                    ArgPoster.startActivity(InvalidWebViewActivity.this, browser);
                    // Without this return, the older-platform branch below would start a second
                    // activity.
                    return;
                }
                // Below API 24 a different resolved URI is used with the same action string.
                browser = new Intent(StringResolver.resolve("35273"), Uri.parse(StringResolver.resolve("35275")));
                ArgPoster.startActivity(InvalidWebViewActivity.this, browser);
            }
        });
    }

    @Override
    public void onPause() {
        ActivityTracker.onActivityPaused(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        ActivityTracker.onActivityResumed(this);
        super.onResume();
    }
}

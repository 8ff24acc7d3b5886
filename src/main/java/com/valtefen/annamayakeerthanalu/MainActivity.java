/*
 * Home screen with a banner ad and three image buttons that open Mantras, Slokas or the photo
 * grid. Each button has a label drawn in the telugufont.ttf asset. On API 23 and above it requests
 * external storage write permission when created. Back does not leave directly; it opens a
 * thank-you dialog whose buttons are handled by RateUsListener and ExitDialogListener.
 */
package com.valtefen.annamayakeerthanalu;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

public class MainActivity extends Activity implements View.OnClickListener {

    ImageView chalisaButton, aartiButton, moreButton;
    TextView chalisaLabel, aartiLabel, moreLabel;
    Intent intent;
    private AlertDialog.Builder exitDialogBuilder;

    /**
     * Builds a new dialog on every back press. The two-argument Builder constructor exists only
     * from API 11, hence the version check; -3 is passed as its theme argument as it stands.
     */
    @SuppressLint("NewApi")
    @Override
    public void onBackPressed() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            exitDialogBuilder = new AlertDialog.Builder(this);
        } else {
            exitDialogBuilder = new AlertDialog.Builder(this, -3);
        }
        exitDialogBuilder.setTitle("Thank You");
        exitDialogBuilder.setMessage("Thank You For Using Our Application Please Give Us Your Suggestions and Feedback ");
        exitDialogBuilder.setNegativeButton("RATE US", new RateUsListener(this));
        exitDialogBuilder.setPositiveButton("QUIT", new ExitDialogListener(this));
        exitDialogBuilder.show();
    }

    @Override
    public void onClick(View v) {

        // Each button starts its screen on top of this one, so this activity stays in the back
        // stack beneath it.
        switch (v.getId()) {
            case R.id.img_chalisa:
                intent = new Intent(getApplicationContext(), Mantras.class);
                startActivity(intent);
                break;
            case R.id.img_aarti:
                intent = new Intent(getApplicationContext(), Slokas.class);
                startActivity(intent);
                break;
            case R.id.img_more:
                intent = new Intent(getApplicationContext(), GridActivity.class);
                startActivity(intent);
                break;
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());


        // Runtime permission requests exist only from API 23; on older versions the grant comes
        // from the manifest at install. Code 786 is matched in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 786);
        }

        chalisaButton = (ImageView) findViewById(R.id.img_chalisa);
        aartiButton = (ImageView) findViewById(R.id.img_aarti);
        moreButton = (ImageView) findViewById(R.id.img_more);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/telugufont.ttf");

        chalisaLabel = (TextView) findViewById(R.id.tv_chalisa);
        aartiLabel = (TextView) findViewById(R.id.tv_aarti);
        moreLabel = (TextView) findViewById(R.id.tv_more);

        chalisaLabel.setTypeface(typeface);
        aartiLabel.setTypeface(typeface);
        moreLabel.setTypeface(typeface);

        chalisaButton.setOnClickListener(this);
        aartiButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);

    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 786, the one sent from onCreate, is handled; any other code falls
        // through the switch.
        switch (requestCode) {
            case 786: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {

                }
                return;
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}

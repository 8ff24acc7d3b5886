/*
 * Lists the images in the assets photos folder and shows them in a grid, with a banner ad and a
 * preloaded interstitial ad. loadPhotoList fills the static assetPaths, which ImageAdapter here
 * and DetailActivity both index, so onCreate runs it before the adapter is built. Grid item clicks
 * go to GridItemClickListener. showInterstitial either shows a loaded interstitial and hands its
 * events to GridAdListener, or opens DetailActivity straight away and finishes this screen.
 */
package com.valtefen.annamayakeerthanalu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GridActivity extends Activity {


    /**
     * Entries are paths relative to the assets root, such as photos/a.jpg; each loadPhotoList call
     * replaces the list.
     */
    public static ArrayList assetPaths;
    DisplayImageOptions displayOptions;
    String appName;
    int screenWidth;
    TextView hintView;
    private InterstitialAd interstitialAd;
    Typeface typeface;

    /**
     * LIFO processing loads the most recently requested images first. Only one cached size per
     * image is kept in memory, and disk cache files are named by MD5 hashes of the image URIs.
     */
    public static void initImageLoader(Context context) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
                .tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO)
                .build());
    }

    /**
     * AssetManager.list returns bare names, so each gets the folder prefix, turning a.jpg into
     * photos/a.jpg. An empty folder yields an empty list.
     */
    public List loadPhotoList(Context context) throws IOException {
        String[] assetPathsArray = context.getAssets().list("photos");
        assetPaths = new ArrayList();
        for (String asset : assetPathsArray)
            assetPaths.add("photos" + File.separator + asset);
        return assetPaths;
    }

    /**
     * If the interstitial has not finished loading, the user goes directly to DetailActivity, and
     * this screen finishes only in that branch.
     */
    void showInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.setAdListener(new GridAdListener(this));
        } else {
            Intent intent = new Intent(getApplicationContext(), DetailActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Finishes without the default handling; whatever lies below in the back stack shows next.
     */
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Hides the status bar
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_grid);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());

        // Loading starts at creation so the ad has time to arrive before showInterstitial checks
        // isLoaded.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstial_ad_unit_id));

        interstitialAd.loadAd(new AdRequest.Builder().build());

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        typeface = Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStd-Medium.otf");

        try {
            loadPhotoList(getApplicationContext());
        } catch (IOException e2) {
            e2.printStackTrace();
        }

        screenWidth = metrics.widthPixels;
        appName = getResources().getString(R.string.app_name);
        final TextView title = (TextView) findViewById(R.id.textView11);
        title.setTypeface(typeface);
        initImageLoader(this.getApplicationContext());
        hintView = (TextView) findViewById(R.id.textView2);
        hintView.setVisibility(View.GONE);
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(0)
                .showImageForEmptyUri(Color.GREEN)
                .showImageOnFail(Color.BLACK)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        GridView gridView = (GridView) findViewById(R.id.gridView1);
        // Adapter errors are printed and the grid stays empty instead of ending the activity.
        try {
            gridView.setAdapter(new ImageAdapter(this, assetPaths, screenWidth));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Published through a static field so DetailActivity can reach this grid.
        DetailActivity.gridView = gridView;

        gridView.setOnItemClickListener(new GridItemClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}

/*
 * Shows the grid's photos full screen in a swipeable pager and lets the user set the current one
 * as wallpaper or share it. The static GridActivity.assetPaths list is shared state. Page i shows
 * the asset at index i, and both buttons act on the asset at the pager's current index, so that
 * list must be filled before this screen opens. onCreate builds one ImageView per ImageAdapter
 * item and has Glide load the matching asset into it. It then hands the views to
 * ImagePagerAdapter, moves to AppState.selectedIndex and attaches DetailPageListener.
 */
package com.valtefen.annamayakeerthanalu;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DetailActivity extends Activity implements View.OnClickListener {

    /**
     * Assigned by GridActivity.onCreate when it builds its grid; being static, it outlives that
     * screen.
     */
    public static GridView gridView;
    private float zoom = 1f;
    Context context;
    ImageView pageImage;
    /**
     * One view per page, in the same order as assetPaths, handed as a whole to ImagePagerAdapter.
     */
    List imageViews;//Array List to hold the images
    boolean isLoaded = false;
    ImageLoader imageLoader;
    String appName;
    File storageDir;
    ImageView setAsButton, shareButton;
    ViewPager viewPager;


    /**
     * Joins every line of the stream into one string with the line breaks dropped, since readLine
     * strips them; lines "ab" and "cd" give "abcd". Closing the reader also closes the given
     * stream.
     */
    public String readStream(InputStream is) throws IOException {
        BufferedReader br = new BufferedReader(new InputStreamReader(is), 4096);
        StringBuilder sb = new StringBuilder();
        String line;
        // a failed read is retried until the end of the stream is reached
        while (true) {
            try {
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                break;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        br.close();
        return sb.toString();
    }

    /**
     * Starts GridActivity, then lets the default back handling finish this screen.
     */
    public void onBackPressed() {

        Intent gridIntent = new Intent(getApplicationContext(), GridActivity.class);
        startActivity(gridIntent);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.setAs_btn:
                WallpaperManager wm = WallpaperManager.getInstance(getApplicationContext());

                try {
                    AssetManager assetManager = getAssets();
                    // The pager's current page index doubles as the index into assetPaths, whose
                    // entries are paths relative to the assets root.
                    InputStream istr = assetManager.open((String) GridActivity.assetPaths.get(viewPager.getCurrentItem()));
                    BitmapFactory.Options opt = new BitmapFactory.Options();
                    Bitmap bitmap = BitmapFactory.decodeStream(istr, null, opt);
                    istr.close();
                    // decodeStream returns null for data it cannot decode; the wallpaper is then
                    // left as it was.
                    if (bitmap != null) {
                        wm.setBitmap(bitmap);
                    }
                    Toast.makeText(getApplicationContext(), "set wallpaper successfully", 3000).show();

                } catch (IOException e) {
                    e.printStackTrace();
                }

                break;
            case R.id.shar_btn:
                try {
                    AssetManager assetManager = getAssets();
                    InputStream istr = assetManager.open((String) GridActivity.assetPaths.get(viewPager.getCurrentItem()));
                    BitmapFactory.Options opt = new BitmapFactory.Options();
                    // An asset path cannot be opened by another app, so the image is written as a
                    // JPEG at quality 100 into a new MediaStore row, and that content Uri is
                    // shared instead.
                    Bitmap bitmap = Bitmap.createBitmap(BitmapFactory.decodeStream(istr, null, opt));
                    istr.close();
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.TITLE, "title");
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    // Each share inserts a new row titled "title", so repeated shares add repeated
                    // entries.
                    Uri uri = getContentResolver().insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    OutputStream outstream;
                    // A failed write is only printed; the chooser still opens with the Uri.
                    try {
                        outstream = getContentResolver().openOutputStream(uri);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outstream);
                        outstream.close();
                    } catch (Exception e) {
                        System.err.println(e.toString());
                    }
                    // Alongside the image stream, the text extra carries a recommendation with a
                    // store link built from this package's name.
                    share.putExtra(Intent.EXTRA_TEXT, "let me recommand you this application. https://play.google.com/store/apps/details?id=" + getPackageName());
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(share, "Share Image"));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Hides the status bar
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_detail);

        setAsButton = (ImageView) findViewById(R.id.setAs_btn);
        shareButton = (ImageView) findViewById(R.id.shar_btn);
        setAsButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        context = this;
        // Only a path is built here; nothing in this class creates the directory.
        storageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/" + getResources().getString(R.string.app_name));

        // Configures the process-wide ImageLoader singleton with memory and disk caching as
        // defaults. The pages themselves are loaded with Glide below.
        ImageLoader.getInstance().init(new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(getApplicationContext())
                .defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build()).build());
        imageLoader = ImageLoader.getInstance();
        //Creates a new ImageAdapter
        ImageAdapter adapter = new ImageAdapter(context);
        //creates a new ArrayList
        imageViews = new ArrayList<ImageView>();
        InputStream is = null;

        // i runs up to ImageAdapter's count but also indexes assetPaths, so that count must not
        // exceed the list's size or get(i) throws.
        for (int i = 0; i < adapter.getCount(); i++) {

            pageImage = new ImageView(this);

            pageImage.setScaleType(ImageView.ScaleType.FIT_XY);

            imageViews.add(pageImage);//adds the ImageView to ArrayList

            try {
                is = getAssets().open((String) GridActivity.assetPaths.get(i));
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The text read here is discarded; the call drains the asset stream and closes it.
            try {
                readStream(is);
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            // Glide loads the asset through its android_asset file URI. It first shows a thumbnail
            // at a tenth of full size, shows mask_3 while loading and shows the launcher icon if
            // loading fails.
            com.bumptech.glide.Glide.with(getApplicationContext())
                    .load("file:///android_asset/" + GridActivity.assetPaths.get(i))
                    .placeholder(R.drawable.mask_3)
                    .thumbnail(0.1f).crossFade()
                    .error(R.drawable.ic_launcher).into(pageImage);

            appName = getResources().getString(R.string.app_name);


        }

        viewPager = (ViewPager) findViewById(R.id.pager);
        // setCurrentItem has no pages to move to until an adapter is set, so the adapter comes
        // first or the start index would be lost.
        viewPager.setAdapter(new ImagePagerAdapter(this, imageViews));
        viewPager.setCurrentItem(AppState.selectedIndex);
        viewPager.setOnPageChangeListener(new DetailPageListener(this));
    }
}

/*
 * Robolectric tests of the photo section, reached the way a user reaches it: home's more button
 * starts GridActivity, and a synthetic tap on a cell starts DetailActivity. Native graphics mode
 * gives real pixels, so each test tells which photo shows by the colour at its centre. Glide loads
 * images asynchronously, so loaded polls the view while advancing the main looper, and the setup
 * resets Glide's static state.
 */
package com.valtefen.annamayakeerthanalu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.manager.RequestManagerRetriever;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

/** The photo grid and pager, opened from the home screen. The photos are red, green and blue. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTest {

	private static final int[] COLOURS = {Color.RED, Color.GREEN, Color.BLUE};
	private GridActivity grid;
	private GridView gridView;

	/**
	 * Glide keeps the first test's application for the life of the JVM; each test has its own, as
	 * each run of the app has, so the test drops Glide's singletons first.
	 */
	@Before
	public void openGrid() throws Exception {
		// tearDown is not public, so it is reached by reflection; it clears Glide's singleton so
		// the next call builds one on this test's application.
		Method tearDown = Glide.class.getDeclaredMethod("tearDown");
		tearDown.setAccessible(true);
		tearDown.invoke(null);
		// The retriever caches its own application-wide RequestManager apart from Glide's
		// singleton; nulling it makes the next request bind to this test's application.
		Field manager = RequestManagerRetriever.class.getDeclaredField("applicationManager");
		manager.setAccessible(true);
		manager.set(RequestManagerRetriever.get(), null);

		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(R.id.img_more).performClick();
		grid = Robolectric.buildActivity(GridActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		gridView = grid.findViewById(R.id.gridView1);
	}

	/** Idles the main looper until the image library has put a bitmap of the given width in. */
	private static Bitmap loaded(ImageView view, int minWidth) throws InterruptedException {
		// At most 200 rounds of about 20 ms each, so a load gets roughly 4 seconds of real and
		// looper time before the test fails.
		for (int i = 0; i < 200; i++) {
			Drawable drawable = view.getDrawable();
			// A fading transition shows the newly loaded image as layer 1 of a TransitionDrawable.
			if (drawable instanceof TransitionDrawable) {
				drawable = ((TransitionDrawable) drawable).getDrawable(1);
			}
			// GlideBitmapDrawable is not a BitmapDrawable, so it needs its own check; any other
			// drawable, or none, counts as not loaded yet.
			Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap()
					: drawable instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) drawable).getBitmap() : null;
			if (bitmap != null && bitmap.getWidth() >= minWidth) {
				return bitmap;
			}
			// Both steps are needed: decoding runs on Glide's worker threads in real time, and its
			// result is delivered through the main looper.
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		throw new AssertionError("no image loaded");
	}

	/** Which of red, green and blue the middle of the bitmap is. */
	private static int colourOf(Bitmap bitmap) {
		int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
		int r = Color.red(pixel), g = Color.green(pixel), b = Color.blue(pixel);
		// Picks the strongest channel, with green winning a tie against blue. For example, a
		// JPEG-shifted red of (250, 10, 12) still gives RED.
		return r > g && r > b ? Color.RED : g > b ? Color.GREEN : Color.BLUE;
	}

	/**
	 * Sends a down and an up at the cell's centre, as a finger would, so the grid's own touch
	 * handling decides which item was clicked.
	 */
	private DetailActivity tap(int position) {
		View item = gridView.getChildAt(position);
		float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		gridView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		gridView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		// AbsListView turns the up event into an item click through posted runnables, so a second
		// of looper time lets them run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent next = shadowOf(grid).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(DetailActivity.class, next).setup().get();
	}

	@Test
	public void gridShowsEachPhotoAsAThumbnail() throws Exception {
		assertEquals(3, gridView.getChildCount());
		int width = grid.getResources().getDisplayMetrics().widthPixels;
		for (int i = 0; i < 3; i++) {
			// width / 3 is the minimum width at which a thumbnail counts as loaded. For example, a
			// 320-pixel-wide screen needs 106 pixels and expects a height of 160.
			Bitmap thumbnail = loaded((ImageView) gridView.getChildAt(i), width / 3);
			assertEquals(width / 2, thumbnail.getHeight());
			assertEquals(COLOURS[i], colourOf(thumbnail));
		}
	}

	@Test
	public void tapOpensThePagerOnTheTappedPhoto() throws Exception {
		DetailActivity detail = tap(2);
		assertEquals(2, AppState.selectedIndex);
		// The grid finishes itself when it opens the pager, which is why back from the pager
		// starts a new grid.
		assertTrue(grid.isFinishing());
		ViewPager pager = detail.findViewById(R.id.pager);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(2, pager.getCurrentItem());
		assertEquals(Color.BLUE, colourOf(loaded((ImageView) detail.imageViews.get(2), 50)));
	}

	@Test
	public void setAsMakesTheCurrentPhotoTheWallpaper() {
		DetailActivity detail = tap(1);
		detail.findViewById(R.id.setAs_btn).performClick();
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(detail)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertEquals(Color.GREEN, colourOf(wallpaper));
		assertEquals("set wallpaper successfully", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareWritesTheCurrentPhotoAsJpegAndOffersIt() {
		DetailActivity detail = tap(0);
		Uri entry = Uri.parse("content://media/external/images/media/1");
		ByteArrayOutputStream written = new ByteArrayOutputStream();
		// The share is expected to offer this entry; registering an output stream for it captures
		// the bytes written into it.
		shadowOf(detail.getContentResolver()).registerOutputStream(entry, written);
		detail.findViewById(R.id.shar_btn).performClick();
		Intent chooser = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/*", share.getType());
		assertEquals(entry, share.getParcelableExtra(Intent.EXTRA_STREAM));
		byte[] jpeg = written.toByteArray();
		// 0xFFD8 is the JPEG start-of-image marker, so the first two bytes show that the stream
		// holds a JPEG.
		assertEquals(0xFFD8, ((jpeg[0] & 0xFF) << 8) | (jpeg[1] & 0xFF));
		assertEquals(Color.RED, colourOf(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length)));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
				.endsWith("https://play.google.com/store/apps/details?id=com.valtefen.annamayakeerthanalu"));
	}

	@Test
	public void backLeavesThePagerForTheGridAndTheGridCloses() {
		DetailActivity detail = tap(0);
		detail.onBackPressed();
		assertEquals(GridActivity.class.getName(),
				shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		assertTrue(detail.isFinishing());
	}
}

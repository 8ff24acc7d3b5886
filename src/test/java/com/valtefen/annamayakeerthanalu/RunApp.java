/*
 * Asserts nothing, so it fails only if a step throws. The launch intent comes from the package
 * manager, so whichever activity the manifest marks as the launcher is the one started.
 */
package com.valtefen.annamayakeerthanalu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: launches the app in Robolectric, its host here, as the launcher would, waits for the
 * splash screen to hand over, prints the screen that shows with its labels and writes its picture
 * to target/. Named outside surefire's default pattern, so only `mvn -q test -Dtest=RunApp` runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity splash = Robolectric.buildActivity(activityOf(launch), launch).setup().get();
		System.out.println("Showing " + splash.getLocalClassName() + ", waiting for it to hand over");
		Intent next;
		// Loops with no time limit until the splash starts something; the sleep lets real-time
		// delays pass, and idle runs whatever they posted.
		while ((next = shadowOf(splash).getNextStartedActivity()) == null) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		Activity screen = Robolectric.buildActivity(activityOf(next), next).setup().get();
		System.out.println("Showing " + screen.getLocalClassName() + " of " + screen.getString(R.string.app_name));
		View decor = screen.getWindow().getDecorView();
		printLabels(decor);
		// Relies on setup having laid out the decor, since a zero width or height makes
		// createBitmap throw.
		Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(picture));
		// target/ is relative to the working directory, which Maven sets to the project root.
		String file = "target/" + screen.getLocalClassName() + ".png";
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture written to " + file);
	}

	/**
	 * Turns the component an intent names into an activity class, so the run follows whatever the
	 * launcher and the splash pick.
	 */
	private static Class<? extends Activity> activityOf(Intent intent) throws ClassNotFoundException {
		return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
	}

	/**
	 * Depth-first walk that prints only shown TextViews, including Buttons, which are TextViews; a
	 * hidden TextView is skipped, because the else branch only descends into ViewGroups.
	 */
	private static void printLabels(View view) {
		if (view instanceof TextView && view.isShown()) {
			System.out.println("  label: " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printLabels(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}

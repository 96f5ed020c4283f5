/*
 * Builds one activity through Robolectric's full lifecycle and lets pending main-thread work
 * settle. It then reports that activity's decor view twice: first as text by walking the view
 * tree, then as a bitmap drawn from the same view. FeedServer is started before the activity is
 * built, so screens that fetch during creation find it running.
 */
package com.mivorio.dev694692.app789559;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric, its host: the home screen, or the screen named by
 * -Dscreen=ClassName with the feed stand-in running. Prints what the screen shows and saves a
 * screenshot under target/. Not a test: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        FeedServer.start();
        // Defaults to HomeActivity. The name is resolved inside this class's package, so a name
        // from another package fails with ClassNotFoundException, and a non-Activity class fails
        // with ClassCastException.
        String screen = System.getProperty("screen", "HomeActivity");
        Class<? extends Activity> screenClass =
                Class.forName(AppStart.class.getPackage().getName() + "." + screen).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screenClass).setup().get();
        // Forty rounds of idling, each with a 50 ms sleep, give about two seconds for work
        // finished on other threads to be posted to the main looper and run.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getTitle());
        print(root);
        // Sizes the bitmap to the decor view's laid-out width and height; createBitmap throws if
        // either is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/" + screen + ".png");
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screenshot: " + png.getPath());
    }

    private static void print(View view) {
        // Depth-first walk. INVISIBLE and GONE subtrees are skipped whole, and the walk stops
        // descending at any view it can describe on its own.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof WebView) {
            System.out.println("  page: " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof AdapterView) {
            Adapter adapter = ((AdapterView<?>) view).getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                System.out.println("  " + adapter.getItem(i));
            }
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

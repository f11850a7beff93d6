/*
 * Launch resolves the package's launcher intent, drives its activity through create, resume and
 * visibility with Robolectric, prints each shown text view's text in depth-first order, then draws
 * the decor view into a bitmap and writes it as a PNG. The activity must be visible before
 * drawing, because the root view's width and height stay zero until the window is laid out.
 */
package com.selreno.NoteMe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
 * The app's start, not a test: mvn -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false
 * starts App and the manifest's launcher activity as the launcher does, prints what the screen
 * shows and saves it as target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void start() throws Exception {
        // The method below expects the manifest to declare a launcher activity, because
        // getComponent() is called on this intent.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.selreno.NoteMe");
        Class<? extends Activity> screen = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // visible() attaches the decor view to a window so it gets measured and laid out, which
        // gives getWidth() and getHeight() real sizes for the bitmap.
        Activity activity = Robolectric.buildActivity(screen, launcher).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        // The activity's theme must provide an action bar, because getActionBar() is dereferenced
        // here.
        System.out.println("Screen: " + screen.getSimpleName() + ", title: " + activity.getActionBar().getTitle());
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/main-screen.png");
    }

    /**
     * Walks the view tree in pre-order, so a parent's text prints before its children's. isShown()
     * skips text views that are hidden by themselves or by an ancestor, and subclasses such as
     * buttons and edit fields print as TextView.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

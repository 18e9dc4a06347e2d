/*
 * Boots the app in Robolectric on a fixed 360×640 dp screen, with native graphics so that drawing
 * yields real pixels. The splash is built, the intent it starts is read back, and the activity
 * that intent names is loaded by name and built with that intent. After three seconds of
 * main-looper time, the window's view tree is walked for its texts and drawn to a PNG.
 */
package net.lannovik.detr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not part of the test suite): runs the app as Android starts it,
 * Application from the manifest, the launcher SplashActivity, then the activity its intent names,
 * prints that screen's texts and saves a screenshot to target/main-screen.png.
 * -Dstudy.mode=study|cover|quiz|random picks the study mode first, as the settings screen stores it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppRun {

    @Test
    public void run() throws Exception {
        // An empty default leaves the stored mode untouched; any other value goes to setStudyMode
        // unchecked.
        String mode = System.getProperty("study.mode", "");
        if (!mode.isEmpty()) {
            unnamed.SettingPrefs.INSTANCE.setStudyMode(mode);
        }
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Robolectric records the started intent instead of launching it; if the splash started
        // nothing this is null, and the next line ends the run with a NullPointerException.
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("SplashActivity started " + next.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        // Passing the splash's intent keeps its extras visible to the new activity's getIntent().
        Activity main = Robolectric.buildActivity(type, next).setup().get();
        // long enough for the screen's fade-in and bottom-sheet animations to end
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        View root = main.getWindow().getDecorView();
        System.out.println("--- texts on " + type.getSimpleName());
        printTexts(root);
        // If the decor view was laid out with a zero width or height, createBitmap throws here.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; if target does not exist,
        // FileOutputStream throws.
        File out = new File("target/main-screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("--- screenshot: " + out.getAbsolutePath());
    }

    /**
     * Depth-first walk in view order. isShown is false when this view or any ancestor is hidden,
     * so a hidden subtree is skipped whole. Button labels print too, since buttons are TextViews.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}

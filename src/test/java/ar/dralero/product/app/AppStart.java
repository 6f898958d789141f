/*
 * Drives the launch chain one activity at a time: each activity's first started intent becomes the
 * next screen, and the loop ends at an intent with no explicit component.
 */
package ar.dralero.product.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The app's start, with Robolectric as its host: it launches MainActivity through the launcher
 * intent and follows each activity that it starts. For each screen it prints the activity, the
 * texts of its visible views and the intent a click on its button starts, and saves a PNG of the
 * screen under target/. Run it with `mvn -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the manifest's MAIN/LAUNCHER entry; with none it is null
        // and no screen is shown.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        while (intent != null) {
            // setup() runs create, start, postCreate, resume and visible, so views are measured
            // and laid out before texts and sizes are read.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            // Read before the click, so it holds what the activity started on its own; started
            // intents are consumed in order, so the click's intent is taken separately below.
            Intent next = shadowOf(activity).getNextStartedActivity();
            System.out.println("Screen: " + activity.getClass().getName());
            View root = activity.getWindow().getDecorView();
            Button button = printTexts(root, null);
            if (button != null) {
                button.performClick();
                Intent clicked = shadowOf(activity).getNextStartedActivity();
                System.out.println("  a click on the button starts action " + clicked.getAction()
                        + " with data " + clicked.getDataString());
            }
            String png = "target/" + activity.getClass().getSimpleName() + ".png";
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            // Draws the decor view at its laid-out size, so the PNG has the screen's pixel size.
            root.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality 100 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  saved " + png);
            // An implicit intent, such as one opening a browser, has no component and so ends the
            // chain instead of naming a class to build.
            intent = next != null && next.getComponent() != null ? next : null;
        }
    }

    /** Prints the text of each visible TextView under view and returns the last Button seen. */
    private static Button printTexts(View view, Button button) {
        // Button extends TextView, so a button's label is printed here too before it becomes the
        // candidate below.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof Button && view.isShown()) {
            // Traversal is depth-first in child order, so later buttons replace earlier ones;
            // isShown also requires every ancestor to be visible.
            button = (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                button = printTexts(((ViewGroup) view).getChildAt(i), button);
            }
        }
        return button;
    }
}

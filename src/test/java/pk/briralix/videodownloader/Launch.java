/*
 * Resolves the app's launcher activity through the package manager, starts it under Robolectric,
 * then prints the window's view tree and draws it to a PNG. start() drives the run. print() walks
 * the tree depth first and asks name() for each view or menu item id; name() gives an empty string
 * when the id is not a resource.
 */
package pk.briralix.videodownloader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ActionMenuView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its launcher icon does (Robolectric plays the device), prints the screen's
 * views and the action bar's menu, and draws the window to target/launch.png.
 * Run: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // resolveActivity gives null when the manifest has no launcher activity for this package,
        // and the test then fails here.
        ActivityInfo launcher = context.getPackageManager().resolveActivity(intent, 0).activityInfo;
        intent.setClassName(context, launcher.name);
        // setup() takes the activity through create, start, resume and visible, so its window is
        // laid out and sized before it is drawn.
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.name).asSubclass(Activity.class), intent).setup().get();
        // Runs the work posted to the main looper during setup, so the printout shows it.
        shadowOf(Looper.getMainLooper()).idle();

        View window = activity.getWindow().getDecorView();
        print(window, "");
        // createBitmap throws when the window has zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so this fails if the target folder does
        // not exist.
        try (FileOutputStream png = new FileOutputStream("target/launch.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("window drawn to target/launch.png");
    }

    private static void print(View view, String indent) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + name(view, view.getId()) + text
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ActionMenuView) {
            Menu menu = ((ActionMenuView) view).getMenu();
            for (int i = 0; i < menu.size(); i++) {
                System.out.println(indent + "  menu item" + name(view, menu.getItem(i).getItemId()) + " \"" + menu.getItem(i).getTitle() + "\"");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }

    private static String name(View view, int id) {
        try {
            // 0 and View.NO_ID (-1) print nothing. Generated ids are positive but not resources,
            // so the lookup throws and the catch gives an empty name.
            return id <= 0 ? "" : " #" + view.getResources().getResourceEntryName(id);
        } catch (RuntimeException notAResource) {
            return "";
        }
    }
}

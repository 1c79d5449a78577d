/*
 * Launches the app as its manifest's launcher under Robolectric and saves the drawn home screen as
 * target/home.png. A local PromoServer runs for the whole launch and is closed by
 * try-with-resources, even when a step throws. The launcher activity is resolved from the
 * package's launch intent and built. Once the first child of the gridview has items, the decor
 * view is drawn into an ARGB bitmap and written out as PNG.
 */
package videomedia.vvidslideshowmaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import testsupport.Media;
import testsupport.PromoServer;

/**
 * Starts the app: the manifest's launcher under Robolectric, with the promo service on this
 * machine, and saves a picture of the home screen as target/home.png. Run: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Media.storage();
        try (PromoServer promo = new PromoServer()) {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // The class comes from the launch intent, so the test follows whatever activity the
            // manifest marks as launcher.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
            ViewGroup apps = (ViewGroup) ((ViewGroup) home.findViewById(R.id.gridview)).getChildAt(0);
            Media.waitFor(() -> apps.getChildCount() > 0);
            // The extra second and the always-true wait come after the grid fills, before the
            // screen is drawn.
            Thread.sleep(1000);
            Media.waitFor(() -> true);
            View screen = home.getWindow().getDecorView();
            // Bitmap.createBitmap throws if the decor view has a width or height of zero.
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            // The relative path resolves against the working directory. FileOutputStream fails if
            // the target folder does not exist there.
            try (FileOutputStream out = new FileOutputStream(new File("target/home.png"))) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Home screen of " + launcher.getName() + " saved as target/home.png");
        }
    }
}

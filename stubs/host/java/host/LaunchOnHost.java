/*
 * Waits for the main screen by idling the main looper in 100 ms steps with 20 ms real sleeps
 * between them, because the network work runs on real threads; it stops once the fragment tagged
 * "main" has a pager adapter, and fails with an AssertionError naming bulletin.server after 60
 * seconds of wall-clock time. It then idles twenty more rounds before reading the screen. The page
 * texts come from a recursive walk that skips any view that is not VISIBLE.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalnetra.bulletinplusandroid.BulletinApplication;
import com.zalnetra.bulletinplusandroid.R;
import com.zalnetra.bulletinplusandroid.activity.MainActivity;
import com.zalnetra.bulletinplusandroid.fragment.MainFragment;
import com.zalnetra.bulletinplusandroid.retrofit.model.Button;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Opens MainActivity as a launcher does, lets the splash and the main screen load from the server
 * stand-in, prints the toolbar title, the tabs and the texts of the current page, and writes
 * main.png. Run by StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchOnHost {

    @Test
    public void launch() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity activity = controller.get();

        // The host's clock moves on while the app's network work runs on real threads.
        MainFragment main = null;
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("main");
            if (fragment instanceof MainFragment && ((MainFragment) fragment).getMainPagerAdapter() != null) {
                main = (MainFragment) fragment;
                break;
            }
            Thread.sleep(20);
        }
        if (main == null) throw new AssertionError("the main screen did not load; server " + System.getProperty("bulletin.server"));
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }

        TextView title = (TextView) activity.findViewById(R.id.toolbar_title_textview);
        System.out.println("Toolbar title: " + title.getText());
        List<Button> buttons = BulletinApplication.get(activity).getApplicationComponent().dataManager()
                .getGeneralContent().getChurchData().buttons;
        int current = main.getViewPager().getCurrentItem();
        System.out.println("Tabs (" + main.getMainPagerAdapter().getCount() + "):");
        for (int i = 0; i < buttons.size(); i++) {
            System.out.println((i == current ? " > " : "   ") + i + " " + buttons.get(i).name
                    + " [" + main.getMainPagerAdapter().getItem(i).getClass().getSimpleName() + "]");
        }
        Fragment page = main.getMainPagerAdapter().getItem(current);
        System.out.println("Current page " + page.getClass().getSimpleName() + ":");
        printTexts(page.getView(), "   ");

        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("screenshot.dir", "target/screenshots"), "main.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
        controller.pause().stop().destroy();
    }

    private static void printTexts(View view, String indent) {
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof WebView) {
            System.out.println(indent + "web page: " + shadowOf((WebView) view).getLastLoadedUrl());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i), indent);
        }
    }
}

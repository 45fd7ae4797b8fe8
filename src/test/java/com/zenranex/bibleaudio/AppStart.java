/*
 * Boots the launcher under Robolectric with native graphics, so drawing yields real pixels. setup
 * takes the activity to resumed and visible, and the main looper then runs in 50 ms steps, at most
 * 100 times, until the language list has rows. The title, tab labels and row texts are printed,
 * and the decor view is rendered into a bitmap that is written out as a PNG.
 */
package com.zenranex.bibleaudio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenranex.bibleaudio.ui.AppLauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under its host, Robolectric (not a test: README's start command runs it).
 * Launches AppLauncherActivity as the launcher would, lets the main looper run until the first
 * screen has its data, prints what it shows and saves it as target/launcher.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(org.robolectric.RuntimeEnvironment.getApplication(), AppLauncherActivity.class);
        Activity activity = Robolectric.buildActivity(AppLauncherActivity.class, launch).setup().get();
        RecyclerView languages = activity.findViewById(R.id.list);
        // The list is looked up again on each step because it belongs to a fragment page that may
        // not be attached yet. After about five seconds of looper time the loop stops, and
        // whatever is shown is printed.
        for (int i = 0; i < 100 && (languages == null || languages.getChildCount() == 0); i++) {
            shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            languages = activity.findViewById(R.id.list);
        }

        System.out.println("Title: " + activity.getTitle());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("Tab: " + tabs.getTabAt(i).getText());
        }
        for (int i = 0; i < languages.getChildCount(); i++) {
            System.out.println("  " + ((TextView) languages.getChildAt(i).findViewById(R.id.text1)).getText());
        }

        View screen = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so the decor view must already be laid
        // out, as setup leaves it.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must exist for the
        // stream to open.
        File png = new File("target/launcher.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png.getAbsolutePath());
    }
}

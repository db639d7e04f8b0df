package com.dalbenia.bheeramsreedharreddyschool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dalbenia.bheeramsreedharreddyschool.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * The start: the school API stand-in, the sign-in stand-in, then MainActivity under Robolectric,
 * optionally opening the section named by -Dsection through the menu. It prints the texts on the
 * screen and saves a screenshot to target/screenshots. Run it through the README's start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends ScreenTestBase {

    @Test
    public void start() throws Exception {
        Activity screen = open(MainActivity.class);
        String section = System.getProperty("section", "Today");
        int item = Arrays.asList(MainActivity.SECTIONS).indexOf(section);
        if (item < 0) {
            throw new IllegalArgumentException("No section " + section + "; the sections are " + Arrays.toString(MainActivity.SECTIONS));
        }
        if (item > 0) {
            shadowOf(screen).clickMenuItem(item);
            if (shadowOf(screen).peekNextStartedActivity() != null) {
                screen = next(screen);
            }
        }
        long end = System.currentTimeMillis() + 3000;
        waitUntil(() -> System.currentTimeMillis() > end);
        System.out.println("=== " + section + " ===");
        for (String text : texts(screen)) {
            System.out.println(text);
        }
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/" + section.replace(' ', '-') + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}

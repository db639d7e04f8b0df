/*
 * Checks that MainActivity opens on the Today section with the signed-in student's data and lists
 * every entry of SECTIONS, in order, as its menu items. It also checks that a section whose
 * activity is recreated right after it is chosen still shows its answer and does not crash.
 */
package com.dalbenia.bheeramsreedharreddyschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.widget.PopupMenu;

import com.dalbenia.bheeramsreedharreddyschool.activity.MainActivity;

import org.junit.Test;

public class MainActivityTest extends ScreenTestBase {

    @Test
    public void startsOnTodayWithEverySectionInTheMenu() {
        MainActivity main = open(MainActivity.class);
        waitUntil(() -> texts(main).contains("Unit Test II"));
        assertTrue(texts(main).toString(), texts(main).contains("Present"));
        // A PopupMenu gives an empty menu to fill, because the test calls onCreateOptionsMenu
        // itself.
        Menu menu = new PopupMenu(main, main.getWindow().getDecorView()).getMenu();
        main.onCreateOptionsMenu(menu);
        assertEquals(MainActivity.SECTIONS.length, menu.size());
        for (int i = 0; i < MainActivity.SECTIONS.length; i++) {
            assertEquals(MainActivity.SECTIONS[i], menu.getItem(i).getTitle().toString());
        }
    }

    @Test
    public void sectionsLeftBeforeTheirAnswerDoNotCrash() {
        String[][] shows = {{"Attendance", "Mathematics"}, {"Hostel Attendance", "Morning"}, {"Hostel Observations", "Warden Rao"}};
        for (String[] section : shows) {
            section(section[0]);
            MainActivity turned = recreate();
            waitUntil(() -> texts(turned).contains(section[1]));
            // Half a second more of looper time lets callbacks still bound for the discarded
            // activity run, so a crash in them fails the test.
            long end = System.currentTimeMillis() + 500;
            waitUntil(() -> System.currentTimeMillis() > end);
        }
    }
}

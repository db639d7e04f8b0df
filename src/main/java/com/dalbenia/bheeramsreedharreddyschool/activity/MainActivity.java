/*
 * Hosts the app's sections behind one options menu whose item ids are indexes into SECTIONS.
 * showSection maps an index below FRAGMENT_SECTIONS to a new fragment placed in the container. Any
 * higher index maps to SCREENS[index - FRAGMENT_SECTIONS], an activity started on top. The Today
 * section (index 0) is shown only on first creation; after a recreation, the fragment manager
 * restores the fragment already in the container.
 */
package com.dalbenia.bheeramsreedharreddyschool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dalbenia.bheeramsreedharreddyschool.R;
import com.dalbenia.bheeramsreedharreddyschool.fragment.ConsolidatedAttendanceFragment;
import com.dalbenia.bheeramsreedharreddyschool.fragment.ConversationGroupFragment;
import com.dalbenia.bheeramsreedharreddyschool.fragment.HostelAttendanceFragment;
import com.dalbenia.bheeramsreedharreddyschool.fragment.HostelGatepassFragment;
import com.dalbenia.bheeramsreedharreddyschool.fragment.HostelLeaveDetailsFragment;
import com.dalbenia.bheeramsreedharreddyschool.fragment.HostelStudentObservationFragment;
import com.dalbenia.bheeramsreedharreddyschool.fragment.IPEFragment;
import com.dalbenia.bheeramsreedharreddyschool.fragment.TodayUpdatesFragment;

/**
 * The start screen: Today's updates first, and a menu that opens every section. The first eight
 * sections are fragments shown here; the others open their own screens.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Order matters: a label's index is its menu id and selects its fragment or screen, so the
     * last five labels must line up with SCREENS in order.
     */
    public static final String[] SECTIONS = {"Today", "Attendance", "Exams", "Class Wall", "Hostel Attendance", "Hostel Leave",
            "Hostel Gate Pass", "Hostel Observations", "Gate Pass", "Impress Account", "Health", "Store", "Photos"};
    /**
     * Indexes 0 to 7 are fragments. For example, index 9 ("Impress Account") starts SCREENS[9 -
     * 8], which is ImpressAccountActivity.
     */
    private static final int FRAGMENT_SECTIONS = 8;
    private static final Class<?>[] SCREENS = {GatePassTabbedActivity.class, ImpressAccountActivity.class, HealthActivity.class,
            KitsActivity.class, GalleryActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // This is skipped on recreation so the restored fragment is not replaced with a new Today
        // fragment.
        if (savedInstanceState == null) {
            showSection(0);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        for (int i = 0; i < SECTIONS.length; i++) {
            // The index serves as both the item id and the display order, and
            // onOptionsItemSelected relies on that.
            menu.add(Menu.NONE, i, i, SECTIONS[i]);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        showSection(item.getItemId());
        return true;
    }

    private void showSection(int section) {
        Fragment fragment = fragment(section);
        if (fragment != null) {
            // The title changes only for fragment sections; started screens set their own.
            setTitle(SECTIONS[section]);
            // replace removes whatever fragment the container held, so only one section is shown
            // at a time.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        } else {
            // Each tap starts a new instance of the screen on top of this one.
            startActivity(new Intent(this, SCREENS[section - FRAGMENT_SECTIONS]));
        }
    }

    /** The fragment of one of the first FRAGMENT_SECTIONS sections, else null. */
    private static Fragment fragment(int section) {
        switch (section) {
            case 0:
                return new TodayUpdatesFragment();
            case 1:
                return new ConsolidatedAttendanceFragment();
            case 2:
                return new IPEFragment();
            case 3:
                return new ConversationGroupFragment();
            case 4:
                return new HostelAttendanceFragment();
            case 5:
                return new HostelLeaveDetailsFragment();
            case 6:
                return new HostelGatepassFragment();
            case 7:
                return new HostelStudentObservationFragment();
            default:
                return null;
        }
    }
}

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
    public static final String[] SECTIONS = {"Today", "Attendance", "Exams", "Class Wall", "Hostel Attendance", "Hostel Leave",
            "Hostel Gate Pass", "Hostel Observations", "Gate Pass", "Impress Account", "Health", "Store", "Photos"};
    private static final Class<?>[] SCREENS = {GatePassTabbedActivity.class, ImpressAccountActivity.class, HealthActivity.class,
            KitsActivity.class, GalleryActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            showSection(0);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        for (int i = 0; i < SECTIONS.length; i++) {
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
        Fragment[] fragments = {new TodayUpdatesFragment(), new ConsolidatedAttendanceFragment(), new IPEFragment(),
                new ConversationGroupFragment(), new HostelAttendanceFragment(), new HostelLeaveDetailsFragment(),
                new HostelGatepassFragment(), new HostelStudentObservationFragment()};
        if (section < fragments.length) {
            setTitle(SECTIONS[section]);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragments[section]).commit();
        } else {
            startActivity(new Intent(this, SCREENS[section - fragments.length]));
        }
    }
}

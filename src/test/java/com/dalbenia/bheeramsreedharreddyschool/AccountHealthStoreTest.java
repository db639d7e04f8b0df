/*
 * Robolectric tests for the impress account, health records, kits and photo gallery screens, run
 * against the data held by the school API server. Each test opens a screen, waits for loaded
 * texts, acts on its views, then checks texts, alerts, toasts and the activities it starts. Tabbed
 * screens are read through page, which selects the tab, drains the main looper and fetches that
 * tab's fragment view. history and editor build on page to read the history tab and to find the
 * text field inside a dialog.
 */
package com.dalbenia.bheeramsreedharreddyschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dalbenia.bheeramsreedharreddyschool.activity.GalleryActivity;
import com.dalbenia.bheeramsreedharreddyschool.activity.HealthActivity;
import com.dalbenia.bheeramsreedharreddyschool.activity.ImpressAccountActivity;
import com.dalbenia.bheeramsreedharreddyschool.activity.KitsActivity;
import com.dalbenia.bheeramsreedharreddyschool.activity.PdfViewActivity;
import com.dalbenia.bheeramsreedharreddyschool.stubs.SchoolApiServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

public class AccountHealthStoreTest extends ScreenTestBase {

    /**
     * Selecting the tab and then idling the main looper lets the pager attach that page.
     * instantiateItem for the same position then yields the fragment shown there, whose view the
     * tests search.
     */
    private static View page(ViewPager pager, int tab) {
        pager.setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        return ((Fragment) pager.getAdapter().instantiateItem(pager, tab)).getView();
    }

    @Test
    public void impressAccountShowsTheBalanceOfDepositsLessTransactions() {
        ActivityController<ImpressAccountActivity> controller = Robolectric.buildActivity(ImpressAccountActivity.class).setup();
        ImpressAccountActivity screen = controller.get();
        // With deposits of 3500, this balance means the transactions add up to 3500 - 3029.5 =
        // 470.5, and TXN-9001's Rs.350.5 is part of that.
        waitUntil(() -> texts(screen).contains("Balance: Rs.3029.5"));
        assertTrue(texts(screen).contains("Total Deposits: Rs.3500"));
        ViewPager pager = screen.findViewById(R.id.pager);
        assertTrue(texts(page(pager, 0)).containsAll(Arrays.asList("RCPT-3301", "Rs.2000", "RCPT-3388")));
        assertTrue(texts(page(pager, 1)).containsAll(Arrays.asList("TXN-9001", "Rs.350.5", "Notebooks and pens", "TXN-9042")));

        // recreate tears the activity down and builds a new one. The balance and both lists must
        // load again on the new instance.
        ImpressAccountActivity turned = controller.recreate().get();
        waitUntil(() -> texts(turned).contains("Balance: Rs.3029.5"));
        assertTrue(texts(turned).containsAll(Arrays.asList("RCPT-3301", "TXN-9042")));
    }

    /**
     * Waits until either an immunisation (Tetanus) or an evaluation (Eye Test) is on the history
     * page, so callers never read a page that is still empty.
     */
    private static List<String> history(ViewPager pager) {
        View page = page(pager, 1);
        waitUntil(() -> texts(page).contains("Eye Test") || texts(page).contains("Tetanus"));
        return texts(page);
    }

    /**
     * Depth-first search for the first EditText in the tree; it returns null when there is none.
     * The loop condition checks instanceof on each pass, so leaf views never enter the loop.
     */
    private static EditText editor(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editor(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void healthRecordsAreListedEditedAndDeletedAfterConfirmation() {
        HealthActivity screen = open(HealthActivity.class);
        ViewPager pager = screen.findViewById(R.id.pager);
        View details = page(pager, 0);
        waitUntil(() -> texts(details).contains("Good; no cavities"));
        assertTrue(history(pager).containsAll(Arrays.asList("Viral Fever", "Tetanus", "Typhoid", "Eye Test", "Vision 6/6")));

        View historyPage = page(pager, 1);
        ListView immunizations = historyPage.findViewById(R.id.lst_immunizations);
        // The first immunisation row is Tetanus. Cancelling the confirmation with the negative
        // button must leave it listed.
        immunizations.getChildAt(0).findViewById(R.id.img_delete).performClick();
        assertEquals("Are you sure you want to delete this record?", alertMessage());
        alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(history(pager).contains("Tetanus"));
        immunizations.getChildAt(0).findViewById(R.id.img_delete).performClick();
        ok();
        // page(pager, 1) is fetched again on each check because the list is refilled after the
        // delete.
        waitUntil(() -> !texts(page(pager, 1)).contains("Tetanus"));
        assertEquals("Record Deleted Successfully", toast());
        // Only the confirmed record goes; Typhoid, the next immunisation, is still listed.
        assertTrue(history(pager).contains("Typhoid"));

        ListView evaluations = page(pager, 1).findViewById(R.id.lst_clinical_evaluations);
        evaluations.getChildAt(0).findViewById(R.id.img_edit).performClick();
        // The edit dialog's text field is found by searching its window's view tree, and it starts
        // filled with the evaluation's current remarks.
        EditText remarks = editor(alert().getWindow().getDecorView());
        assertEquals("Vision 6/6", remarks.getText().toString());
        remarks.setText("Vision 6/9, glasses advised");
        ok();
        waitUntil(() -> texts(page(pager, 1)).contains("Vision 6/9, glasses advised"));

        ListView issues = page(pager, 1).findViewById(R.id.lst_health_issues);
        issues.getChildAt(0).findViewById(R.id.txv_health_issues_attachment).performClick();
        // getNextStartedActivity also removes that intent, so a later check would not see it
        // again.
        assertEquals(PdfViewActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns the text four places after the kit's name in screen order, which is where that kit's
     * action button text sits. For a kit that is not shown, indexOf gives -1 and -1 + 4 = 3, so
     * the fourth text on the screen comes back instead.
     */
    private static String button(KitsActivity screen, String kit) {
        List<String> shown = texts(screen);
        return shown.get(shown.indexOf(kit) + 4);
    }

    @Test
    public void kitsAreBoughtThenLeftUnpaidByTheGatewayAndPaidKitsShowTheirItems() {
        KitsActivity screen = open(KitsActivity.class);
        waitUntil(() -> texts(screen).contains("Stationery Kit"));
        assertEquals("Buy", button(screen, "Stationery Kit"));
        assertEquals("View Items", button(screen, "Sports Kit"));
        // At this point the Buy button belongs to the Stationery Kit, as asserted just above.
        clickText(screen, "Buy");
        waitUntil(() -> "Proceed To Pay".equals(button(screen, "Stationery Kit")));
        assertEquals("Kit Ordered Successfully. Please proceed to pay.", toast());

        // The gateway does not confirm the payment. So after the alert is closed the kit must
        // still offer Proceed To Pay rather than View Items.
        clickText(screen, "Proceed To Pay");
        assertEquals("Payment not completed. The payment gateway did not confirm the payment.", alertMessage());
        ok();
        waitUntil(() -> "Proceed To Pay".equals(button(screen, "Stationery Kit")));

        clickText(screen, "View Items");
        // Sports Kit is already paid, and its items are listed one per line as name x quantity.
        assertEquals("Track Suit x 1\nSports Shoes x 1", alertMessage());
    }

    @Test
    public void photosAreTickedAndUntickedByATap() throws Exception {
        // Two images and one text file go into the public Pictures directory. A grid count of 2
        // shows that the text file is left out.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Files.copy(SchoolApiServer.FILES_DIR.resolve("room.png"), new File(pictures, "class-photo.png").toPath());
        Files.copy(SchoolApiServer.FILES_DIR.resolve("student.png"), new File(pictures, "sports-day.png").toPath());
        Files.write(new File(pictures, "notes.txt").toPath(), "not a picture".getBytes());
        GalleryActivity screen = open(GalleryActivity.class);
        GridView grid = screen.findViewById(R.id.grid);
        assertEquals(2, grid.getCount());
        View tick = grid.getChildAt(0).findViewById(R.id.tick_mark_layout);
        assertEquals(View.GONE, tick.getVisibility());
        // Tapping position 0 ticks that photo alone. Idling the main looper lets the grid redraw
        // before the visibilities are read.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.tick_mark_layout).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.tick_mark_layout).getVisibility());
        // A second tap on the same photo removes its tick.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.tick_mark_layout).getVisibility());
        assertFalse(texts(screen).contains("No Photos Found"));
    }
}

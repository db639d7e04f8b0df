/*
 * Robolectric tests for the gate pass screens: the list of passes by status, the request form and
 * its checks, and the QR code screen. page selects a tab and waits until its fragment shows either
 * a pass or the empty message. The tests then read texts, tap the first row of a list and inspect
 * the intent that was started. The QR test decodes the shown bitmap with ZXing and compares the
 * result with the pass ID.
 */
package com.dalbenia.bheeramsreedharreddyschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalbenia.bheeramsreedharreddyschool.activity.GatePassQrcodeActivity;
import com.dalbenia.bheeramsreedharreddyschool.activity.GatePassTabbedActivity;
import com.dalbenia.bheeramsreedharreddyschool.activity.RequestNewGatePassActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class GatePassTest extends ScreenTestBase {

    /** The page of the tab, once its passes have loaded. */
    private static View page(GatePassTabbedActivity screen, int tab) {
        ViewPager pager = screen.findViewById(R.id.pager);
        pager.setCurrentItem(tab);
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, tab)).getView();
        // Either text means the load has finished: the first is the label on a pass row and the
        // second is the empty state.
        waitUntil(() -> texts(page).contains("Gate Pass ID: ") || texts(page).contains("No Gate Passes Found"));
        return page;
    }

    @Test
    public void tabsListPassesByStatusAndAPreApprovedPassShowsItsQr() {
        GatePassTabbedActivity screen = open(GatePassTabbedActivity.class);
        TabLayout tabs = screen.findViewById(R.id.tabs);
        // Tab titles in positions 0, 1 and 2.
        assertEquals("PreApproved Pending History", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
        List<String> preApproved = texts(page(screen, 0));
        assertTrue(preApproved.contains("7001"));
        assertTrue(preApproved.containsAll(Arrays.asList("9876543210", "Dental appointment")));
        assertTrue(texts(page(screen, 2)).contains("7003"));
        View pending = page(screen, 1);
        assertTrue(texts(pending).contains("7002"));
        // Exactly one text on the pending page is four or five digits long, so 7002 is the only
        // pass listed. A phone number such as 9876543210 has ten digits and does not match.
        assertEquals(1, texts(pending).stream().filter(t -> t.matches("\\d{4,5}")).count());
        // A pending pass has no QR code, so tapping it starts nothing.
        clickRow(pending);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // A pre-approved pass opens the QR screen, with its ID and the holder's name as extras.
        clickRow(page(screen, 0));
        Intent qr = shadowOf(screen).getNextStartedActivity();
        assertEquals(GatePassQrcodeActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals("7001", qr.getStringExtra("gate_pass_id"));
        assertEquals("Suresh Kumar", qr.getStringExtra("name"));
    }

    private static void clickRow(View page) {
        ((RecyclerView) page.findViewById(R.id.gate_pass_rv)).getChildAt(0).performClick();
    }

    @Test
    public void aNewRequestIsCheckedThenListedAsPending() {
        ActivityController<GatePassTabbedActivity> controller = Robolectric.buildActivity(GatePassTabbedActivity.class).setup();
        GatePassTabbedActivity screen = controller.get();
        shadowOf(screen).clickMenuItem(R.id.action_request_new);
        // next returns the activity started by the menu item.
        RequestNewGatePassActivity form = (RequestNewGatePassActivity) next(screen);
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_to_date).getVisibility());
        String[] toasts = {"Please Enter Reason", "Please Enter Point Of Contact Name", "Please Enter Point Of Contact Number",
                "Please Select From Date", "Please Select To Date"};
        int[] fields = {R.id.edt_reason, R.id.edt_contact_name, R.id.edt_contact_number, R.id.edit_from_date, R.id.edit_to_date};
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 5);
        // The from date is five days ahead, formatted as dd MMM yyyy in the US locale. The next
        // save expects the date order alert, so the fixed to date in values has to come before it.
        String later = new SimpleDateFormat("dd MMM yyyy", Locale.US).format(day.getTime());
        String[] values = {"Sister's graduation", "Lalitha Devi", "9123456780", later, "01 Jan 2026"};
        // On each pass Save is pressed with one field still empty, the toast for that field is
        // checked, and then the field is filled. Index i of toasts, fields and values refers to
        // the same field, so the three arrays must stay aligned.
        for (int i = 0; i < fields.length; i++) {
            form.findViewById(R.id.btn_save).performClick();
            assertEquals(toasts[i], toast());
            ((EditText) form.findViewById(fields[i])).setText(values[i]);
        }
        form.findViewById(R.id.btn_save).performClick();
        assertEquals("To Date should not be before From Date", alertMessage());
        ok();
        ((TextView) form.findViewById(R.id.edit_to_date)).setText(later);
        form.findViewById(R.id.btn_save).performClick();
        assertEquals("Gate Pass Requested Successfully", alertMessage());
        ok();
        // Pressing OK on the success alert finishes the form.
        assertTrue(form.isFinishing());

        // Pausing and resuming the list makes the new request appear under Pending, which is tab
        // 1.
        controller.pause().resume();
        assertTrue(texts(page(screen, 1)).contains("Sister's graduation"));
    }

    @Test
    public void theQrCodeDecodesToThePassId() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GatePassQrcodeActivity.class).putExtra("gate_pass_id", "7001");
        GatePassQrcodeActivity screen = Robolectric.buildActivity(GatePassQrcodeActivity.class, intent).setup().get();
        ImageView qr = screen.findViewById(R.id.qr_code_iv);
        // The test waits until a drawable has been set before reading the code.
        waitUntil(() -> qr.getDrawable() != null);
        assertEquals("7001", ((TextView) screen.findViewById(R.id.gate_pass_tv)).getText().toString());
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The ARGB pixels are read as luminance, binarised and decoded; the text must equal the
        // pass ID given in the intent.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        assertEquals("7001", new QRCodeReader().decode(image).getText());
    }
}

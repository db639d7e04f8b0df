/*
 * Drives the Today section of MainActivity and the screens its cards open against the local school
 * server. Each test changes the server's in-memory data before a screen is built, then checks
 * punch times, capped counts, card clickability, newest-first lists, the error alert, the
 * attendance table and exam marks. ScreenTestBase starts a fresh server for each test, so edits to
 * data() never carry into the next test. Each today() or section() call builds a new activity,
 * which is how a test sees data changed after the first load.
 */
package com.dalbenia.bheeramsreedharreddyschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalbenia.bheeramsreedharreddyschool.activity.ClassDiaryActivity;
import com.dalbenia.bheeramsreedharreddyschool.activity.MainActivity;
import com.dalbenia.bheeramsreedharreddyschool.activity.NewAnnouncementActivity;
import com.dalbenia.bheeramsreedharreddyschool.activity.PdfViewActivity;
import com.dalbenia.bheeramsreedharreddyschool.activity.WhatsNewChatActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

public class TodayTest extends ScreenTestBase {

    /**
     * Builds a new MainActivity on the Today section and waits for the "Examinations" text, so
     * callers read the screen only after its requests have landed.
     */
    private MainActivity today() {
        MainActivity main = section("Today");
        waitUntil(() -> texts(main).contains("Examinations"));
        return main;
    }

    @Test
    public void todayShowsPunchTimesCountsAndTheClassExams() {
        List<String> shown = texts(today());
        assertTrue(shown.containsAll(Arrays.asList("Present", "08:05 AM", "03:40 PM", "2", "3", "1", "Unit Test II", "Half Yearly Examinations")));
        assertFalse(shown.contains("Class VIII Practicals"));
    }

    @Test
    public void punchCardFollowsTodaysRecords() {
        // The array comes straight from the server's data, so removing or editing its entries
        // changes what the next today() call receives.
        JsonArray punches = server.data().getAsJsonArray("PunchTimings");
        punches.remove(1);
        List<String> shown = texts(today());
        assertTrue(shown.contains("08:05 AM"));
        assertFalse(shown.contains("Check Out: "));

        // With the one remaining record marked Absent, the card must show the status and no punch
        // time.
        punches.get(0).getAsJsonObject().addProperty("type", "Absent");
        shown = texts(today());
        assertTrue(shown.contains("Absent"));
        assertFalse(shown.contains("08:05 AM"));

        // With no record left for today, the card must fall back to its empty text.
        punches.remove(0);
        shown = texts(today());
        assertTrue(shown.contains("No data available"));
    }

    @Test
    public void countsAreCappedAt99AndZeroCardsDoNotOpen() {
        // Adds 100 diary rows to those already in the data, so the count is over 99 and must read
        // "99+". add() stores the ID fields as numbers, and rows() compares them as text, so
        // "1001" still matches the signed-in student.
        for (int i = 0; i < 100; i++) {
            server.add("ClassDiary", "StudentEnrollmentID", "1001", "AcademicYearID", "5", "Subject", "Entry " + i, "CreatedDate", "01 Dec 2026");
        }
        // An empty Messages array makes the message count zero, which must leave the messages card
        // unclickable.
        server.data().add("Messages", new JsonArray());
        MainActivity main = today();
        List<String> shown = texts(main);
        assertTrue(shown.contains("99+"));
        assertTrue(shown.contains("Latest \nMessages"));
        assertFalse(main.findViewById(R.id.cl_thirdlayout).isClickable());
        assertTrue(main.findViewById(R.id.cl_seclayout).isClickable());

        // reopen() only pauses and resumes the same activity, so the card becoming clickable shows
        // the counts are fetched again on resume.
        server.add("Messages", "StudentEnrollmentID", "1001", "AcademicYearID", "5", "Subject", "Bus timings", "CreatedDate", "01 Dec 2026");
        reopen();
        waitUntil(() -> texts(main).contains("Messages"));
        assertTrue(main.findViewById(R.id.cl_thirdlayout).isClickable());
    }

    @Test
    public void cardsOpenAnnouncementsDiaryAndMessagesNewestFirst() {
        MainActivity main = today();
        // next() builds whichever activity MainActivity started last, so each card is clicked and
        // followed before the next one.
        main.findViewById(R.id.cl_two).performClick();
        Activity announcements = next(main);
        assertTrue(announcements instanceof NewAnnouncementActivity);
        waitUntil(() -> texts(announcements).contains("Annual Day Celebrations"));
        List<String> shown = texts(announcements);
        // The server sorts announcements by CreatedDate, newest first, and the list must keep that
        // order.
        assertTrue(shown.indexOf("Annual Day Celebrations") < shown.indexOf("Sports Week"));
        clickText(announcements, "Annual day schedule");
        // The attachment must open PdfViewActivity with the file's full URL in the URL extra.
        Intent viewer = shadowOf(announcements).getNextStartedActivity();
        assertEquals(PdfViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(server.baseUrl() + "files/notice.pdf", viewer.getStringExtra("URL"));

        main.findViewById(R.id.cl_seclayout).performClick();
        Activity diary = next(main);
        assertTrue(diary instanceof ClassDiaryActivity);
        waitUntil(() -> texts(diary).contains("English Reading"));
        shown = texts(diary);
        assertTrue(shown.indexOf("Mathematics Homework") < shown.indexOf("Science Project"));
        assertTrue(shown.indexOf("Science Project") < shown.indexOf("English Reading"));

        main.findViewById(R.id.cl_thirdlayout).performClick();
        Activity messages = next(main);
        assertTrue(messages instanceof WhatsNewChatActivity);
        waitUntil(() -> texts(messages).contains("Fee Reminder"));
    }

    @Test
    public void aFailedUpdateShowsTheAlert() {
        // With the server stopped, every request fails to connect before any answer arrives.
        server.stop();
        open(MainActivity.class);
        assertEquals("Unable to reach the school server. Please try again later.", alertMessage());
    }

    @Test
    public void anUpdateTheServerRefusesShowsTheAlert() {
        // Without PunchTimings, rows() gets null from getAsJsonArray and throws. The server
        // answers 500, and the screen must show the same alert as for no connection.
        server.data().remove("PunchTimings");
        open(MainActivity.class);
        assertEquals("Unable to reach the school server. Please try again later.", alertMessage());
    }

    @Test
    public void attendanceTableSumsEachSubject() {
        MainActivity main = section("Attendance");
        waitUntil(() -> texts(main).contains("Mathematics"));
        List<String> shown = texts(main);
        // The server groups SubjectAttendance rows by subject in first-seen order, giving classes,
        // present and absent for each. Three subjects of four texts each make twelve texts.
        assertEquals(Arrays.asList("Mathematics", "3", "2", "1", "Science", "2", "2", "0", "English", "1", "0", "1"),
                shown.subList(shown.indexOf("Mathematics"), shown.indexOf("Mathematics") + 12));
        // The totals are recounted from the raw records. For example, the rows above give 6
        // classes, 4 present and 2 absent. lastIndexOf is used because "Total" may also appear
        // earlier on screen.
        JsonArray records = server.data().getAsJsonArray("SubjectAttendance");
        int present = 0;
        for (JsonElement record : records) if (record.getAsJsonObject().get("Present").getAsBoolean()) present++;
        assertEquals(Arrays.asList("Total", "" + records.size(), "" + present, "" + (records.size() - present)),
                shown.subList(shown.lastIndexOf("Total"), shown.lastIndexOf("Total") + 4));

        // An empty table makes the server answer an empty list, and a new activity must then show
        // the not-available text.
        server.data().add("SubjectAttendance", new JsonArray());
        MainActivity empty = section("Attendance");
        waitUntil(() -> texts(empty).contains("Attendance not Available"));
    }

    @Test
    public void examsOfTheTypeShowTheStudentsMarks() {
        MainActivity main = section("Exams");
        waitUntil(() -> texts(main).contains("Objective Test - Mathematics"));
        List<String> shown = texts(main);
        // Marks come from the exam's Marks object, keyed by enrollment id. A student with no entry
        // gets a null MarksObtained, which must read as not given yet.
        assertTrue(shown.contains("November, 14 Nov 2026  Marks: 42 / 50"));
        assertTrue(shown.contains("December, 05 Dec 2026  Marks not given yet"));
        assertFalse(shown.contains("Descriptive Test - English"));

        // Storing class 8 before the next screen is built makes the request ask for that class,
        // for which the test expects no exams.
        RuntimeEnvironment.getApplication().getSharedPreferences("", 0).edit().putString("ClassidKey", "8").commit();
        MainActivity empty = section("Exams");
        waitUntil(() -> texts(empty).contains("No Data Available"));
    }
}

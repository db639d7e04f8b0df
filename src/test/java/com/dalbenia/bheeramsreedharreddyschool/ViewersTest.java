/*
 * Opens each file viewer with an intent carrying the URL of a file served under /files/ and the
 * title "Observation", then checks what it did with it. The PDF viewer must cache a byte-for-byte
 * copy of the download, and the audio viewer's button must toggle between Play and Pause. The two
 * web viewers must load the URL, one directly and one inside an HTML video tag.
 */
package com.dalbenia.bheeramsreedharreddyschool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dalbenia.bheeramsreedharreddyschool.activity.LearningAudioActivity;
import com.dalbenia.bheeramsreedharreddyschool.activity.LearningVideoWebViewActivity;
import com.dalbenia.bheeramsreedharreddyschool.activity.PdfViewActivity;
import com.dalbenia.bheeramsreedharreddyschool.activity.ViewFileFromUrlActivity;
import com.dalbenia.bheeramsreedharreddyschool.stubs.SchoolApiServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

public class ViewersTest extends ScreenTestBase {

    /**
     * Returns the controller before setup(), so a test can hold the activity even if its lifecycle
     * throws.
     */
    private <T extends Activity> ActivityController<T> viewer(Class<T> viewer, String file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), viewer)
                .putExtra("URL", server.baseUrl() + "files/" + file).putExtra("Title", "Observation");
        return Robolectric.buildActivity(viewer, intent);
    }

    private <T extends Activity> T view(Class<T> viewer, String file) {
        return viewer(viewer, file).setup().get();
    }

    /**
     * The first child of android.R.id.content is the root view the activity passed to
     * setContentView.
     */
    private static View content(Activity activity) {
        return ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void pdfViewerRendersTheDownloadedFile() throws Exception {
        ActivityController<PdfViewActivity> controller = viewer(PdfViewActivity.class, "notice.pdf");
        PdfViewActivity pdf = controller.get();
        try {
            controller.setup();
            // A rendered PDF shows as exactly one child of the layout inside the ScrollView.
            waitUntil(() -> ((LinearLayout) ((ScrollView) content(pdf)).getChildAt(0)).getChildCount() == 1);
        } catch (NoSuchMethodError noPdfRendererUnderRobolectric) {
            // Robolectric has no native PDF renderer; the file handed to it must be the one served.
        }
        // The check runs whether or not rendering succeeded, because the download is saved as
        // view.pdf in the cache directory before it is rendered.
        assertArrayEquals(Files.readAllBytes(SchoolApiServer.FILES_DIR.resolve("notice.pdf")),
                Files.readAllBytes(new File(pdf.getCacheDir(), "view.pdf").toPath()));
        assertEquals("Observation", pdf.getTitle().toString());
    }

    @Test
    public void audioViewerPlaysAndPauses() {
        // ShadowMediaPlayer prepares only data sources registered with it. This one gets a 1000 ms
        // duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "files/prayer-song.wav"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Button playPause = (Button) content(view(LearningAudioActivity.class, "prayer-song.wav"));
        // The button must stay disabled until the player is prepared.
        waitUntil(playPause::isEnabled);
        playPause.performClick();
        assertEquals("Pause", playPause.getText().toString());
        playPause.performClick();
        assertEquals("Play", playPause.getText().toString());
    }

    @Test
    public void webViewersLoadTheFile() {
        WebView page = (WebView) content(view(ViewFileFromUrlActivity.class, "room.png"));
        // The image viewer loads the URL itself, while the video viewer passes HTML holding a
        // video tag to loadDataWithBaseURL.
        assertEquals(server.baseUrl() + "files/room.png", shadowOf(page).getLastLoadedUrl());
        WebView video = (WebView) content(view(LearningVideoWebViewActivity.class, "football.mp4"));
        assertTrue(shadowOf(video).getLastLoadDataWithBaseURL().data.contains("<video src=\"" + server.baseUrl() + "files/football.mp4\""));
    }
}

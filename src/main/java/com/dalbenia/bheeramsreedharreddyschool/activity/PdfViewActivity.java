/*
 * Downloads the PDF at the "URL" extra with OkHttp into a fixed file in the cache directory. It
 * then renders every page to a bitmap and stacks the pages as images in a vertical scroll. The
 * network callbacks run off the main thread, so both rendering and the error toast are posted back
 * with runOnUiThread.
 */
package com.dalbenia.bheeramsreedharreddyschool.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Downloads the PDF at the "URL" extra and shows its pages, one image each.
 */
public class PdfViewActivity extends AppCompatActivity {
    private LinearLayout pagesLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scrollView = new ScrollView(this);
        pagesLl = new LinearLayout(this);
        pagesLl.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(pagesLl);
        setContentView(scrollView);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (getIntent().hasExtra("Title")) {
            setTitle(getIntent().getStringExtra("Title"));
        }
        // The name is fixed, so each opening overwrites the previous download.
        final File pdfFile = new File(getCacheDir(), "view.pdf");
        new OkHttpClient().newCall(new Request.Builder().url(getIntent().getStringExtra("URL")).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // This runs on OkHttp's thread; showError posts its toast to the UI thread itself.
                showError();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status is treated like a failed download, and nothing is written.
                if (!response.isSuccessful()) {
                    showError();
                    return;
                }
                // try-with-resources closes the sink, so the file is complete before rendering
                // starts.
                try (BufferedSink sink = Okio.buffer(Okio.sink(pdfFile))) {
                    sink.writeAll(response.body().source());
                }
                // Views may only be touched on the main thread, so the rendering is posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showPages(pdfFile);
                    }
                });
            }
        });
    }

    private void showPages(File pdfFile) {
        try {
            PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY));
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                // The bitmap is twice the page's point size; for example, a 612x792 page gives a
                // 1224x1584 bitmap, so text stays sharper when scaled to the screen width.
                Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2, Bitmap.Config.ARGB_8888);
                // The renderer draws onto the bitmap as it is, so the bitmap is filled white first
                // to give pages a background.
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                // PdfRenderer allows only one open page at a time, so each page is closed before
                // the next openPage.
                page.close();
                ImageView pageIv = new ImageView(this);
                // This keeps the page's aspect ratio when the view fits the image to the width.
                pageIv.setAdjustViewBounds(true);
                pageIv.setImageBitmap(bitmap);
                pagesLl.addView(pageIv);
            }
            renderer.close();
        } catch (IOException e) {
            Toast.makeText(this, "Unable to open this file", Toast.LENGTH_SHORT).show();
        }
    }

    private void showError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(PdfViewActivity.this, "Unable to download this file", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

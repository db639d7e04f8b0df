/*
 * Lists the files directly inside the public Pictures directory whose extension is one of six
 * image types, sorted by path, and shows them in a three-column grid through ImagesAdapter.
 * Tapping a cell flips that entry's selected flag and asks the adapter to redraw. The selection
 * lives only in the BucketEntry objects of the local list, which the click listener and the
 * adapter share. An empty list shows the no-photos text.
 */
package com.dalbenia.bheeramsreedharreddyschool.activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.bheeramsreedharreddyschool.R;
import com.dalbenia.bheeramsreedharreddyschool.adapter.ImagesAdapter;
import com.dalbenia.bheeramsreedharreddyschool.model.BucketEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The pictures in the device's Pictures folder, in a grid; a tap ticks or unticks a picture.
 */
public class GalleryActivity extends AppCompatActivity {
    /**
     * These are compared against the lowercased text after the last dot, so "IMG.JPG" matches
     * through "jpg".
     */
    private static final String[] IMAGE_EXTENSIONS = {"jpg", "jpeg", "png", "gif", "bmp", "webp"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kits);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Photos");
        final ArrayList<BucketEntry> images = new ArrayList<>();
        // listFiles returns null when the directory is missing or unreadable; the check below
        // turns that into an empty grid.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files != null) {
            // Arrays.sort orders File objects by their path names, so the grid follows file-name
            // order.
            Arrays.sort(files);
            for (File file : files) {
                String name = file.getName().toLowerCase();
                // A name with no dot gives lastIndexOf -1, so the whole name is compared; a file
                // named just "png" would therefore match.
                if (Arrays.asList(IMAGE_EXTENSIONS).contains(name.substring(name.lastIndexOf('.') + 1))) {
                    images.add(new BucketEntry(file.getAbsolutePath()));
                }
            }
        }
        final ImagesAdapter adapter = new ImagesAdapter(this, images);
        GridView grid = findViewById(R.id.grid);
        grid.setNumColumns(3);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same list object backs the adapter, so flipping the flag here and notifying
                // redraws that cell with its new tick state.
                images.get(position).setSelected(!images.get(position).isSelected());
                adapter.notifyDataSetChanged();
            }
        });
        TextView noDataTv = findViewById(R.id.no_data_tv);
        noDataTv.setText("No Photos Found");
        noDataTv.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

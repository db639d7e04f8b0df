/*
 * Lists file names using the platform's one-line rows. On each bind, getView sets the row's text
 * and a click listener. A tap takes the extension from the file path, picks a viewer activity for
 * it, and starts that activity with the adapter's tag as "Title" and the file path as "URL".
 */
package com.dalbenia.bheeramsreedharreddyschool.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalbenia.bheeramsreedharreddyschool.activity.LearningAudioActivity;
import com.dalbenia.bheeramsreedharreddyschool.activity.LearningVideoWebViewActivity;
import com.dalbenia.bheeramsreedharreddyschool.activity.PdfViewActivity;
import com.dalbenia.bheeramsreedharreddyschool.activity.ViewFileFromUrlActivity;
import com.dalbenia.bheeramsreedharreddyschool.model.FilePathModelClass;
import com.dalbenia.bheeramsreedharreddyschool.utils.Constants;
import com.dalbenia.bheeramsreedharreddyschool.utils.Filename;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A list of attached files by name. A tap opens the file in the viewer for its extension, titled
 * with the tag (for example "Announcements").
 */
public class DetailAdapter extends ArrayAdapter<FilePathModelClass> {
    /**
     * Used to start the viewer activity; the context passed to the constructor only goes to the
     * base adapter.
     */
    private final Activity activity;
    private final String tag;

    public DetailAdapter(Context context, Activity activity, ArrayList<FilePathModelClass> fileList, String tag) {
        super(context, android.R.layout.simple_list_item_1, fileList);
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // simple_list_item_1 has a TextView as its root, so this cast holds for both new rows and
        // reused rows.
        TextView view = (TextView) super.getView(position, convertView, parent);
        final FilePathModelClass file = getItem(position);
        view.setText(file.getDisplayFileName());
        // A new listener is set on every bind and replaces the one on a recycled row, so a tap
        // always opens the file at the row's current position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Splits the path on '/' and '.' and lowercases the extension, so "Report.PDF"
                // gives "pdf" and opens in PdfViewActivity.
                String extension = new Filename(file.getFilePath(), '/', '.').extension().toLowerCase();
                // Any extension that none of the checks below match opens in the web view. The
                // checks run in order, pdf first, then the audio list, then the video list, so an
                // extension found in both lists goes to the audio viewer.
                Class<?> viewer = ViewFileFromUrlActivity.class;
                if (extension.equals("pdf")) {
                    viewer = PdfViewActivity.class;
                } else if (Arrays.asList(Constants.audioExtensions).contains(extension)) {
                    viewer = LearningAudioActivity.class;
                } else if (Arrays.asList(Constants.videoExtensions).contains(extension)) {
                    viewer = LearningVideoWebViewActivity.class;
                }
                Intent intent = new Intent(activity, viewer);
                intent.putExtra("Title", tag);
                intent.putExtra("URL", file.getFilePath());
                activity.startActivity(intent);
            }
        });
        return view;
    }
}

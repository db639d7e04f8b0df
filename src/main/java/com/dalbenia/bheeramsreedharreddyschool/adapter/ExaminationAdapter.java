/*
 * Shows exam JSON objects in two-line rows. optString returns an empty string for a missing key,
 * so an object without "title", "date" or "description" shows a blank in that place instead of
 * failing.
 */
package com.dalbenia.bheeramsreedharreddyschool.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Rows of the exam JSON objects: the title, then the date and the description.
 */
public class ExaminationAdapter extends ArrayAdapter<JSONObject> {

    public ExaminationAdapter(Context context, ArrayList<JSONObject> examList) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, examList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        JSONObject exam = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(exam.optString("title"));
        ((TextView) view.findViewById(android.R.id.text2)).setText(exam.optString("date") + "\n" + exam.optString("description"));
        return view;
    }
}

/*
 * Binds each exam to a two-line row: the exam name on the first line, and the month, date and
 * marks text on the second.
 */
package com.dalbenia.bheeramsreedharreddyschool.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalbenia.bheeramsreedharreddyschool.model.ExamMonthWiseDataModelClass;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * One row per exam: its name, then its month and date, and the marks once they are given.
 */
public class ExamMonthsAdapter extends ArrayAdapter<ExamMonthWiseDataModelClass> {

    public ExamMonthsAdapter(Context context, ArrayList<ExamMonthWiseDataModelClass> examList, int examType, int typeId) {
        // Passing text1 as the text field lets the base adapter bind that row; getView then
        // overwrites both lines.
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, examList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ExamMonthWiseDataModelClass exam = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(exam.getExamName());
        // A null marks value shows "Marks not given yet". Otherwise "##.##" prints the maximum
        // with at most two decimals and no trailing zeros: 100.0 prints as "100", 12.5 as "12.5"
        // and 33.333 as "33.33".
        String marks = exam.getMarksObtained() == null ? "Marks not given yet"
                : "Marks: " + exam.getMarksObtained() + " / " + new DecimalFormat("##.##").format(exam.getMaxMarks());
        ((TextView) view.findViewById(android.R.id.text2)).setText(exam.getMonthName() + ", " + exam.getExamDate() + "  " + marks);
        return view;
    }
}

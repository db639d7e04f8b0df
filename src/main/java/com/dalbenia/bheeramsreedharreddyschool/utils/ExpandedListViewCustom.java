package com.dalbenia.bheeramsreedharreddyschool.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A list of attachments shown at its full height.
 */
public class ExpandedListViewCustom extends NonScrollListView {

    public ExpandedListViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

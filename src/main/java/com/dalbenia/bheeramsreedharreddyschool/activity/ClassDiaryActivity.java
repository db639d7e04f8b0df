/*
 * Reuses the announcements list screen for the class diary. The constructor sets the title before
 * the base onCreate reads it, and getRecords swaps in the class-diary call with the same ids and
 * key.
 */
package com.dalbenia.bheeramsreedharreddyschool.activity;

import com.dalbenia.bheeramsreedharreddyschool.model.InboxMessagesModelClass;
import com.dalbenia.bheeramsreedharreddyschool.services.ApiInterface;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * The student's class diary entries, newest first.
 */
public class ClassDiaryActivity extends NewAnnouncementActivity {

    public ClassDiaryActivity() {
        // This must be set here and not in onCreate, because the base onCreate reads mTitle for
        // the window title and the empty-list text before anything else runs.
        mTitle = "Class Diary";
    }

    @Override
    protected Call<ArrayList<InboxMessagesModelClass>> getRecords(ApiInterface apiInterface, int studentEnrollmentId, int academicYearId, String apiKey) {
        return apiInterface.getStudentClassDiary(studentEnrollmentId, academicYearId, apiKey);
    }
}

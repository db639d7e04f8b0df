/*
 * Reuses NewAnnouncementActivity's screen and changes only its title and the request that fetches
 * the records.
 */
package com.dalbenia.bheeramsreedharreddyschool.activity;

import com.dalbenia.bheeramsreedharreddyschool.model.InboxMessagesModelClass;
import com.dalbenia.bheeramsreedharreddyschool.services.ApiInterface;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * The messages sent to the student, newest first.
 */
public class WhatsNewChatActivity extends NewAnnouncementActivity {

    /**
     * Set in the constructor, so the title is in place before any lifecycle method of the base
     * class runs.
     */
    public WhatsNewChatActivity() {
        mTitle = "Messages";
    }

    @Override
    protected Call<ArrayList<InboxMessagesModelClass>> getRecords(ApiInterface apiInterface, int studentEnrollmentId, int academicYearId, String apiKey) {
        // Asks for the student's messages for the given enrollment and academic year, with the
        // school API key.
        return apiInterface.getStudentMessages(studentEnrollmentId, academicYearId, apiKey);
    }
}

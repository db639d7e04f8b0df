/*
 * Sign-in stand-in. Signing in is not part of this program and is not rebuilt: this writes one
 * student of the school API stand-in's data into the preferences the screens read, as a real
 * sign-in would, and points the app at that server.
 */
package com.dalbenia.bheeramsreedharreddyschool.stubs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonObject;

public class SignIn {

    public static void signIn(Context context, SchoolApiServer server, int studentEnrollmentId) {
        JsonObject student = server.rows("Students", "StudentEnrollmentID", String.valueOf(studentEnrollmentId)).get(0);
        String[] keys = {
                "studentEnrollmentIdKey", "StudentEnrollmentID", "orgnizationIdKey", "OrganisationID",
                "academicyearIdKey", "AcademicYearID", "AcademicYearKey", "AcademicYear", "BranchIdKey", "BranchID",
                "BranchSectionIDKey", "BranchSectionID", "ClassidKey", "ClassID", "UseridKey", "UserID",
                "usernamekey", "UserName", "Father_phone", "FatherPhone", "Mother_phone", "MotherPhone",
                "LocIdKey", "LocID", "CourseTypeIDKey", "CourseTypeID", "CourseYearIDKey", "CourseYearID"};
        SharedPreferences.Editor editor = context.getSharedPreferences("", Context.MODE_PRIVATE).edit();
        for (int i = 0; i < keys.length; i += 2) {
            editor.putString(keys[i], student.get(keys[i + 1]).getAsString());
        }
        editor.putInt("ThemeIdKey", student.get("ThemeID").getAsInt());
        editor.putString("BaseUrlKey", server.baseUrl());
        editor.commit();
    }
}

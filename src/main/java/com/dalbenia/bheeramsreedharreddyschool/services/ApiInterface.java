/*
 * Declares the school web API for Retrofit, which turns each method into an HTTP request against
 * the base URL the client was built with. GET methods put their arguments in the URL query.
 * FormUrlEncoded POST methods send a map the caller fills as the form body, so the apikey and
 * every other field must be put in that map by hand. Each method only builds a Call, and nothing
 * is sent until the caller runs execute or enqueue; a Call runs only once, so a retry needs clone.
 * Gson parses the bodies into the model types, and a String body comes back as raw text.
 */
package com.dalbenia.bheeramsreedharreddyschool.services;

import com.dalbenia.bheeramsreedharreddyschool.model.ClassWallGroupNameModelClass;
import com.dalbenia.bheeramsreedharreddyschool.model.ClassWallTopicsModel;
import com.dalbenia.bheeramsreedharreddyschool.model.ClinicalEvaluationsModel;
import com.dalbenia.bheeramsreedharreddyschool.model.ConsolidatedAttendanceModel;
import com.dalbenia.bheeramsreedharreddyschool.model.HealthBMIModel;
import com.dalbenia.bheeramsreedharreddyschool.model.HealthImmunizationModel;
import com.dalbenia.bheeramsreedharreddyschool.model.HealthIssuesModel;
import com.dalbenia.bheeramsreedharreddyschool.model.HostelAttendanceModel;
import com.dalbenia.bheeramsreedharreddyschool.model.HostelAttendanceTimingModel;
import com.dalbenia.bheeramsreedharreddyschool.model.HostelGatepassModel;
import com.dalbenia.bheeramsreedharreddyschool.model.HostelLeaveDetailsModel;
import com.dalbenia.bheeramsreedharreddyschool.model.HostelLeaveTypeModel;
import com.dalbenia.bheeramsreedharreddyschool.model.HostelStudentObservationModel;
import com.dalbenia.bheeramsreedharreddyschool.model.ImpressAccountModel;
import com.dalbenia.bheeramsreedharreddyschool.model.InboxMessagesModelClass;
import com.dalbenia.bheeramsreedharreddyschool.model.KitWiseModelClass;
import com.dalbenia.bheeramsreedharreddyschool.model.Model;
import com.dalbenia.bheeramsreedharreddyschool.model.ObjectiveExamDetailsModel;
import com.dalbenia.bheeramsreedharreddyschool.model.SavingResponseModel;
import com.dalbenia.bheeramsreedharreddyschool.model.SendOTPResponseModel;
import com.dalbenia.bheeramsreedharreddyschool.model.StudentGatePassModel;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The school web API. Every call carries the school's "apikey".
 */
public interface ApiInterface {

    /**
     * Query values are appended in the order they are declared. Primitive int parameters are
     * always sent, so an unset id goes out as 0 rather than being left out.
     */
    @GET("api/Hostel/GetHostelLeaveTypes")
    Call<ArrayList<HostelLeaveTypeModel>> getHostelLeaveTypes(@Query("OrganisationID") int organisationId, @Query("apikey") String apikey);

    /**
     * Retrofit rejects a FieldMap that holds a null key or value with IllegalArgumentException
     * when the request is built, so leave such entries out instead.
     */
    @FormUrlEncoded
    @POST("api/Hostel/SaveStudentHostelLeave")
    Call<SavingResponseModel> saveStudentHostelLeave(@FieldMap Map<String, String> params);

    /**
     * Takes only the enrollment id and the apikey, while the other Hostel reads also take year,
     * organisation or branch ids.
     */
    @GET("api/Hostel/GetHostelStudentLeaveDetails")
    Call<ArrayList<HostelLeaveDetailsModel>> getHostelStudentLeaveDetails(@Query("StudentEnrollmentID") int studentEnrollmentId, @Query("apikey") String apikey);

    /**
     * Answers with a SendOTPResponseModel rather than the SavingResponseModel of the other saves;
     * its RequestforHostelStudentGatePassID is the id of the pending request.
     */
    @FormUrlEncoded
    @POST("api/Hostel/SendOTPHostelGatePass")
    Call<SendOTPResponseModel> SendOTPHostelGatePass(@FieldMap Map<String, String> params);

    /**
     * Form keys are not checked at compile time; a misspelled key in the caller's map is sent as
     * it is.
     */
    @FormUrlEncoded
    @POST("api/Hostel/ValidateAndSaveHostelGatePassRequests")
    Call<SavingResponseModel> ValidateAndSaveHostelGatePassRequests(@FieldMap Map<String, String> params);

    /**
     * Sends five query values in this order, for example
     * ?OrganisationID=1&BranchID=2&AcademicYearID=3&StudentEnrollmentID=4&apikey=...
     */
    @GET("api/Hostel/GetHostelStudentGatePassRequests")
    Call<ArrayList<HostelGatepassModel>> getHostelStudentGatePassRequests(@Query("OrganisationID") int organisationId, @Query("BranchID") int branchId,
            @Query("AcademicYearID") int academicYearId, @Query("StudentEnrollmentID") int studentEnrollmentId, @Query("apikey") String apikey);

    @GET("api/Hostel/GetHostelAttendanceTimings")
    Call<ArrayList<HostelAttendanceTimingModel>> getHostelAttendanceTimings(@Query("StudentEnrollmentID") int studentEnrollmentId,
            @Query("AcademicYearID") int academicYearId, @Query("apikey") String apikey);

    /**
     * FromDate and ToDate are Strings: Retrofit leaves a null String query out of the URL
     * entirely, while an int such as timingId is always present. The date text is sent as given,
     * with no format check.
     */
    @GET("api/Hostel/GetHostelStudentAttendance")
    Call<ArrayList<HostelAttendanceModel>> getHostelStudentAttendance(@Query("StudentEnrollmentID") int studentEnrollmentId, @Query("AcademicYearID") int academicYearId,
            @Query("OrganisationID") int organisationId, @Query("BranchID") int branchId, @Query("HostelAttendanceTimingID") int timingId,
            @Query("apikey") String apikey, @Query("FromDate") String fromDate, @Query("ToDate") String toDate);

    @GET("api/Hostel/GetHostelStudentObservations")
    Call<ArrayList<HostelStudentObservationModel>> getHostelStudentObservations(@Query("StudentEnrollmentID") int studentEnrollmentId, @Query("AcademicYearID") int academicYearId,
            @Query("OrganisationID") int organisationId, @Query("BranchID") int branchId, @Query("apikey") String apikey);

    /**
     * Scoped by BranchSectionID rather than BranchID; each row that comes back holds one subject's
     * totals.
     */
    @GET("api/Attendance/GetConsolidatedAttendanceReport")
    Call<ArrayList<ConsolidatedAttendanceModel>> getConsolidatedAttendanceReport(@Query("StudentEnrollmentID") int studentEnrollmentId, @Query("AcademicYearID") int academicYearId,
            @Query("OrganisationID") int organisationId, @Query("BranchSectionID") int branchSectionId, @Query("apikey") String apikey);

    /**
     * Returns one wrapper object, not a list, and its ExamDetails list holds the exams. Every
     * parameter except apikey is an int, so each filter id is sent even when it is 0.
     */
    @GET("api/Exams/GetObjectiveExamDetailsByExamType")
    Call<ObjectiveExamDetailsModel> GetObjectiveExamDetailsByExamType(@Query("ClassID") int classId, @Query("BranchID") int branchId, @Query("AcademicYearID") int academicYearId,
            @Query("OrganisationID") int organisationId, @Query("SubjectID") int subjectId, @Query("StudentEnrollmentID") int studentEnrollmentId,
            @Query("TypeID") int typeId, @Query("ExamType") int examType, @Query("apikey") String apikey);

    /**
     * Announcements, the class diary and messages share one request shape and one row type,
     * InboxMessagesModelClass, and differ only in their path.
     */
    @GET("api/Diary/GetStudentAnnouncements")
    Call<ArrayList<InboxMessagesModelClass>> getStudentAnnouncements(@Query("StudentEnrollmentID") int studentEnrollmentId, @Query("AcademicYearID") int academicYearId, @Query("apikey") String apikey);

    @GET("api/Diary/GetStudentClassDiary")
    Call<ArrayList<InboxMessagesModelClass>> getStudentClassDiary(@Query("StudentEnrollmentID") int studentEnrollmentId, @Query("AcademicYearID") int academicYearId, @Query("apikey") String apikey);

    @GET("api/Diary/GetStudentMessages")
    Call<ArrayList<InboxMessagesModelClass>> getStudentMessages(@Query("StudentEnrollmentID") int studentEnrollmentId, @Query("AcademicYearID") int academicYearId, @Query("apikey") String apikey);

    @GET("api/ClassWall/GetSchoolConversationGroups_New")
    Call<ArrayList<ClassWallGroupNameModelClass>> getSchoolConversationGroups_New(@Query("StudentEnrollmentID") int studentEnrollmentId, @Query("AcademicYearID") int academicYearId,
            @Query("OrganisationID") int organisationId, @Query("BranchID") int branchId, @Query("apikey") String apikey);

    /**
     * TopicCount is sent as given and nothing on the client enforces it; the list holds however
     * many rows the server returns.
     */
    @GET("api/ClassWall/GetSchoolConversationStaffTopicsLatest")
    Call<ArrayList<ClassWallTopicsModel>> getSchoolConversationStaffTopicsLatest(@Query("StudentEnrollmentID") int studentEnrollmentId, @Query("AcademicYearID") int academicYearId,
            @Query("OrganisationID") int organisationId, @Query("SchoolChatGroupID") int schoolChatGroupId, @Query("TopicCount") int topicCount, @Query("apikey") String apikey);

    /**
     * Returns Call<String> because ScalarsConverterFactory, added before Gson in ApiClient, claims
     * String bodies, so the raw response text comes back unparsed.
     */
    @FormUrlEncoded
    @POST("api/ClassWall/SaveSchoolConversationNotificationSettings")
    Call<String> SaveSchoolConversationNotificationSettings(@FieldMap Map<String, String> params);

    /**
     * Comments come back as ClassWallTopicsModel, the same type as the topic list.
     */
    @GET("api/ClassWall/GetSchoolConversationTopicComments")
    Call<ArrayList<ClassWallTopicsModel>> getSchoolConversationTopicComments(@Query("SchoolConversationTopicID") int topicId,
            @Query("StudentEnrollmentID") int studentEnrollmentId, @Query("apikey") String apikey);

    @FormUrlEncoded
    @POST("api/ClassWall/SaveSchoolConversationTopicComment")
    Call<SavingResponseModel> saveSchoolConversationTopicComment(@FieldMap Map<String, String> params);

    /**
     * Status is a String: null leaves it out of the query, and any other text is sent as it is.
     */
    @GET("api/GatePass/GetStudentGatePasses")
    Call<ArrayList<StudentGatePassModel>> getStudentGatePasses(@Query("StudentEnrollmentID") int studentEnrollmentId, @Query("AcademicYearID") int academicYearId,
            @Query("Status") String status, @Query("apikey") String apikey);

    @FormUrlEncoded
    @POST("api/GatePass/SaveStudentGatePassRequest")
    Call<SavingResponseModel> saveStudentGatePassRequest(@FieldMap Map<String, String> params);

    /**
     * Returns a single ImpressAccountModel object rather than a list.
     */
    @GET("api/Accounts/GetImpressAccountDetails")
    Call<ImpressAccountModel> getImpressAccountDetails(@Query("StudentEnrollmentID") int studentEnrollmentId, @Query("AcademicYearID") int academicYearId, @Query("apikey") String apikey);

    /**
     * Dental details are parsed into HealthBMIModel, the type that holds EntryDate and
     * DentalHygiene.
     */
    @GET("api/Health/GetStudentDentalDetails")
    Call<ArrayList<HealthBMIModel>> getStudentDentalDetails(@Query("StudentEnrollmentID") int studentEnrollmentId, @Query("apikey") String apikey);

    /**
     * The health reads take only the enrollment id and the apikey, with no academic year.
     */
    @GET("api/Health/GetStudentHealthIssues")
    Call<ArrayList<HealthIssuesModel>> getStudentHealthIssues(@Query("StudentEnrollmentID") int studentEnrollmentId, @Query("apikey") String apikey);

    @GET("api/Health/GetStudentImmunizations")
    Call<ArrayList<HealthImmunizationModel>> getStudentImmunizations(@Query("StudentEnrollmentID") int studentEnrollmentId, @Query("apikey") String apikey);

    @GET("api/Health/GetStudentClinicalEvaluations")
    Call<ArrayList<ClinicalEvaluationsModel>> getStudentClinicalEvaluations(@Query("StudentEnrollmentID") int studentEnrollmentId, @Query("apikey") String apikey);

    /** Params: RecordType (HealthIssue, Immunization or ClinicalEvaluation), RecordID, apikey. */
    @FormUrlEncoded
    @POST("api/Health/DeleteStudentHealthRecord")
    Call<SavingResponseModel> deleteStudentHealthRecord(@FieldMap Map<String, String> params);

    /** Params: RecordType, RecordID, Comments, apikey. */
    @FormUrlEncoded
    @POST("api/Health/UpdateStudentHealthRecordComments")
    Call<SavingResponseModel> updateStudentHealthRecordComments(@FieldMap Map<String, String> params);

    /**
     * Takes the ClassID and AcademicYearID that BuyKits.buyKit also hands over together with a
     * chosen kit.
     */
    @GET("api/Store/GetKitWiseDetails")
    Call<ArrayList<KitWiseModelClass>> getKitWiseDetails(@Query("StudentEnrollmentID") int studentEnrollmentId, @Query("AcademicYearID") int academicYearId,
            @Query("ClassID") int classId, @Query("apikey") String apikey);

    /**
     * buyKit and proceedToPay both answer with SavingResponseModel, and the caller must supply
     * their form keys.
     */
    @FormUrlEncoded
    @POST("api/Store/BuyKit")
    Call<SavingResponseModel> buyKit(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/Store/ProceedToPay")
    Call<SavingResponseModel> proceedToPay(@FieldMap Map<String, String> params);

    /** The items of a kit: each item's name as Text and its quantity as Value. */
    @GET("api/Store/GetKitItems")
    Call<ArrayList<Model>> getKitItems(@Query("SchoolStoreItemGroupID") int kitId, @Query("apikey") String apikey);
}

/*
 * Stand-in for the school's web API, which can't be had here: a small HTTP server on this machine
 * that answers every ApiInterface call and the AppGraph GraphQL queries of the Today screen from
 * the data in stubs/school-data.json, kept in memory while it runs. It also holds the stand-ins of
 * the SMS gateway (OTPs sent to a parent's phone are recorded in smsOutbox and printed) and of the
 * payment gateway (it never confirms a payment). Files under stubs/files are served at /files/.
 * In that data, "{base}" stands for this server's address and "{today-N:PATTERN}" for the date N
 * days from today in that pattern, so that the records stay current.
 */
package com.dalbenia.bheeramsreedharreddyschool.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SchoolApiServer {
    public static final Path DATA_FILE = Paths.get("stubs", "school-data.json");
    public static final Path FILES_DIR = Paths.get("stubs", "files");
    private static final Pattern TODAY = Pattern.compile("\\{today([+-]\\d+)?:([^}]+)}");
    private static final Pattern GRAPH_OPERATION = Pattern.compile("query\\s+(\\w+)");
    private static final Pattern GRAPH_ARGUMENT = Pattern.compile("(\\w+)\\s*:\\s*(\"[^\"]*\"|-?\\d+)");

    private final HttpServer server;
    private final JsonObject data;
    /** The texts the SMS gateway stand-in has sent: "To" and "Text". */
    public final List<Map<String, String>> smsOutbox = new ArrayList<>();
    private final Map<Integer, String> pendingOtps = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 10000;

    private SchoolApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String text = new String(Files.readAllBytes(DATA_FILE), StandardCharsets.UTF_8)
                .replace("{base}", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        Matcher m = TODAY.matcher(text);
        StringBuffer resolved = new StringBuffer();
        while (m.find()) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, m.group(1) == null ? 0 : Integer.parseInt(m.group(1)));
            m.appendReplacement(resolved, new SimpleDateFormat(m.group(2), Locale.US).format(day.getTime()));
        }
        data = JsonParser.parseString(m.appendTail(resolved).toString()).getAsJsonObject();
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on the port (0 for a free one). */
    public static SchoolApiServer start(int port) throws IOException {
        return new SchoolApiServer(port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public JsonObject data() {
        return data;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        SchoolApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("School API stand-in at " + server.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/")) {
                Path file = FILES_DIR.resolve(path.substring(7)).normalize();
                if (!file.startsWith(FILES_DIR) || !Files.isRegularFile(file)) {
                    reply(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    String type = Files.probeContentType(file);
                    reply(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
                }
                return;
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Object answer;
            synchronized (this) {
                if (path.equals("/AppGraph/")) {
                    // The Today screen's GraphQL requests carry the header key that screen sets, not the school's apikey.
                    answer = graph(JsonParser.parseString(body).getAsJsonObject().get("query").getAsString());
                } else {
                    Map<String, String> p = params(exchange.getRequestURI().getRawQuery());
                    p.putAll(params(body));
                    if (!data.get("ApiKey").getAsString().equals(p.get("apikey"))) {
                        reply(exchange, 401, "text/plain", "Invalid API key".getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    answer = route(path.substring(path.lastIndexOf('/') + 1), p);
                }
            }
            if (answer == null) {
                reply(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            } else {
                reply(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object route(String method, Map<String, String> p) {
        String student = p.get("StudentEnrollmentID");
        switch (method) {
            case "GetHostelLeaveTypes":
                return rows("HostelLeaveTypes", "OrganisationID", p.get("OrganisationID"));
            case "SaveStudentHostelLeave": {
                List<JsonObject> types = rows("HostelLeaveTypes", "OrganisationID", p.get("OrganisationID"), "HostelLeaveTypeID", p.get("LeaveTypeID"));
                if (types.isEmpty()) {
                    return saved(0, "Please select a valid leave type");
                }
                if (day(p.get("ToDate")).before(day(p.get("FromDate")))) {
                    return saved(0, "Leave To Date should not be before Leave From Date");
                }
                add("HostelLeaves", "StudentEnrollmentID", student, "LeaveTypeName", types.get(0).get("LeaveTypeName").getAsString(),
                        "LeaveFromDate", p.get("FromDate"), "LeaveToDate", p.get("ToDate"), "Remarks", p.get("Remarks"), "CreatedDate", today("dd MMM yyyy"));
                return saved(1, "Leave Applied Successfully");
            }
            case "GetHostelStudentLeaveDetails":
                return rows("HostelLeaves", "StudentEnrollmentID", student);
            case "SendOTPHostelGatePass":
                return sendOtp(p);
            case "ValidateAndSaveHostelGatePassRequests":
                return saveHostelGatePass(p);
            case "GetHostelStudentGatePassRequests":
                return rows("HostelGatePasses", "StudentEnrollmentID", student, "AcademicYearID", p.get("AcademicYearID"));
            case "GetHostelAttendanceTimings":
                return rows("HostelAttendanceTimings", "AcademicYearID", p.get("AcademicYearID"));
            case "GetHostelStudentAttendance":
                return hostelAttendance(p);
            case "GetHostelStudentObservations":
                return rows("HostelObservations", "StudentEnrollmentID", student, "AcademicYearID", p.get("AcademicYearID"));
            case "GetConsolidatedAttendanceReport":
                return consolidatedAttendance(p);
            case "GetObjectiveExamDetailsByExamType":
                return exams(p);
            case "GetStudentAnnouncements":
                return newestFirst(rows("Announcements", "StudentEnrollmentID", student, "AcademicYearID", p.get("AcademicYearID")));
            case "GetStudentClassDiary":
                return newestFirst(rows("ClassDiary", "StudentEnrollmentID", student, "AcademicYearID", p.get("AcademicYearID")));
            case "GetStudentMessages":
                return newestFirst(rows("Messages", "StudentEnrollmentID", student, "AcademicYearID", p.get("AcademicYearID")));
            case "GetSchoolConversationGroups_New":
                return chatGroups(p);
            case "GetSchoolConversationStaffTopicsLatest":
                return topics(p);
            case "SaveSchoolConversationNotificationSettings":
                add("NotificationSettings", "StudentEnrollmentID", student, "SchoolConversationTopicID", p.get("SchoolConversationTopicID"),
                        "EnableNotifications", p.get("EnableNotifications"));
                return "Saved";
            case "GetSchoolConversationTopicComments":
                if (rows("TopicReads", "StudentEnrollmentID", student, "SchoolConversationTopicID", p.get("SchoolConversationTopicID")).isEmpty()) {
                    add("TopicReads", "StudentEnrollmentID", student, "SchoolConversationTopicID", p.get("SchoolConversationTopicID"));
                }
                return rows("TopicComments", "SchoolConversationTopicID", p.get("SchoolConversationTopicID"));
            case "SaveSchoolConversationTopicComment":
                return saveComment(p);
            case "GetStudentGatePasses":
                return gatePasses(p);
            case "SaveStudentGatePassRequest":
                if (day(p.get("ToDate")).before(day(p.get("FromDate")))) {
                    return saved(0, "To Date should not be before From Date");
                }
                add("GatePasses", "GatePassID", String.valueOf(nextId++), "StudentEnrollmentID", student, "AcademicYearID", p.get("AcademicYearID"),
                        "Reason", p.get("Reason"), "PointOfContactName", p.get("PointOfContactName"), "PointOfContactNum", p.get("PointOfContactNum"),
                        "StudentPhoto", "", "FromDate", p.get("FromDate"), "ToDate", p.get("ToDate"), "Approved", "false");
                return saved(1, "Gate Pass Requested Successfully");
            case "GetImpressAccountDetails":
                return impressAccount(p);
            case "GetStudentDentalDetails":
                return rows("DentalEntries", "StudentEnrollmentID", student);
            case "GetStudentHealthIssues":
                return rows("HealthIssues", "StudentEnrollmentID", student);
            case "GetStudentImmunizations":
                return rows("Immunizations", "StudentEnrollmentID", student);
            case "GetStudentClinicalEvaluations":
                return rows("ClinicalEvaluations", "StudentEnrollmentID", student);
            case "DeleteStudentHealthRecord":
            case "UpdateStudentHealthRecordComments":
                return changeHealthRecord(method, p);
            case "GetKitWiseDetails":
                return kits(p);
            case "BuyKit":
                if (!rows("KitSales", "StudentEnrollmentID", student, "SchoolStoreItemGroupID", p.get("SchoolStoreItemGroupID")).isEmpty()) {
                    return saved(0, "This kit is already ordered");
                }
                add("KitSales", "SchoolStoreSaleID", String.valueOf(nextId++), "StudentEnrollmentID", student,
                        "SchoolStoreItemGroupID", p.get("SchoolStoreItemGroupID"), "PaymentModeID", "0", "SaleDate", today("dd MMM yyyy"));
                return saved(1, "Kit Ordered Successfully. Please proceed to pay.");
            case "ProceedToPay":
                // Payment gateway stand-in: it never confirms a payment, so the order stays unpaid.
                return saved(0, "Payment not completed. The payment gateway did not confirm the payment.");
            case "GetKitItems":
                List<JsonObject> kit = rows("Kits", "SchoolStoreItemGroupID", p.get("SchoolStoreItemGroupID"));
                return kit.isEmpty() ? new JsonArray() : kit.get(0).get("Items");
            default:
                return null;
        }
    }

    /** SMS gateway stand-in: six random digits to the parent's phone, kept for the new request. */
    private Object sendOtp(Map<String, String> p) {
        JsonObject answer = new JsonObject();
        List<JsonObject> students = rows("Students", "StudentEnrollmentID", p.get("StudentEnrollmentID"));
        String phone = p.get("Mobileno");
        if (students.isEmpty() || phone == null || !(phone.equals(text(students.get(0), "FatherPhone")) || phone.equals(text(students.get(0), "MotherPhone")))) {
            answer.addProperty("RequestforHostelStudentGatePassID", 0);
            answer.addProperty("Msg", "This mobile number is not registered for the student");
            return answer;
        }
        String otp = String.format(Locale.US, "%06d", random.nextInt(1000000));
        int requestId = nextId++;
        pendingOtps.put(requestId, otp);
        Map<String, String> sms = new LinkedHashMap<>();
        sms.put("To", phone);
        sms.put("Text", otp + " is the OTP for the hostel gate pass request of " + text(students.get(0), "StudentName") + ".");
        smsOutbox.add(sms);
        System.out.println("SMS to " + phone + ": " + sms.get("Text"));
        answer.addProperty("RequestforHostelStudentGatePassID", requestId);
        answer.addProperty("Msg", "OTP sent to " + phone.substring(0, 2) + "XXXXXX" + phone.substring(phone.length() - 2));
        return answer;
    }

    private Object saveHostelGatePass(Map<String, String> p) {
        int requestId = Integer.parseInt(p.get("RequestforHostelStudentGatePassID"));
        if (!p.get("OTP").equals(pendingOtps.get(requestId))) {
            return saved(0, "Invalid OTP. Please enter the OTP sent to the parent's mobile.");
        }
        if (day(p.get("ToDate")).before(day(p.get("FromDate")))) {
            return saved(0, "To Date should not be before From Date");
        }
        pendingOtps.remove(requestId);
        JsonObject student = rows("Students", "StudentEnrollmentID", p.get("StudentEnrollmentID")).get(0);
        add("HostelGatePasses", "StudentEnrollmentID", p.get("StudentEnrollmentID"), "AcademicYearID", p.get("AcademicYearID"),
                "StudentEnrollmentCode", text(student, "StudentEnrollmentCode"), "BranchName", text(student, "BranchName"),
                "ClassName", text(student, "ClassName"), "FromDate", p.get("FromDate") + " " + p.get("InTime"),
                "ToDate", p.get("ToDate") + " " + p.get("OutTime"), "ModeOfJourney", p.get("ModeOfJourney"),
                "ParentRemarks", p.get("ParentRemarks"), "Status", "Pending");
        return saved(1, "Gate Pass Request Saved Successfully");
    }

    private Object hostelAttendance(Map<String, String> p) {
        Date from = day(p.get("FromDate")), to = day(p.get("ToDate"));
        Map<String, String> timingNames = new HashMap<>();
        for (JsonObject timing : rows("HostelAttendanceTimings", "AcademicYearID", p.get("AcademicYearID"))) {
            timingNames.put(text(timing, "HostelAttendanceTimingID"), text(timing, "AttendanceTimingName"));
        }
        Map<String, JsonObject> days = new LinkedHashMap<>();
        for (JsonObject record : rows("HostelAttendance", "StudentEnrollmentID", p.get("StudentEnrollmentID"))) {
            Date date = day(text(record, "Date"));
            String timing = text(record, "HostelAttendanceTimingID");
            if (date.before(from) || date.after(to) || !(p.get("HostelAttendanceTimingID").equals("0") || p.get("HostelAttendanceTimingID").equals(timing))) {
                continue;
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("AttendanceTimingName", timingNames.get(timing));
            entry.addProperty("hostelAttendanceTimingID", Integer.parseInt(timing));
            entry.add("AttendenceStatus", record.get("AttendenceStatus"));
            JsonObject dayRow = days.get(text(record, "Date"));
            if (dayRow == null) {
                dayRow = new JsonObject();
                dayRow.add("AttendanceDate1", record.get("Date"));
                dayRow.add("AttendanceType", new JsonArray());
                days.put(text(record, "Date"), dayRow);
            }
            dayRow.getAsJsonArray("AttendanceType").add(entry);
        }
        return newestFirst(new ArrayList<>(days.values()), "AttendanceDate1");
    }

    private Object consolidatedAttendance(Map<String, String> p) {
        Map<String, JsonObject> subjects = new LinkedHashMap<>();
        for (JsonObject record : rows("SubjectAttendance", "StudentEnrollmentID", p.get("StudentEnrollmentID"),
                "AcademicYearID", p.get("AcademicYearID"), "BranchSectionID", p.get("BranchSectionID"))) {
            JsonObject subject = subjects.get(text(record, "SubjectName"));
            if (subject == null) {
                subject = new JsonObject();
                subject.add("SubjectName", record.get("SubjectName"));
                subject.addProperty("GrTotclass", 0);
                subject.addProperty("GrTotPresent", 0);
                subject.addProperty("GrTotAbsent", 0);
                subjects.put(text(record, "SubjectName"), subject);
            }
            increment(subject, "GrTotclass");
            increment(subject, record.get("Present").getAsBoolean() ? "GrTotPresent" : "GrTotAbsent");
        }
        return new ArrayList<>(subjects.values());
    }

    private Object exams(Map<String, String> p) {
        JsonArray details = new JsonArray();
        for (JsonObject exam : rows("Exams", "ClassID", p.get("ClassID"), "BranchID", p.get("BranchID"), "AcademicYearID", p.get("AcademicYearID"),
                "OrganisationID", p.get("OrganisationID"), "TypeID", p.get("TypeID"))) {
            if (!p.get("ExamType").equals("-1") && !p.get("ExamType").equals(text(exam, "ExamType"))) {
                continue;
            }
            JsonObject row = exam.deepCopy();
            row.remove("Marks");
            row.add("MarksObtained", exam.getAsJsonObject("Marks").get(p.get("StudentEnrollmentID")));
            details.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("ExamDetails", details);
        return answer;
    }

    private Object chatGroups(Map<String, String> p) {
        Map<String, JsonObject> types = new LinkedHashMap<>();
        for (JsonObject group : rows("ChatGroups", "BranchID", p.get("BranchID"))) {
            if (!group.getAsJsonArray("Members").contains(JsonParser.parseString(p.get("StudentEnrollmentID")))) {
                continue;
            }
            List<JsonObject> groupTopics = rows("Topics", "SchoolChatGroupID", text(group, "SchoolChatGroupID"));
            int unread = 0;
            for (JsonObject topic : groupTopics) {
                if (rows("TopicReads", "StudentEnrollmentID", p.get("StudentEnrollmentID"), "SchoolConversationTopicID", text(topic, "SchoolConversationTopicID")).isEmpty()) {
                    unread++;
                }
            }
            JsonObject row = new JsonObject();
            row.add("SchoolChatGroupID", group.get("SchoolChatGroupID"));
            row.add("SchoolChatGroupName", group.get("SchoolChatGroupName"));
            row.addProperty("NoOfStaffPosts", groupTopics.size());
            row.addProperty("NoOfUnreadCount", unread);
            JsonObject type = types.get(text(group, "GroupType"));
            if (type == null) {
                type = new JsonObject();
                type.add("GroupType", group.get("GroupType"));
                type.add("GroupTypeID", group.get("GroupTypeID"));
                type.add("data", new JsonArray());
                types.put(text(group, "GroupType"), type);
            }
            type.getAsJsonArray("data").add(row);
        }
        return new ArrayList<>(types.values());
    }

    private Object topics(Map<String, String> p) {
        List<JsonObject> answer = new ArrayList<>();
        for (JsonObject topic : newestFirst(rows("Topics", "SchoolChatGroupID", p.get("SchoolChatGroupID")))) {
            JsonObject row = topic.deepCopy();
            row.addProperty("IsRead", rows("TopicReads", "StudentEnrollmentID", p.get("StudentEnrollmentID"),
                    "SchoolConversationTopicID", text(topic, "SchoolConversationTopicID")).isEmpty() ? 0 : 1);
            answer.add(row);
        }
        int count = Integer.parseInt(p.get("TopicCount"));
        return count < 0 || count >= answer.size() ? answer : answer.subList(0, count);
    }

    private Object saveComment(Map<String, String> p) {
        List<JsonObject> topic = rows("Topics", "SchoolConversationTopicID", p.get("SchoolConversationTopicID"));
        String comment = p.get("Comment") == null ? "" : p.get("Comment").trim();
        if (topic.isEmpty() || !topic.get(0).get("AllowComments").getAsBoolean()) {
            return saved(0, "Comments are not allowed on this topic");
        }
        if (comment.isEmpty()) {
            return saved(0, "Please enter a comment");
        }
        String name = text(rows("Students", "StudentEnrollmentID", p.get("StudentEnrollmentID")).get(0), "StudentName");
        add("TopicComments", "SchoolConversationTopicID", p.get("SchoolConversationTopicID"), "Name", name,
                "TopicDescription", comment, "CreatedDate", today("dd MMM yyyy"));
        return saved(1, "Comment Added Successfully");
    }

    /** History: passes whose to-date has passed; the others are PreApproved once approved, else Pending. */
    private Object gatePasses(Map<String, String> p) {
        Date today = day(today("dd MMM yyyy"));
        List<JsonObject> answer = new ArrayList<>();
        for (JsonObject pass : rows("GatePasses", "StudentEnrollmentID", p.get("StudentEnrollmentID"), "AcademicYearID", p.get("AcademicYearID"))) {
            String status = day(text(pass, "ToDate")).before(today) ? "History" : pass.get("Approved").getAsBoolean() ? "PreApproved" : "Pending";
            if (status.equals(p.get("Status"))) {
                answer.add(pass);
            }
        }
        return answer;
    }

    private Object impressAccount(Map<String, String> p) {
        List<JsonObject> deposits = rows("Deposits", "StudentEnrollmentID", p.get("StudentEnrollmentID"), "AcademicYearID", p.get("AcademicYearID"));
        List<JsonObject> transactions = rows("Transactions", "StudentEnrollmentID", p.get("StudentEnrollmentID"), "AcademicYearID", p.get("AcademicYearID"));
        double deposited = 0, spent = 0;
        for (JsonObject deposit : deposits) {
            deposited += deposit.get("Amount").getAsDouble();
        }
        for (JsonObject transaction : transactions) {
            spent += transaction.get("Amount").getAsDouble();
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("BalanceAmt", deposited - spent);
        answer.put("TotalDepositAmt", deposited);
        answer.put("Deposits", deposits);
        answer.put("Transactions", transactions);
        return answer;
    }

    private Object changeHealthRecord(String method, Map<String, String> p) {
        String[] table = {
                "HealthIssue", "HealthIssues", "StudentMedicalHistoryID",
                "Immunization", "Immunizations", "StudentImmunizationID",
                "ClinicalEvaluation", "ClinicalEvaluations", "StudentClinicalEvaluationID"};
        for (int i = 0; i < table.length; i += 3) {
            if (!table[i].equals(p.get("RecordType"))) {
                continue;
            }
            List<JsonObject> records = rows(table[i + 1], table[i + 2], p.get("RecordID"), "StudentEnrollmentID", p.get("StudentEnrollmentID"));
            if (records.isEmpty()) {
                break;
            }
            if (method.equals("DeleteStudentHealthRecord")) {
                data.getAsJsonArray(table[i + 1]).remove(records.get(0));
                return saved(1, "Record Deleted Successfully");
            }
            records.get(0).addProperty("Comments", p.get("Comments"));
            return saved(1, "Remarks Updated Successfully");
        }
        return saved(0, "Record not found");
    }

    private Object kits(Map<String, String> p) {
        List<JsonObject> answer = new ArrayList<>();
        for (JsonObject kit : rows("Kits", "ClassID", p.get("ClassID"), "AcademicYearID", p.get("AcademicYearID"))) {
            JsonObject row = kit.deepCopy();
            JsonArray items = (JsonArray) row.remove("Items");
            int quantity = 0;
            for (JsonElement item : items) {
                quantity += item.getAsJsonObject().get("Value").getAsInt();
            }
            row.addProperty("totalItems", items.size());
            row.addProperty("kitwiseItemQuantity", quantity);
            List<JsonObject> sale = rows("KitSales", "StudentEnrollmentID", p.get("StudentEnrollmentID"), "SchoolStoreItemGroupID", text(kit, "SchoolStoreItemGroupID"));
            row.addProperty("IsPurchased", sale.isEmpty() ? 0 : 1);
            if (!sale.isEmpty()) {
                for (Map.Entry<String, JsonElement> field : sale.get(0).entrySet()) {
                    row.add(field.getKey(), field.getValue());
                }
            }
            answer.add(row);
        }
        return answer;
    }

    /** The three queries of the Today screen, told apart by the operation name in the query text. */
    private Object graph(String query) {
        Matcher operation = GRAPH_OPERATION.matcher(query);
        Map<String, String> args = new HashMap<>();
        for (Matcher m = GRAPH_ARGUMENT.matcher(query); m.find(); ) {
            args.put(m.group(1), m.group(2).replace("\"", ""));
        }
        String student = args.get("studentEnrollmentID"), year = args.get("academicYearID");
        JsonObject result = new JsonObject();
        String name = operation.find() ? operation.group(1) : "";
        if (name.equals("GetAttandanceByStudentPunchTimings_Android")) {
            result.add("getAttandanceByStudentPunchTimings_Android", new Gson().toJsonTree(rows("PunchTimings",
                    "StudentEnrollmentID", student, "AcademicYearID", year, "date", args.get("date"))));
        } else if (name.equals("GetStudentDairyCount_Android")) {
            List<JsonObject> diary = newestFirst(rows("ClassDiary", "StudentEnrollmentID", student, "AcademicYearID", year));
            JsonObject counts = new JsonObject();
            counts.addProperty("diaryCount", diary.size());
            counts.addProperty("messageCount", rows("Messages", "StudentEnrollmentID", student, "AcademicYearID", year).size());
            counts.addProperty("announcementCount", rows("Announcements", "StudentEnrollmentID", student, "AcademicYearID", year).size());
            counts.addProperty("latestDairyDate", diary.isEmpty() ? "" : text(diary.get(0), "CreatedDate"));
            result.add("getStudentDairyCount_Android", counts);
        } else if (name.equals("GetExamsList_Android")) {
            List<JsonObject> students = rows("Students", "StudentEnrollmentID", student, "AcademicYearID", year);
            result.add("getExamsList_Android", new Gson().toJsonTree(students.isEmpty() ? new ArrayList<>() : rows("ExamEvents",
                    "OrganisationID", args.get("organisationID"), "AcademicYearID", year, "ClassID", text(students.get(0), "ClassID"))));
        } else {
            return null;
        }
        JsonObject answer = new JsonObject();
        answer.add("data", result);
        return answer;
    }

    /** The rows of a table whose fields equal the given values, given as name, value pairs. */
    public List<JsonObject> rows(String table, String... match) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray(table)) {
            JsonObject row = element.getAsJsonObject();
            boolean matches = true;
            for (int i = 0; i < match.length; i += 2) {
                matches &= String.valueOf(match[i + 1]).equals(text(row, match[i]));
            }
            if (matches) {
                found.add(row);
            }
        }
        return found;
    }

    /** Adds a row, given as name, value pairs; ids and true or false are stored as numbers and booleans. */
    public void add(String table, String... fields) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) {
            String value = fields[i + 1];
            boolean typed = fields[i].endsWith("ID") || "true".equals(value) || "false".equals(value);
            row.add(fields[i], typed ? JsonParser.parseString(value) : new Gson().toJsonTree(value));
        }
        data.getAsJsonArray(table).add(row);
    }

    private static String text(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static void increment(JsonObject row, String field) {
        row.addProperty(field, row.get(field).getAsInt() + 1);
    }

    private static JsonObject saved(int status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", status);
        answer.addProperty("Message", message);
        return answer;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        return newestFirst(rows, "CreatedDate");
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows, String dateField) {
        rows.sort((a, b) -> day(text(b, dateField)).compareTo(day(text(a, dateField))));
        return rows;
    }

    private static String today(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    /** A date in the app's "dd MMM yyyy" form. */
    private static Date day(String text) {
        try {
            return new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a date: " + text);
        }
    }

    private static Map<String, String> params(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded == null || encoded.isEmpty() || encoded.startsWith("{")) {
            return params;
        }
        for (String pair : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return params;
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

package com.dalbenia.bheeramsreedharreddyschool.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The answer to an OTP request: the id of the pending request (0 when refused) and the message.
 */
public class SendOTPResponseModel {
    @SerializedName("RequestforHostelStudentGatePassID")
    @Expose
    private int requestforHostelStudentGatePassID;
    @SerializedName("Msg")
    @Expose
    private String msg;

    public int getRequestforHostelStudentGatePassID() {
        return requestforHostelStudentGatePassID;
    }

    public String getMsg() {
        return msg;
    }
}

/*
 * Holds one assessment question from JSON: its text, an optional image, IDs, difficulty, answer
 * key, option count and format, and question type. It also has selectedAnswer, which carries no
 * JSON annotation. Gson fills the annotated fields, and setters let code change any of them.
 */
package com.dalbenia.bheeramsreedharreddyschool.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LearningAssessmentQuestionModelClass {
    @SerializedName("QuestionText")
    @Expose
    private String questionText;
    @SerializedName("QuestionImage")
    @Expose
    private String questionImage;
    /**
     * exerciseId is read from TopicExerciseID, while exerciseNo further down comes from
     * ExerciseNo, so the two hold separate values.
     */
    @SerializedName("TopicExerciseID")
    @Expose
    private int exerciseId;
    @SerializedName("QuestionBankQuestionID")
    @Expose
    private int questionBankQuestionId;
    @SerializedName("DifficultyLevel")
    @Expose
    private int difficultyLevel;
    /**
     * The answer key is a String, and so is selectedAnswer, so comparing them with equals is
     * textual: "2" and "02" differ.
     */
    @SerializedName("AnswerNo")
    @Expose
    private String answerNo;
    /**
     * This is an int that defaults to 0 when the key is missing, and nothing here checks it
     * against the options format or the answer key.
     */
    @SerializedName("NoOfOptions")
    @Expose
    private int noOfOptions;
    @SerializedName("ExerciseNo")
    @Expose
    private int exerciseNo;
    @SerializedName("OptionsFormat")
    @Expose
    private String optionsFormat;
    @SerializedName("QuestionType")
    @Expose
    private int questionType;
    private String selectedAnswer;

    public String getSelectedAnswer() {
        return selectedAnswer;
    }

    public void setSelectedAnswer(String selectedAnswer) {
        this.selectedAnswer = selectedAnswer;
    }

    public String getQuestionText() {
        return questionText;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public String getQuestionImage() {
        return questionImage;
    }

    public void setQuestionImage(String questionImage) {
        this.questionImage = questionImage;
    }

    public int getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(int exerciseId) {
        this.exerciseId = exerciseId;
    }

    public int getQuestionBankQuestionId() {
        return questionBankQuestionId;
    }

    public void setQuestionBankQuestionId(int questionBankQuestionId) {
        this.questionBankQuestionId = questionBankQuestionId;
    }

    public int getDifficultyLevel() {
        return difficultyLevel;
    }

    public void setDifficultyLevel(int difficultyLevel) {
        this.difficultyLevel = difficultyLevel;
    }

    public String getAnswerNo() {
        return answerNo;
    }

    public void setAnswerNo(String answerNo) {
        this.answerNo = answerNo;
    }

    public int getNoOfOptions() {
        return noOfOptions;
    }

    public void setNoOfOptions(int noOfOptions) {
        this.noOfOptions = noOfOptions;
    }

    public int getExerciseNo() {
        return exerciseNo;
    }

    public void setExerciseNo(int exerciseNo) {
        this.exerciseNo = exerciseNo;
    }

    public String getOptionsFormat() {
        return optionsFormat;
    }

    public void setOptionsFormat(String optionsFormat) {
        this.optionsFormat = optionsFormat;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }
}

/*
 * Wraps the list of classes under the JSON key Classes, each entry a GradesModelClass; the list is
 * null until Gson or setClasses fills it.
 */
package com.dalbenia.bheeramsreedharreddyschool.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClassesModel {

    @SerializedName("Classes")
    @Expose
    private List<GradesModelClass> classes = null;

    public List<GradesModelClass> getClasses() {
        return classes;
    }

    public void setClasses(List<GradesModelClass> classes) {
        this.classes = classes;
    }

}

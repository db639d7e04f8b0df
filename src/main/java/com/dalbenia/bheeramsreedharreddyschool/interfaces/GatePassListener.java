/*
 * Callback that receives the gate pass whose list item was clicked.
 */
package com.dalbenia.bheeramsreedharreddyschool.interfaces;

import com.dalbenia.bheeramsreedharreddyschool.model.StudentGatePassModel;

public interface GatePassListener {
    void onGatePassClick(StudentGatePassModel model);
}

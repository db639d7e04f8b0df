/*
 * Callback that receives a kit to buy with its academic year and class ids.
 */
package com.dalbenia.bheeramsreedharreddyschool.interfaces;

import com.dalbenia.bheeramsreedharreddyschool.model.KitWiseModelClass;

public interface BuyKits {
    void buyKit(int academicYearId, int classId, KitWiseModelClass kitWiseModelClass);
}

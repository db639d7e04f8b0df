/*
 * Declares an empty model type with no fields, methods or data.
 */
package com.dalbenia.bheeramsreedharreddyschool.model;

public class StudentPunchTimingsModel {
}

package com.dalbenia.bheeramsreedharreddyschool.utils;

/**
 * Splits a path such as "docs/2024/notes.pdf" to read its extension ("pdf").
 */
public class Filename {
    private final String fullPath;
    private final char pathSeparator, extensionSeparator;

    public Filename(String str, char sep, char ext) {
        fullPath = str;
        pathSeparator = sep;
        extensionSeparator = ext;
    }

    /**
     * The text after the last extension mark of the last path part, or "" when it has none.
     */
    public String extension() {
        String name = fullPath.substring(fullPath.lastIndexOf(pathSeparator) + 1);
        int dot = name.lastIndexOf(extensionSeparator);
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}

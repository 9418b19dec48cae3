/*
 * Holds one file's line counts, which FileExaminer.examine fills in directly through the protected
 * fields.
 */
package com.cylanex.codestats;

public class FileExamineResult {
    protected int totalLineCount;
    protected int codeLineCount;

    public int getTotalLineCount() {
        return totalLineCount;
    }

    public int getCodeLineCount() {
        return codeLineCount;
    }

}

/*
 * Counts a file's total lines and code lines, leaving out blank lines and comment lines. examine
 * reads the file line by line and tracks whether it is inside a block comment. Subclasses override
 * the three comment tests, which here all return false, so every non-blank line counts as code.
 */
package com.cylanex.codestats;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Date;

public class FileExaminer {
    protected File file;

    public FileExaminer(File file) {
        this.file = file;
    }

    public FileExamineResult examine() {
        FileExamineResult result = new FileExamineResult();

        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new FileReader(file));
            boolean inBlockComment = false;

            while (reader.ready()) {
                String line = reader.readLine();
                if (line == null) {
                    continue;
                }

                result.totalLineCount++;
                String trimmed = line.trim();
                if (!inBlockComment && blockCommentStarts(trimmed)) {
                    inBlockComment = true;
                }

                if (inBlockComment && blockCommentEnds(trimmed)) {
                    inBlockComment = false;
                    continue;
                }

                if (!inBlockComment && !"".equals(trimmed) && !isInlineComment(trimmed)) {
                    result.codeLineCount++;
                }
            }
            reader.close();
        } catch (Exception e) {
            // errors are ignored; the counts gathered so far are returned
        }

        return result;
    }

    protected boolean blockCommentStarts(String line) {
        return false;
    }

    protected boolean blockCommentEnds(String line) {
        return false;
    }

    protected boolean isInlineComment(String line) {
        return false;
    }

    protected void log(Object message) {
        System.out.println(new StringBuffer().append(new Date()).append(": ").append(message));
    }

}

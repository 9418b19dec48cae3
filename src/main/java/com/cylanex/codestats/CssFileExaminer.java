package com.cylanex.codestats;

import java.io.File;

public class CssFileExaminer extends FileExaminer {

    public CssFileExaminer(File file) {
        super(file);
    }

    protected boolean blockCommentStarts(String line) {
        return line.startsWith("/*");
    }

    protected boolean blockCommentEnds(String line) {
        return line.indexOf("*/") != -1;
    }
}

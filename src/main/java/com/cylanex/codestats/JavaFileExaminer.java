package com.cylanex.codestats;

import java.io.File;

public class JavaFileExaminer extends FileExaminer {

    public JavaFileExaminer(File file) {
        super(file);
    }

    protected boolean blockCommentStarts(String line) {
        return line.startsWith("/*");
    }

    protected boolean blockCommentEnds(String line) {
        return line.indexOf("*/") != -1;
    }

    protected boolean isInlineComment(String line) {
        return line.startsWith("//");
    }

}

/*
 * Marks JSP comments for FileExaminer: a trimmed line starting with <%-- opens a block, and any
 * line containing --%> closes it.
 */
package com.cylanex.codestats;

import java.io.File;

public class JspFileExaminer extends FileExaminer {

    public JspFileExaminer(File file) {
        super(file);
    }

    protected boolean blockCommentStarts(String line) {
        return line.startsWith("<%--");
    }

    protected boolean blockCommentEnds(String line) {
        return line.indexOf("--%>") != -1;
    }
}

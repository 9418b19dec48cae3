/*
 * Marks XML comments the same way as HTML: <!-- starting a trimmed line opens a block, and -->
 * anywhere closes it.
 */
package com.cylanex.codestats;

import java.io.File;

public class XmlFileExaminer extends FileExaminer {

    public XmlFileExaminer(File file) {
        super(file);
    }

    protected boolean blockCommentStarts(String line) {
        return line.startsWith("<!--");
    }

    protected boolean blockCommentEnds(String line) {
        return line.indexOf("-->") != -1;
    }

}

/*
 * Properties files have no block comments; only trimmed lines starting with # count as comments.
 */
package com.cylanex.codestats;

import java.io.File;

public class PropertiesFileExaminer extends FileExaminer {

    public PropertiesFileExaminer(File file) {
        super(file);
    }

    protected boolean isInlineComment(String line) {
        return line.startsWith("#");
    }

}

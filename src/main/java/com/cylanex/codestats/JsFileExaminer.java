/*
 * JavaScript files reuse the Java comment rules unchanged through inheritance.
 */
package com.cylanex.codestats;

import java.io.File;

public class JsFileExaminer extends JavaFileExaminer {

    public JsFileExaminer(File file) {
        super(file);
    }

}

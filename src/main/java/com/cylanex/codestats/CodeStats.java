package com.cylanex.codestats;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * <ul>
 * <li>
 * {@code CodeStats} counts the number of code lines and files.
 * Empty lines and comment lines are not counted as code lines.</li>
 * <li>
 * All files under the specified directories are scanned recursively.</li>
 * <li>
 * The result is printed on the screen.</li>
 * </ul>
 */
public class CodeStats {

    /**
     * A file's extension must equal one of the comma-separated entries, spaces around an entry
     * ignored; a -Dext value replaces the whole list rather than adding to it.
     */
    public static final String defaultAllowedFileExtensions = "css, java, jsp, js, xml, html, htm, properties";
    /**
     * Files with no dot get this key; it is not in the default list, so they are skipped unless
     * the given list contains it.
     */
    private static final String noExtentionDefault = "$$$";

    private String[] srcRootPaths;
    private String allowedFileExtensions = defaultAllowedFileExtensions;
    private int totalCodes;
    private int totalLines;
    private int totalFiles;

    // key - extension, value - Count
    private Map extLines = new HashMap();

    // key - extension, value - Count
    private Map extTotal = new HashMap();

    // key - extension, value - Count
    // TreeMap keeps the entries sorted.
    private Map extFiles = new TreeMap();

    // Display file information
    private boolean verbose = false;

    public CodeStats(String srcPath) {
        this(new String[] { srcPath });
    }

    public CodeStats(String srcPath, String allowedFileExtensions) {
        this(new String[] { srcPath }, allowedFileExtensions);
    }

    public CodeStats(String[] srcPaths) {
        this(srcPaths, defaultAllowedFileExtensions);
    }

    public CodeStats(String[] srcPaths, String allowedFileExtensions) {
        this.srcRootPaths = srcPaths;
        // Kept as ",entry,entry," so that an extension is found only as a whole entry.
        this.allowedFileExtensions = "," + allowedFileExtensions.trim().replaceAll("\\s*,\\s*", ",") + ",";
    }

    /**
     * Counters are never reset, so calling this twice adds every file again. A null path array
     * does nothing.
     */
    public void process() {
        if (srcRootPaths == null)
            return;

        for (int i = 0, length = srcRootPaths.length; i < length; i++) {
            String srcPath = srcRootPaths[i];

            if (verbose)
                log("scan all sources: " + srcPath);

            File base = new File(srcPath);
            scanFiles(base);
        }

    }

    public void displayResult() {
        String hr = "-------------------------------------";
        log("");
        log(hr);
        log(keyDisplay("") + "\tcode" + "\ttotal" + "\tfiles");
        log(hr);

        // Rows follow extFiles, which holds every counted extension; extLines and extTotal get a
        // zero count for it when its first file is found.
        Iterator it = extFiles.keySet().iterator();
        while (it.hasNext()) {
            Object key = it.next();
            log(keyDisplay((String) key) + "\t" + extLines.get(key) + "\t" + extTotal.get(key) + "\t"
                    + extFiles.get(key));
        }

        log(hr);
        log(keyDisplay("summary") + "\t" + totalCodes + "\t" + totalLines + "\t" + totalFiles);
    }

    /**
     * Pads or cuts a key to one less than fixedSpace so columns line up; a null or empty key gives
     * fixedSpace itself, one character wider.
     */
    private String keyDisplay(String key) {
        String fixedSpace = "               ";
        String result = "";
        if (key != null && !"".equals(key)) {
            int maxAllowedLength = fixedSpace.length() - 1;
            if (key.length() >= maxAllowedLength) {
                result = key.substring(0, maxAllowedLength);
            } else {
                result = key + fixedSpace;
                result = result.substring(0, maxAllowedLength);
            }
        } else {
            result = fixedSpace;
        }
        return result;
    }

    private void scanFiles(File file) {

        // A path that is neither a directory nor a file, such as a missing one, is silently
        // ignored.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // listFiles returns null when the directory cannot be read
            if (files == null)
                return;
            for (int i = 0, length = files.length; i < length; i++) {
                File f = files[i];
                scanFiles(f);
            }
        } else if (file.isFile()) {
            // handle only file
            examineFile(file);
        }

    }

    private void examineFile(File file) {
        String fn = file.getName();
        String ext = getExtention(file);

        if (verbose) {
            log("File name: " + fn);
        }

        // The list is lower-cased input but the map key keeps the original case, so "Java" and
        // "java" become separate rows.
        if (ext != null && allowedFileExtensions.indexOf("," + ext.toLowerCase() + ",") == -1) {
            // current file extension is not allowed. ignore the file
            return;
        }

        // Count is mutable, so existing entries are updated in place without another put.
        Count extFileCount = (Count) extFiles.get(ext);
        if (extFileCount == null) {
            extFileCount = new Count(1);
            extFiles.put(ext, extFileCount);
            extLines.put(ext, new Count(0));
            extTotal.put(ext, new Count(0));
        } else {
            extFileCount.increment(1);
        }
        totalFiles++;

        FileExaminer examiner = getExaminer(ext, file);
        FileExamineResult examineResult = examiner.examine();

        // Handle code line count
        int count = examineResult.getCodeLineCount();
        ((Count) extLines.get(ext)).increment(count);
        totalCodes += count;

        // Handle total line count
        int total = examineResult.getTotalLineCount();
        ((Count) extTotal.get(ext)).increment(total);
        totalLines += total;

    }

    /**
     * Only the last dot counts: "a.tar.gz" gives "gz", ".project" gives "project".
     */
    private String getExtention(File file) {
        String fn = file.getName();
        String ext = noExtentionDefault;
        int lastDot = fn.lastIndexOf('.');

        if (lastDot != -1) {
            ext = fn.substring(lastDot + 1);
        }

        return ext;
    }

    /**
     * Names are compared case-insensitively; anything unlisted falls back to the base examiner,
     * which counts every non-blank line as code.
     */
    private FileExaminer getExaminer(String ext, File file) {
        FileExaminer examiner = null;

        if ("css".equalsIgnoreCase(ext)) {
            examiner = new CssFileExaminer(file);
        } else if ("java".equalsIgnoreCase(ext)) {
            examiner = new JavaFileExaminer(file);
        } else if ("jsp".equalsIgnoreCase(ext)) {
            examiner = new JspFileExaminer(file);
        } else if ("js".equalsIgnoreCase(ext)) {
            examiner = new JsFileExaminer(file);
        } else if ("html".equalsIgnoreCase(ext) || "htm".equalsIgnoreCase(ext)) {
            examiner = new HtmlFileExaminer(file);
        } else if ("properties".equalsIgnoreCase(ext)) {
            examiner = new PropertiesFileExaminer(file);
        } else if("xml".equalsIgnoreCase(ext)) {
            examiner = new XmlFileExaminer(file);
        } else {
            // handle all other extensions as default.
            examiner = new FileExaminer(file);
        }

        return examiner;
    }

    /**
     * Holds a running total per extension; toString gives the plain number for the result table.
     */
    private class Count {
        int number = 0;

        Count(int number) {
            this.number = number;
        }

        void increment(int inc) {
            number += inc;
        }

        public String toString() {
            return new StringBuffer().append(number).toString();
        }
    }

    private static void log(Object message) {
        System.out.println(message);
    }

    private static void usage() {
        log("Summary:");
        log("    This utility counts code lines. If file exensions are not ");
        log("    specified, default extensions are: " + defaultAllowedFileExtensions);
        log("");
        log("Usage:");
        log("    java [options] -jar tools/codestats.jar [directories separated by space]");
        log("");
        log("Examples:");
        log("    This page:");
        log("        java -jar lib/codestats.jar help");
        log("");
        log("    Code stats for source files under src directory:");
        log("        java -jar tools/codestats.jar src");
        log("");
        log("    Code stats for all files in the current directory and subdirectories:");
        log("        java -jar tools/codestats.jar ./");
        log("");
        log("    Show more detailed information with the verbose option:");
        log("        java -Dverbose=true -jar tools/codestats.jar src");
        log("");
        log("    Code stats for source files with erb and sql extensions under src director:");
        log("        java -Dext=erb,sql -jar tools/codestats.jar src");
        log("");
    }

    public static void main(String[] args) {
        // "help" is only recognised as the first argument; every other argument is taken as a
        // directory.
        if (args.length < 1 || args[0].equalsIgnoreCase("help")) {
            usage();
            return;
        }

        CodeStats lc = null;

        String extensions = System.getProperty("ext");
        if (extensions != null) {
            lc = new CodeStats(args, extensions);
        } else {
            lc = new CodeStats(args);
        }

        String verboseProperty = System.getProperty("verbose");
        // Only the exact value "true" turns verbose on.
        if ("true".equals(verboseProperty)) {
            lc.verbose = true;
        }
        lc.process();
        lc.displayResult();
    }

}

/*
 * Runs CodeStats.main end to end: each test writes files into a temporary folder, may set the
 * verbose or ext property, captures standard output through run, then checks whole table lines
 * with assertRow. In each row the three numbers match, for the java row, 3 lines that are neither
 * blank nor comment, 8 lines in all and 2 files.
 */
package com.cylanex.codestats;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs {@code CodeStats.main} as the jar does, on files written into a temporary folder, and
 * reads the table from the captured standard output.
 */
public class CodeStatsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void clearProperties() {
        // Both properties are read by main, so clearing them after every test keeps one test's
        // settings out of the next.
        System.clearProperty("verbose");
        System.clearProperty("ext");
    }

    @Test
    public void helpOrNoArgumentPrintsUsage() throws Exception {
        // Both the help word and an empty argument list must print usage without a summary row.
        String[][] argsList = { { "help" }, {} };
        for (int i = 0; i < argsList.length; i++) {
            String out = run(argsList[i]);
            assertTrue(out.contains("Usage:"));
            assertFalse(out.contains("summary"));
        }
    }

    @Test
    public void countsEveryKindUnderTwoRoots() throws Exception {
        File one = tmp.newFolder("one");
        File two = tmp.newFolder("two");
        // A.java adds 7 lines with only two code lines; with B.java that gives java 3 8 2.
        write(one, "A.java", "/*\n * block\n */\npackage a;\n\n// line\nclass A {}\n");
        write(two, "B.java", "class B {}\n");
        write(one, "b.js", "// note\nvar x = 1;\n/* c */\n");
        write(one, "c.css", "/* a\n b */\nbody { }\n\n");
        write(one, "d.properties", "# c\nkey=value\n\n");
        write(two, "e.html", "<!-- a\n-->\n<p>x</p>\n\n");
        write(two, "f.htm", "<!-- c -->\n<b/>\n");
        // The declaration and the root element count as code; the comment and blank line do not,
        // giving 2 of 4.
        write(two, "g.xml", "<?xml version=\"1.0\"?>\n<!-- c -->\n\n<r/>\n");
        // Only the first two lines are a comment here; the HTML-style comment counts as a code
        // line, so jsp is 2 of 4.
        write(two, "h.jsp", "<%-- a\n b --%>\n<%= 1 %>\n<!-- html -->\n");

        String out = run(new String[] { one.getPath(), two.getPath() });
        assertRow(out, "css 1 4 1");
        assertRow(out, "htm 1 2 1");
        assertRow(out, "html 1 4 1");
        assertRow(out, "java 3 8 2");
        assertRow(out, "js 1 3 1");
        assertRow(out, "jsp 2 4 1");
        assertRow(out, "properties 1 3 1");
        assertRow(out, "xml 2 4 1");
        // The summary sums each column: 12 code lines, 32 lines and 9 files.
        assertRow(out, "summary 12 32 9");
    }

    @Test
    public void verboseListsRootsAndFiles() throws Exception {
        File root = tmp.newFolder("src");
        write(root, "A.java", "class A {}\n");
        System.setProperty("verbose", "true");

        String out = run(new String[] { root.getPath() });
        assertTrue(out.contains("scan all sources: " + root.getPath()));
        assertTrue(out.contains("File name: A.java"));
    }

    @Test
    public void extReplacesTheCountedExtensions() throws Exception {
        File root = tmp.newFolder("src");
        write(root, "x.erb", "<%= a %>\n\n# c\n");
        write(root, "y.sql", "select 1;\n-- c\n");
        write(root, "Z.java", "class Z {}\n");
        // The list replaces the default extensions, so Z.java is not counted at all.
        System.setProperty("ext", "erb,sql");

        String out = run(new String[] { root.getPath() });
        assertRow(out, "erb 2 3 1");
        assertRow(out, "sql 2 2 1");
        assertFalse(out.contains("java"));
        assertRow(out, "summary 4 5 2");
    }

    @Test
    public void skipsFilesWithNoDotAndMissingPaths() throws Exception {
        File root = tmp.newFolder("src");
        write(root, "Makefile", "all:\n");
        write(root, "A.java", "class A {}\n");

        // The missing path comes first, yet the real root is still counted, and Makefile, having
        // no dot, adds nothing.
        String out = run(new String[] { new File(root, "missing").getPath(), root.getPath() });
        assertRow(out, "java 1 1 1");
        assertRow(out, "summary 1 1 1");
    }

    @Test
    public void countsNothingAsZeroAndMatchesWholeExtensions() throws Exception {
        File root = tmp.newFolder("src");
        write(root, "s.css", "/* only comment */\n");
        // An empty file still counts as one file with zero lines.
        write(root, "e.html", "");
        write(root, "m.c", "int main() { return 0; }\n");
        // Neither m.c nor dot. is counted, so the summary holds only the css and html files.
        write(root, "dot.", "text\n");

        String out = run(new String[] { root.getPath() });
        assertRow(out, "css 0 1 1");
        assertRow(out, "html 0 0 1");
        assertFalse(out.contains("\nc "));
        assertRow(out, "summary 0 1 2");
    }

    private static void write(File dir, String name, String content) throws Exception {
        FileWriter writer = new FileWriter(new File(dir, name));
        writer.write(content);
        writer.close();
    }

    /**
     * Runs main and gives its output with each run of spaces and tabs made one space.
     */
    private static String run(String[] args) {
        PrintStream original = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush pushes each println into the buffer as it is written.
        System.setOut(new PrintStream(buffer, true));
        try {
            CodeStats.main(args);
        } finally {
            // Restoring in finally keeps later tests printing to the real console even if main
            // throws.
            System.setOut(original);
        }
        // Collapsing padding lets rows be matched without knowing the column widths.
        return buffer.toString().replaceAll("[ \t]+", " ");
    }

    private static void assertRow(String out, String row) {
        // The newlines on both sides make the row match a whole line, not part of a longer one.
        assertTrue(row + " in:" + out, out.contains("\n" + row + "\n"));
    }
}

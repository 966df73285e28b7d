/*
 * Runs TemplateMover's main as a user would, with scripted input on System.in and printed text
 * captured from System.out, against a temporary templates folder holding activities and other
 * subfolders. setUp sets a Mac os.name and builds that folder. tearDown puts back stdin, stdout
 * and every system property, so a test's changes to os.name or user.dir don't leak into the next.
 * assertCopied checks that a source under the starting working directory and its copy have the
 * same relative tree and the same file bytes.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Drives TemplateMover as a user does: typed lines on System.in, output read from System.out. */
public class TemplateMoverTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * These are captured at construction for tearDown to restore; the property set is cloned
     * because tests change os.name and user.dir in place.
     */
    private final InputStream in = System.in;
    private final PrintStream out = System.out;
    private final Properties properties = (Properties) System.getProperties().clone();
    /**
     * Read once at construction, so assertCopied keeps using the starting directory even if a test
     * later changes user.dir.
     */
    private final String root = System.getProperty("user.dir");
    private File templates;

    @Before
    public void setUp() throws Exception {
        System.setProperty("os.name", "Mac OS X");
        templates = tmp.newFolder("templates");
        new File(templates, "activities").mkdir();
        new File(templates, "other").mkdir();
    }

    @After
    public void tearDown() {
        System.setIn(in);
        System.setOut(out);
        System.setProperties(properties);
    }

    /**
     * Returns all that main printed. System.out is restored right after main, while System.in is
     * left for tearDown.
     */
    private String run(String typed) {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(typed.getBytes()));
        System.setOut(new PrintStream(printed, true));
        TemplateMover.main(new String[0]);
        System.setOut(out);
        return printed.toString();
    }

    private static List<Path> files(Path dir) throws Exception {
        try (Stream<Path> walk = Files.walk(dir)) {
            // Relativizing and sorting lets trees at different roots compare as equal lists; the
            // root itself appears as the empty path.
            return walk.map(dir::relativize).sorted().collect(Collectors.toList());
        }
    }

    private void assertCopied(String name, String folder) throws Exception {
        Path src = new File(root, name).toPath();
        Path dest = new File(templates, folder + "/" + name).toPath();
        List<Path> srcFiles = files(src);
        assertEquals(srcFiles, files(dest));
        for (Path p : srcFiles) {
            // Directories are in the list but hold no bytes, so only regular files are read and
            // compared.
            if (Files.isRegularFile(src.resolve(p))) {
                assertArrayEquals(Files.readAllBytes(src.resolve(p)), Files.readAllBytes(dest.resolve(p)));
            }
        }
    }

    private void assertNothingCopied() {
        assertEquals(0, new File(templates, "activities").list().length);
        assertEquals(0, new File(templates, "other").list().length);
    }

    @Test
    public void installsEachTemplateIntoItsFolder() throws Exception {
        run(templates + "\n");
        assertCopied("ConnectorActivity", "activities");
        assertCopied("ConnectorThing", "other");
        assertCopied("ConnectorAction", "other");
    }

    @Test
    public void rerunLeavesAnInstalledTemplateAndCopiesTheOthers() throws Exception {
        File thing = new File(templates, "other/ConnectorThing");
        thing.mkdir();
        // A placeholder file marks the Thing template as present; it must stay the only entry,
        // showing the folder was left alone.
        new File(thing, "mine.txt").createNewFile();
        String printed = run(templates + "\n");
        assertTrue(printed.contains("Thing template is already copied!"));
        assertArrayEquals(new String[] {"mine.txt"}, thing.list());
        assertCopied("ConnectorActivity", "activities");
        assertCopied("ConnectorAction", "other");
    }

    @Test
    public void invalidPathCopiesNothing() throws Exception {
        File notTemplates = tmp.newFolder("notTemplates");
        // Both an empty line and a folder other than templates are tried, each followed by an
        // extra blank line.
        for (String typed : new String[] {"", notTemplates.getPath()}) {
            assertTrue(run(typed + "\n\n").contains("You have entered invalid path"));
        }
        assertEquals(0, notTemplates.list().length);
        assertNothingCopied();
    }

    @Test
    public void folderWithoutTemplatesCopiesNothing() throws Exception {
        // With user.dir pointing at an empty folder, there are no template sources to find.
        System.setProperty("user.dir", tmp.newFolder("empty").getPath());
        assertTrue(run(templates + "\n").contains("Templates is not available in current directory"));
        assertNothingCopied();
    }

    @Test
    public void otherOperatingSystemStops() {
        System.setProperty("os.name", "Linux");
        // The whole output must equal this text, so nothing else, not even a newline, may be
        // printed.
        assertEquals("Unknown Operating System", run(templates + "\n"));
        assertNothingCopied();
    }
}

/*
 * Copies three template folders from the working directory into an IDE's template directories,
 * choosing default destinations from the OS name and asking on standard input for another base
 * path when those are missing. main sets the static destination fields, then validAndroidStudio
 * checks them and may replace them from typed input, and copyFolder mirrors each source tree. main
 * must create the shared Scanner before validAndroidStudio reads from it. A template whose
 * destination folder already exists is skipped rather than overwritten.
 */
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.Scanner;
import java.util.stream.Stream;

public class TemplateMover {

    // File Names
    public static String CONNECTORACTIVITY="ConnectorActivity",
            CONNECTORTHING="ConnectorThing",
            CONNECTORACTION="ConnectorAction"; 

    // Destination directories for the templates
    public static File destinationActivities = null,
            destinationOther = null;

    /**
     * Stays null until main creates it, and both main and validAndroidStudio read lines through
     * this one instance.
     */
    public static Scanner myScanner = null;
    public static void main(String args[]) {

        File templateActivity = new File(System.getProperty("user.dir") + "/" + CONNECTORACTIVITY);
        File templateThing = new File(System.getProperty("user.dir") + "/" + CONNECTORTHING);
        File templateAction = new File(System.getProperty("user.dir") + "/" + CONNECTORACTION);

        myScanner = new Scanner(System.in);

        try {
            //checking OS
            if (System.getProperty("os.name").toLowerCase().contains("mac")) {
                destinationActivities = new File("/Applications/Android Studio.app/Contents/plugins/android/lib/templates/activities");
                destinationOther = new File("/Applications/Android Studio.app/Contents/plugins/android/lib/templates/other");
            } else if (System.getProperty("os.name").toLowerCase().contains("win")) {
                destinationActivities = new File("C:/Program Files/Android/Android Studio/plugins/android/lib/templates/activities");
                destinationOther = new File("C:/Program Files/Android/Android Studio/plugins/android/lib/templates/other");
            } else {
                // Any OS name containing neither "mac" nor "win" ends the program before any
                // copying.
                System.out.print("Unknown Operating System");
                return;
            }

            // Returns true only when both destination folders exist, possibly after they were
            // replaced by a path the user typed.
            if( validAndroidStudio()) {

                // All three sources must be present, so a missing one means none is copied.
                if (templateAction.exists() && templateActivity.exists() && templateThing.exists()) {

                    // Copying Connector Activity
                    File destActivities = new File(destinationActivities.getAbsolutePath() + "/" + CONNECTORACTIVITY);
                    // An existing destination counts as already installed.
                    if (!destActivities.exists()) {
                        copyFolder(templateActivity.toPath(), destActivities.toPath());
                        
                        // The pause happens even if copyFolder failed, because copyFolder reports
                        // errors itself and does not throw.
                        Thread.sleep(1000);
                    } else {
                        System.out.println("Activity template is already copied!");
                    }

                    // Copying Connector Thing
                    File destThing = new File(destinationOther.getAbsolutePath() + "/" + CONNECTORTHING);
                    if (!destThing.exists()) {
                        copyFolder(templateThing.toPath(), destThing.toPath());
                        Thread.sleep(1000);
                    } else {
                        System.out.println("Thing template is already copied!");
                    }

                    // Copying Connector Action
                    File destAction = new File(destinationOther.getAbsolutePath() + "/" + CONNECTORACTION);
                    if (!destAction.exists()) {
                        copyFolder(templateAction.toPath(), destAction.toPath());
                        Thread.sleep(1000);
                    } else {
                        System.out.println("Action template is already copied!");
                    }
                }else {
                    System.out.println("Templates is not available in current directory");
                }

            } else {
                 // Reads one more line, so after the invalid-path message the program waits for
                 // Enter before main returns.
                 myScanner.nextLine();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // To validate Android Studio Installation Status
    public static Boolean validAndroidStudio(){


        // When the default folders exist, no prompt is shown.
        if(destinationActivities.exists() && destinationOther.exists()){
            return true;
        }

        System.out.println("Android studio is not installed at default path.");
        System.out.println("Please enter the path where your android studio is installed untill template folder");
        System.out.println("\n****||****---------------------------------------****||****");
        if(System.getProperty("os.name").toLowerCase().contains("mac")){
            System.out.println("E.g. /Applications/Android Studio.app/Contents/plugins/android/lib/templates/");
        }
        else if(System.getProperty("os.name").toLowerCase().contains("win")){
            System.out.println("E.g. {ANDROID_STUDIO_LOCATION}/plugins/android/lib/templates/");
        }
        System.out.println("****||****---------------------------------------****||****");
        System.out.println("\nEnter path:");

        String userPath = myScanner.nextLine();
        // Input is trimmed, and File drops a trailing slash, so "/x/templates/ " becomes
        // "/x/templates" and then "/x/templates/activities".
        File userFilePath = new File(userPath.trim());

        if(userFilePath.exists()){
            destinationActivities= new File(userFilePath.getAbsoluteFile()+"/activities");
            destinationOther = new File(userFilePath.getAbsoluteFile()+"/other");

            // Both subfolders must exist under the entered base, not just the base itself.
            if(destinationActivities.exists() && destinationOther.exists()){
                return true;
            }
            else{
                System.out.println("You have entered invalid path");
            }
        }
        else {
            System.out.println("You have entered invalid path");
        }
        // There is only one attempt, with no retry loop.
        return false;
    }

    // to copy the template
    public static void copyFolder(Path src, Path dest) {
        // Files.walk yields src first and parents before their children, so each directory is
        // created before anything inside it.
        try (Stream<Path> walk = Files.walk(src)) {

            walk
                    .forEach(s -> {
                        try {
                            // For s equal to src the relative path is empty, so d is dest itself;
                            // for example, src/a/b.xml maps to dest/a/b.xml.
                            Path d = dest.resolve(src.relativize(s));
                            if (Files.isDirectory(s)) {
                                if (!Files.exists(d)) {
                                    Files.createDirectory(d);
                                }
                                return;
                            }
                            // Without copy options this fails on an existing file; the error
                            // ends the walk.
                            Files.copy(s, d);

                        } catch (Exception e) {
                            // Wrapping lets checked exceptions leave the lambda so that the outer
                            // catch sees them.
                            throw new RuntimeException(e);
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
            // Removes the partial copy, so a rerun copies the template again.
            try (Stream<Path> copied = Files.walk(dest)) {
                // Reverse ordering puts children before their parent path, so each directory is
                // already empty when delete is called; failed deletes are not reported.
                copied.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

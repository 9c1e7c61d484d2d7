/*
 * Unpacks every AAR found in the build directory's aars/main and aars/test folders and copies each
 * one's classes.jar into the class output for its scope. It then builds one aapt package command
 * from the app's manifest, resources and assets, plus the res folders of main-scope AARs that
 * carry a non-empty R.txt. The package names read from those AARs' manifests go to
 * --extra-packages, so aapt also writes an R class for each of them. The scan must finish before
 * the command is built, because resDirs and packages fill during the loop. A non-zero aapt exit
 * ends the build with an exception.
 */
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven before compiling: Maven puts no AAR on a class path, so this unpacks the
 * classes of each AAR into target/classes (or target/test-classes for test-only AARs), then runs
 * Debian's aapt over the app's and the AARs' resources to make R and the resource apk that
 * Robolectric reads.
 * Arguments: project directory, build directory, framework-res.apk.
 */
public class PrepareAars {
    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]);
        Path target = Path.of(args[1]);
        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>();
        // Main is scanned before test, and only main AARs feed the resource list, so test AARs add
        // classes to test-classes but never add resources.
        for (String scope : new String[] {"main", "test"}) {
            Path classes = target.resolve(scope.equals("main") ? "classes" : "test-classes");
            File[] aars = target.resolve("aars").resolve(scope).toFile().listFiles();
            // listFiles gives null when the scope's folder is missing, so a scope with no AARs is
            // skipped.
            if (aars == null) continue;
            for (File aar : aars) {
                Path unpacked = target.resolve("aar-unpacked").resolve(aar.getName());
                // Each AAR unpacks to its own folder named after the file, so two AARs' R.txt and
                // res never mix; files already there from an earlier run are replaced.
                unzip(Files.newInputStream(aar.toPath()), unpacked);
                Path jar = unpacked.resolve("classes.jar");
                if (Files.exists(jar)) unzip(Files.newInputStream(jar), classes);
                Path rTxt = unpacked.resolve("R.txt");
                // A missing or empty R.txt means the AAR declares no resources, so it adds neither
                // a package nor a res folder.
                if (scope.equals("main") && Files.exists(rTxt) && Files.size(rTxt) > 0) {
                    String manifest = Files.readString(unpacked.resolve("AndroidManifest.xml"), StandardCharsets.UTF_8);
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                    // The LinkedHashSet drops a package named twice and keeps first-seen order; an
                    // AAR whose manifest has no package attribute still adds its res folder.
                    if (m.find()) packages.add(m.group(1));
                    if (Files.isDirectory(unpacked.resolve("res"))) resDirs.add(unpacked.resolve("res").toString());
                }
            }
        }
        Path generated = target.resolve("generated-sources").resolve("r");
        Files.createDirectories(generated);
        // -m makes aapt write R sources under generated-sources/r, --auto-add-overlay lets a
        // library res folder add resources the app lacks instead of failing, and -F writes the
        // resources.ap_ package.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", args[2],
                "-J", generated.toString(), "-F", target.resolve("resources.ap_").toString(),
                "-S", base.resolve("src/main/res").toString(), "-A", base.resolve("src/main/assets").toString()));
        for (String dir : resDirs) {
            cmd.add("-S");
            cmd.add(dir);
        }
        cmd.add("--extra-packages");
        cmd.add(String.join(":", packages));
        // inheritIO sends aapt's output to this process's console, and waitFor blocks until aapt
        // exits.
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed: " + cmd);
    }

    /**
     * Extracts every entry of the stream into dest, keeping entry paths and overwriting existing
     * files, and closes the stream at the end. META-INF entries are skipped, so a jar's manifest
     * and signature files never reach the class output.
     */
    private static void unzip(InputStream in, Path dest) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                Path out = dest.resolve(e.getName()).normalize();
                if (e.getName().startsWith("META-INF/")) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    // Parent folders are created here too, because a file entry can come before
                    // its folder's entry or have none.
                    Files.createDirectories(out.getParent());
                    Files.copy(zip, out, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}

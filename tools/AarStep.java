/*
 * Turns the resolved AAR lists into class folders, generated R sources and a resource apk for a
 * JVM test build. main reads two path lists and unpacks each AAR once into a cached folder,
 * rewriting some through Jetifier and patching their XML first. It then merges the jars into a
 * class folder and runs aapt over the project's res folder and the collected AAR res folders. The
 * app's R is made extendable, and one R per collected package is written that extends it, so every
 * package reads one id table. aapt must finish before its R.java is read, and the res list is
 * complete only after the AAR loop.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The build's AAR and resource step (run by exec-maven-plugin with the JDK and Jetifier):
 * unzips each AAR that Maven resolved, puts its classes.jar and libs/*.jar into the class
 * folders (first copy of a class wins, as on a class path; test-only AARs go to test-classes),
 * hands its res/ to Debian's aapt, which writes the app's R and the resources apk, then writes
 * an R for every other package that reads resources, and the file Robolectric reads.
 * Args: project dir, build dir, framework-res.apk.
 */
public class AarStep {
    /**
     * Package whose R aapt writes, since the project manifest is passed with -m; every other
     * package's R extends this one.
     */
    static final String APP = "com.pingan.project.pingan";
    /** Project packages that read R besides the app's own. */
    static final String[] PROJECT_PACKAGES = {
            "com.pingan.project.lib_comm", "com.pingan.project.lib_login", "com.pingan.project.lib_circle",
            "com.pingan.project.lib_answer_online", "com.pingan.project.lib_homework",
            "com.pingan.project.lib_personal", "com.pingan.project.lib_teacher_class",
            "com.pingan.project.lib_xst", "com.pingan.project.libparentschool"};

    /** Libraries built on the support library whose Fragments androidx screens host: Jetifier rewrites them first. */
    static final String[] JETIFY = {"/com/rockerhieu/emojicon/"};

    public static void main(String[] args) throws Exception {
        Path project = Paths.get(args[0]), build = Paths.get(args[1]);
        String frameworkRes = args[2];
        // Both lists come from readList, so a missing file gives an empty list and the loop below
        // does nothing.
        List<String> mainAars = readList(build.resolve("aars-main.txt"));
        List<String> allAars = readList(build.resolve("aars-all.txt"));
        Path classes = build.resolve("classes"), testClasses = build.resolve("test-classes");
        Path gen = build.resolve("generated-sources/r");
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);
        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>(Arrays.asList(PROJECT_PACKAGES));
        for (String aar : allAars) {
            boolean main = mainAars.contains(aar);
            // Cache folder named after the AAR file, e.g. ".../foo-1.2.aar" becomes
            // "aars/foo-1.2"; an existing folder skips jetify, unzip and fixRes on later runs.
            Path out = build.resolve("aars").resolve(Paths.get(aar).getFileName().toString().replace(".aar", ""));
            if (!Files.exists(out)) {
                Path source = Paths.get(aar);
                if (Arrays.stream(JETIFY).anyMatch(aar::contains)) {
                    source = jetify(source, build.resolve("jetified"));
                }
                // classFolder is null here, so every entry is written into a fresh folder,
                // META-INF included.
                unzip(Files.newInputStream(source), out, null);
                fixRes(out.resolve("res"));
            }
            Path target = main ? classes : testClasses;
            Path jar = out.resolve("classes.jar");
            if (Files.exists(jar)) {
                unzip(Files.newInputStream(jar), target, target);
            }
            Path libs = out.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (Stream<Path> s = Files.list(libs)) {
                    // Sorting fixes the order, so which jar supplies a duplicated class is the
                    // same on every run.
                    for (Path lib : s.filter(p -> p.toString().endsWith(".jar")).sorted().collect(Collectors.toList())) {
                        unzip(Files.newInputStream(lib), target, target);
                    }
                }
            }
            // the support library only lends its classes to the libraries built on it
            boolean support = aar.contains("/com/android/support/") || aar.contains("/android/arch/");
            // Only main, non-support AARs add res folders and packages; test-only AARs contribute
            // classes alone.
            if (main && !support) {
                Path res = out.resolve("res");
                boolean hasRes = false;
                if (Files.isDirectory(res)) {
                    try (Stream<Path> s = Files.list(res)) {
                        // An empty res folder is left out, so aapt gets no -S for it.
                        hasRes = s.findAny().isPresent();
                    }
                }
                if (hasRes) {
                    resDirs.add(res.toString());
                }
                String pkg = manifestPackage(out.resolve("AndroidManifest.xml"));
                if (pkg != null) {
                    packages.add(pkg);
                }
            }
        }

        Path apk = build.resolve("app-resources.apk");
        if (Files.exists(gen)) {
            try (Stream<Path> s = Files.walk(gen)) {
                // Reverse order deletes children before their folders, clearing stale R files from
                // removed packages.
                s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
        Files.createDirectories(gen);
        // -m writes R under package folders in gen and --auto-add-overlay lets AAR res folders add
        // new resources. Per aapt's usage, with several -S folders the leftmost match wins, so the
        // project's own res overrides AAR res.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", project.resolve("src/main/AndroidManifest.xml").toString(), "-I", frameworkRes,
                "-J", gen.toString(), "-F", apk.toString(), "-S", project.resolve("src/main/res").toString()));
        for (String res : resDirs) {
            cmd.add("-S");
            cmd.add(res);
        }
        Path assets = project.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        // inheritIO sends aapt's messages to the build log; a non-zero exit stops the step before
        // any R is read.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }

        // the app's R: nested classes lose `final` so that each package's R can extend them
        Path appR = gen.resolve(APP.replace('.', '/')).resolve("R.java");
        String r = new String(Files.readAllBytes(appR), StandardCharsets.UTF_8);
        r = r.replace("public static final class ", "public static class ");
        Files.write(appR, r.getBytes(StandardCharsets.UTF_8));
        List<String> kinds = new ArrayList<>();
        // Runs after the final-removal, so it collects each resource kind, e.g. "id", "layout",
        // "string".
        Matcher m = Pattern.compile("public static class (\\w+) \\{").matcher(r);
        while (m.find()) {
            kinds.add(m.group(1));
        }
        // The app's own R is the real table and must not be overwritten by an extending stub.
        packages.remove(APP);
        for (String pkg : packages) {
            StringBuilder sb = new StringBuilder("package ").append(pkg).append(";\n\n/** Generated by tools/AarStep: the app's one resource table. */\npublic final class R {\n");
            for (String kind : kinds) {
                // A subclass exposes the parent's static fields, so e.g. com.x.R.layout.main
                // resolves to the app's R.layout.main value.
                sb.append("    public static class ").append(kind).append(" extends ").append(APP)
                        .append(".R.").append(kind).append(" {}\n");
            }
            sb.append("}\n");
            Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.write(file, sb.toString().getBytes(StandardCharsets.UTF_8));
        }

        // Written into test-classes so it is on the test class path, pointing at the manifest and
        // the apk aapt just built.
        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.write(config, Arrays.asList(
                "android_merged_manifest=" + project.resolve("src/main/AndroidManifest.xml"),
                "android_resource_apk=" + apk,
                "android_custom_package=" + APP), StandardCharsets.UTF_8);
    }

    /** The AAR with its support-library references rewritten to androidx, as Gradle's Jetifier does. */
    @SuppressWarnings("deprecation")
    static Path jetify(Path aar, Path dir) throws IOException {
        Files.createDirectories(dir);
        // The rewritten AAR keeps its file name under dir, so main derives the same cache folder
        // name for it.
        Path out = dir.resolve(aar.getFileName());
        Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, false, false, false, null)
                .transform2(Collections.singleton(new FileMapping(aar.toFile(), out.toFile())), true, false);
        return out;
    }

    static List<String> readList(Path file) throws IOException {
        if (!Files.exists(file)) {
            return new ArrayList<>();
        }
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).trim();
        List<String> list = new ArrayList<>();
        // Entries are split on the platform path separator, ":" on Unix; blanks from doubled
        // separators are dropped.
        for (String s : text.split(File.pathSeparator)) {
            if (!s.isEmpty()) {
                list.add(s);
            }
        }
        return list;
    }

    /** Unzips into out; with classFolder set, only new class and resource files are written. */
    static void unzip(InputStream in, Path out, Path classFolder) throws IOException {
        // Files.copy from the ZipInputStream reads only up to the end of the current entry, so
        // each file gets just its own bytes.
        try (ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry e;
            while ((e = zip.getNextEntry()) != null) {
                String name = e.getName();
                // In class-folder mode META-INF is skipped except service files, which
                // ServiceLoader needs; module-info.class is skipped too.
                if (e.isDirectory() || (classFolder != null && (name.startsWith("META-INF/") && !name.startsWith("META-INF/services/")
                        || name.equals("module-info.class")))) {
                    continue;
                }
                Path file = out.resolve(name).normalize();
                // normalize plus startsWith drops entries whose names climb out of out with "../".
                // In class-folder mode an existing file is kept, which gives first-copy-wins.
                if (!file.startsWith(out) || (classFolder != null && Files.exists(file))) {
                    continue;
                }
                Files.createDirectories(file.getParent());
                Files.copy(zip, file);
            }
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) {
            return null;
        }
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8));
        // Takes the first package attribute in the text; none, or no manifest, gives null and main
        // adds no package.
        return m.find() ? m.group(1) : null;
    }

    /** Rewrites what aapt2 reads and Debian's aapt1 doesn't, in the unzipped copy only. */
    static void fixRes(Path res) throws IOException {
        if (!Files.isDirectory(res)) {
            return;
        }
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        for (Path f : files) {
            String text = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
            String fixed = text;
            String dir = f.getParent().getFileName().toString();
            if (dir.startsWith("values")) {
                // <id name="x"/> becomes <item type="id" name="x"/>; the next line does the same
                // for the empty open-and-close form.
                fixed = fixed.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                fixed = fixed.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                // inside a styleable an android: attribute is only referenced, never given a format
                fixed = fixed.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                        .replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
            } else {
                // Outside values folders, "@id/x" becomes "@+id/x", so an id that is used before
                // it is declared is created rather than rejected.
                fixed = fixed.replaceAll("\"@id/", "\"@+id/");
            }
            // Unchanged files are not rewritten.
            if (!fixed.equals(text)) {
                Files.write(f, fixed.getBytes(StandardCharsets.UTF_8));
            }
        }
    }
}

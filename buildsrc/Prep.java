/*
 * Runs as one pass from main: it first sets the shared static base and target paths, which every
 * other method resolves against. It then symlinks the listed sources into a staging tree and
 * unpacks each AAR. Each AAR's classes go into the main or the test class directory. Finally it
 * rewrites and links all resource folders into one resource package and turns the resulting symbol
 * table into R classes. Marker files under the target directory (.done, .aar-NAME, .linked) let a
 * rerun skip unpacking, class extraction and linking when their inputs have not changed.
 */
import java.io.*;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step (run by exec-maven-plugin in generate-sources) that does what the Android Gradle plugin
 * would: unpacks the AARs' classes onto the class path, links the app's and the libraries' resources
 * with Debian's aapt, writes the R classes and Robolectric's test_config.properties, and stages the
 * sources named in sources.txt.
 *
 * Arguments: basedir, target dir, path of android-all jar.
 */
public class Prep {
    /**
     * Used both as the package of the full R class and as android_custom_package in the test
     * config, so the two always agree.
     */
    static final String APP_PACKAGE = "com.daltador.report";
    /** R packages that the code names but that no served AAR brings; they get every symbol. */
    static final String[] EXTRA_R_PACKAGES = {"com.just.agentweb", "com.umeng.umzid", "com.umeng.socialize.core", "com.daltador.report.common"};
    /**
     * Passed to aapt as an include and also dumped by frameworkStub to learn which framework names
     * it already defines.
     */
    static final String FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk";

    /**
     * Static and unset until main assigns them, so every other method must only be called after
     * that.
     */
    static Path base, target;

    /**
     * Arguments are positional; fewer than three throws ArrayIndexOutOfBoundsException before
     * anything is written.
     */
    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]);
        target = Paths.get(args[1]);
        Path androidAll = Paths.get(args[2]);
        stageSources();
        List<Path> mainAars = readList(target.resolve("aar-main.txt"));
        // Copied into a mutable list because List.of from readList cannot be modified by
        // removeAll.
        List<Path> testAars = new ArrayList<>(readList(target.resolve("aar-test.txt")));
        // AARs needed by both main and test are dropped here, so they are unpacked once, into
        // classes, where tests also see them.
        testAars.removeAll(mainAars);
        List<Aar> aars = new ArrayList<>();
        for (Path p : mainAars) aars.add(unpack(p, target.resolve("classes")));
        // Test-only AARs are not added to aars, so their resources are never linked and they get
        // no R class.
        for (Path p : testAars) unpack(p, target.resolve("test-classes"));
        linkResources(aars, androidAll);
    }

    // ---------------------------------------------------------------- sources

    static void stageSources() throws IOException {
        Path staged = target.resolve("staged");
        // Wiped first so that a line removed from sources.txt does not leave a stale link behind.
        deleteTree(staged);
        Files.createDirectories(staged);
        Path src = base.resolve("src/main/java");
        int n = 0;
        for (String line : Files.readAllLines(base.resolve("sources.txt"))) {
            line = line.trim();
            // Blank lines and lines starting with # are skipped; other lines are paths relative to
            // src/main/java.
            if (line.isEmpty() || line.startsWith("#")) continue;
            Path from = src.resolve(line);
            // Fails the build at the first missing entry rather than compiling a partial tree.
            if (!Files.exists(from)) throw new FileNotFoundException("sources.txt names a missing file: " + line);
            Path to = staged.resolve(line);
            Files.createDirectories(to.getParent());
            // Links point at the absolute source path, so edits show through without restaging; a
            // duplicated line in sources.txt makes createSymbolicLink throw because the link
            // already exists.
            Files.createSymbolicLink(to, from.toAbsolutePath());
            n++;
        }
        System.out.println("[prep] staged " + n + " source files");
    }

    // ---------------------------------------------------------------- AARs

    static class Aar {
        /**
         * File name without the .aar suffix, e.g. lib-1.2.aar gives lib-1.2; it names the unpack
         * folder, the class stamp and the res copy.
         */
        String name;
        Path dir;
        /**
         * Null when the AAR has no manifest or no package attribute; writeRClasses then writes no
         * R class for it.
         */
        String pkg;
        /**
         * Null unless res holds at least one regular file, so empty res trees are not passed to
         * aapt.
         */
        Path res;
    }

    static List<Path> readList(Path file) throws IOException {
        // A missing or blank list file means no AARs, not an error.
        if (!Files.exists(file)) return List.of();
        String s = Files.readString(file).trim();
        if (s.isEmpty()) return List.of();
        // Entries are joined with the platform path separator, e.g. a.aar:b.aar on Unix.
        return Arrays.stream(s.split(File.pathSeparator)).map(Paths::get).collect(Collectors.toList());
    }

    static Aar unpack(Path aarFile, Path classesDir) throws IOException {
        Aar aar = new Aar();
        aar.name = aarFile.getFileName().toString().replaceAll("\\.aar$", "");
        aar.dir = target.resolve("aars").resolve(aar.name);
        // The .done marker is written only after a full unzip, so an interrupted unpack is wiped
        // and redone on the next run.
        if (!Files.exists(aar.dir.resolve(".done"))) {
            deleteTree(aar.dir);
            unzip(aarFile, aar.dir, e -> true);
            Files.writeString(aar.dir.resolve(".done"), "");
        }
        Path manifest = aar.dir.resolve("AndroidManifest.xml");
        if (Files.exists(manifest)) {
            // A plain regex over the manifest text, so the first package="..." found wins.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
            if (m.find()) aar.pkg = m.group(1);
        }
        Path res = aar.dir.resolve("res");
        if (Files.isDirectory(res) && hasFiles(res)) aar.res = res;
        // Stamped per class directory, so the same AAR unpacked once is still extracted into a
        // second class directory if asked.
        Path stamp = classesDir.resolve(".aar-" + aar.name);
        if (!Files.exists(stamp)) {
            Files.createDirectories(classesDir);
            List<Path> jars = new ArrayList<>();
            if (Files.exists(aar.dir.resolve("classes.jar"))) jars.add(aar.dir.resolve("classes.jar"));
            Path libs = aar.dir.resolve("libs");
            if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
                s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
            // All jars of one AAR go into the same directory; a class present in two jars is
            // overwritten by the later one.
            for (Path jar : jars) extractClasses(jar, classesDir, aar.name);
            Files.writeString(stamp, "");
        }
        return aar;
    }

    static void extractClasses(Path jar, Path out, String owner) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(jar))) {
            ZipEntry e;
            while ((e = zin.getNextEntry()) != null) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                boolean keep;
                // From META-INF only Kotlin module files and service registrations are kept;
                // signatures and manifests are dropped.
                if (n.startsWith("META-INF/")) {
                    keep = n.endsWith(".kotlin_module") || n.startsWith("META-INF/services/");
                } else {
                    // module-info.class is dropped so the merged directory is not read as a named
                    // module.
                    keep = !n.equals("module-info.class");
                }
                if (!keep) continue;
                // Two AARs may ship a Kotlin module file of the same name (rxbinding3/4): keep both.
                if (n.endsWith(".kotlin_module")) n = "META-INF/" + owner + "_" + n.substring("META-INF/".length());
                // With owner lib and entry META-INF/core.kotlin_module the file becomes
                // META-INF/lib_core.kotlin_module.
                Path to = out.resolve(n);
                Files.createDirectories(to.getParent());
                byte[] data = zin.readAllBytes();
                // Service files from several jars are appended, newline-separated, so every
                // provider stays registered; any other existing file is overwritten.
                if (n.startsWith("META-INF/services/") && Files.exists(to)) {
                    Files.write(to, ("\n" + new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
                } else {
                    Files.write(to, data);
                }
            }
        }
    }

    static void unzip(Path zip, Path out, java.util.function.Predicate<String> filter) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(zip))) {
            ZipEntry e;
            while ((e = zin.getNextEntry()) != null) {
                if (e.isDirectory() || !filter.test(e.getName())) continue;
                // Entries whose normalized path lands outside out, such as ../x, are skipped
                // rather than written.
                Path to = out.resolve(e.getName()).normalize();
                if (!to.startsWith(out)) continue;
                Files.createDirectories(to.getParent());
                Files.write(to, zin.readAllBytes());
            }
        }
    }

    // ---------------------------------------------------------------- resources

    static void linkResources(List<Aar> aars, Path androidAll) throws Exception {
        Path work = target.resolve("res-work");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path appRes = base.resolve("src/main/res");
        Path apk = target.resolve("resources.ap_");
        Path rtxtDir = target.resolve("r-txt");

        // Skip when nothing changed since the last link.
        long newest = Math.max(newestTime(appRes), Files.getLastModifiedTime(manifest).toMillis());
        // This source file counts as an input, so changing the rewrite rules below forces a
        // relink.
        newest = Math.max(newest, Files.getLastModifiedTime(base.resolve("buildsrc/Prep.java")).toMillis());
        newest = Math.max(newest, newestTime(base.resolve("src/main/assets")));
        Path stamp = target.resolve("res-work/.linked");
        Path rDir = target.resolve("generated-sources/r");
        // Besides the timestamps, the stamp's content must equal the comma-joined AAR names, so
        // adding, removing or reordering an AAR relinks.
        if (Files.exists(stamp) && Files.exists(apk) && Files.exists(rDir)
                && Files.getLastModifiedTime(stamp).toMillis() >= newest
                && Files.readString(stamp).equals(aars.stream().map(a -> a.name).collect(Collectors.joining(",")))) {
            // The test config is rewritten even on the quick path, in case test-classes was
            // cleaned on its own.
            writeTestConfig(manifest, apk);
            System.out.println("[prep] resources up to date");
            return;
        }

        deleteTree(work);
        Files.createDirectories(work);
        List<Path> resDirs = new ArrayList<>();
        // The app's folder is added first; aapt takes the first match left to right, so app
        // resources override library ones of the same name.
        if (Files.isDirectory(appRes)) {
            Path fixed = work.resolve("app");
            copyFixed(appRes, fixed);
            resDirs.add(fixed);
        }
        for (Aar aar : aars) {
            if (aar.res == null) continue;
            Path fixed = work.resolve(aar.name);
            copyFixed(aar.res, fixed);
            resDirs.add(fixed);
        }

        // Built once and cached as android-stub.apk; see frameworkStub.
        Path stub = frameworkStub(androidAll, work.resolve("android-stub"));

        deleteTree(rtxtDir);
        Files.createDirectories(rtxtDir);
        // --auto-add-overlay lets later folders add resources the first folder lacks; the stub and
        // the framework package are both includes, so names from either resolve.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", stub.toString(), "-I", FRAMEWORK_RES));
        for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        // Assets are passed only when the folder exists; otherwise aapt would fail on a missing -A
        // path.
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        // --output-text-symbols writes the R.txt that writeRClasses reads; the R.java from -J is
        // not used.
        cmd.addAll(List.of("-J", rtxtDir.toString(), "--output-text-symbols", rtxtDir.toString(), "-F", apk.toString()));
        run(cmd);

        writeRClasses(aars, rtxtDir.resolve("R.txt"), rDir);
        writeTestConfig(manifest, apk);
        // Written last, so a failed aapt run leaves the stamp stale and the next build links
        // again.
        Files.writeString(stamp, aars.stream().map(a -> a.name).collect(Collectors.joining(",")));
    }

    static void writeTestConfig(Path manifest, Path apk) throws IOException {
        // Robolectric reads this file from the test class path at com/android/tools.
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
                + "android_resource_apk=" + apk.toAbsolutePath() + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    /**
     * Turns <id name="x"/> or <id name="x"></id> into <item type="id" name="x"/>.
     */
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>|<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>");
    /**
     * Drops the format from android: attribute references, e.g. <attr name="android:textSize"
     * format="dimension"/> becomes <attr name="android:textSize"/>.
     */
    static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile("<attr\\s+(?:format=\"[^\"]*\"\\s+)?name=\"(android:[^\"]+)\"(?:\\s+format=\"[^\"]*\")?");
    /**
     * DOTALL and the lazy body let one macro span lines without swallowing the next one.
     */
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    /**
     * A dimen ending in %, e.g. <dimen name="w">50%</dimen>, becomes a fraction item with the same
     * name and value.
     */
    static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>");

    /** Copies a res folder, rewriting what aapt v1 can't read (see BUILD notes). */
    static void copyFixed(Path from, Path to) throws IOException {
        // Filled from every values* folder before any file is written, so a layout can use a macro
        // defined in any qualifier; a name defined twice keeps the last one walked.
        Map<String, String> macros = new HashMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(from)) {
            files = s.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        for (Path f : files) {
            // Values folders are recognised by their parent directory name, so values-night and
            // values-v21 count too.
            if (f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml")) {
                Matcher m = MACRO.matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
        for (Path f : files) {
            Path out = to.resolve(from.relativize(f).toString());
            Files.createDirectories(out.getParent());
            // Non-XML files such as PNGs are copied byte for byte.
            if (!f.toString().endsWith(".xml")) {
                Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
                continue;
            }
            String s = Files.readString(f);
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            if (values) {
                s = ID_TAG.matcher(s).replaceAll(mr -> "<item type=\"id\" name=\"" + (mr.group(1) != null ? mr.group(1) : mr.group(2)) + "\"/>");
                s = ANDROID_ATTR_FORMAT.matcher(s).replaceAll("<attr name=\"$1\"");
                // Macro definitions are removed from the output because their uses are inlined
                // below.
                s = MACRO.matcher(s).replaceAll("");
                s = PERCENT_DIMEN.matcher(s).replaceAll("<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
            } else {
                // Outside values, @id/ becomes @+id/, so an id that is only referenced is created
                // instead of failing the link.
                s = s.replace("\"@id/", "\"@+id/");
            }
            if (!macros.isEmpty()) {
                // Up to three passes let a macro whose value names another macro resolve;
                // replacement needs a following < or ", so only whole element text or attribute
                // values change.
                for (int i = 0; i < 3 && s.contains("@macro/"); i++) {
                    for (Map.Entry<String, String> e : macros.entrySet()) s = s.replace("@macro/" + e.getKey() + "<", e.getValue() + "<")
                            .replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"");
                }
            }
            Files.writeString(out, s);
        }
    }

    /**
     * Only these types are looked up in android.R and put in the stub.
     */
    static final String[] STUB_TYPES = {"attr", "color", "dimen", "integer", "bool", "string", "id"};

    /**
     * A package "android" holding the framework resources newer than Debian's framework-res.apk (API 29)
     * that the libraries name, with their real ids read from android-all's android.R.
     */
    static Path frameworkStub(Path androidAll, Path dir) throws Exception {
        Path apk = target.resolve("android-stub.apk");
        // Reused whenever the file exists; it is rebuilt only after the target directory is
        // cleaned.
        if (Files.exists(apk)) return apk;
        Set<String> known = new HashSet<>();
        // Each matching line yields a key such as attr/foo for a name the framework package
        // already has.
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+)/(\\S+?):");
        for (String line : runOut(List.of("aapt", "dump", "resources", FRAMEWORK_RES))) {
            Matcher m = spec.matcher(line);
            if (m.find()) known.add(m.group(1) + "/" + m.group(2));
        }
        StringBuilder pub = new StringBuilder("<resources>\n");
        StringBuilder defs = new StringBuilder("<resources>\n");
        // A null parent keeps the lookup to android-all alone, so the build's own classes cannot
        // supply android.R.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            for (String type : STUB_TYPES) {
                Class<?> c = Class.forName("android.R$" + type, true, cl);
                Map<Integer, Integer> typeBytes = new HashMap<>();
                for (Field f : c.getDeclaredFields()) {
                    // Counts each value's type byte, bits 16 to 23; 0x01010003 gives (0x01010003
                    // >> 16) & 0xff = 0x01.
                    if (Modifier.isStatic(f.getModifiers()) && f.getType() == int.class) typeBytes.merge((f.getInt(null) >> 16) & 0xff, 1, Integer::sum);
                }
                // The most common type byte is taken as the real one for this type.
                int typeByte = Collections.max(typeBytes.entrySet(), Map.Entry.comparingByValue()).getKey();
                for (Field f : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) continue;
                    String name = f.getName();
                    if (known.contains(type + "/" + name)) continue;
                    int id = f.getInt(null);
                    if (((id >> 16) & 0xff) != typeByte) continue; // staged ids of unreleased platforms
                    // public entries pin each name to the exact id in android.R, so compiled
                    // library code and linked resources agree.
                    pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, id));
                    // Values are placeholders; the linked app only needs the names and ids to
                    // exist.
                    switch (type) {
                        case "attr": defs.append("  <attr name=\"").append(name).append("\"/>\n"); break;
                        case "color": defs.append("  <color name=\"").append(name).append("\">#ff000000</color>\n"); break;
                        case "dimen": defs.append("  <dimen name=\"").append(name).append("\">0dp</dimen>\n"); break;
                        case "integer": defs.append("  <integer name=\"").append(name).append("\">0</integer>\n"); break;
                        case "bool": defs.append("  <bool name=\"").append(name).append("\">false</bool>\n"); break;
                        case "string": defs.append("  <string name=\"").append(name).append("\">").append(name).append("</string>\n"); break;
                        default: defs.append("  <item type=\"id\" name=\"").append(name).append("\"/>\n");
                    }
                }
            }
        }
        pub.append("</resources>\n");
        defs.append("</resources>\n");
        deleteTree(dir);
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("res/values/public.xml"), pub);
        Files.writeString(dir.resolve("res/values/values.xml"), defs);
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        // -x asks aapt for non-application resource ids, so the pinned framework ids are accepted.
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()));
        return apk;
    }

    // ---------------------------------------------------------------- R classes

    static void writeRClasses(List<Aar> aars, Path rtxt, Path outDir) throws IOException {
        deleteTree(outDir);
        List<String> all = Files.readAllLines(rtxt);
        // Maps type plus name to the app's R.txt line; int attr foo 0x7f010000 has the key attr
        // foo.
        Map<String, String> byKey = new LinkedHashMap<>();
        for (String l : all) {
            // A limit of 4 keeps a styleable array like { 0x1, 0x2 } whole in the last field.
            String[] p = l.split(" ", 4);
            if (p.length == 4) byKey.put(p[1] + " " + p[2], l);
        }
        // The app package and each extra package get every symbol.
        writeR(APP_PACKAGE, all, outDir);
        for (String pkg : EXTRA_R_PACKAGES) writeR(pkg, all, outDir);
        Set<String> done = new HashSet<>(List.of(APP_PACKAGE));
        done.addAll(List.of(EXTRA_R_PACKAGES));
        for (Aar aar : aars) {
            // Skips AARs without a package and packages already written, so one package is written
            // only once.
            if (aar.pkg == null || done.contains(aar.pkg)) continue;
            Path libR = aar.dir.resolve("R.txt");
            List<String> lines = new ArrayList<>();
            if (Files.exists(libR)) {
                for (String l : Files.readAllLines(libR)) {
                    String[] p = l.split(" ", 4);
                    if (p.length < 4) continue;
                    // Each symbol the library lists takes the app's linked line, so it carries the
                    // final id; symbols missing from the app's table are dropped.
                    String mine = byKey.get(p[1] + " " + p[2]);
                    if (mine != null) lines.add(mine);
                }
            }
            // A library with no matching symbols and no resources gets no R; one with resources
            // still gets an empty R class.
            if (lines.isEmpty() && aar.res == null) continue;
            writeR(aar.pkg, lines, outDir);
            done.add(aar.pkg);
        }
    }

    static void writeR(String pkg, List<String> lines, Path outDir) throws IOException {
        // TreeMap keeps the nested type classes in alphabetical order, so the output is stable
        // between runs.
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String l : lines) {
            String[] p = l.split(" ", 4);
            if (p.length < 4) continue;
            StringBuilder sb = types.computeIfAbsent(p[1], k -> new StringBuilder());
            // R.txt already holds the braces for arrays, so the line reads new int[] { ... }.
            if (p[0].equals("int[]")) {
                sb.append("    public static final int[] ").append(p[2]).append(" = new int[] ")
                        .append(p[3]).append(";\n");
            } else {
                sb.append("    public static final int ").append(p[2]).append(" = ").append(p[3]).append(";\n");
            }
        }
        StringBuilder out = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : types.entrySet()) {
            out.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
        }
        out.append("}\n");
        Path f = outDir.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, out);
    }

    // ---------------------------------------------------------------- helpers

    static void run(List<String> cmd) throws Exception {
        List<String> out = runOut(cmd);
        // Blank lines and aapt's ResourceType warnings are hidden; everything else is echoed with
        // an [aapt] prefix.
        for (String l : out) if (!l.isBlank() && !l.contains("ResourceType W")) System.out.println("[aapt] " + l);
    }

    static List<String> runOut(List<String> cmd) throws Exception {
        // stderr is merged and read to the end before waitFor, so a full error pipe cannot stall
        // the child process.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        List<String> out = new BufferedReader(new InputStreamReader(p.getInputStream())).lines().collect(Collectors.toList());
        if (p.waitFor() != 0) {
            out.forEach(System.err::println);
            // Prints all output to stderr, then names only the first three words of the command,
            // e.g. failed: aapt package -f.
            throw new IllegalStateException("failed: " + String.join(" ", cmd.subList(0, Math.min(cmd.size(), 3))));
        }
        return out;
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    static long newestTime(Path dir) throws IOException {
        if (!Files.exists(dir)) return 0;
        try (Stream<Path> s = Files.walk(dir)) {
            // Directories' own times count too, so a deleted file still bumps its folder's time; a
            // missing folder gives 0.
            return s.mapToLong(p -> p.toFile().lastModified()).max().orElse(0);
        }
    }

    static void deleteTree(Path dir) throws IOException {
        // NOFOLLOW_LINKS lets a dangling link be removed; walk does not follow links, so the
        // staged links are deleted, not their targets.
        if (!Files.exists(dir, LinkOption.NOFOLLOW_LINKS)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts children before their parents, so each directory is empty when it
            // is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}

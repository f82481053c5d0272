/*
 * Reads the app's R.txt into a map from "type name" to "javaType value". Then, for each library
 * argument, it keeps only the library symbols that map holds, groups them by resource type and
 * writes one R.java under the output folder, in folders named after the library's package.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Writes a slim, non-final R class for each library package: the symbols of the library's R.txt
 * with the values aapt gave them in the app's R.txt. Arguments: the app's R.txt, the output
 * folder, then package=path/R.txt for each library.
 */
public class LibraryR {
    public static void main(String[] args) throws IOException {
        Map<String, String> app = new HashMap<>();
        for (String line : Files.readAllLines(Path.of(args[0]))) {
            // Each line splits into at most four fields, e.g. "int drawable icon 0x7f080001"; the
            // fourth keeps its spaces, so an int[] line keeps its whole brace list.
            String[] p = line.split(" ", 4);
            app.put(p[1] + " " + p[2], p[0] + " " + p[3]);
        }
        Map<String, Boolean> done = new HashMap<>();
        for (int i = 2; i < args.length; i++) {
            String pkg = args[i].substring(0, args[i].indexOf('='));
            // put returns the earlier value for a package already seen, so any later argument
            // naming it is skipped.
            if (done.put(pkg, true) != null || pkg.equals("com.kolodie.vhfe")) {
                continue;
            }
            // A TreeMap writes the inner classes in type-name order.
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String line : Files.readAllLines(Path.of(args[i].substring(pkg.length() + 1)))) {
                String[] p = line.split(" ", 4);
                if (p.length < 4) {
                    continue;
                }
                String value = app.get(p[1] + " " + p[2]);
                // Library symbols that the app's table lacks get no field.
                if (value == null) {
                    continue;
                }
                String[] v = value.split(" ", 2);
                // Array values lose their braces and are wrapped again: "{ 0x1, 0x2 }" becomes
                // "0x1, 0x2", then "{ 0x1, 0x2 }".
                String literal = v[0].equals("int[]") ? "{ " + v[1].replaceAll("[{}]", "").trim() + " }" : v[1];
                types.computeIfAbsent(p[1], k -> new StringBuilder())
                        .append("    public static ").append(v[0]).append(' ').append(p[2])
                        .append(" = ").append(literal).append(";\n");
            }
            StringBuilder out = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            types.forEach((type, body) -> out.append("  public static final class ").append(type)
                    .append(" {\n").append(body).append("  }\n"));
            out.append("}\n");
            // The package is split at its dots into folders, so "a.b" is written to the output
            // folder's a/b/R.java.
            Path dir = Path.of(args[1], pkg.split("\\."));
            Files.createDirectories(dir);
            Files.writeString(dir.resolve("R.java"), out);
        }
    }
}

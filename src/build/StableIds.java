/*
 * Works in two passes: it first gathers style names from every XML file under the resource folder,
 * then scans the sorted R sources for int fields under their type class. It writes one line per
 * resource, sorted by type and name, and fails if a name gets two different values.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Build step: turns the R classes kept in src/main/ids (not compiled) into aapt2's --stable-ids file, so
 * that each resource they name keeps its value. Usage: java StableIds.java IDS_DIR APP_PACKAGE OUT_FILE RES_DIR
 */
public class StableIds {
    /**
     * Takes the type from a header such as "class R$string {" or "class string {"; only lowercase
     * names match.
     */
    private static final Pattern TYPE = Pattern.compile("class\\s+(?:R\\$)?([a-z]+)\\s*\\{");
    private static final Pattern STYLE = Pattern.compile("<style\\s+name=\"([^\"]+)\"");
    /**
     * An int field with a hex or decimal value; int[] fields never match, because a bracket
     * follows int.
     */
    private static final Pattern FIELD = Pattern.compile("int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");

    public static void main(String[] args) throws IOException {
        // A style's R field spells its dots as underscores: take the name as the resource spells it.
        Map<String, String> styles = new TreeMap<>();
        try (Stream<Path> walk = Files.walk(Path.of(args[3]))) {
            for (Path values : walk.filter(p -> p.toString().endsWith(".xml")).toList()) {
                Matcher style = STYLE.matcher(Files.readString(values));
                while (style.find()) {
                    // Keyed by the underscore form, so Theme.App.Dark is stored under
                    // Theme_App_Dark.
                    styles.put(style.group(1).replace('.', '_'), style.group(1));
                }
            }
        }
        Map<String, Integer> ids = new TreeMap<>();
        List<Path> files;
        try (Stream<Path> walk = Files.walk(Path.of(args[0]))) {
            files = walk.filter(p -> p.toString().endsWith(".java")).sorted().toList();
        }
        for (Path file : files) {
            String type = null;
            for (String line : Files.readAllLines(file)) {
                Matcher typeClass = TYPE.matcher(line);
                if (typeClass.find() && !typeClass.group(1).equals("final")) {
                    type = typeClass.group(1);
                }
                Matcher field = FIELD.matcher(line);
                // Fields that come before any type header are skipped.
                if (field.find() && type != null) {
                    // Integer.decode would reject hex above 0x7fffffff; decoding as a long and
                    // casting keeps the same 32 bits.
                    int value = (int) Long.decode(field.group(2)).longValue();
                    // A style field takes its dotted resource name when the XML pass found one;
                    // other types keep the field name.
                    String name = type.equals("style") ? styles.getOrDefault(field.group(1), field.group(1)) : field.group(1);
                    put(ids, type + "/" + name, value, file);
                }
            }
        }
        List<String> out = new ArrayList<>();
        ids.forEach((name, value) -> out.add(args[1] + ":" + name + " = 0x" + String.format("%08x", value)));
        // toAbsolutePath gives a bare file name a parent, the working folder, so getParent is not
        // null.
        Files.createDirectories(Path.of(args[2]).toAbsolutePath().getParent());
        Files.write(Path.of(args[2]), out);
    }

    private static void put(Map<String, Integer> ids, String name, int value, Path file) {
        Integer old = ids.put(name, value);
        // The same name with the same value twice passes; only a different value fails.
        if (old != null && old != value) {
            throw new IllegalStateException(name + " has two values, the second in " + file);
        }
    }
}

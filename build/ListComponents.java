// Developer tool (build/compile-set.py manifest): lists the compiled activities, services and receivers of the given packages.
import java.io.File;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * Prints one line per matching Android component class, such as "activity app.x.MainActivity", in
 * sorted name order.
 */
public class ListComponents {
    /**
     * a[0] is the root of a compiled-classes directory and a[1] is a list of class-name prefixes
     * separated by commas. If either argument is missing, the method throws
     * ArrayIndexOutOfBoundsException.
     */
    public static void main(String[] a) throws Exception {
        Path classes = Paths.get(a[0]);
        List<String> prefixes = Arrays.asList(a[1].split(","));
        List<URL> urls = new ArrayList<>();
        for (String p : System.getProperty("java.class.path").split(File.pathSeparator)) urls.add(new File(p).toURI().toURL());
        // The parent loader is null, so classes resolve only from the class path entries. The
        // Android framework classes must be on that path, or the three forName calls below throw.
        ClassLoader cl = new URLClassLoader(urls.toArray(new URL[0]), null);
        Class<?> act = Class.forName("android.app.Activity", false, cl);
        Class<?> svc = Class.forName("android.app.Service", false, cl);
        Class<?> rcv = Class.forName("android.content.BroadcastReceiver", false, cl);
        List<String> names;
        try (Stream<Path> s = Files.walk(classes)) {
            // Turns each .class path under the root into a class name, e.g. app/x/Foo$Bar.class
            // becomes app.x.Foo$Bar. It keeps only names that start with one of the prefixes.
            names = s.filter(p -> p.toString().endsWith(".class")).map(p -> classes.relativize(p).toString().replace('/', '.').replaceAll("\\.class$", "")).filter(n -> prefixes.stream().anyMatch(n::startsWith)).sorted().collect(Collectors.toList());
        }
        for (String n : names) {
            try {
                // Loading does not run static initializers. Any class that fails to load or link
                // is skipped by the catch below.
                Class<?> c = Class.forName(n, false, cl);
                if (Modifier.isAbstract(c.getModifiers()) || !Modifier.isPublic(c.getModifiers())) continue;
                // Inner classes, meaning nested classes that are not static, are skipped.
                if (c.getEnclosingClass() != null && !Modifier.isStatic(c.getModifiers())) continue;
                // The checks run in this order, so a class that extends both Activity and Service
                // is reported as an activity.
                String kind = act.isAssignableFrom(c) ? "activity" : svc.isAssignableFrom(c) ? "service" : rcv.isAssignableFrom(c) ? "receiver" : null;
                if (kind != null) System.out.println(kind + " " + n);
            } catch (Throwable t) { }
        }
    }
}

package devserver;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/**
 * The start of the phone app on this machine: `mvn test -Dtest=AppStart [-Dsteps=FILE|"step; step"]`.
 * It starts the stand-in server (DevServer), lets Robolectric create MyApplication from the manifest, starts the
 * launcher, follows the app and prints each screen; then it takes the steps (see {@link AppDriver#step}), printing
 * the screen after each. Not a test: surefire runs only *Test classes unless it is named.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private static DevServer server;

    /** Before Robolectric creates the application, so that the app's setting points at the server from its start. */
    @BeforeClass
    public static void startServer() throws IOException {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void run() throws IOException {
        AppDriver app = new AppDriver(System.out);
        System.out.println("-- server " + server.baseUrl());
        try {
            if (launcher() == null) {
                app.launch();
            } else {
                app.open(launcher());
            }
            app.waitFor(3000);
        } catch (RuntimeException | Error e) {
            app.printCrash(e);
        }
        app.print();
        for (String step : steps(System.getProperty("steps", ""))) {
            if (!step.trim().isEmpty() && !step.trim().startsWith("#")) {
                app.step(step);
                app.print();
            }
        }
    }

    /** The launcher activity's class name, or null for the one the manifest names. */
    protected String launcher() {
        return null;
    }

    private static List<String> steps(String steps) throws IOException {
        File file = new File(steps);
        if (!steps.isEmpty() && file.isFile()) {
            return Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        }
        return Arrays.asList(steps.split(";"));
    }
}

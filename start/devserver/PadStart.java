package devserver;

import org.junit.runner.RunWith;

/**
 * The start of the tablet app: `mvn test -Dtest=PadStart [-Dsteps=...]`, as AppStart, from the tablet's launcher
 * (PadSplashActivity) under the tablet's package name, on the tablet tests' screen. Not a test: run by name only.
 */
@RunWith(PadTestRunner.class)
public class PadStart extends AppStart {
    @Override
    protected String launcher() {
        return "com.dorbelia.pad.login.PadSplashActivity";
    }
}

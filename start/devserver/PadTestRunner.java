package devserver;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.pluginapi.config.GlobalConfigProvider;

import java.util.Properties;

/**
 * Runs the tablet app (com.dorbelia.pad) from the one manifest: the build system's test_config.properties names the
 * phone's package and resources; this runner takes the same manifest (its FileProvider renamed) and resource table
 * packaged under the tablet's package name (target/pad/AndroidManifest.xml and target/resources-pad.ap_, written by
 * build/aars-aapt.sh), which DeviceInfoUtils.isPad() reads.
 * Tablet tests and the tablet's start runner (PadStart) run with it, on a tablet screen (landscape).
 */
public class PadTestRunner extends RobolectricTestRunner {
    public static final String PACKAGE = "com.dorbelia.pad";

    public PadTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass, defaultInjector().bind(GlobalConfigProvider.class,
                () -> new Config.Builder().setQualifiers("w1280dp-h800dp-land").build()).build());
    }

    @Override
    protected Properties getBuildSystemApiProperties() {
        Properties properties = new Properties();
        properties.putAll(super.getBuildSystemApiProperties());
        String apk = properties.getProperty("android_resource_apk");
        properties.setProperty("android_resource_apk", apk.replace("resources.ap_", "resources-pad.ap_"));
        properties.setProperty("android_merged_manifest", apk.replace("resources.ap_", "pad/AndroidManifest.xml"));
        properties.setProperty("android_custom_package", PACKAGE);
        return properties;
    }
}

package com.dorbelia.mobile.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorbelia.mobile.activity.comn.MyApplication;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;

import devserver.DevServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** The services ServiceLocator hands out, and the addresses the request layer takes from MZService. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ServicesTest {

    @Test
    public void everyServiceImplHandsOutItsService() throws Exception {
        List<Path> impls;
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            impls = files.filter(p -> p.getFileName().toString().endsWith("$$ServiceImpl.java")).collect(Collectors.toList());
        }
        assertTrue(impls.size() > 20);
        ServiceLocator.initLocator();
        List<String> unserved = new ArrayList<>();
        for (Path impl : impls) {
            String name = Paths.get("src/main/java").relativize(impl).toString().replace('/', '.');
            Class<?> service = Class.forName(name.substring(0, name.length() - "$$ServiceImpl.java".length()));
            Object found = ServiceLocator.getInstance().getService(service);
            if (!service.isInstance(found)) {
                unserved.add(service.getName());
            }
        }
        assertEquals(new ArrayList<String>(), unserved);
    }

    @Test
    public void requestsGoToTheServerWithTheTokenAndUploadsToItsFileCall() throws Exception {
        DevServer server = DevServer.start();
        try {
            ServiceLocator.initLocator();
            IMZService mz = ServiceLocator.getInstance().getService(IMZService.class);
            assertEquals(server.baseUrl() + "CXF/rs", mz.getBaseUrl());
            assertEquals("access_token=", mz.getTokenParamKey());
            assertEquals(server.baseUrl() + "CXF/rs/sys/common/file/upload", mz.getUploadUrl());
            assertEquals(server.baseUrl() + "wms/xs/file/upload/", mz.getUploadUrlByType("wms"));
        } finally {
            server.stop();
        }
    }
}

/*
 * Fetches address data through ApiClient's Retrofit service for CommonApi from a MockWebServer and
 * subscribes an HttpResponseObserver whose callbacks store their arguments in fields. The fields
 * are read right after subscribe returns, so this chain delivers its result before returning. An
 * errorCode of 0 gives onSuccess with the parsed data. Any other errorCode gives onFailure with
 * that code and the server's errorMsg. An HTTP 401 gives code 401 and appends the body's sub-code
 * to the message.
 */
package com.zalvania.base.http.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zalvania.base.common.api.CommonApi;
import com.zalvania.base.component.area.SelectAddress;
import com.zalvania.base.frame.base.BaseApplication;
import com.zalvania.base.http.ApiClient;
import com.zalvania.base.service.locator.ServiceLocator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Retrofit side: ApiClient's call answers reach HttpResponseObserver as success or a mapped failure. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HttpResponseObserverTest {

    private MockWebServer server;
    private SelectAddress result;
    private String failureMessage;
    /**
     * This is an Integer rather than an int, so null shows that onFailure never ran.
     */
    private Integer failureCode;

    private final HttpResponseObserver<SelectAddress> observer = new HttpResponseObserver<SelectAddress>() {
        @Override
        public void onSuccess(SelectAddress data) {
            result = data;
        }

        @Override
        public void onFailure(Throwable e, int code) {
            failureMessage = e.getMessage();
            failureCode = code;
        }
    };

    @Before
    public void setUp() throws IOException {
        // The locator is initialised before ApiClient is first used in fetch.
        ServiceLocator.initLocator();
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    private void fetch(MockResponse response) {
        server.enqueue(response);
        // The mock server's full URL is passed in, so the request goes to this test's server.
        ApiClient.getInstance().getService(CommonApi.class)
                .fetchAddresses(server.url("/address/addressData.txt").toString())
                .subscribe(observer);
    }

    @Test
    public void errorCodeZeroIsSuccess() {
        // Here errorCode is a number, 0 is the success value, and the province list is read into
        // SelectAddress.
        fetch(new MockResponse().setBody("{\"success\":true,\"errorCode\":0,\"data\":{\"province\":[{\"name\":\"P\",\"proID\":1}]}}"));

        assertEquals("P", result.getProvince().get(0).getName());
        // failureCode stays null, which shows the failure path did not also run.
        assertNull(failureCode);
    }

    @Test
    public void anyOtherErrorCodeIsAFailureWithThatCode() {
        fetch(new MockResponse().setBody("{\"success\":false,\"errorCode\":5,\"errorMsg\":\"x\"}"));

        assertNull(result);
        // The envelope's errorCode 5 becomes the failure code even though the HTTP status is 200.
        assertEquals(Integer.valueOf(5), failureCode);
    }

    @Test
    public void theServerMessageReachesTheFailure() {
        fetch(new MockResponse().setBody("{\"success\":false,\"errorCode\":5,\"errorMsg\":\"stock too low\"}"));

        // The failure's message is the errorMsg from the body.
        assertEquals("stock too low", failureMessage);
    }

    @Test
    public void an401SubCodeIsAddedToTheServerMessage() {
        fetch(new MockResponse().setResponseCode(401)
                .setBody("{\"errorCode\":\"401.7\",\"errorMsg\":\"token expired\"}"));

        // The HTTP status 401 is the code, not the string errorCode in the body.
        assertEquals(Integer.valueOf(401), failureCode);
        // The body's errorCode is appended after ",errorCode:". For example, "token expired" and
        // "401.7" give "token expired,errorCode:401.7".
        assertEquals("token expired,errorCode:401.7", failureMessage);
    }
}

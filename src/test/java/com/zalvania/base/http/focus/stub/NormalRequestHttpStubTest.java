/*
 * Sends real POSTs through the singleton NormalRequestHttpStub to a MockWebServer and checks what
 * its HttpListener receives. Each test enqueues one canned answer, calls doPostSync through send,
 * and then reads the fields the listener wrote. An answer lands in received as an
 * MZResponsePacking, and a connection failure lands in failure. The tests read these right after
 * the call returns, so the listener has already run by then. The cases are a typed success
 * envelope, a business error on a 200, an untyped plain-text answer, a 405 tagged with the method,
 * and a dead server.
 */
package com.zalvania.base.http.focus.stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.reflect.TypeToken;
import com.zalvania.base.frame.base.BaseApplication;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.HttpListener;
import com.zalvania.base.http.focus.HttpRequestMode;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.http.focus.bean.RequestBody;
import com.zalvania.base.service.locator.ServiceLocator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** focus-http: a request goes out through the stub's interceptors and its answer is read into the envelope. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class NormalRequestHttpStubTest {

    /**
     * A new server is made for each test, started in setUp and shut down in tearDown, so each test
     * sees only its own enqueued answer.
     */
    private MockWebServer server;
    /**
     * The listener sets this on any HTTP answer, including a non-2xx one such as the 405. It stays
     * null when the connection fails.
     */
    private MZResponsePacking received;
    /**
     * Only onIoError sets this, and the last test expects it filled while received stays null.
     */
    private IOException failure;

    private final HttpListener listener = new HttpListener() {
        @Override
        public void onResponse(MZResponsePacking responseBean) {
            received = responseBean;
        }

        @Override
        public void onIoError(IOException ioException) {
            failure = ioException;
        }
    };

    @Before
    public void setUp() throws IOException {
        server = new MockWebServer();
        server.start();
        // The locator and the stub's basic info are both set before every send, so each request
        // goes out with them in place.
        ServiceLocator.initLocator();
        NormalRequestHttpStub.instance.initBasicInfo(null);
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    /**
     * Builds a POST for a path on the mock server with the given JSON and the Type to parse the
     * answer into. A null type keeps the raw text, as the plain-text case shows.
     */
    private void send(String path, String json, Type type) {
        RequestBody body = new RequestBody(server.url(path).toString(), json);
        body.setRequestType(HttpRequestMode.TYPE_POST);
        body.setDataType(type);
        body.setTag("test");
        NormalRequestHttpStub.instance.doPostSync(false, body, listener);
    }

    @Test
    public void postsJsonAndParsesTheEnvelope() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"success\":true,\"errorCode\":\"\",\"data\":[\"a\",\"b\"]}"));

        // The TypeToken subclass keeps the full generic type, so data can be parsed into a
        // List<String>.
        send("/CXF/rs/sys/list", "{\"pageNum\":0}", new TypeToken<HttpResult<List<String>>>() {
        }.getType());

        // takeRequest returns what the server actually received, so the method, body and headers
        // are checked as they were sent.
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("{\"pageNum\":0}", request.getBody().readUtf8());
        // The stub's interceptors add a trace id header, and only its presence is checked because
        // its value changes from run to run.
        assertNotNull(request.getHeader("X-Mz-TraceId"));
        assertEquals(200, received.code);
        assertTrue(received.saxResult instanceof HttpResult);
        // A value of 0 marks a JSON envelope parsed into the given type, while the plain-text case
        // below expects 2.
        assertEquals(0, received.saxResult.getSaxHttpType());
        assertEquals(Arrays.asList("a", "b"), received.saxResult.getData());
        assertEquals(Boolean.TRUE, received.saxResult.getSuccess());
        // The event code is the full URL. Cutting off the base URL's length minus one keeps the
        // path's leading slash. For example, a base of 22 characters ending in '/' cuts 21
        // characters and leaves /CXF/rs/sys/list.
        assertEquals("/CXF/rs/sys/list", received.saxResult.getEventCode().substring(server.url("/").toString().length() - 1));
    }

    @Test
    public void keepsAnErrorCodeOf200AndTheTextOfAnUntypedAnswer() {
        server.enqueue(new MockResponse().setBody("{\"success\":false,\"errorCode\":\"mz-001\",\"errorMsg\":\"no stock\"}"));
        send("/CXF/rs/order/save", "{}", new TypeToken<HttpResult<String>>() {
        }.getType());
        // A business error still arrives as HTTP 200, and the errorCode and errorMsg from the body
        // are kept on the result.
        assertEquals(200, received.code);
        assertEquals("mz-001", received.saxResult.getErrorCode());
        assertEquals("no stock", received.saxResult.getErrorMsg());

        server.enqueue(new MockResponse().setBody("plain text"));
        // With no type, the body is not parsed as JSON, and type 2 marks the text as kept whole.
        send("/CXF/rs/version.txt", "{}", null);
        assertEquals(2, received.saxResult.getSaxHttpType());
        assertEquals("plain text", received.saxResult.getHttpResultStr());
    }

    @Test
    public void methodNotAllowedIsTaggedWithTheHttpMethod() {
        server.enqueue(new MockResponse().setResponseCode(405).setBody("{\"errorCode\":\"405\",\"errorMsg\":\"Method Not Allowed\"}"));

        send("/CXF/rs/crm/client/delete", "{\"id\":1}", new TypeToken<HttpResult<String>>() {
        }.getType());

        // A non-2xx status still reaches onResponse, carrying its code.
        assertEquals(405, received.code);
        // errorMessage matches the errorMsg in the body.
        assertEquals("Method Not Allowed", received.errorMessage);
        // The result records the POST in this marked form.
        assertEquals("---post---", received.saxResult.getHttpMethod());
    }

    @Test
    public void aFailedConnectionReachesTheListenerAsAnIoError() throws IOException {
        String url = server.url("/CXF/rs/sys/gone").toString();
        // The URL is taken before shutdown, so the request targets a real address where the
        // connection is refused.
        server.shutdown();

        // Only the request type is set, because no answer can arrive to be parsed.
        RequestBody body = new RequestBody(url, "{}");
        body.setRequestType(HttpRequestMode.TYPE_POST);
        NormalRequestHttpStub.instance.doPostSync(false, body, listener);

        assertNotNull(failure);
        // A failed connection reaches only onIoError and never onResponse.
        assertNull(received);
    }
}

package com.beltetor.library.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.result.TuoResult;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetClientTest {

    private HttpServer server;
    private String base;

    public static class Echo {
        public String name;
    }

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // 把请求体放进 res 原样返回
        server.createContext("/echo", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String body = read(exchange.getRequestBody());
                reply(exchange, 200, "{\"status\":0,\"msg\":\"ok\",\"res\":" + body + "}");
            }
        });
        server.createContext("/broken", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                reply(exchange, 500, "oops");
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();

        final String cacheDir = Files.createTempDirectory("netclient").toString();
        NetClient.getInstance().init(new IOkHttpBuilder() {
            @Override
            public String cachePath() {
                return cacheDir;
            }

            @Override
            public int cacheSize() {
                return 1;
            }

            @Override
            public void addInterceptors(OkHttpClient.Builder builder) {
            }

            @Override
            public int readTimeOut() {
                return 5;
            }

            @Override
            public int connectTimeOut() {
                return 5;
            }
        });
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void postSendsJsonBodyAndDeliversParsedResultOnMainLooper() {
        final AtomicReference<TuoResult> result = new AtomicReference<>();
        final AtomicReference<Thread> thread = new AtomicReference<>();
        HashMap<String, String> body = new HashMap<>();
        body.put("name", "小明");
        NetClient.getInstance().request("POST", base + "/echo", body, new Recorder() {
            @Override
            protected void handleSuccessResponse(String url, TuoResult tuoResult) {
                thread.set(Thread.currentThread());
                result.set(tuoResult);
            }
        }, this, new TypeReference<TuoResult<Echo>>() {
        });
        await(result);
        assertFalse(result.get().isFailure());
        assertEquals("小明", ((Echo) result.get().getRes()).name);
        assertSame(Looper.getMainLooper().getThread(), thread.get());
    }

    @Test
    public void httpErrorGoesToFailedResponseWithStatusCode() {
        final AtomicReference<Integer> code = new AtomicReference<>();
        NetClient.getInstance().request("GET", base + "/broken", null, new Recorder() {
            @Override
            protected void handleFailedResponse(String url, int errorCode, String errorServerMsg) {
                code.set(errorCode);
            }
        }, this, new TypeReference<TuoResult<Echo>>() {
        });
        await(code);
        assertEquals(Integer.valueOf(500), code.get());
    }

    private static void await(AtomicReference<?> ref) {
        long deadline = System.currentTimeMillis() + 10000;
        while (ref.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        assertNotNull("no callback", ref.get());
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private abstract static class Recorder extends OkHttpRequestCallBackBase {
        @Override
        protected void handleSuccessResponse(String url, TuoResult tuoResult) {
        }

        @Override
        protected void handleFailedResponse(String url, int errorCode, String errorServerMsg) {
        }

        @Override
        protected void handleSystemFailure(String url, Exception exception) {
        }
    }
}

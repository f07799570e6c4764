/*
 * Checks that convertSuccess on an HTTPCallback parses the response's data field as the callback's
 * type argument. A helper wraps a JSON fragment in a fixed success envelope, and the test decodes
 * one fragment as a single User and another as a List of User.
 */
package com.valnorix.yeyuhaiba.http;

import com.trello.rxlifecycle.components.support.RxFragment;
import com.valnorix.yeyuhaiba.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HTTPCallbackTest {

    /**
     * Builds a 200 OK response; OkHttp's builder needs the request, protocol, code and message
     * set, or build throws.
     */
    private static Response response(String data) {
        return new Response.Builder().request(new Request.Builder().url("http://127.0.0.1/api/getUserDetails").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), "{\"code\":\"000000\",\"success\":true,\"message\":\"\",\"data\":" + data + "}"))
                .build();
    }

    @Test
    public void dataIsParsedAsTheTypeTheCallbackDeclares() throws Exception {
        RxFragment screen = new RxFragment() {
        };
        // The empty braces make an anonymous subclass, so User stays recorded in its generic
        // superclass at runtime instead of being erased.
        User user = new HTTPCallback<User>(screen) {
        }.convertSuccess(response("{\"id\":\"180519\",\"nick\":\"老K\"}")).getData();
        assertEquals("老K", user.getNick());
        List<User> users = new HTTPCallback<List<User>>(screen) {
        }.convertSuccess(response("[{\"id\":\"180518\",\"nick\":\"阿May\"}]")).getData();
        assertEquals("阿May", users.get(0).getNick());
    }
}

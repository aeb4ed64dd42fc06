/*
 * Supplies ApiClient's interceptor, which buffers each response body into memory and returns a
 * copy built from that string.
 */
package app.service.client.network;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Base of the service client's ApiClient: holds the interceptor that reads each answer's body
 * once and hands it on as a fresh copy (the same step as the app's MTRetrofitClient).
 */
public class BaseApiClient {
    public final Interceptor interceptor = chain -> {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        if (body == null) {
            return response;
        }
        // string() reads the whole body and closes it, so the response must carry the new copy
        // onward.
        return response.newBuilder().body(ResponseBody.create(body.string(), body.contentType())).build();
    };
}

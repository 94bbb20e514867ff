/*
 * An OkHttp interceptor that lets each call run first and then writes a debug log of it. It logs
 * the URL, elapsed time, request method, headers and body, then the response status, protocol,
 * content type and full body text. Last comes the decoded msg field, when the body has one. The
 * response is returned unchanged, and its body is read through a cloned buffer so the caller can
 * still consume it. decodeUnicode is the helper that turns backslash escapes in msg back into
 * characters.
 */
package org.fc.yunpay.user.net;

import com.basiclib.utils.SWLog;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

public class LXSHttpLog implements Interceptor {

   private static final String TAG = "ShopUser";

    public LXSHttpLog() {
    }

    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Timing wraps only chain.proceed, so it covers the rest of the chain and the network
        // exchange; anything over 2000 ms gets a warning marker in the log line.
        long t1 = System.currentTimeMillis();
        Response response = chain.proceed(request);
        long t2 = System.currentTimeMillis();

        SWLog.e(TAG, "url      =  : "+response.request().url());
        SWLog.e(TAG, "耗时      =  : "+(t2 - t1) + "毫秒" + ((t2 - t1) > 2000 ? " ❗❗❗❗❗❗❗❗ " : ""));
        //请求前数据获取
        SWLog.e(TAG, "method   =  : "+request.method());
        SWLog.e(TAG,"headers  =  : "+ request.headers().toString());


        //请求时数据动态获取
        printParams(request.body());


        //响应后数据获取
        SWLog.e(TAG, "code     =  : "+response.code());
        SWLog.e(TAG, "message  =  : "+response.message());
        SWLog.e(TAG, "protocol =  : "+response.protocol());

        MediaType mediaType = response.body().contentType();
        BufferedSource source = response.body().source();
        // Requesting Long.MAX_VALUE loads the whole body into the source's buffer; reading a clone
        // leaves the original bytes in place for whoever reads the body after this interceptor.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        String string = buffer.clone().readString(Charset.forName("UTF-8"));
        SWLog.e(TAG,"mediaType =  :  " + String.valueOf(mediaType));
        SWLog.e(TAG, "string    =  :  "+string);


        try {
            // The contains check skips JSON parsing for bodies without the text msg. A body that
            // has that text but is not a JSON object, or has no msg key, ends in the JSONException
            // catch.
            if(string.contains("msg")){
                JSONObject jsonObject = new JSONObject(string) ;
                String msg= jsonObject.getString("msg");
                msg= decodeUnicode(msg);
                SWLog.e(TAG, "msg       =  : "+msg);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return response;
    }

    /**
     * Writes the request body into a fresh buffer and logs it, decoded with the charset from its
     * content type. It falls back to UTF-8 when there is no content type or the type names no
     * charset.
     */
    private void printParams(RequestBody body) throws IOException {
        if(body == null)
            return;
        //创建一个Buffer
        Buffer buffer = new Buffer();
        //将RequestBody写入Buffer
        body.writeTo(buffer);
        //设置UTF-8，防止中文乱码
        Charset charset = Charset.forName("UTF-8");
        //获取contentType
        MediaType mediaType = body.contentType();
        SWLog.e(TAG, "body     =  : " + buffer.readString(mediaType != null ? mediaType.charset(charset) : charset));

    }

    // 还原 \\uxxxx 及 \\t \\r \\n \\f 转义
    private static String decodeUnicode(final String dataStr) {
        int length = dataStr.length();
        final StringBuffer buffer = new StringBuffer(length);
        int index = 0;
        while (index < length) {
            char c = dataStr.charAt(index++);
            if (c == '\\') {
                c = dataStr.charAt(index++);
                if (c == 'u') {
                    int value = 0;
                    for (int i = 0; i < 4; i++) {
                        c = dataStr.charAt(index++);
                        switch (c) {
                            case '0': case '1': case '2': case '3': case '4':
                            case '5': case '6': case '7': case '8': case '9':
                                value = (value << 4) + c - '0';
                                break;
                            case 'A': case 'B': case 'C': case 'D': case 'E': case 'F':
                                value = (value << 4) + 10 + c - 'A';
                                break;
                            case 'a': case 'b': case 'c': case 'd': case 'e': case 'f':
                                value = (value << 4) + 10 + c - 'a';
                                break;
                            default:
                                throw new IllegalArgumentException("Malformed   \\uxxxx   encoding.");
                        }
                    }
                    buffer.append((char) value);
                } else {
                    if (c == 't') {
                        c = '\t';
                    } else if (c == 'r') {
                        c = '\r';
                    } else if (c == 'n') {
                        c = '\n';
                    } else if (c == 'f') {
                        c = '\f';
                    }
                    buffer.append(c);
                }
            } else {
                buffer.append(c);
            }
        }
        return buffer.toString();
    }
}

package chen.anew.com.zhujiang;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import chen.anew.com.zhujiang.net.MyNetRequest;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The answers of one backend endpoint as a server that answers otherwise would send them: their responseObject changed on the way. */
public final class Answers {
    private Answers() {
    }

    /** Until closed, the app gets this endpoint's answers (e.g. "QueryUserInfo") with edit applied to their responseObject. */
    public static AutoCloseable edited(String endpoint, Consumer<JsonObject> edit) throws ReflectiveOperationException {
        Field field = MyNetRequest.class.getDeclaredField("okHttpClient");
        field.setAccessible(true);
        OkHttpClient before = (OkHttpClient) field.get(MyNetRequest.getInstance());
        // newBuilder keeps the dispatcher, so AppTest.answered() still sees these calls
        field.set(MyNetRequest.getInstance(), before.newBuilder().addInterceptor(chain -> {
            Response response = chain.proceed(chain.request());
            if (!chain.request().url().encodedPath().equals("/app/" + endpoint)) return response;
            JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
            edit.accept(body.getAsJsonObject("responseObject"));
            return response.newBuilder().body(ResponseBody.create(response.body().contentType(), body.toString())).build();
        }).build());
        return () -> field.set(MyNetRequest.getInstance(), before);
    }

    /** An edit that changes nothing but holds the answer until released counts down (or 10 s pass). */
    public static Consumer<JsonObject> heldUntil(CountDownLatch released) {
        return o -> {
            try {
                released.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        };
    }
}

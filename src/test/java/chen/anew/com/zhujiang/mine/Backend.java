package chen.anew.com.zhujiang.mine;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import chen.anew.com.zhujiang.common.TokenMgr;

/** The backend as the logged-in customer reaches it from elsewhere (another device, the web). */
final class Backend {
    private Backend() {
    }

    /** responseObject of GET /app/name with the app's token. */
    static JsonObject call(String name, String request) throws Exception {
        String env = "{\"token\":\"" + TokenMgr.getToken() + "\",\"requestObject\":" + request + "}";
        URL url = new URL(System.getProperty("zhujiang.host") + "/app/" + name + "?param=" + URLEncoder.encode(env, "UTF-8"));
        try (InputStream in = url.openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("responseObject");
        }
    }
}

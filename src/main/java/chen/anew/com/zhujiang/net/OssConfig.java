package chen.anew.com.zhujiang.net;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;

/**
 * Shared state of the OSS image uploads. The access keys are not in the source.
 */
public class OssConfig {
    public static String driver;
    public static OSS oss;
    public static OSSCredentialProvider credentialProvider =
            new OSSPlainTextAKSKCredentialProvider("AK_PLACEHOLDER", "SK_PLACEHOLDER");

    /** The upload endpoint: the caller's endpoint, or the zhujiang.host setting where it is set (as RequestURL.Host). */
    public static String endpoint(String endpoint) {
        return System.getProperty("zhujiang.host", endpoint);
    }
}

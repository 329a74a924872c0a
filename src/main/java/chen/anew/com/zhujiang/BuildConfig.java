package chen.anew.com.zhujiang;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "chen.anew.com.zhujiang";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yingyongbao";
  public static final int VERSION_CODE = 101;
  public static final String VERSION_NAME = "1.1.1";
  public static final String Host = "https://eservice.service-host.example";
  public static final String H5Host = "https://eservicewap.service-host.example";
  public static final String Key = "KEY_PLACEHOLDER";
  public static final String ESERVICE_7003 = "http://shopsit.service-host.example:7003";
  public static final String ESERVICE_9001 = "http://shopsit.service-host.example:9001";
  public static final boolean LOG_DEBUG = false;
}

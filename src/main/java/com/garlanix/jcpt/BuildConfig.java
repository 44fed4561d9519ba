package com.garlanix.jcpt;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean OkhttpEventDuration = false;
  public static final String APPLICATION_ID = "com.garlanix.jcpt";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "official";
  public static final int VERSION_CODE = 437;
  public static final String VERSION_NAME = "4.3.7";
  public static final String JCPT_KEY = "YOUR_API_KEY";
  public static final String JCPT_TOKENID = "6";
  public static final String YSZC = "http://h5.appraisal.example/protocol/app/privacy/";
  public static final String LOGOUT_URL = "https://h5.appraisal.example/protocol/app/logoff/logoff.html";
  public static final String YHXY = "https://h5.appraisal.example/protocol/app/user-protocol.html";
  public static final String THIRD_INFO_URL = "https://h5.appraisal.example/protocol/app/user-inf/app-user-inf.html";
  public static final String USER_INFOLIST_URL = "https://h5.appraisal.example/common/compliance/app/#/compAppIndex";
  public static final String SDK_URL = "https://h5.appraisal.example/protocol/app/privacy/sdk/privacy-sdk.html";
  public static final String KSGZ_URL = "https://dealer.appraisal.example";
  public static final String BASE_URL = "https://main.appraisal.example";
  public static final String CAR_LIB_URL = "https://carlib.appraisal.example";
  public static final String JCPT_URL = "https://api.appraisal.example";
  public static final String API_URL = "https://api.appraisal.example";
  public static final String IMAGE_DMI = "https://images.appraisal.example";
  public static final String Work_TIME = "http://main.appraisal.example/working.html";
  public static final boolean releaseGray = false;
}

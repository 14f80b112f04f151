/*
 * Resolves the server base URL. An installed ServerUrlProvider takes priority; otherwise isDebug
 * chooses between the test and stable hosts. UploadTokens is a path whose {userId} placeholder
 * must be filled before use.
 */
package com.beltetor.uploader.util.network;

public class HttpUrlFactory {
    public static final String UploadTokens = "/api/v1.0/users/{userId}/upload/tokens";  // 获取上传口令
    public static final String TEST_URL = "https://stable.uploader-test.example";
    public static final String STABLE_URL = "https://www.uploader-service.example";
    private static ServerUrlProvider serverUrlProvider;

    public static boolean isDebug = true;

    public static void setServerUrlProvider(ServerUrlProvider serverUrlProvider) {
        HttpUrlFactory.serverUrlProvider = serverUrlProvider;
    }

    /**
     * With no provider and isDebug left true, the test host is returned.
     */
    public static String getUrl() {
        if (serverUrlProvider != null) {
            return serverUrlProvider.getServerUrl();
        }
        return isDebug ? TEST_URL : STABLE_URL;
    }


    public interface ServerUrlProvider {
        String getServerUrl();
    }
}

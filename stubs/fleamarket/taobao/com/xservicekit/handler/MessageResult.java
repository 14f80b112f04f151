// Stand-in for xservice_kit (fleamarket.taobao.com.xservicekit.handler.MessageResult): the answer to a message sent to Flutter.
package fleamarket.taobao.com.xservicekit.handler;

public interface MessageResult<T> {

    void success(T result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();
}

package beltetor.solo.score.action;

/**
 * 动作执行失败
 */
public class TGActionException extends RuntimeException {

    public TGActionException(String message) {
        super(message);
    }

    public TGActionException(Throwable cause) {
        super(cause);
    }
}

package beltetor.solo.score.document;

/**
 * 动作上下文里表示当前文档对象的属性名
 */
public class TGDocumentContextAttributes {
    public static final String ATTRIBUTE_SONG = "song";
    public static final String ATTRIBUTE_TRACK = "track";
    public static final String ATTRIBUTE_CHANNEL = "channel";
    public static final String ATTRIBUTE_MEASURE = "measure";
}

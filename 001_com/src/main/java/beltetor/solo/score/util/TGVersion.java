package beltetor.solo.score.util;

/**
 * 引擎版本
 */
public class TGVersion {

    private final int major;
    private final int minor;
    private final int revision;

    public TGVersion(int major, int minor, int revision) {
        this.major = major;
        this.minor = minor;
        this.revision = revision;
    }

    public String getVersion() {
        return major + "." + minor + (revision > 0 ? "." + revision : "");
    }

    public static class CURRENT {
        private static final TGVersion VERSION = new TGVersion(1, 0, 0);

        public static String getVersion() {
            return VERSION.getVersion();
        }
    }
}

package beltetor.solo.score.io.base;

/**
 * 文件格式：名称和扩展名
 */
public class TGFileFormat {

    private final String name;
    private final String[] supportedFormats;

    public TGFileFormat(String name, String[] supportedFormats) {
        this.name = name;
        this.supportedFormats = supportedFormats;
    }

    public String getName() {
        return name;
    }

    public String[] getSupportedFormats() {
        return supportedFormats;
    }
}

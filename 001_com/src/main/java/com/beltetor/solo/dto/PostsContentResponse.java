/*
 * Represents one content item of a post: id, post id, order, type, text, cover and path as fields,
 * plus a string map, extMap, holding further attributes. Most accessors beyond the plain fields
 * read or write extMap under fixed keys, parsing numbers from their string form on the way out.
 * They carry @JSONField(serialize = false), so fastjson leaves them out as top-level properties
 * and those values travel only inside extMap. The constructor creates extMap; only
 * setContentHlsPath recreates it after setExtMap has put null there.
 */
package com.beltetor.solo.dto;

import com.alibaba.fastjson.annotation.JSONField;
import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.library.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class PostsContentResponse extends WaterfallBaseResp {
    private Long id;
    private Long postsId;
    private Integer sequence;
    private Integer contentType;
    private String content;
    private String contentCover;
    private String contentPath;
    /**
     * Defaults to true, while isFromLocal defaults to false; their annotated accessors keep both
     * out of serialized output.
     */
    private boolean isLocalCnt = true;
    /**
     * Created in the constructor; setExtMap may replace it, including with null.
     */
    private Map<String, String> extMap;
    private boolean isFromLocal;
    private Integer coverPathResId;

    public PostsContentResponse() {
        extMap = new HashMap<>();
    }

    /**
     * 获取是否从本地的标志
     */
    @JSONField(serialize = false)
    public boolean getIsLocalCnt() {
        return isLocalCnt;
    }

    /**
     * 设置是否从本地的标志
     */
    @JSONField(serialize = false)
    public void setIsLocalCnt(boolean isLocalCnt) {
        this.isLocalCnt = isLocalCnt;
    }

    /**
     * Overrides the WaterfallBaseResp accessor, so callers holding the base type read this item's
     * own id; getSequence and setSequence do the same for order.
     */
    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public Long getPostsId() {
        return postsId;
    }

    @Override
    public Integer getSequence() {
        return sequence;
    }

    public Integer getContentType() {
        return contentType;
    }

    public String getContent() {
        return content;
    }

    public String getContentCover() {
        return contentCover;
    }

    public String getContentPath() {
        return contentPath;
    }

    /**
     * Returns an empty string only when extMap is null; when the map exists but lacks the key, the
     * result is null.
     */
    public String getContentHlsPath() {
        return extMap == null ? "" : extMap.get("hlsPath");
    }

    /**
     * The only extMap setter that recreates the map when it is null.
     */
    public void setContentHlsPath(String contentHlsPath) {
        if (extMap == null) {
            extMap = new HashMap<>();
        }
        extMap.put("hlsPath", contentHlsPath);
    }

    public void setPostsId(Long postsId) {
        this.postsId = postsId;
    }

    @Override
    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentCover(String contentCover) {
        this.contentCover = contentCover;
    }

    public void setContentPath(String contentPath) {
        this.contentPath = contentPath;
    }

    /**
     * Parses the time entry as a long; a null map, a missing entry or a non-numeric string all
     * give null.
     */
    @JSONField(serialize = false)
    public Long getTime() {
        Long value = null;
        if (extMap != null) {
            String timeString = extMap.get("time");
            if (timeString != null) {
                try {
                    value = Long.parseLong(timeString);
                } catch (Exception e) {
                }
            }
        }
        return value;
    }

    @JSONField(serialize = false)
    public void setTime(Long time) {
        // String.valueOf turns a null argument into the text null, which getTime then fails to
        // parse and reports as null.
        extMap.put("time", String.valueOf(time));
    }

    /**
     * Splits the proportion entry on a colon into two ints, defaulting to {1, 1}. For 16:9 it
     * returns {16, 9}, and 4:3:2 has three parts and keeps {1, 1}. For 16:x, the first slot is set
     * to 16 before parsing fails, giving {16, 1}.
     */
    @JSONField(serialize = false)
    public int[] getProportionArray() {
        int[] proportionArr = new int[]{1, 1};
        String proportion = this.getProportion();
        if (StringUtils.isNotBlank(proportion)) {
            String[] proportionStrArr = proportion.split(":");
            if (proportionStrArr != null && proportionStrArr.length == 2) {
                try {
                    proportionArr[0] = Integer.parseInt(proportionStrArr[0]);
                    proportionArr[1] = Integer.parseInt(proportionStrArr[1]);
                } catch (NumberFormatException e) {
                }
            }
        }
        return proportionArr;
    }

    @JSONField(serialize = false)
    public String getProportion() {
        return extMap == null ? "" : extMap.get("proportion");
    }

    @JSONField(serialize = false)
    public void setProportion(String proportion) {
        extMap.put("proportion", proportion);
    }

    @JSONField(serialize = false)
    public boolean getIsFromLocal() {
        return isFromLocal;
    }

    @JSONField(serialize = false)
    public void setIsFromLocal(boolean isFromLocal) {
        this.isFromLocal = isFromLocal;
    }

    @JSONField(serialize = false)
    public Integer getCoverPathResId() {
        return coverPathResId;
    }

    @JSONField(serialize = false)
    public void setCoverPathResId(Integer coverPathResId) {
        this.coverPathResId = coverPathResId;
    }

    public Map<String, String> getExtMap() {
        return extMap;
    }

    public void setExtMap(Map<String, String> extMap) {
        this.extMap = extMap;
    }

    @JSONField(serialize = false)
    public void setPostTitle(String postTitle) {
        this.extMap.put("title", postTitle);
    }


    @JSONField(serialize = false)
    public void setUserNick(String userNick) {
        this.extMap.put("userNick", userNick);
    }

    @JSONField(serialize = false)
    public String getUserNick() {
        return this.extMap == null ? "" : extMap.get("userNick");
    }

    @JSONField(serialize = false)
    public String getPostTitle() {
        return this.extMap == null ? "" : extMap.get("title");
    }

    /**
     * The course item is kept as a plain string under the courseItemInfoResponse key; this class
     * never parses it.
     */
    @JSONField(serialize = false)
    public String getC2CItem() {
        return this.extMap == null ? "" : extMap.get("courseItemInfoResponse");
    }

    @JSONField(serialize = false)
    public void setC2CItem(String c2CItem) {
        extMap.put("courseItemInfoResponse", c2CItem);
    }

    /**
     * The value is stored as a string through setItemId and parsed here; text that does not parse
     * as a long gives null rather than an error.
     */
    @JSONField(serialize = false)
    public Long getItemId() {
        Long value = null;
        if (extMap != null) {
            String itemId = extMap.get("itemId");
            if (itemId != null) {
                try {
                    value = Long.parseLong(itemId);
                } catch (Exception e) {
                }
            }
        }
        return value;
    }

    @JSONField(serialize = false)
    public void setItemId(String itemId) {
        extMap.put("itemId", itemId);
    }

    /**
     * The track id is kept under the musicId key, and setTrackPageSize writes photoCount, so key
     * names differ from method names.
     */
    @JSONField(serialize = false)
    public void setTrackId(String trackId) {
        extMap.put("musicId", trackId);
    }

    /**
     * Stores the int in decimal string form, so 3 is stored as the text 3.
     */
    @JSONField(serialize = false)
    public void setFileTrackType(int trackType) {
        extMap.put("fileType", String.valueOf(trackType));
    }

    @JSONField(serialize = false)
    public void setTrackSinger(String singerName) {
        extMap.put("singer", singerName);
    }

    @JSONField(serialize = false)
    public void setTrackTags(String tags) {
        extMap.put("tags", tags);
    }

    @JSONField(serialize = false)
    public void setTrackPageSize(String size) {
        extMap.put("photoCount", size);
    }

    public void removeFileTrackType() {
        extMap.remove("fileType");
    }

    public void removeTrackSinger() {
        extMap.remove("singer");
    }

    /**
     * Builds a price description only when price, rateToMax and measureName are all present. It
     * parses the price and rate as doubles and hands them to Money and ItemPriceMeasure, whose
     * getPriceDesc supplies the text. A null map, a missing entry or any exception, such as a
     * non-numeric price, yields an empty string.
     */
    @JSONField(serialize = false)
    public String getPriceDes() {
        if (extMap == null) {
            return "";
        }
        String price = extMap.get("price");
        String rate = extMap.get("rateToMax");
        String genre = extMap.get("measureName");

        if (price != null && rate != null && genre != null) {
            try {
                Money money = new Money();
                money.setValue(Double.parseDouble(price));
                money.setMeasure(new ItemPriceMeasure(Double.parseDouble(rate), genre));
                return money.getPriceDesc();
            } catch (Exception e) {

            }
        }
        return "";
    }

    /**
     * Includes extMap, so entries such as time and proportion appear here even though their
     * accessors are kept out of JSON; isLocalCnt is not listed.
     */
    @Override
    public String toString() {
        return "PostsContentResponse{" +
                "id=" + id +
                ", postsId=" + postsId +
                ", sequence=" + sequence +
                ", contentType=" + contentType +
                ", content='" + content + '\'' +
                ", contentCover='" + contentCover + '\'' +
                ", contentPath='" + contentPath + '\'' +
                ", extMap=" + extMap +
                ", isFromLocal=" + isFromLocal +
                ", coverPathResId=" + coverPathResId +
                '}';
    }
}

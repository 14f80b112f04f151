/*
 * Holds one spacing kind, set once in the constructor and read through getSpaceType, using the int
 * codes in SpaceType.
 */
package com.beltetor.partner.score.dto;

public class SpacingInfo {
    private int spaceType;

    public SpacingInfo(int spaceType) {
        this.spaceType = spaceType;
    }

    public int getSpaceType() {
        return spaceType;
    }

    public static class SpaceType {
        public static int TYPE_NONE = 0;
        public static int TYPE_LINE = 1;
        public static int TYPE_BOOK_BOTTOM = 2;
    }
}

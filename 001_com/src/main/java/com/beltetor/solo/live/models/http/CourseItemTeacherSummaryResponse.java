/*
 * Extends the base teacher summary with tags, the teacher's user outline, a top picture and a list
 * of DSR rating entries. @Data on both the outer and the nested class generates accessors, equals,
 * hashCode and toString.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.UserOutlineResponse;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class CourseItemTeacherSummaryResponse extends CourseItemTeacherSummaryBaseResponse {
    private List<String> tags;
    //老师个人信息
    private UserOutlineResponse userOutlineResponse;
    //个人评价
    private List<DSR> dsrList;

    @Data
    public static class DSR implements Serializable {
        /**
         * Integer codes 1 to 3 that match the type field by name; the constructor accepts any
         * Integer, so nothing enforces them.
         */
        public static Integer ATTITUDE = 1;
        public static Integer MATCH = 2;
        public static Integer TIME = 3;

        public DSR() {
        }

        /**
         * Stores all five arguments as given, with no null or range checks.
         */
        public DSR(Integer type, String name, Float score, String scoreColor, Float compareValue) {
            this.type = type;
            this.name = name;
            this.score = score;
            this.scoreColor = scoreColor;
            this.compareValue = compareValue;
        }
        private Integer type;
        private String name;
        private Float score;
        private String scoreColor;
        private Float compareValue;
    }

    /**
     * An outer-class field, even though it is declared after the nested class.
     */
    private String topPic;
}

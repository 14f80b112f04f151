/*
 * Groups of int codes for live lessons, each group a nested interface. Interface fields are
 * implicitly public static final, so they serve as constant switch labels, as CameraSwitchDialog
 * does with CameraMode. The two String constants at the top are keys whose use is not set here.
 */
package com.beltetor.partner.live.constant;

public class NimLiveConstant {

    public static final String CHECK_STUDENT_ID = "check_student_id";
    public static final String LESSON_PLAN_ID = "lessonPlanId";


    public interface CoursePlanStatus {
        int ToStart = 0;
        int CanCall = 1;
        int CanStart = 2;
        int TimeUp = 3;
    }

    public interface CourseStatus {
        /**
         * CLOSE is -1, so an int field that starts at 0 reads as INIT, not as closed.
         */
        int CLOSE = -1;
        int INIT = 0;
        int LIVING = 1;
    }

    public interface CourseStartStatus {
        int NORMAL = 1;
        int LATE = 2;
        int TRUANT = 3;
    }

    public interface CourseStudentOnMicStatus {
        int Not = 0;
        int Request = 1;
        int OnMic = 2;
    }

    public interface CourseUserStatus {
        int NotIn = 0;
        int In = 1;
    }

    /**
     * Codes 1 and 3 match the reasons listed on LiveCloseRequest.closeReasonType.
     */
    public interface CourseCloseReason {
        int TEACHER_MANUAL_CLOSE = 1;
        int TEACHER_TRUANT = 2;
        int TEACHER_DISCONNECT = 3;
        int STUDENT_TRUANT = 4;
        int STUDENT_CLOSE = 7;
    }

    public interface CourseTeacherAlertMode {

        int Invalid = -1;

        int WaitIn = 0;
        /**
         * Three codes share one declaration; the group still runs 0 to 7, with Invalid at -1.
         */
        int CallStudent = 1, AheadStart = 2, Late = 3;
        int InCourse = 4;
        int StepOut = 5;
        int Connecting = 6;
        int CanFinish = 7;
    }

    public interface CourseStudentAlertMode {
        int Invalid = -1;
        int WaitIn = 0;
        int WaitStart = 1;
        int InCourse = 2;
        int Connecting = 3;
        int StepOut = 4;
        int CanFinish = 5;
    }

    public interface MicResponseValue {
        int Allow = 1;
        int Reject = 2;
    }

    //显示模式
    public interface CameraMode {
        int VoiceOnly = 0;
        int StudentOnly = 1;
        int FaceToFace = 2;
        /**
         * CameraSwitchDialog treats None as the state in which no mode can be picked, and greys
         * out its icons.
         */
        int None = 3;
    }

    public interface LiveInfoStatusCode {
        int USER_ACCESS_DENIED = 10008;
        int COURSE_NOT_OPEN = 11003;
        int STUDENT_ENTER_EARLY = 11008;//学生提前进入直播提示
        int TEACHER_ENTER_EARLY = 11009;//老师提前进入直播提示
        int LESSON_FINISHED = 12006;//直播已经下课
        int LESSON_CANCELED = 12014;//直播已经取消
    }

    public interface TimeUpReason {
        int Normal=1;
        int TEACHER_LATE=2;
    }

    public interface WhiteBoardCMD {
        /**
         * Whiteboard command ids 1 to 5, declared on one line.
         */
        int Draw = 1, DeleteLine = 2, TurnPage = 3, RequestSyncLines = 4, SyncLine = 5;
    }
}

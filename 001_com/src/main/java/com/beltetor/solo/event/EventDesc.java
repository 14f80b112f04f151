/*
 * Declares a catalogue of analytics Event constants as public static fields. Each constant is
 * built once from two strings, an id and a readable label, when EventDesc is first initialised.
 * The fields are grouped by id prefix (e_train_, e_user_, e_sns_, e_mallItem_, e_other_, e_live_,
 * e_music_, e_course_live_), followed by a tail of individually named events. The class has no
 * methods and no instance state, so all of its state lives in these static fields.
 */
package com.beltetor.solo.event;

import com.beltetor.library.analyze.Event;

/**
 * The class needs no instance, because every member is static. Java creates the Event objects in
 * textual order during class initialisation, and each field refers to its own separately
 * constructed instance.
 */
public class EventDesc {

    /**
     * The first constructor argument is the id and the second is the label. For most fields in
     * this class the id string equals the field name. The ids here use zero-padded three-digit
     * suffixes, so e_train_001 sorts before e_train_010 when compared as strings.
     */
    public static Event e_train_001 = new Event("e_train_001", "【课堂】选择乐器");
    public static Event e_train_002 = new Event("e_train_002", "【课堂】选择套训练");
    public static Event e_train_003 = new Event("e_train_003", "【课堂】选择章训练");
    public static Event e_train_004 = new Event("e_train_004", "【课堂】开始训练");
    public static Event e_train_005 = new Event("e_train_005", "【课堂】参与训练");
    public static Event e_train_006 = new Event("e_train_006", "【课堂】退出训练");
    public static Event e_train_007 = new Event("e_train_007", "【课堂】完成训练");
    public static Event e_train_008 = new Event("e_train_008", "【课堂】训练分享");
    public static Event e_train_009 = new Event("e_train_009", "【课堂】训练反馈");
    public static Event e_train_010 = new Event("e_train_010", "【课堂】套详情TAB切换");
    public static Event e_train_011 = new Event("e_train_011", "【课堂】查看预览视频");
    public static Event e_train_012 = new Event("e_train_012", "【课堂】查看相关曲谱");
    public static Event e_train_013 = new Event("e_train_013", "【课堂】查看相关设备");
    public static Event e_train_014 = new Event("e_train_014", "【课堂】查看相关帖子");
    public static Event e_train_015 = new Event("e_train_015", "【课堂】训练操作_镜头切换");
    public static Event e_train_016 = new Event("e_train_016", "【课堂】训练操作_全屏播放");
    public static Event e_train_017 = new Event("e_train_017", "【课堂】训练操作_切换小节");
    public static Event e_train_018 = new Event("e_train_018", "【课堂】训练操作_暂停播放");
    public static Event e_train_019 = new Event("e_train_019", "【课堂】训练操作_查看信息");
    public static Event e_train_020 = new Event("e_train_020", "【课堂】训练操作_重复训练");
    public static Event e_train_021 = new Event("e_train_021", "【课堂】使用工具");
    public static Event e_train_022 = new Event("e_train_022", "【课堂】查看排行榜");
    public static Event e_train_023 = new Event("e_train_023", "【课堂】继续训练");
    public static Event e_train_024 = new Event("e_train_024", "【课堂】切换乐器");
    public static Event e_train_025 = new Event("e_train_025", "【课堂】定制训练计划");
    public static Event e_train_026 = new Event("e_train_026", "【课堂】设置提醒");
    public static Event e_train_027 = new Event("e_train_027", "【课堂】热门搜索");
    public static Event e_train_028 = new Event("e_train_028", "【课堂】删除已下载内容");
    /**
     * No field in this group uses the ids 029 or 032, so the numbering is not contiguous and a new
     * entry can reuse neither without checking. The label here opens with a different bracketed
     * tag from the entries above it, and 031 and 034 share that tag.
     */
    public static Event e_train_030 = new Event("e_train_030", "【课程】训练操作");
    public static Event e_train_031 = new Event("e_train_031", "【课程】播放页tab切换");
    public static Event e_train_033 = new Event("e_train_033", "【课堂】屏蔽交流");
    public static Event e_train_034 = new Event("e_train_034", "【课程】训练课程播放");

    /**
     * The user group has no 004 entry. e_user_008 has the same label as e_message_setting further
     * down, but their ids differ, so only the id distinguishes the two.
     */
    public static Event e_user_001 = new Event("e_user_001", "【用户】关注推荐用户");
    public static Event e_user_002 = new Event("e_user_002", "【用户】关注用户");
    public static Event e_user_003 = new Event("e_user_003", "【用户】访问个人主页");
    public static Event e_user_005 = new Event("e_user_005", "【用户】访问我的个人中心");
    public static Event e_user_006 = new Event("e_user_006", "【用户】我的个人中心_信息模块的点击");
    public static Event e_user_007 = new Event("e_user_007", "【用户】编辑账号信息");
    public static Event e_user_008 = new Event("e_user_008", "【用户】修改新消息的提醒");
    public static Event e_user_009 = new Event("e_user_009", "【用户】查看个人积分");
    public static Event e_user_010 = new Event("e_user_010", "【用户】执行积分任务");
    public static Event e_user_011 = new Event("e_user_011", "【用户】查看积分的其他信息");
    public static Event e_user_012 = new Event("e_user_012", "【用户】积分_兑换零钱");
    public static Event e_user_013 = new Event("e_user_013", "【用户】访问零钱包");
    public static Event e_user_014 = new Event("e_user_014", "【用户】提现");
    public static Event e_user_015 = new Event("e_user_015", "【用户】充值");
    public static Event e_user_016 = new Event("e_user_016", "【用户】查看零钱明细");
    public static Event e_user_017 = new Event("e_user_017", "【用户】查看训练记录列表");

    /**
     * The community entries run 001, 002 and then 006 through 012, with no fields for the numbers
     * in between.
     */
    public static Event e_sns_001 = new Event("e_sns_001", "【社区】查看交流区的帖子列表");
    public static Event e_sns_002 = new Event("e_sns_002", "【社区】查看帖子详情");
    public static Event e_sns_006 = new Event("e_sns_006", "【社区】打赏帖子");
    public static Event e_sns_007 = new Event("e_sns_007", "【社区】发帖_编辑");
    public static Event e_sns_008 = new Event("e_sns_008", "【社区】发帖_预览");
    public static Event e_sns_009 = new Event("e_sns_009", "【社区】发帖_发送成功");
    public static Event e_sns_010 = new Event("e_sns_010", "【社区】发帖_放弃发送");
    public static Event e_sns_011 = new Event("e_sns_011", "【社区】最新列表排序");
    public static Event e_sns_012 = new Event("e_sns_012", "【社区】标签点击");

    /**
     * Both the field names and the id strings in this group use the mixed-case prefix e_mallItem_.
     * Java string comparison is case-sensitive, so any code comparing ids has to use that exact
     * casing.
     */
    public static Event e_mallItem_001 = new Event("e_mallItem_001", "【商城】商品瀑布流价格按钮点击");
    public static Event e_mallItem_002 = new Event("e_mallItem_002", "【商城】商品瀑布流cell点击");
    public static Event e_mallItem_003 = new Event("e_mallItem_003", "【商城】商品交易成功");
    public static Event e_mallItem_004 = new Event("e_mallItem_004", "【商城】商品交易失败");
    public static Event e_mallItem_005 = new Event("e_mallItem_005", "【商城】“每日in货”点击");
    public static Event e_mallItem_006 = new Event("e_mallItem_006", "【商城】“每日in货”页数据第二次加载");
    public static Event e_mallItem_007 = new Event("e_mallItem_007", "【商城】商品类目");
    public static Event e_mallItem_008 = new Event("e_mallItem_008", "【商城】每个商品到商品详情页次数");
    public static Event e_mallItem_009 = new Event("e_mallItem_009", "【商城】商品搜索后商品名称点击");
    public static Event e_mallItem_010 = new Event("e_mallItem_010", "【商城】商品详情页的商品来源");
    public static Event e_mallItem_011 = new Event("e_mallItem_011", "【商城】in货点击操作");
    public static Event e_mallItem_012 = new Event("e_mallItem_012", "【商城】商品精选");
    /**
     * 课程转化
     */
    public static Event e_mallItem_013 = new Event("e_mallItem_013", "【商城】课程商品转化");

    /**
     * This group is numbered contiguously from 001 to 010.
     */
    public static Event e_other_001 = new Event("e_other_001", "【其他】分享");
    public static Event e_other_002 = new Event("e_other_002", "【其他】访问Banner");
    public static Event e_other_003 = new Event("e_other_003", "【其他】查看榜单");
    public static Event e_other_004 = new Event("e_other_004", "【其他】底部tab");
    public static Event e_other_005 = new Event("e_other_005", "【其他】启动广告点击");
    public static Event e_other_006 = new Event("e_other_006", "【其他】课外讲堂换一波操作");
    public static Event e_other_007 = new Event("e_other_007", "【其他】finger专栏");
    public static Event e_other_008 = new Event("e_other_008", "【其他】课外讲堂类别");
    public static Event e_other_009 = new Event("e_other_009", "【其他】进入登录注册页");
    public static Event e_other_010 = new Event("e_other_010", "【其他】注册状态");

    /**
     * Within this block the live ids skip 003 and 007.
     */
    public static Event e_live_001 = new Event("e_live_001", "【直播】访问1元课堂");
    public static Event e_live_002 = new Event("e_live_002", "【直播】访问主题课堂");
    public static Event e_live_004 = new Event("e_live_004", "【直播】访问直播中的课程列表");
    public static Event e_live_005 = new Event("e_live_005", "【直播】免费领取1元券");
    public static Event e_live_006 = new Event("e_live_006", "【直播】浏览课程详情页");
    public static Event e_live_008 = new Event("e_live_008", "【直播】点击报名直播课程");
    public static Event e_live_009 = new Event("e_live_009", "【直播】购买成功");

    //申请讲师资格
    public static Event e_live_010 = new Event("e_live_010", "【直播】申请讲师资格_点击我要开课");
    public static Event e_live_011 = new Event("e_live_011", "【直播】申请讲师资格_上传作品");
    public static Event e_live_012 = new Event("e_live_012", "【直播】申请讲师资格_提交成功");
    public static Event e_live_013 = new Event("e_live_013", "【直播】查看讲师手册细则");

    /**
     * The labels of these five ids share the same prefix-plus-underscore pattern as the block
     * above, ordered 014 through 018.
     */
    public static Event e_live_014 = new Event("e_live_014", "【直播】发布课程_选择模式");
    public static Event e_live_015 = new Event("e_live_015", "【直播】发布课程_填写课程信息");
    public static Event e_live_016 = new Event("e_live_016", "【直播】发布课程_上传封面或预告视频");
    public static Event e_live_017 = new Event("e_live_017", "【直播】发布课程_发布");
    public static Event e_live_018 = new Event("e_live_018", "【直播】发布课程_发布成功");

    /**
     * The live ids jump from 019 to 022 here.
     */
    public static Event e_live_019 = new Event("e_live_019", "【直播】进入直播间");
    public static Event e_live_022 = new Event("e_live_022", "【直播】请求连麦");
    public static Event e_live_023 = new Event("e_live_023", "【直播】连麦成功");
    public static Event e_live_024 = new Event("e_live_024", "【直播】打赏讲师");
    public static Event e_live_025 = new Event("e_live_025", "【直播】退出直播间");

    public static Event e_live_026 = new Event("e_live_026", "【直播】评价直播课程");
    public static Event e_live_027 = new Event("e_live_027", "【直播】分享");

    public static Event e_live_028 = new Event("e_live_028", "【直播】观看直播回放");
    public static Event e_live_029 = new Event("e_live_029", "【直播】取消直播课程");

    /**
     * This id sits in the e_live_ sequence, but its label opens with a different bracketed tag, as
     * do 033 and 034 below. So grouping by id prefix and grouping by label tag can give different
     * results for these entries.
     */
    public static Event e_live_030 = new Event("e_live_030", "【广告位】交流区_热门");
    public static Event e_live_031 = new Event("e_live_031", "【直播】观看预览视频");

    public static Event e_live_032 = new Event("e_live_032", "【直播】查看打赏榜单");
    public static Event e_live_033 = new Event("e_live_033", "【个人中心】查看福利券");
    public static Event e_live_034 = new Event("e_live_034", "【个人中心】查看交易记录");

    /**
     * Unlike every other e_live_ entry, this label is a plain ASCII identifier with no bracketed
     * tag.
     */
    public static Event e_live_035 = new Event("e_live_035", "live_course_down_manual");

    /**
     * Only two e_music_ ids exist, 001 and 002.
     */
    public static Event e_music_001 = new Event("e_music_001", "【曲谱】曲谱播放页");
    public static Event e_music_002 = new Event("e_music_002", "【曲谱】曲谱专区页");

    /**
     * From here the id is upper-case and equal to the field name, unlike the lower-case e_ prefix
     * used by the groups above.
     */
    public static Event PLAY_MUSIC = new Event("PLAY_MUSIC", "【曲谱】播放");
    
    public static Event CONSULTING_TEACHER = new Event("CONSULTING_TEACHER", "【直播教学】咨询讲师");
    /**
     * This field has the same id and the same label as e_share_course near the end of the class.
     * They are two distinct Event instances built from equal arguments.
     */
    public static Event SHARE_COURSE = new Event("SHARE_COURSE", "【直播教学】分享课程");

    /**
     * The course-live ids run 001 to 009 but skip 007.
     */
    public static Event e_course_live_001 = new Event("e_course_live_001", "【直播教学】访问课程广场");
    public static Event e_course_live_002 = new Event("e_course_live_002", "【直播教学】访问课程详情");
    public static Event e_course_live_003 = new Event("e_course_live_003", "【直播教学】报名课程");
    public static Event e_course_live_004 = new Event("e_course_live_004", "【直播教学】支付订单");
    public static Event e_course_live_005 = new Event("e_course_live_005", "【直播教学】访问Banner");
    public static Event e_course_live_006 = new Event("e_course_live_006", "【直播教学】搜索课程");
    public static Event e_course_live_008 = new Event("e_course_live_008", "【直播教学】排序课程");
    public static Event e_course_live_009 = new Event("e_course_live_009", "【直播教学】试听");

    /**
     * These ids have no numeric suffix; each is a fixed name equal to its field name.
     */
    public static Event e_ad_track = new Event("e_ad_track", "广告资源追踪");
    public static Event e_private_chat = new Event("e_private_chat", "私聊");
    public static Event e_use_tool = new Event("e_use_tool", "【工具】");
    public static Event e_teacher_store = new Event("e_teacher_store", "【直播教学】 查看讲师店铺");
    public static Event e_sns_save_draft = new Event("e_sns_save_draft", "社区_保存草稿");
    /**
     * The label is identical to that of e_user_008, while the id is different.
     */
    public static Event e_message_setting = new Event("e_message_setting", "【用户】修改新消息的提醒");
    public static Event e_clear_cache = new Event("e_clear_cache", "【用户】清除缓存");

    /**
     * The three entries here form a small set. The first id has no further suffix, and the two
     * after it end in _submit_identity and _submit_verify.
     */
    public static Event e_teacher_apply = new Event("e_teacher_apply", "讲师入驻");
    public static Event e_teacher_submit_identity = new Event("e_teacher_submit_identity", "【讲师入驻】提交身份信息");
    public static Event e_teacher_submit_verify = new Event("e_teacher_submit_verify", "【讲师入驻】提交审核");

    /**
     * The id equals the field name, which is longer than most ids in the class. Code that stores
     * or compares ids should not assume a short fixed length.
     */
    public static Event e_live_internet_speed_test = new Event("e_live_internet_speed_test", "【讲师个人中心】测试直播性能");

    public static Event e_course_live_view_playback = new Event("e_course_live_view_playback", "直播教学_观看回放"); 

    /**
     * These three pgc entries use labels with no bracketed tag, except e_pgc_download_course,
     * which has one.
     */
    public static Event e_pgc_view_staff = new Event("e_pgc_view_staff", "PGC_观看曲谱");
    public static Event e_pgc_download_course = new Event("e_pgc_download_course", "【课程】PGC_缓存课程");
    public static Event e_pgc_discussion = new Event("e_pgc_discussion", "PGC_交流");

    public static Event e_social_contact_permission = new Event("e_social_contact_permission", "【交流】联系人权限");

    public static Event e_pgc_clear_cache = new Event("e_pgc_clear_cache", "【下载课程管理】PGC_删除缓存");

    public static Event e_pgc_watching_course = new Event("e_pgc_watching_course", "【课程】PGC_观看课程");

    public static Event e_staff_watch = new Event("e_staff_watch", "谱库_观看");

    /**
     * The city station ids are numbered 001 and 002. The entry after them uses a name without the
     * e_ prefix, and its id still equals its field name.
     */
    public static Event e_city_station_001 = new Event("e_city_station_001", "城市站_排序机构");
    public static Event e_city_station_002 = new Event("e_city_station_002", "城市站_筛选");
    public static Event certification_cooperation = new Event("certification_cooperation", "机构修改");

    /**
     * The organisation ids run 001 to 003, with a blank line between 001 and the other two.
     */
    public static Event e_organization_001 = new Event("e_organization_001", "机构入驻_开始申请");

    public static Event e_organization_002 = new Event("e_organization_002", "机构入驻_提交联系人信息");
    public static Event e_organization_003 = new Event("e_organization_003", "机构入驻_提交审核");

    public static Event e_installed_app = new Event("e_installed_app", "安装的其他应用");

    /**
     * Both of these ids are lower-case and match their field names.
     */
    public static Event e_pay_dialog = new Event("e_pay_dialog", "支付浮层操作记录");
    public static Event e_award_dialog = new Event("e_award_dialog", "礼物打赏操作记录");

    /**
     * The push entries come as a pair, e_push_arrived and e_push_notify, with distinct ids and
     * labels.
     */
    public static Event e_push_arrived = new Event("e_push_arrived", "推送到达");
    public static Event e_push_notify = new Event("e_push_notify", "推送点击");

    public static Event e_live_teacher_welcome_video = new Event("e_live_teacher_welcome_video", "讲师入驻视频点击");

    /**
     * From here on the field name no longer equals the id. e_share_overall holds the id
     * SHARE_OVERALL, and the fields that follow pair lower-case names with upper-case ids, so
     * searching for an id string will not find the field name that holds it.
     */
    public static Event e_share_overall = new Event("SHARE_OVERALL", "【全局】分享");

    // vip晒成绩
    public static Event BASK_PERFORMANCE = new Event("BASK_PERFORMANCE", "【VIP】晒成绩");

    // 社区分享
    public static Event e_share_social_post = new Event("SHARE_COMMUNITYL_POST", "【社区】分享");

    // 直播课分享
    public static Event e_share_course = new Event ("SHARE_COURSE", "【直播教学】分享课程");
    // 课程主页模块点击
    public static Event e_click_course_mainpage_module = new Event("CLICK_COURSE_MAINPAGE_MODULE", "课程主页模块点击");
    //查看商品
    public static Event e_view_goods = new Event("VIEW_GOODS", "查看商品");
    // 全局选择乐器切换
    public static Event e_choose_musical_instrument = new Event("CHOOSE_MUSICAL_INSTRUMENT", "【全局】选择乐器");

    //访问落地页推荐课程
    public static Event e_visit_recommended_course_at_loadpage = new Event("VISIT_RECOMMENDED_COURSE_AT_LOADPAGE", "【课程】访问落地页推荐课程");
}

/*
 * Lets the user pick a report reason from a fixed list, optionally type a description, and send
 * both to the server as feedback. onCreate reads feedbackType from the launching intent and wires
 * up the submit button and the list adapter. Row taps in ReportAdapter and typing in ReportVH
 * write the shared fields strReason, strDesc and choosePosition, which reportThisSB reads when
 * submitting. Types 5, 4 and 1 send a formatted key-value string, while live types (10, 12) and
 * chat-room type 13 send a JSON object; reportFromChatroom starts this screen with the chat-room
 * extras filled in.
 */
package com.beltetor.solo.view.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.MLog;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.ChatRoomReport;
import com.beltetor.solo.dto.LiveReportDO;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.solo.selfwidget.recyclerview.TuoLinearLayoutManager;
import com.beltetor.solo.selfwidget.recyclerview.divider.DividerItemDecoration;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.CommonActionBar;

public class ReportActivity extends CommonActionBar {

    private ReportAdapter adapter;
    public static final String extraIsPostComment = "extraIsPostComment";
    public static final String extraIsLive = "extraIsLive";
    /**
     * Text of the tapped reason row, copied from its label; while it is null or empty, submitting
     * only shows a toast.
     */
    private String strReason;
    /**
     * Key-value message templates filled by String.format; the long id from the intent fills the
     * first placeholder, and in the user template the %s placeholder also accepts that long.
     */
    private final String strCommentReport = "commentId:%d,category:%s,desc:%s,commentType:%d";
    private final String strUserReport = "beReportedUserId:%s,category:%s,desc:%s";
    private final String strPostReport = "opusId:%d,category:%s,desc:%s";
    /**
     * Read from the "feedbackType" extra, default 0; it picks the message format, the header
     * wording and the type sent to the server.
     */
    private int feedbackType;
    private RecyclerView recyclerView;
    /**
     * Description typed into a row's EditText; it is set to "" each time a different reason is
     * chosen, so text written under an earlier reason is dropped.
     */
    private String strDesc;


    public static final int reportPostComment = 0;
    public static final int reportItemComment = 1;
    /**
     * Index into reportList, which is the adapter position minus one for the header; -1 means no
     * reason is chosen yet.
     */
    private int choosePosition = -1;
    /**
     * 12dp converted to pixels once per activity and used as the padding for reason rows.
     */
    int dp12 = DisplayUtil.dp2px(12);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vh_only_reclyclerview);
        // A type not handled in reportThisSB's switch leaves the message as an empty string, but
        // it is still sent.
        feedbackType = getIntent().getIntExtra("feedbackType", 0);
        // The action-bar text works as the submit button.
        setRightText("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportThisSB();
            }
        });
        setLeftImage(R.drawable.publish_return, null);
        setCenterText("请选择举报原因");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        LinearLayoutManager linearLayoutManager = new TuoLinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration.Builder(this)
                .setOrientation(LinearLayoutManager.VERTICAL)
                .colorResId(R.color.color_9)
                .sizeResId(R.dimen.dp_0_5)
                .build());

        adapter = new ReportAdapter();
        recyclerView.setAdapter(adapter);

    }

    private void reportThisSB() {
        // Submitting requires a reason; the description is optional.
        if (StringUtils.isEmpty(strReason)) {
            ToastUtil.showNormalToast(this, "请选择举报原因");
        } else {
            String reportMessage = "";
            // Defaults to 0 when absent; the live and chat-room branches do not use it.
            long id = getIntent().getLongExtra("id", 0);

            switch (feedbackType) {
                // For example, with id 42, a chosen reason R and description "x", this gives
                // "beReportedUserId:42,category:R,desc:x".
                case 5:
                    reportMessage = String.format(strUserReport, id, strReason, strDesc);
                    break;
                case 4:
                    // The comment type comes from the extraIsPostComment extra and defaults to 0.
                    int commentReportType = getIntent().getIntExtra(extraIsPostComment, 0);
                    reportMessage = String.format(strCommentReport, id, strReason, strDesc, commentReportType);
                    break;
                case 1:
                    reportMessage = String.format(strPostReport, id, strReason, strDesc);
                    break;
                case 10:
                case 12:
                    // For live reports the course id comes from the extraIsLive extra, and the
                    // reporting user is the current account.
                    Long courseId = getIntent().getLongExtra(extraIsLive, 0);
                    LiveReportDO liveReportDO = new LiveReportDO();
                    liveReportDO.setCourseId(courseId);
                    liveReportDO.setLiveUserId(AccountManager.getInstance().getUserId());
                    liveReportDO.setDesc(strDesc);
                    liveReportDO.setCategory(strReason);
                    reportMessage = JSON.toJSONString(liveReportDO);
                    break;
                // Reads the extras that reportFromChatroom puts in. The reporter's id and nick
                // come from AccountManager, and the result is serialized to JSON.
                case 13:
                    Intent chatroomReportIntent = getIntent();
                    if (chatroomReportIntent != null) {
                        long bereportedUserId = chatroomReportIntent.getLongExtra("report_user_id", 0);
                        String bereportedUserNick = chatroomReportIntent.getStringExtra("report_user_nick");
                        String beReportedContent = chatroomReportIntent.getStringExtra("report_content");
                        long mineId = AccountManager.getInstance().getUserId();
                        String mineNick = AccountManager.getInstance().getUserNick();
                        ChatRoomReport report = new ChatRoomReport();
                        report.setBeReportedUserId(bereportedUserId);
                        report.setBeReportedUserNick(bereportedUserNick);
                        report.setBeReportedContent(beReportedContent);
                        report.setReportUserId(mineId);
                        report.setReportUserNick(mineNick);
                        report.setCategory(strReason);
                        report.setDesc(strDesc);
                        reportMessage = JSON.toJSONString(report);
                        MLog.d("TAG_CHAT", "ReportActivity->reportThisSB " + reportMessage);
                    }
                    break;
            }
            // The progress indicator shown here is hidden by the after-callback listener attached
            // below.
            showProgress("正在提交信息");
            NewCommonServerManager.getInstance().sendFeedback(this, reportMessage, feedbackType,
                    new OkHttpRequestCallBack<Void>(this) {
                        @Override
                        public void onBizSuccess(Void data) {
                            ToastUtil.showNormalToast(ReportActivity.this, "举报成功");
                            finish();
                        }

                        @Override
                        public void onBizFailure(TuoResult tuoResult) {
                            super.onBizFailure(tuoResult);
                        }
                    }.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
                        @Override
                        public void execute(TuoResult responseResult) {
                            hideProgress();
                        }
                    }));
        }
    }

    /**
     * Starts this screen as a chat-room report (type 13). The three extras are what the type-13
     * branch of reportThisSB reads back.
     */
    public static final void reportFromChatroom(Context context,
                                                long reportUserId,
                                                String reportUserNick,
                                                String reportContent) {
        Intent intent = new Intent();
        intent.setClass(context, ReportActivity.class);
        intent.putExtra("feedbackType", 13);
        intent.putExtra("report_user_id", reportUserId);
        intent.putExtra("report_user_nick", reportUserNick);
        intent.putExtra("report_content", reportContent);
        context.startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard, which may still be open for the description field.
        hideSoftKeyboard(this);
    }

    /**
     * Shows one header row, then one row per entry in reportList. Selecting a row shows its
     * description field and check mark.
     */
    private class ReportAdapter extends RecyclerView.Adapter {
        String[] reportList = {"水贴", "色情", "欺诈", "广告骚扰", "侵犯版权",
                "欺辱诋毁", "低俗暴力", "政治", "其他"};

        @Override
        public int getItemViewType(int position) {
            // Only position 0 is the header; every other position is a reason row.
            return position == 0 ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // The header is a TextView built in code. Reason rows are inflated without a parent,
            // so ReportVH sets their layout params itself.
            return viewType == 0 ? new TextVH(new TextView(ReportActivity.this)) :
                    new ReportVH(LayoutInflater.from(ReportActivity.this).inflate(R.layout.report_item, null));
        }

        /**
         * The header reads one word when feedbackType is 1 and another for every other type.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder mHolder, int mPosition) {
            // position 0 is the header text, the reasons start at position 1
            if (mPosition != 0) {
                final int position = mPosition - 1;
                final ReportVH holder = (ReportVH) mHolder;
                holder.tv_reason.setText(reportList[position]);
                // Visibility is set again on every bind, so a recycled holder does not keep the
                // selected state of another row.
                if (position == choosePosition) {
                    holder.et_reason.setVisibility(View.VISIBLE);
                    holder.iv_report_choose.setVisibility(View.VISIBLE);
                } else {
                    holder.et_reason.setVisibility(View.GONE);
                    holder.iv_report_choose.setVisibility(View.GONE);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Choosing a new row clears the description and takes the reason from the
                        // row's label. Tapping the selected row again hides its fields, but
                        // choosePosition stays the same.
                        if (position != choosePosition) {
                            strDesc = "";
                            choosePosition = position;
                            strReason = holder.tv_reason.getText().toString();
                            holder.et_reason.setVisibility(View.VISIBLE);
                            holder.iv_report_choose.setVisibility(View.VISIBLE);
                        } else {
                            holder.et_reason.setVisibility(View.GONE);
                            holder.iv_report_choose.setVisibility(View.GONE);
                        }
                        // Rebinds every row, so the row that was selected before hides its
                        // description field and check mark.
                        notifyDataSetChanged();
                    }
                });
            } else {
                ((TextView) mHolder.itemView).setText(String.format("你为什么举报此%s",
                        feedbackType == 1 ? "作品" : "评论"));
            }
        }

        @Override
        public int getItemCount() {
            // 9 reasons plus the header gives 10 items.
            return reportList.length + 1;
        }
    }

    /**
     * Header view styled in code: 72dp high, centered 16sp text on a colored background.
     */
    private class TextVH extends RecyclerView.ViewHolder {

        public TextVH(View itemView) {
            super(itemView);
            TextView tv_mine = (TextView) itemView;
            tv_mine.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            tv_mine.setHeight(DisplayUtil.dp2px(72));
            tv_mine.setTextColor(DisplayUtil.getHostColor(R.color.d));
            tv_mine.setGravity(Gravity.CENTER);
            tv_mine.setTextSize(16);
            tv_mine.setBackgroundColor(DisplayUtil.getHostColor(R.color.g));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            tv_mine.setLayoutParams(params);
        }
    }

    /**
     * Holds the label, check mark and description field of one reason row, and pads the row by
     * dp12 on the left, right and bottom.
     */
    private class ReportVH extends RecyclerView.ViewHolder {

        TextView tv_reason;
        ImageView iv_report_choose;
        EditText et_reason;

        public ReportVH(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            itemView.setPadding(dp12, 0, dp12, dp12);

            tv_reason = (TextView) itemView.findViewById(R.id.tv_reason);
            tv_reason.setPadding(DisplayUtil.dp2px(8), 0, 0, 0);
            iv_report_choose = (ImageView) itemView.findViewById(R.id.iv_report_choose);
            et_reason = (EditText) itemView.findViewById(R.id.et_reason);
            // Each row's watcher writes to the one shared strDesc. Only the selected row shows its
            // field, so that row's text is what gets submitted.
            et_reason.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    strDesc = s.toString();
                }
            });
        }
    }


}

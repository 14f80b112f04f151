/*
 * Shows a user's ranking entry in a themed dialog: onCreate inflates the layout, binds the views
 * and makes the close button dismiss the dialog, then setData fills the avatar, description lines,
 * rank text and nickname from a RankingDescDlgContent. The view fields are only assigned in
 * onCreate, so setData must be called after the dialog has been created.
 */
package com.beltetor.solo.view.userdetail;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.solo.host.R;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

//排行榜介绍dialog
public class RankingDescDialog extends Dialog {

    View iv_close_btn;
    TextView tv_detail;
    EmojiconTextView etv_nick;
    UserIconWidget user_icon;
    TextView    tv_rank;
    TextView    tv_type_status;

    public RankingDescDialog(Context context) {
        super(context, R.style.customDialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_ranking_desc);
        tv_detail = (TextView) findViewById(R.id.tv_detail);
        tv_rank = (TextView) findViewById(R.id.tv_rank);
        iv_close_btn = findViewById(R.id.iv_close_btn);
        etv_nick = (EmojiconTextView) findViewById(R.id.etv_nick);
        user_icon = (UserIconWidget) findViewById(R.id.user_icon);
        tv_type_status = (TextView) findViewById(R.id.tv_type_status);
        iv_close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RankingDescDialog.this.dismiss();
            }
        });
    }

    /**
     * Items are joined two per line, and each is followed by two spaces. A newline goes before
     * every even index except 0, so ["a","b","c"] gives "a  b  \nc  ". An empty list leaves the
     * detail text empty.
     */
    public void setData(RankingDescDlgContent content){
        user_icon.showIcon(content.widgetVO);

        String desc = "";

        for(int i = 0; i < content.descList.size(); ++i){
            if(i != 0 && i % 2 == 0)
                desc += "\n";

            desc += (content.descList.get(i) + "  ");
        }

        tv_detail.setText(desc);

        // The type codes match RankingListActivity's constants. Type 4 sets only the status label
        // and leaves tv_rank as it was, and any other type changes neither text.
        if(content.type == 2){
            tv_rank.setText(String.format("上周活跃榜第%d名", content.position));
            tv_type_status.setText("活跃情况");
        }else if(content.type == 4){
            tv_type_status.setText("达人情况");
        }else if(content.type == 3){
            tv_rank.setText(String.format("上周达人榜第%d名", content.position));
            tv_type_status.setText("达人情况");
        }

        etv_nick.setText(content.userNick);
    }
}

/*
 * Shows candidate places as rows with a title, a joined address and a selection tick, and reports
 * taps through OnItemClickListener. It reads the list handed in by reference, so the owner edits
 * that list in place and calls notifyDataSetChanged. The adapter never changes selection itself;
 * the listener decides what is selected.
 */
package com.beltetor.solo.view.amap;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.solo.dto.CityMapResponse;
import com.beltetor.solo.host.R;

import java.util.List;

public class CityMapListAdapter extends RecyclerView.Adapter<CityMapListAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(CityMapResponse cityMapResponse, int position);
    }

    private OnItemClickListener onItemClickListener;
    private List<CityMapResponse> dataList;
    private Context context;

    public CityMapListAdapter(List<CityMapResponse> dataList, Context context, OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public CityMapListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent view, so no parent layout params are applied to the row root.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_city_map_address, null, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final CityMapListAdapter.ViewHolder holder, final int position) {
        holder.tvMapShortName.setText(dataList.get(position).getTitle());
        // Province, city, district and snippet are joined with no separators.
        holder.tvMapFormatName.setText(
            dataList.get(position).getProvince() + dataList.get(position).getCity() + dataList.get(
                position).getDistrict() + dataList.get(position).getSnippet()
        );
        // The tick shows only for items whose select flag is set.
        holder.ivMapItemSelected.setVisibility(dataList.get(position).isSelect() ? View.VISIBLE : View.GONE);

        holder.rlCityMapAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes back the position captured at bind time along with its item; the listener
                // must not be null because it is called directly.
                onItemClickListener.onItemClick(dataList.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the shared list as it is now, so in-place changes show after a notify.
        return dataList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivMapItemSelected;
        TextView tvMapShortName;
        TextView tvMapFormatName;
        private RelativeLayout rlCityMapAddress;

        public ViewHolder(View itemView) {
            super(itemView);
            // Each holder looks up its four row views once, and every bind reuses them.
            ivMapItemSelected = (ImageView) itemView.findViewById(R.id.iv_map_item_selected);
            tvMapShortName = (TextView) itemView.findViewById(R.id.tv_map_short_name);
            tvMapFormatName = (TextView) itemView.findViewById(R.id.tv_map_format_name);
            rlCityMapAddress = (RelativeLayout) itemView.findViewById(R.id.rl_city_map_address);
        }
    }

}

/*
 * Binds the warning settings list, where each row shows a city name and a switch and position 0 is
 * the located city. Toggling a switch recolours the title and saves the choice, through
 * LocationStorage for row 0 and through the selected-city content provider for every other row.
 * The city list is the caller's own object, held by reference, so entries the caller adds appear
 * once it calls notifyDataSetChanged.
 */
package com.valrodor.weather.modules.warn.warnManager;

import android.content.ContentValues;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meizu.common.widget.Switch;
import com.valrodor.weather.R;
import com.valrodor.weather.city.bean.WarningCity;
import com.valrodor.weather.city.provider.CitySelectedColumns;
import com.valrodor.weather.location.storage.LocationStorage;

import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;

public class WarningAdapter extends RecyclerView.Adapter<WarningAdapter.WarningViewHolder> {
    ArrayList<WarningCity> cities;
    Context context;

    public WarningAdapter(Context context, ArrayList<WarningCity> cities) {
        this.cities = cities;
        this.context = context;
    }

    /**
     * Sets add_int to 1 or 0 on the provider row whose city_id matches the city at this position;
     * the write runs on a new thread so the content-resolver call stays off the UI thread.
     */
    private void updateWarningState(boolean flag, int position) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ContentValues contentValues = new ContentValues();
                contentValues.put("add_int", flag ? 1 : 0);
                context.getContentResolver().update(CitySelectedColumns.CONTENT_URI, contentValues, "city_id=?", new String[]{cities.get(position).id});
            }
        }).start();
    }

    public static class WarningViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        Switch warningSwitch;

        public WarningViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.tv_city_name);
            warningSwitch = itemView.findViewById(R.id.warning_switch);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull WarningViewHolder holder, int position) {
        // Rows are recycled, so the icon has to be hidden explicitly on every row but the first.
        if (position == 0) {
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.GONE);
        }
        // Detaching the listener first keeps setChecked from firing a listener left by an earlier
        // binding and writing the restored state back.
        holder.warningSwitch.setOnCheckedChangeListener(null);
        holder.title.setText(cities.get(position).name);
        holder.warningSwitch.setChecked(cities.get(position).mWarningFlag);
        if (!holder.warningSwitch.isChecked()) {
            holder.title.setTextColor(context.getResources().getColor(R.color.warning_switch_title_glay));
        } else {
            holder.title.setTextColor(context.getResources().getColor(android.R.color.black));
        }


        holder.warningSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                holder.title.setTextColor(context.getResources().getColor(isChecked ? android.R.color.black : R.color.warning_switch_title_glay));

                // Row 0 is saved only when an auto-located city exists; otherwise the toggle
                // changes just the switch and the title colour.
                if (position == 0) {
                    if (LocationStorage.getAutoLocateCity(context) != null) {
                        LocationStorage.setWarningEnabled(isChecked);
                    }
                } else {
                    updateWarningState(isChecked, position);
                }
            }
        });
    }

    @NonNull
    @Override
    public WarningViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mz_preference_city_item, parent, false);
        return new WarningViewHolder(view);

    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    /**
     * Ids are positions, so they do not follow a city if the list order changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}

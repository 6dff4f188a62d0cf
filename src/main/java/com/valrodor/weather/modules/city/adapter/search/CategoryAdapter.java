/*
 * Binds Category items to rows in the category item layout that show only the category's title
 * field. Each bind installs a click listener with an empty body, so a tap on a row runs no action.
 */
package com.valrodor.weather.modules.city.adapter.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valrodor.weather.R;
import com.valrodor.weather.modules.other.category.bean.Category;

import flyme.support.v7.widget.RecyclerView;

import binder.BaseItemBinder;

public class CategoryAdapter extends BaseItemBinder<Category, CategoryAdapter.CategoryHolder> {

    public CategoryAdapter(){
    }

    @Override
    protected void bindItem(@NonNull CategoryHolder holder, @NonNull Category category) {
        holder.titleView.setText(category.title);
        holder.itemView.setOnClickListener(view -> {

        });
    }


    @NonNull
    @Override
    protected CategoryHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View viewRoot = inflater.inflate(R.layout.category_item, parent, false);
        return new CategoryHolder(viewRoot);
    }


    /**
     * The holder looks up the title TextView once, when it is created, so bindItem does not search
     * the view tree on each bind.
     */
    static class CategoryHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        CategoryHolder(View viewRoot) {
            super(viewRoot);
            titleView = (TextView) viewRoot.findViewById(R.id.title);
        }
    }
}

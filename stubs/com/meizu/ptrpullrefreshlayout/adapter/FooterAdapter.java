// Stand-in for com.meizu.ptrpullrefreshlayout.adapter.FooterAdapter (Meizu pull-to-refresh library,
// not served): a RecyclerView adapter that has a footer view.
package com.meizu.ptrpullrefreshlayout.adapter;

import android.view.View;

import flyme.support.v7.widget.RecyclerView;

public abstract class FooterAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract View getFooterView();
}

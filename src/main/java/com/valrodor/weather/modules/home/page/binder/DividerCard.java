package com.valrodor.weather.modules.home.page.binder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.valrodor.weather.databinding.InterstitialAdBinding;

import g.d_2;

/**
 * Card for DividerCardData that inflates InterstitialAdBinding. The item carries no data, so the
 * layout is shown exactly as inflated.
 */
public class DividerCard extends d_2<DividerCard.DividerCardData, InterstitialAdBinding> {

    @Override
    public InterstitialAdBinding l(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return InterstitialAdBinding.inflate(inflater, parent, false);
    }

    @Override
    public void j(@NonNull InterstitialAdBinding binding, @NonNull DividerCardData item) {

    }

    public static class DividerCardData {

        public DividerCardData() {
        }

    }

}

/*
 * Card binder that inflates an InterstitialAdBinding layout for each DividerCardData item and
 * binds nothing to it, so the card's look comes only from that layout. DividerCardData carries no
 * fields and only marks the card's place in the list.
 */
package com.valrodor.weather.modules.home.page.binder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.valrodor.weather.databinding.InterstitialAdBinding;

import binder.BaseCardBinder;

public class DividerCard extends BaseCardBinder<DividerCard.DividerCardData, InterstitialAdBinding> {

    @Override
    public InterstitialAdBinding createCardHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return InterstitialAdBinding.inflate(inflater, parent, false);
    }

    @Override
    public void bindCard(@NonNull InterstitialAdBinding binding, @NonNull DividerCardData item) {

    }

    public static class DividerCardData {

        public DividerCardData() {
        }

    }

}

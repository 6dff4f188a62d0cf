/*
 * Card binder that inflates an AdContainerBinding layout for each PaddingCardData item and binds
 * nothing to it, so the card's look comes only from that layout. PaddingCardData carries no
 * fields; the presenter adds it as the last card.
 */
package com.valrodor.weather.modules.home.page.binder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.valrodor.weather.databinding.AdContainerBinding;

import binder.BaseCardBinder;

public class PaddingCard extends BaseCardBinder<PaddingCard.PaddingCardData, AdContainerBinding> {

    @Override
    public AdContainerBinding createCardHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return AdContainerBinding.inflate(inflater, parent, false);
    }

    @Override
    public void bindCard(@NonNull AdContainerBinding binding, @NonNull PaddingCardData item) {

    }

    public static class PaddingCardData {

        public PaddingCardData() {
        }


    }

}

/*
 * Card binder that inflates a BannerAdBinding layout for each BlankCardData item and binds nothing
 * to it, so the card shows only what that layout holds. BlankCardData carries no fields and only
 * marks the card's place in the list.
 */
package com.valrodor.weather.modules.home.page.binder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.valrodor.weather.databinding.BannerAdBinding;

import binder.BaseCardBinder;

public class BlankCard extends BaseCardBinder<BlankCard.BlankCardData, BannerAdBinding> {

    @Override
    public BannerAdBinding createCardHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return BannerAdBinding.inflate(inflater, parent, false);
    }

    @Override
    public void bindCard(@NonNull BannerAdBinding binding, @NonNull BlankCardData item) {

    }

    public static class BlankCardData {

        public BlankCardData() {
        }


    }

}

/*
 * Static helpers that replace or add a fragment in a container of the host activity. Both commit
 * with commitAllowingStateLoss, so they also run after the host has saved its state, and such a
 * change may be lost on restore.
 */
package com.valrodor.base.ui.app;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import flyme.support.v7.app.AppCompatActivity;

import lib.guard.core.util.ActivityChecks;

public class FragmentUtils {

    public static void replaceFragment(Activity activity, int containerViewId,
                                       Fragment fragment, boolean addToBackStack, int animationType) {
        if (activity == null) return;
        // Hosts that are not this AppCompatActivity type are silently ignored.
        if (activity instanceof AppCompatActivity) {
            FragmentTransaction fragmentTransaction = ((AppCompatActivity) activity)
                    .getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(containerViewId, fragment);
            // An animationType of -1 means no transition is set.
            if (animationType != -1) {
                fragmentTransaction.setTransition(animationType);
            }
            if (addToBackStack) {
                // Adds an unnamed back-stack entry, so back undoes the replace.
                fragmentTransaction.addToBackStack(null);
            }
            // Any exception from the commit is caught and dropped, so the caller cannot tell whether the
            // replace happened.
            try {
                fragmentTransaction.commitAllowingStateLoss();
            } catch (Exception e) {
            }
        }
    }

    public static void addFragment(AppCompatActivity activity, int containerViewId, @NonNull Fragment fragment, Bundle args) {
        // The arguments are attached even when the activity turns out not to be alive and nothing
        // is added.
        if (args != null) {
            fragment.setArguments(args);
        }
        if (ActivityChecks.isAlive(activity)) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.add(containerViewId, fragment, null);
            transaction.commitAllowingStateLoss();
        }
    }
}

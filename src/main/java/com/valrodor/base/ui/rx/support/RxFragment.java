/*
 * Emits ten FragmentEvent values, from ATTACH to DETACH, on a BehaviorSubject as the fragment
 * passes through its callbacks. bindUntilEvent gives streams a transformer that ends them at a
 * chosen event. As in the activity version, setup events follow super and teardown events precede
 * it. Because of this, PAUSE reaches bound streams before BaseFragment removes its network
 * listener, and DESTROY_VIEW arrives before BaseFragment dismisses its dialogs.
 */
package com.valrodor.base.ui.rx.support;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrodor.base.ui.app.BaseFragment;

import io.reactivex.subjects.BehaviorSubject;

import lifecycle.LifecycleOperators;
import lifecycle.LifecycleProvider;
import lifecycle.LifecycleTransformer;
import lifecycle.event.FragmentEvent;

/**
 * 提供Fragment生命周期感知能力
 */
public abstract class RxFragment extends BaseFragment implements LifecycleProvider<FragmentEvent> {
    /**
     * Keeps the latest event, so a subscriber that joins late receives the current state at once.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Emitted after BaseFragment.onCreate has built its network listener.
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // CREATE_VIEW is sent from onViewCreated, so the view already exists when streams see it.
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    @CheckResult
    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        // Binding to DESTROY_VIEW ends view-bound streams while the fragment itself can live on,
        // for example in the back stack.
        return LifecycleOperators.bindUntilEvent(lifecycleSubject, event);
    }
}

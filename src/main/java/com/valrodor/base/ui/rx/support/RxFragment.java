package com.valrodor.base.ui.rx.support;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrodor.base.ui.app.BaseFragment;

import lifecycle.c_2;
import lifecycle.event.b_2;

/**
 * 提供Fragment生命周期感知能力
 */
public abstract class RxFragment extends BaseFragment implements d.g.a.a_2<b_2> {
    /**
     * Events go out in order ATTACH, CREATE, CREATE_VIEW, START, RESUME, then PAUSE through
     * DETACH; setup events follow super, teardown events precede it.
     */
    private final f.a.z.a_2<b_2> lifecycleSubject = f.a.z.a_2.M();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        lifecycleSubject.onNext(b_2.ATTACH);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(b_2.CREATE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sent from onViewCreated, so the view exists when observers receive it.
        lifecycleSubject.onNext(b_2.CREATE_VIEW);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(b_2.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(b_2.RESUME);
    }

    @Override
    public void onPause() {
        // PAUSE goes out before BaseFragment removes its network listener.
        lifecycleSubject.onNext(b_2.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(b_2.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // DESTROY_VIEW goes out before BaseFragment dismisses its dialogs.
        lifecycleSubject.onNext(b_2.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(b_2.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(b_2.DETACH);
        super.onDetach();
    }

    @Override
    @CheckResult
    @NonNull
    public final <T> d.g.a.b_2<T> o(@NonNull b_2 event) {
        return c_2.b(lifecycleSubject, event);
    }
}

/*
 * Base for fragments that inflate the layout from getBodyLayoutId, bind it with ButterKnife, let
 * subclasses set up views in initView, and cancel their Rx subscriptions when the view goes away.
 * The host activity is captured in onAttach and used later for the status bar and toasts, so
 * onCreateView and showSnackErrorMessage rely on the fragment being attached.
 */
package com.evratix.baseproject.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.trello.rxlifecycle.components.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the screens' fragments: shows getBodyLayoutId(), binds its views and holds the presenter.
 * Of the toolbar and status bar hooks, a shown toolbar is not built here; setStatusbarGrey greys
 * the status bar.
 */
public abstract class TSFragment<P> extends RxFragment {
    protected P mPresenter;
    protected Activity mActivity;
    private Unbinder unbinder;
    /**
     * Cleared, not unsubscribed, in onDestroyView: clear cancels the held subscriptions yet leaves
     * the composite usable, so subscriptions added for a re-created view still run.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public void setPresenter(P presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(getBodyLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        if (setStatusbarGrey()) {
            mActivity.getWindow().setStatusBarColor(Color.LTGRAY);
        }
        // Runs after binding, so subclasses find their bound fields already set.
        initView(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        subscriptions.clear();
        unbinder.unbind();
        super.onDestroyView();
    }

    protected void initView(View rootView) {
    }

    protected void addSubscrebe(Subscription subscription) {
        subscriptions.add(subscription);
    }

    protected void showSnackErrorMessage(String message) {
        Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
    }

    protected abstract int getBodyLayoutId();

    protected boolean setToolbarView() {
        return true;
    }

    protected boolean showToolBarDivider() {
        return true;
    }

    protected boolean showToolbar() {
        return true;
    }

    protected int setToolBarBackgroud() {
        return android.R.color.white;
    }

    protected boolean setStatusbarGrey() {
        return false;
    }
}

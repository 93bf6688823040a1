/*
 * Holds the view given at construction; context stays null until
 * PresenterMembersInjector.injectApplication sets it.
 */
package com.evratix.common.mvp;

import android.content.Context;

/**
 * Holds the view and the application context; setupListeners is the method injection that hands
 * this presenter to its view.
 */
public class BasePresenter<V extends IBaseView> {
    protected V rootView;
    protected Context context;

    public BasePresenter(V rootView) {
        this.rootView = rootView;
    }

    /**
     * Package-private, so PresenterMembersInjector triggers it; the constructor does not.
     */
    @SuppressWarnings("unchecked")
    void setupListeners() {
        rootView.setPresenter(this);
    }
}

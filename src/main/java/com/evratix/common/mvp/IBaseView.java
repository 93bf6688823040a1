/*
 * Generic over the presenter type, so implementers receive their presenter without a cast.
 */
package com.evratix.common.mvp;

/**
 * A view of the MVP screens; its presenter hands itself over through setPresenter.
 */
public interface IBaseView<P> {
    void setPresenter(P presenter);
}

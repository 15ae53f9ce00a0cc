/*
 * Pairs a home-content view with its presenter through BaseView and BasePresenter, adding no
 * methods of its own.
 */
package com.evvatec.onedegreehoney.views.iview;

import com.evvatec.onedegreehoney.views.base.BasePresenter;
import com.evvatec.onedegreehoney.views.base.BaseView;

public interface IHomeContentContract {

    interface View extends BaseView<IHomeContentContract.Presenter> {

    }

    interface Presenter extends BasePresenter {

    }
}

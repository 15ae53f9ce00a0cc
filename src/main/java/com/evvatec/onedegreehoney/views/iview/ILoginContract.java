/*
 * Declares the login view and presenter pair, neither adding methods beyond BaseView and
 * BasePresenter.
 */
package com.evvatec.onedegreehoney.views.iview;

import com.evvatec.onedegreehoney.views.base.BasePresenter;
import com.evvatec.onedegreehoney.views.base.BaseView;

public interface ILoginContract {

    interface View extends BaseView<Presenter> {

    }

    interface Presenter extends BasePresenter {

    }

}

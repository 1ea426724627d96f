/*
 * Declares both sides of the category screen: the callbacks CategoryFragment implements to receive
 * the category list or errors, and the requests its presenter accepts. The interface is
 * package-private, so only the category package can use it.
 */
package com.ui.home.category;

import com.data.models.category.Category;
import com.ui.core.IBasePresenter;
import com.ui.core.IBaseView;

import java.util.List;

interface CategoryFragmentContract {

    interface View extends IBaseView {

        void getCategorySuccessfully(List<Category> categoryList);

        void getCategoryListFail(String message);

        void setDeviceInfoFail(String message);



    }

    interface Presenter extends IBasePresenter<View> {

        void setDeviceInfo();

        boolean isLogin();

        void getCategoryList();

        void getProfile();
    }
}

package com.data.remote.response.category;

import com.data.models.category.Category;
import com.data.remote.response.BaseRs;

import java.util.List;

/**
 * Response holding the home screen categories.
 */
public class GetCategoryListRs extends BaseRs {

    /**
     * Null when the reply has no "data".
     */
    private List<Category> categoryList;

    public List<Category> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<Category> categoryList) {
        this.categoryList = categoryList;
    }
}

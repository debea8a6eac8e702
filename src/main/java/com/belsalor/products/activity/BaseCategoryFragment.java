/*
 * Abstract base for category fragments, each of which must implement setParentCategoryShow.
 */
package com.belsalor.products.activity;

import com.belsalor.common.base.BaseFragment;

public abstract class BaseCategoryFragment extends BaseFragment {
   public abstract void setParentCategoryShow();
}

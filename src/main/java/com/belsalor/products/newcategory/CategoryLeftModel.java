/*
 * Models one entry of the left-hand category column (display name, selected flag, category id) and
 * builds the lists behind both columns of the category screen. Left entries come either from the
 * asset category_left.txt, one per line, or from an RSQueryCategorys response, where the matching
 * id, or a fallback when no id is given, is marked selected. parseToRightModelList2 walks the same
 * response in the same order and flattens it into one untyped list of section headers and items. A
 * category yields a title with class and brand sections, a make-money grid padded to a multiple of
 * three, or a clearance title with its products.
 */
package com.belsalor.products.newcategory;

import android.content.Context;

import com.belsalor.common.rsbean.BrandVO;
import com.belsalor.common.rsbean.NewProductSkuVO;
import com.belsalor.common.rsbean.ProductCategoryVO;
import com.belsalor.common.rsbean.RSQueryCategorys;
import com.belsalor.common.rsbean.SonProductCategoryVO;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.products.newcategory.resolve.CategoryBrandViewModel;
import com.belsalor.products.newcategory.resolve.CategoryClassTitleModel;
import com.belsalor.products.newcategory.resolve.CategoryClassViewModel;
import com.belsalor.products.newcategory.resolve.viewholder.CategoryMakeMoneySmallViewModel;
import com.alvovo.tools.utils.StringUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CategoryLeftModel implements Serializable {
    public String name;
    /**
     * Drives row styling in YJPCategoryAdapter: text color, bold face, indicator visibility and
     * background all follow this flag.
     */
    public boolean checked;
    public String categoryId;

    public CategoryLeftModel(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "CategoryLeftModel{" +
                "name='" + name + '\'' +
                ", checked=" + checked +
                ", categoryId='" + categoryId + '\'' +
                '}';
    }

    /**
     * Selects only the first entry and clears the rest. An empty or unreadable asset gives an
     * empty list with nothing selected.
     */
    public static List<CategoryLeftModel> init(Context context) {
        List<CategoryLeftModel> list = getFromAssets(context, "category_left.txt");
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                list.get(i).checked = true;
            } else {
                list.get(i).checked = false;
            }
        }
        return list;
    }

    /**
     * Each line of the asset, decoded with the platform default charset, becomes one entry named
     * after the whole line, with categoryId left null. Any failure while opening or reading is
     * printed, and the entries read up to that point are returned, so the result is never null.
     */
    public static List<CategoryLeftModel> getFromAssets(Context context, String filename) {
        List<CategoryLeftModel> list = new ArrayList<>();
        try (InputStreamReader inputReader = new InputStreamReader(context.getAssets().open(filename));
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line = "";
            while ((line = bufReader.readLine()) != null) {
                list.add(new  CategoryLeftModel(line));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Builds one left entry per response category in response order, so index i here matches
     * response.data index i, which the fallback below relies on. An entry is selected when its id
     * equals categoryId. A null categoryId never matches, because equals returns false for null.
     * Duplicate ids equal to categoryId would all be selected.
     */
    public static List<CategoryLeftModel> parseToLeftModelList(RSQueryCategorys response, String categoryId) {
        List<CategoryLeftModel> groupList = new ArrayList<>();
        for (ProductCategoryVO catrgoryVO : response.data) {
            CategoryLeftModel leftModel = new CategoryLeftModel(catrgoryVO.name);
            leftModel.categoryId = catrgoryVO.categoryId;
            if (leftModel.categoryId.equals(categoryId)) {
                leftModel.checked = true;
            } else {
                leftModel.checked = false;
            }
            groupList.add(leftModel);
        }
        // When StringUtil.IsNull holds for categoryId, the first category of type 0 or 普通类目 is
        // selected instead. If no category has such a type, position stays 0 and the first entry
        // is selected. Example: types [赚钱推荐, 普通类目, other] select index 1.
        if (groupList.size() > 0 && StringUtil.IsNull(categoryId)) {
            int position = 0;
            for (int i = 0; i < response.data.size(); i++) {
                ProductCategoryVO catrgoryVO = response.data.get(i);
                if (catrgoryVO.categoryType == 0 || catrgoryVO.categoryType == ApiConstants.ProductCategoryType.普通类目.type) { //普通类目
                    position = i;
                    break;
                }
            }
            groupList.get(position).checked = true;
        }
        return groupList;
    }

    /**
     * Returns a raw list that mixes several model classes in display order, so whoever consumes it
     * must dispatch on each element's class. Types 0 and 普通类目 produce a title plus optional class
     * and brand sections, 赚钱推荐 produces a make-money grid, and every other type is treated as a
     * clearance section.
     */
    public static List parseToRightModelList2(RSQueryCategorys response) {
        List groupList = new ArrayList<>();
        for (ProductCategoryVO catrgoryVO : response.data) {
            if (catrgoryVO.categoryType == 0 || catrgoryVO.categoryType == ApiConstants.ProductCategoryType.普通类目.type) { //普通类目
                List<CategoryRightBrandModel> rightBrandModels = new ArrayList<>();
                List<CategoryRightClassModel> rightClassModels = new ArrayList<>();
                if (catrgoryVO.sonCategorys != null) {
                    for (SonProductCategoryVO sonProductCategoryVO : catrgoryVO.sonCategorys) {
                        // Sons of type 组合产品 add nothing to either section.
                        if (sonProductCategoryVO.categoryType == ApiConstants.CategoryType.组合产品.type) {

                        } else {
                            // A son with a null sonId is ignored. A son whose sonId equals its
                            // parent's categoryId stands for the parent itself and only supplies
                            // brands. Any other son becomes a class item.
                            if (sonProductCategoryVO.sonId != null) {
                                if (sonProductCategoryVO.sonId.equals(catrgoryVO.categoryId)) {

                                    // When that son has no brands of its own, the parent
                                    // category's brandList is used. This assignment writes into
                                    // the response object itself, so later reads of that son see
                                    // the parent's brands.
                                    if (sonProductCategoryVO.brandList == null || sonProductCategoryVO.brandList.size() == 0) {
                                        sonProductCategoryVO.brandList = catrgoryVO.brandList;
                                    }
                                    if (sonProductCategoryVO.brandList != null && sonProductCategoryVO.brandList.size() > 0) {
                                        for (BrandVO brandVO : sonProductCategoryVO.brandList) {
                                            CategoryRightBrandModel rightBrandModel = new CategoryRightBrandModel();
                                            // The brand's isHighlight flag sets the initial
                                            // selection of the brand item.
                                            rightBrandModel.checked = brandVO.isHighlight;
                                            rightBrandModel.name = brandVO.brandName;
                                            rightBrandModel.brandId = brandVO.brandId;
                                            rightBrandModel.categoryId = catrgoryVO.categoryId;
                                            rightBrandModel.categoryName = catrgoryVO.name;
                                            rightBrandModels.add(rightBrandModel);
                                        }
                                    }
                                } else {
                                    CategoryRightClassModel rightClassModel = new CategoryRightClassModel();
                                    rightClassModel.categoryId = catrgoryVO.categoryId;
                                    rightClassModel.sonId = sonProductCategoryVO.sonId;
                                    rightClassModel.categoryName = catrgoryVO.name;
                                    rightClassModel.img = sonProductCategoryVO.imageUrl;
                                    rightClassModel.name = sonProductCategoryVO.sonName;
                                    rightClassModel.checked = sonProductCategoryVO.highlight;
                                    rightClassModel.categoryType = sonProductCategoryVO.categoryType;
                                    rightClassModels.add(rightClassModel);
                                }
                            }
                        }
                    }
                }
                //添加class的title
                CategoryClassTitleModel titleModel = new CategoryClassTitleModel(catrgoryVO.name,catrgoryVO.categoryId);
                // The title is added even when the category has no classes and no brands, so every
                // ordinary category contributes at least one header row.
                groupList.add(titleModel);
                //添加class
                if (rightClassModels != null && rightClassModels.size() > 0) {
                    // Each section header goes directly before its items, and classes always come
                    // before brands.
                    groupList.add(new CategoryClassViewModel(catrgoryVO.name, catrgoryVO.categoryId));
                    groupList.addAll(rightClassModels);
                }
                //添加brand
                if (rightBrandModels != null && rightBrandModels.size() > 0) {
                    groupList.add(new CategoryBrandViewModel(catrgoryVO.name, catrgoryVO.categoryId));
                    groupList.addAll(rightBrandModels);
                }
            } else if (catrgoryVO.categoryType == ApiConstants.ProductCategoryType.赚钱推荐.type) { //赚钱推荐
                List<MakeMoneyModel> makeMoneyModelList = new ArrayList<>();
                // A make-money category with no usable sons adds nothing, not even a header.
                if (catrgoryVO.sonCategorys != null && catrgoryVO.sonCategorys.size() > 0) {
                    for (SonProductCategoryVO vo : catrgoryVO.sonCategorys) {
                        if (vo.categoryType == ApiConstants.CategoryType.组合产品.type) {

                        } else {
                            MakeMoneyModel makeMoneyModel = new MakeMoneyModel();
                            makeMoneyModel.title = catrgoryVO.name;
                            makeMoneyModel.categoryId = catrgoryVO.categoryId;
                            makeMoneyModel.modelId = vo.sonId;
                            makeMoneyModel.imageUrl = vo.imageUrl;
                            makeMoneyModel.name = vo.sonName;
                            makeMoneyModelList.add(makeMoneyModel);
                        }
                    }
                    if (makeMoneyModelList != null && makeMoneyModelList.size() > 0) {
                        groupList.add(new CategoryMakeMoneySmallViewModel(catrgoryVO.name, catrgoryVO.categoryId));
                        groupList.addAll(makeMoneyModelList);
                        // Pads the grid with blank models that carry only title and categoryId
                        // until the count is a multiple of three, so the last row of three is
                        // full. Example: 4 items get 2 blanks to reach 6, while 3 items get none.
                        while (makeMoneyModelList.size() % 3 != 0) { //填空补齐
                            MakeMoneyModel makeMoneyModel = new MakeMoneyModel();
                            makeMoneyModel.title = catrgoryVO.name;
                            makeMoneyModel.categoryId = catrgoryVO.categoryId;
                            makeMoneyModelList.add(makeMoneyModel);
                            groupList.add(makeMoneyModel);
                        }
                    }
                }
            } else {
                // A category with no clearance products adds nothing to the list.
                List<ClearAreaModel> clearAreaModelList = new ArrayList<>();
                if (catrgoryVO.clearanceSaleProducts != null && catrgoryVO.clearanceSaleProducts.size() > 0) {
                    for (NewProductSkuVO skuVO : catrgoryVO.clearanceSaleProducts) {
                        ClearAreaModel clearAreaModel = new ClearAreaModel();
                        clearAreaModel.productSkuVO = skuVO;
                        clearAreaModel.categoryId = catrgoryVO.categoryId;
                        clearAreaModel.categoryName = catrgoryVO.name;
                        clearAreaModelList.add(clearAreaModel);
                    }
                    if (clearAreaModelList != null && clearAreaModelList.size() > 0) {
                        // Unlike the ordinary-category title, this title is built with the extra
                        // true argument.
                        CategoryClassTitleModel titleModel = new CategoryClassTitleModel(catrgoryVO.name,catrgoryVO.categoryId,true);
                        groupList.add(titleModel);
                        groupList.addAll(clearAreaModelList);
                    }
                }
            }
        }


        return groupList;
    }
}

/*
 * Groups one right-hand category's title and id with its class, brand, clearance and make-money
 * lists. Instances are loaded as a JSON array from the asset category_right.txt with Gson, and
 * init then marks fixed entries in each group as selected.
 */
package com.belsalor.products.newcategory;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CategoryRightModel {
    public String title;
    public String categoryId;
    public List<CategoryRightClassModel> classes;
    public List<CategoryRightBrandModel> brand;
    public List<ClearAreaModel> clearAreaModelList;
    public List<MakeMoneyModel> makeMoneyModels;

    @Override
    public String toString() {
        return "CategoryRightModel{" +
                "title='" + title + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", classes=" + classes +
                ", brand=" + brand +
                '}';
    }

    /**
     * Every loaded entry must have at least four classes and six brands, since class index 3 and
     * brand index 5 are set checked. When loading throws, the returned list is empty and the loop
     * does nothing.
     */
    public static List<CategoryRightModel> init(Context context) {
        List<CategoryRightModel> list = getFromAssets(context, "category_right.txt");
        for (CategoryRightModel categoryRightModel : list) {
            categoryRightModel.classes.get(3).checked = true;
            categoryRightModel.brand.get(5).checked = true;
        }
        return list;
    }

    public static List<CategoryRightModel> getFromAssets(Context context, String filename) {
        List<CategoryRightModel> list = new ArrayList<>();
        // The buffer is sized with available() and decoded as UTF-8 before Gson parses it as a
        // List of CategoryRightModel. Any exception is printed, and the empty list created above
        // is returned.
        try (InputStream is = context.getAssets().open(filename)) {
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            String text = new String(buffer, "utf-8");
            list = new Gson().fromJson(text, new TypeToken<List<CategoryRightModel>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


}

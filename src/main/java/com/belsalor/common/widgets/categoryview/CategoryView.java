/*
 * Shows a three-level category picker: a vertical list of parents (CategoryVo1), a grid of
 * second-level entries (CategoryVo2), two brand grids of CategoryVo3 items, and a pull-to-refresh
 * product list whose adapter the host supplies. setShow makes the view visible, loads the parents
 * and then calls onParentItemClick. That method sets the title and then, in a fixed order, each
 * grid's visibility and contents from currentCategoryVo1 and currentCategoryVo2. A selection is
 * kept both in the current* fields and as checked flags on the model objects, so returning to a
 * parent restores its earlier second-level choice. Results go out through CategoryViewListener,
 * taken from the Context when it implements it, or set later with setListener.
 */
package com.belsalor.common.widgets.categoryview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alvovo.tools.controls.MyGridView;
import com.alvovo.tools.utils.StringUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 二级分类选择类
 */
public class CategoryView extends LinearLayout {

    private RecyclerView category1RV;
    private GridView category3GV;//产品的列表方式
    private MyGridView category3SixGV;
    private GridView category2GV;

    public PullToRefreshListView category3ProductLV;
    public View lvProdcuts_line;

    //产品列表控件
    private ListView mListView;
    /**
     * Maps an adapter's hashCode string to the hashCode string of whatever mListView.getAdapter()
     * returned right after that adapter was set; setCategoryProductsAdapter uses it to tell a
     * repeat call from a new adapter.
     */
    private Map adapterType = new HashMap();

    private TextView checkAll;
    private CategoryParentAdapter mCtegory1Adapter;
    private CategoryChildSixAdapter mCategory2Adapter;
    private CategoryChildAdapter mCtegory3Adapter;
    private CategoryChildSixAdapter mCategory3SixAdapter;
    private List<CategoryVo1> mCategoryVo1s;
    private List<CategoryVo2> mCategoryVo2s;
    /**
     * Both brand grid adapters are built with this same list. setCategory3Show and
     * setCategory3SixShow each clear and refill it, and both click handlers index into it by
     * position, so it holds whatever the later of those two calls loaded.
     */
    private List<CategoryVo3> mCategoryVo3s;

    private TextView categoryTitle;
    private CategoryViewListener listener;
    /**
     * The show methods read currentCategoryVo1 without a null check, so setShow must run before
     * anything reaches them.
     */
    private CategoryVo1 currentCategoryVo1;
    private CategoryVo2 currentCategoryVo2;
    private CategoryVo3 currentCategoryVo3;


    public CategoryView(Context context) {
        super(context);

        initViews();
    }

    public CategoryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public CategoryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }


    private void initViews() {
        // Stays hidden until setShow supplies data.
        setVisibility(GONE);

        LayoutInflater.from(getContext()).inflate(R.layout.view_category_common,this,true);

        // A host Context implementing CategoryViewListener is picked up here; setListener can
        // replace it later.
        if(getContext() instanceof CategoryViewListener){
            listener = ((CategoryViewListener) getContext());
        }

        category1RV = (RecyclerView) findViewById(R.id.category_parent);
        category3GV = (GridView) findViewById(R.id.category_grid);
        category3SixGV = (MyGridView) findViewById(R.id.gvChildCategorySix);
        category2GV = (GridView) findViewById(R.id.gvChildCategory2);
        category3ProductLV = (PullToRefreshListView) findViewById(R.id.lvProdcuts);
        lvProdcuts_line= findViewById(R.id.lvProdcuts_line);
        mListView = category3ProductLV.getRefreshableView();
        category3ProductLV.setMode(PullToRefreshBase.Mode.BOTH);


        categoryTitle = (TextView) findViewById(R.id.category_title);
        checkAll = (TextView) findViewById(R.id.checkAll);

        category1RV.setLayoutManager(new LinearLayoutManager(getContext()));

        category3GV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Clicks on the large brand grid go to onCategoryChecked; the second level is
                // passed only when the parent has one, otherwise null.
                if(listener!=null) {
                    CategoryVo3 childVo = mCategoryVo3s.get(position);
                    // A null item is still reported, while an item whose name StringUtil.IsNull
                    // flags is ignored.
                    if(childVo==null || !StringUtil.IsNull(childVo.name)){
                        listener.onCategoryChecked(currentCategoryVo1, (currentCategoryVo1.subCategories2 != null && currentCategoryVo1.subCategories2.size() > 0) ? currentCategoryVo2 : null, childVo);
                    }
                }
            }
        });

        category3SixGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // Single selection: only the clicked item ends up checked, then the grid is redrawn
               // and the listener is told with a null second level, because this grid is shown
               // only for parents without one.
               CategoryVo3 category3Vo=mCategoryVo3s.get(position);
                currentCategoryVo3=category3Vo;

                for (int i = 0; i < mCategoryVo3s.size(); i++) {
                    if (position==i) {
                        mCategoryVo3s.get(i).checked=true;
                    } else {
                        mCategoryVo3s.get(i).checked=false;
                    }
                }
                mCategory3SixAdapter.notifyDataSetChanged();

                if(listener!=null)
                {
                    listener.onCatetoryChildSixItemClick(currentCategoryVo1, null, currentCategoryVo3);
                }
            }
        });


        category2GV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Switching the second level runs the same chain that onParentItemClick runs after
                // setCategory2Show, now reading the new currentCategoryVo2: brand grid, six-item
                // grid (hidden here because a second level exists), product list visibility, then
                // loadCombineProduct.
                CategoryVo2 category2Vo=mCategoryVo2s.get(position);
                currentCategoryVo2=category2Vo;

                for (int i = 0; i < mCategoryVo2s.size(); i++) {
                    if (position==i) {
                        mCategoryVo2s.get(i).checked=true;
                    } else {
                        mCategoryVo2s.get(i).checked=false;
                    }
                }
                mCategory2Adapter.notifyDataSetChanged();

                setCategory3Show();

                setCategory3SixShow();

                setCategoryChildProductsShow();

                loadCombineProduct();
            }
        });

        checkAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second level is always sent as null. When the parent has exactly one
                // second-level entry and its type is CategoryType.组合产品, that entry is wrapped in a
                // CategoryVo3 with its id and name so the listener still receives it.
                if(listener!=null) {
                    CategoryVo3 childVo = null;
                    if (currentCategoryVo1.subCategories2 != null && currentCategoryVo1.subCategories2.size() == 1
                            && currentCategoryVo1.subCategories2.get(0).categoryType == CategoryType.组合产品.type) {
                        CategoryVo2 vo2 = currentCategoryVo1.subCategories2.get(0);
                        childVo = new CategoryVo3(vo2.id, vo2.name, CategoryType.组合产品.type);
                    }
                    listener.onCategoryChecked(currentCategoryVo1,null,childVo);
                }
            }
        });
    }

    /**
     * Must be called with data before the other public methods, since they read
     * currentCategoryVo1. A null or empty list leaves a blank CategoryVo1 as the current parent:
     * the title is just the suffix, the large brand grid shows empty and the product list stays
     * visible.
     */
    public void setShow(List<CategoryVo1> data) {
        setVisibility(VISIBLE);
        setCategoryParentShow(data);
        onParentItemClick(currentCategoryVo1);
    }

    public void setListener(CategoryViewListener listener) {
        this.listener = listener;
    }

    /**
     * The same mCategoryVo1s instance is refilled rather than replaced, so the adapter built on it
     * the first time sees later data; the adapter and its click hook are created only once.
     */
    private void setCategoryParentShow(List<CategoryVo1> categoryVos) {

        if (mCategoryVo1s == null) {
            mCategoryVo1s = new ArrayList<>();
        } else {
            mCategoryVo1s.clear();
        }

        if (categoryVos != null && categoryVos.size() > 0) {
            mCategoryVo1s.addAll(categoryVos);
        }

        currentCategoryVo1 = getInitCurrentCategoryVo1();
        if (mCtegory1Adapter == null) {
            mCtegory1Adapter = new CategoryParentAdapter(category1RV.getContext(), mCategoryVo1s);
            mCtegory1Adapter.setOnItemClickListener(new CategoryParentAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(CategoryVo1 vo, int position) {
                    onParentItemClick(vo);
                }
            });
            category1RV.setAdapter(mCtegory1Adapter);
        }
        mCtegory1Adapter.notifyDataSetChanged();
    }


    /**
     * Checks and makes current the parent whose id equals selectVo.id and unchecks the rest. If
     * several share that id, all are checked and the last becomes current; if none matches,
     * currentCategoryVo1 keeps its value. setCategory2Show must run before the brand and product
     * steps because it sets currentCategoryVo2, which they read.
     */
    private  void  onParentItemClick(CategoryVo1 selectVo){

        CategoryVo1 temp;
        for (CategoryVo1 mCategoryVo1 : mCategoryVo1s) {
            temp = mCategoryVo1;
            if (temp.id.equals(selectVo.id)) {
                temp.checked = true;
                currentCategoryVo1 = temp;
            } else {
                temp.checked = false;
            }
        }

        mCtegory1Adapter.notifyDataSetChanged();
        setCategoryTitleShow();
        setCategory2Show();
        setCategory3Show();
        setCategory3SixShow();
        setCategoryChildProductsShow();

        // Without a second level there is no currentCategoryVo2 to load for; in that case only
        // setCategory3SixShow may notify the listener.
        if (currentCategoryVo1.subCategories2 != null && currentCategoryVo1.subCategories2.size() > 0) {
            loadCombineProduct();
        }
    }
    /**
     * With more than nine second-level entries the grid height is fixed by reMesureGridViewHeight
     * to about three rows; nine or fewer get wrap-content height. The adapter must already be set,
     * as setCategory2Show does before calling this.
     */
    public  void  setCategory2GVHight()
    {
          if(mCategoryVo2s.size()>9)
          {
              reMesureGridViewHeight(category2GV);
          }else
          {
              //设置GridView的布局参数
              LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
              category2GV.setLayoutParams(linearParams);
          }
    }

    /**
     * A CategoryType.组合产品 second level always notifies. Any other type notifies only when it has
     * no brand list or no more brands than globalBrandCount: with globalBrandCount 5, 3 brands
     * notify and 8 send nothing. The second level is wrapped in a CategoryVo3 carrying its id,
     * name and a type.
     */
    public void loadCombineProduct()
    {
        if(currentCategoryVo2 !=null)
        {
            if(currentCategoryVo2.categoryType == CategoryType.组合产品.type)
            {
                if (listener != null) {
                    listener.onCatetoryChildSixItemClick(currentCategoryVo1, currentCategoryVo2, new CategoryVo3(currentCategoryVo2.id, currentCategoryVo2.name, CategoryType.组合产品.type));
                }
            }else
            {
                if (listener != null && (currentCategoryVo2.subCategories3 == null || currentCategoryVo2.subCategories3.size() <= currentCategoryVo2.globalBrandCount))
                {
                    listener.onCatetoryChildSixItemClick(currentCategoryVo1, currentCategoryVo2, new CategoryVo3(currentCategoryVo2.id, currentCategoryVo2.name, CategoryType.类目.type));
                }
            }
        }
    }

    /**
     * When the parent has no second level, only the grid is hidden. currentCategoryVo2 then keeps
     * whatever an earlier parent left, and the no-second-level branches of setCategory3Show and
     * setCategoryChildProductsShow read that value.
     */
    private void setCategory2Show() {
        boolean isCategoryVos2Exist = currentCategoryVo1.subCategories2 != null && currentCategoryVo1.subCategories2.size() > 0;

        if (!isCategoryVos2Exist) {
            category2GV.setVisibility(GONE);
        } else {
            category2GV.setVisibility(VISIBLE);
            if (mCategoryVo2s == null) {
                mCategoryVo2s = new ArrayList<>();
            } else {
                mCategoryVo2s.clear();
            }
            mCategoryVo2s.addAll(currentCategoryVo1.subCategories2);

            currentCategoryVo2 = getInitCurrentCategoryVo2();

            if (mCategory2Adapter == null) {
                mCategory2Adapter = new CategoryChildSixAdapter<CategoryVo2>(category2GV.getContext(), mCategoryVo2s);
                category2GV.setAdapter(mCategory2Adapter);
            }
            setCategory2GVHight();
            mCategory2Adapter.notifyDataSetChanged();
        }
    }

    /**
     * Picks, in order: the first parent already checked; else the one whose id matches the
     * previous currentCategoryVo1's (ids flagged by StringUtil.IsNull are skipped); else the first
     * parent, which is then checked. An empty list yields a new blank CategoryVo1 that is not in
     * the list.
     */
    private CategoryVo1 getInitCurrentCategoryVo1() {
        CategoryVo1 temp = new CategoryVo1();
        if (mCategoryVo1s == null || mCategoryVo1s.size() == 0) {
            return temp;
        }
        for (CategoryVo1 vo : mCategoryVo1s) {
            if (vo.checked) {
                return vo;
            }
        }
        if (currentCategoryVo1 != null) {
            for (CategoryVo1 vo : mCategoryVo1s) {
                if (!StringUtil.IsNull(vo.id) && vo.id.equals(currentCategoryVo1.id)) {
                    vo.checked = true;
                    return vo;
                }
            }
        }
        mCategoryVo1s.get(0).checked = true;
        temp = mCategoryVo1s.get(0);
        return temp;
    }

    /**
     * Uses the same order as for parents, over currentCategoryVo1.subCategories2, which must be
     * non-empty; setCategory2Show checks that first. Because checked flags live on the model
     * objects, revisiting a parent returns its earlier choice.
     */
    public CategoryVo2 getInitCurrentCategoryVo2() {
        CategoryVo2 temp = null;
        for (CategoryVo2 vo : currentCategoryVo1.subCategories2) {
            if (vo.checked) {
                return vo;
            }
        }
        if (currentCategoryVo2 != null) {
            for (CategoryVo2 vo : currentCategoryVo1.subCategories2) {
                if (!StringUtil.IsNull(vo.id) && vo.id.equals(currentCategoryVo2.id)) {
                    vo.checked = true;
                    return vo;
                }
            }
        }
        currentCategoryVo1.subCategories2.get(0).checked = true;
        temp = currentCategoryVo1.subCategories2.get(0);

        return temp;
    }

    /**
     * The brand grid is hidden when the brand count is within globalBrandCount, or the second
     * level is combined products. Without a second level, the parent's own brands are compared
     * with the current CategoryVo2's count, or with 0 while no second level was ever chosen.
     */
    private void setCategory3Show() {
        // Example without a second level: a parent with 4 brands and no CategoryVo2 ever chosen
        // gives 4 <= 0, which is false, so the grid shows. A null brand list also gives false, so
        // the grid is shown empty.
        boolean isCategoryVos2Exist = currentCategoryVo1.subCategories2 != null && currentCategoryVo1.subCategories2.size() > 0;
        boolean isCategoryVo13Ok = currentCategoryVo1.subCategories3 != null && currentCategoryVo1.subCategories3.size() <= (currentCategoryVo2 == null ? 0 : currentCategoryVo2.globalBrandCount);

        boolean isNo = false;
        if (!isCategoryVos2Exist) {

            if (isCategoryVo13Ok) {
                isNo = true;
            }
        } else {
            // Example: with globalBrandCount 5, 3 brands hide the grid and 8 show it. A null brand
            // list on an entry that is not 组合产品 leaves the grid shown and empty.
            isNo = ((currentCategoryVo2.subCategories3 != null && currentCategoryVo2.subCategories3.size() <= currentCategoryVo2.globalBrandCount) || currentCategoryVo2.categoryType == CategoryType.组合产品.type);
        }

        if (isNo) {
            category3GV.setVisibility(GONE);
        } else {
            category3GV.setVisibility(VISIBLE);

            // Refilled in place so the adapter created on the first pass sees the new items.
            if (mCategoryVo3s == null) {
                mCategoryVo3s = new ArrayList<>();
            } else {
                mCategoryVo3s.clear();
            }

            if (isCategoryVos2Exist) {
                if (currentCategoryVo2.subCategories3 != null)
                    mCategoryVo3s.addAll(currentCategoryVo2.subCategories3);
            } else {
                if (currentCategoryVo1.subCategories3 != null)
                    mCategoryVo3s.addAll(currentCategoryVo1.subCategories3);
            }


            if (mCtegory3Adapter == null) {
                mCtegory3Adapter = new CategoryChildAdapter(category3GV.getContext(), mCategoryVo3s);
                category3GV.setAdapter(mCtegory3Adapter);
            }
            mCtegory3Adapter.notifyDataSetChanged();
        }
    }

    /**
     * The small grid serves only parents without a second level that have one to six brands. With
     * no brands, the listener is told at once, using currentCategoryVo3 as it stands, which may be
     * null or left over from an earlier selection.
     */
    private void setCategory3SixShow() {
        boolean isCategoryVos2Exist = currentCategoryVo1.subCategories2 != null && currentCategoryVo1.subCategories2.size() > 0;

        if (isCategoryVos2Exist) {
            category3SixGV.setVisibility(GONE);
        } else {
            boolean isNo3 = false;

            if (currentCategoryVo1.subCategories3 == null || currentCategoryVo1.subCategories3.size() == 0) {
                category3SixGV.setVisibility(GONE);
                isNo3 = true;
                if (listener != null) {
                    listener.onCatetoryChildSixItemClick(currentCategoryVo1, null, currentCategoryVo3);
                }
            } else if (currentCategoryVo1.subCategories3.size() > 6) {
                category3SixGV.setVisibility(GONE);
                isNo3 = true;
            }

            if (!isNo3) {

                category3SixGV.setVisibility(VISIBLE);
                if (mCategoryVo3s == null) {
                    mCategoryVo3s = new ArrayList<>();
                } else {
                    mCategoryVo3s.clear();
                }

                if (currentCategoryVo1.subCategories3 != null && currentCategoryVo1.subCategories3.size() > 0) {
                    mCategoryVo3s.addAll(currentCategoryVo1.subCategories3);
                }

                // The previous brand is kept when its id is in the new list; otherwise the first
                // brand is used. The listener is notified right away, so just showing such a
                // parent already reports a brand.
                currentCategoryVo3 = getInitCurrentCategory3Vo();
                if (listener != null) {
                    listener.onCatetoryChildSixItemClick(currentCategoryVo1, null, currentCategoryVo3);
                }

                if (mCategory3SixAdapter == null) {
                    mCategory3SixAdapter = new CategoryChildSixAdapter<CategoryVo3>(category3GV.getContext(), mCategoryVo3s);
                    category3SixGV.setAdapter(mCategory3SixAdapter);
                }

                mCategory3SixAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Unchecks every item, then checks each one whose id equals currentCategoryVo3's, returning
     * the last of these; if none matches, the first item is checked and returned. Returns null
     * only for a null or empty list.
     */
    private CategoryVo3 getInitCurrentCategory3Vo() {
        CategoryVo3 temp = null;
        if (mCategoryVo3s != null && mCategoryVo3s.size() > 0) {

            for (CategoryVo3 categoryChildVo : mCategoryVo3s) {
                categoryChildVo.checked = false;
                if (currentCategoryVo3 != null && !StringUtil.IsNull(currentCategoryVo3.id) && currentCategoryVo3.id.equals(categoryChildVo.id)) {
                    categoryChildVo.checked = true;
                    temp = categoryChildVo;
                }
            }

            if (temp == null) {
                mCategoryVo3s.get(0).checked = true;
                temp = mCategoryVo3s.get(0);
            }
        }

        return temp;
    }

    /**
     * Mirrors the brand grid: the list shows for a 组合产品 second level, or when the brand count does
     * not exceed globalBrandCount. For example, 3 brands with globalBrandCount 5 show it and 8
     * hide it.
     */
    private void setCategoryChildProductsShow() {
        boolean show = false;
       if (currentCategoryVo1.subCategories2 != null && currentCategoryVo1.subCategories2.size() > 0) {
            // With a second level present, setCategory2Show has already set currentCategoryVo2, so
            // it is non-null here.
            if (currentCategoryVo2.categoryType == CategoryType.组合产品.type) {
                show = true;
            } else {
                if (currentCategoryVo2.subCategories3 != null && currentCategoryVo2.subCategories3.size() > currentCategoryVo2.globalBrandCount) {
                    show = false;
                } else {
                    show = true;
                }
            }

        } else {

            // Without a second level, this reads the current CategoryVo2's count, 0 while none was
            // ever chosen.
            if (currentCategoryVo1.subCategories3 != null && currentCategoryVo1.subCategories3.size() > (currentCategoryVo2 == null ? 0 : currentCategoryVo2.globalBrandCount)) {
                show = false;
            } else {
                show = true;
            }
        }

        if (show) {
            category3ProductLV.setVisibility(VISIBLE);
            lvProdcuts_line.setVisibility(VISIBLE);
        } else {
            category3ProductLV.setVisibility(GONE);
            lvProdcuts_line.setVisibility(GONE);
        }
    }

    /**
     * Appends the suffix only when it is missing, so names that already end with it are not
     * doubled; the name must be non-null.
     */
    private void setCategoryTitleShow() {
        String title = currentCategoryVo1.name;
        if (!title.endsWith("进货")) {
            title = title + "进货";
        }
        categoryTitle.setText(title);
    }

    /**
     * Passing the same adapter again only refreshes it; a different adapter replaces the list's
     * adapter. The stored hash is compared with the list's current adapter because
     * ListView.getAdapter can return a wrapper instead of the adapter passed in. A null adapter
     * does nothing. An unseen adapter looks up null, which becomes "null" and never equals a hash
     * string.
     */
    public void setCategoryProductsAdapter(BaseAdapter adapter) {

        if (adapter != null) {
            ListAdapter tempAdapter = mListView.getAdapter();
            if (tempAdapter == null) {
                mListView.setAdapter(adapter);
                adapterType.put(adapter.hashCode() + "", mListView.getAdapter().hashCode() + "");
            } else {
                String value = adapterType.get(adapter.hashCode() + "") + "";
                String codetemp = tempAdapter.hashCode() + "";
                String code = adapter.hashCode() + "";
                if (codetemp.equals(value)) {
                    adapter.notifyDataSetChanged();
                } else {
                    mListView.setAdapter(adapter);
                    adapterType.put(code, mListView.getAdapter().hashCode() + "");
                }
            }
        }
    }

    /**
     * Selects the first parent, in list order, whose name occurs inside the given text; for
     * example "Fruit sale" selects a parent named "Fruit". Blank text or no data does nothing.
     */
    public void setCategoryParentChecked(String categotyName) {
        if (mCategoryVo1s == null || mCategoryVo1s.size() == 0) {
            return;
        }
        for (int i = 0; i < mCategoryVo1s.size(); i++) {
            if (!StringUtil.IsNull(categotyName) && categotyName.contains(mCategoryVo1s.get(i).name)) {
                onParentItemClick(mCategoryVo1s.get(i));
                return;
            }
        }
    }

    public void setRefreshListener(PullToRefreshBase.OnRefreshListener2<ListView> refreshListener) {
        category3ProductLV.setOnRefreshListener(refreshListener);
    }

    public void setMode(PullToRefreshBase.Mode mode) {
        category3ProductLV.setMode(mode);
    }

    public void onRefreshComplete() {
        category3ProductLV.onRefreshComplete();
    }

    /**
     * 重新计算GridView的高度
     *
     * @param gridView 要重新计算高度的GridView
     */
    public static void reMesureGridViewHeight(GridView gridView) {
        // Height is the sum of the first three items' measured heights, plus twice the horizontal
        // spacing, plus the last item's vertical padding, plus half the last item's height. With
        // 40 px items, 10 px spacing and 8 px padding: 120 + 20 + 8 + 20 = 168. The adapter needs
        // at least three items.
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            int horizontaBorderHeight = 0;
            View listItem = null;
            int rows = 3;//行数
            int itemHeight = 0;//一个item的高度
            int paddingHeight = 0;//上下的内边距高度

            //利用反射获取GridView的列数和横向间距
            Class<?> clazz = gridView.getClass();
            try {
                //反射获取列数
                Field column = clazz.getDeclaredField("mRequestedNumColumns");
                column.setAccessible(true);
                int columns = (Integer) column.get(gridView);

                //反射获取横向间距
                Field horizontal = clazz.getDeclaredField("mRequestedHorizontalSpacing");
                horizontal.setAccessible(true);
                horizontaBorderHeight = (Integer) horizontal.get(gridView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (int i = 0; i < rows; i++) {
                listItem = listAdapter.getView(i, null, gridView);
                //获取单项内容高度，主要是获取一个item的高度
                listItem.measure(0, 0);  //计算子项View 的宽高
                totalHeight += (listItem.getMeasuredHeight());//获取项目的总高度
                itemHeight = listItem.getMeasuredHeight() / 2;
                paddingHeight = listItem.getPaddingBottom() + listItem.getPaddingTop();
            }

            ViewGroup.LayoutParams params = gridView.getLayoutParams();
            //GridView的实际高度    横向间距*2   内边距     一个item的一半
            params.height = totalHeight + horizontaBorderHeight * 2 + paddingHeight + itemHeight;
            gridView.setLayoutParams(params);
        }
    }

    /**
     * onCategoryChecked comes from clicks on the large brand grid and from checkAll.
     * onCatetoryChildSixItemClick comes from the six-item grid, from setCategory3SixShow and from
     * loadCombineProduct.
     */
    public interface CategoryViewListener {
        void onCategoryChecked(CategoryVo1 categoryVo1, CategoryVo2 categoryVo2, CategoryVo3 categoryVo3);

        void onCatetoryChildSixItemClick(CategoryVo1 categoryVo1, CategoryVo2 categoryVo2, CategoryVo3 categoryVo3);
    }
}

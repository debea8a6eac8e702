/*
 * Converts three kinds of source records, display classes, user classes and user levels, into one
 * shape of id, name and default flag, so lists from different sources can be shown alike. Each
 * list method walks its input in order and calls the single-record overload that the compiler
 * picks by the element's static type. toString prints the three fields.
 */
package com.belsalor.common.rsbean;

import com.belsalor.products.newcategory.resolve.BizUserClassVO;
import com.belsalor.products.newcategory.resolve.BizUserDisplayClassVO;

import java.util.ArrayList;
import java.util.List;

public class MyBizUserClassVO {

    public int id; // 客户分类
    public String name; // 客户分类名称
    public boolean isDefault;//是否是默认值的

    /**
     * Leaves id 0, name null and isDefault false; the static converters build through it and then
     * assign all three fields.
     */
    public MyBizUserClassVO() {

    }

    public MyBizUserClassVO(int id, String name, boolean isDefault) {
        this.id = id;
        this.name = name;
        this.isDefault = isDefault;
    }

    public static MyBizUserClassVO getMyBizUserClassVO(
            BizUserDisplayClassVO data) {
        MyBizUserClassVO vo = new MyBizUserClassVO();
        // Display classes supply their id through code, not id.
        vo.id = data.code;
        vo.name = data.name;
        vo.isDefault = data.isDefault;
        return vo;
    }

    /**
     * The list methods need distinct names because List of BizUserDisplayClassVO, of
     * BizUserClassVO and of UserLevelVO all erase to the same List type and could not overload one
     * name.
     */
    public static List<MyBizUserClassVO> getBizUserDisplayClassVOs(
            List<BizUserDisplayClassVO> vos) {

        // Output keeps input order; an empty list gives an empty list, and a null list throws
        // NullPointerException at the loop.
        List<MyBizUserClassVO> tempList = new ArrayList<MyBizUserClassVO>();

        for (BizUserDisplayClassVO order : vos) {
            tempList.add(getMyBizUserClassVO(order));
        }
        return tempList;
    }

    public static MyBizUserClassVO getMyBizUserClassVO(
            BizUserClassVO data) {
        MyBizUserClassVO vo = new MyBizUserClassVO();
        // User classes supply id directly, unlike display classes.
        vo.id = data.id;
        vo.name = data.name;
        vo.isDefault = data.isDefault;
        return vo;
    }

    public static List<MyBizUserClassVO> getBizUserClassVOs(
            List<BizUserClassVO> vos) {

        List<MyBizUserClassVO> tempList = new ArrayList<MyBizUserClassVO>();

        for (BizUserClassVO order : vos) {
            tempList.add(getMyBizUserClassVO(order));
        }
        return tempList;
    }

    public static MyBizUserClassVO getMyBizUserClassVO(
            UserLevelVO data) {
        MyBizUserClassVO vo = new MyBizUserClassVO();
        vo.id = data.id;
        // User levels supply the display name through levelName rather than name.
        vo.name = data.levelName;
        vo.isDefault = data.isDefault;
        return vo;
    }

    public static List<MyBizUserClassVO> getBizUserLevelVOs(
            List<UserLevelVO> vos) {

        List<MyBizUserClassVO> tempList = new ArrayList<MyBizUserClassVO>();

        // A null element fails inside the converter when its fields are read.
        for (UserLevelVO order : vos) {
            tempList.add(getMyBizUserClassVO(order));
        }
        return tempList;
    }

    @Override
    public String toString() {
        return "MyBizUserClassVO{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", isDefault=" + isDefault +
                '}';
    }
}

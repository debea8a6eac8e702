/*
 * Member level with a numeric id, a name and an isDefault flag.
 */
package com.belsalor.common.rsbean;

/**
 * 会员等级
 */

public class UserLevelVO {

    ///ID
    public int id;

    ///级别名称
    public String levelName;

    /**
     * Prints only the id and name; isDefault is not included.
     */
    @Override
    public String toString() {
        return "UserLevelVO{" +
                "id=" + id +
                ", levelName=" + levelName +
                '}';
    }

    ///是否指导价
    public boolean isDefault;
}

/*
 * Serializable request for one tag or alias change: action picks the JPush call when DefaultPush
 * resends it, tags feeds the tag calls and alias feeds setAlias.
 */
package com.mirito.push.bean;

import java.io.Serializable;
import java.util.Set;

public class TagAliasBean implements Serializable {
    /**
     * 定义枚举类
     */
    public static enum ActionEnum {
        /**
         * Each constant carries an int code from 1 to 4, stored in the enum's own action field.
         */
        添加Tag(1), 移除Tag(2), 添加Alias(3), 移除Alias(4);

        ActionEnum(int action) {
            this.action = action;
        }

        int action;
    }

    public ActionEnum action;
    public Set<String> tags;
    public String alias;

    /**
     * true  - 别名操作 ; false 标签操作
     */
    public boolean isAliasAction;

    @Override
    public String toString() {
        return "TagAliasBean{" +
                "action=" + action +
                ", tags=" + tags +
                ", alias='" + alias + '\'' +
                ", isAliasAction=" + isAliasAction +
                '}';
    }
    
}

package com.belsalor.common.rsbean;

import java.io.Serializable;

/**
 * 区域信息（社区），SPStorage.setAreaVO / getAreaVO 以 JSON 保存。
 * 代码中只存取整个对象，不读写其中的字段。
 */
public class AreaVO implements Serializable {
}

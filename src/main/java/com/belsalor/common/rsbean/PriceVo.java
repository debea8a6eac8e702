/*
 * Carries one selling price as a double for a price change and prints it in toString.
 */
package com.belsalor.common.rsbean;

import java.io.Serializable;

/*
 * 调价的Bean
 * */
public class PriceVo implements Serializable {
   public double sellPrice;

    @Override
    public String toString() {
        return "PriceVo{" +
                "sellPrice=" + sellPrice +
                '}';
    }
}

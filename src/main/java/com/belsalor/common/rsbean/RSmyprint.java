/*
 * Pairs MyprintVO entries with signInNum, a separate int count that reads 0 when unset.
 */
package com.belsalor.common.rsbean;

import java.util.List;

/**
 * @description myprint
 */
public class RSmyprint extends RSBase {

    public List<MyprintVO> data;
    public int signInNum;

    @Override
    public String toString() {
        return "RSmyprint{" +
                "data=" + data +
                ", signInNum=" + signInNum +
                '}';
    }
}

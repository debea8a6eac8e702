/*
 * Declares a class with no fields or methods.
 */
package com.belsalor.products.viewmodel;

public class ProductsFragmentView {
}

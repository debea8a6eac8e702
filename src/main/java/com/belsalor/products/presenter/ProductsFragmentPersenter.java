/*
 * Declares an empty presenter class with no fields or methods.
 */
package com.belsalor.products.presenter;

public class ProductsFragmentPersenter {

}

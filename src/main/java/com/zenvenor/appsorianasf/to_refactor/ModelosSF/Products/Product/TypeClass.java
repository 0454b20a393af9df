package com.zenvenor.appsorianasf.to_refactor.ModelosSF.Products.Product;

/**
 * The product's "TypeObject"; no member of it is read.
 */
public class TypeClass {
}

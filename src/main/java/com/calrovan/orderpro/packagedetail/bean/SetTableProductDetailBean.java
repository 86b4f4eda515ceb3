/*
 * Filled field by field by ProductDetailLoader.parseData. Quantity stays text, exactly as the
 * reply gives it.
 */
package com.calrovan.orderpro.packagedetail.bean;

import java.io.Serializable;

/**
 * One item of a product, as the product detail lists it (ProductDetailList).
 */
public class SetTableProductDetailBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public int ProductDetailID;
	public String Name;
	public String Quantity;
}

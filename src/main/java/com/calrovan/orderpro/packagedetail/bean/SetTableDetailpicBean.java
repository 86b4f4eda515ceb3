/*
 * Filled field by field by ProductDetailLoader.parseData. Because it is Serializable, it can
 * travel as an Intent extra.
 */
package com.calrovan.orderpro.packagedetail.bean;

import java.io.Serializable;

/**
 * One picture of a product, as the product detail lists it (ProductPicList).
 */
public class SetTableDetailpicBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public int ProductPicID;
	public String PicUrl;
	public String SmallPicUrl;
	public String PicDes;
}

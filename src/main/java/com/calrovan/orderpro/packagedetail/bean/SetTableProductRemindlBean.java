/*
 * Holds one product reminder as two public fields; being Serializable, a reminder can be written
 * out and read back as a single object.
 */
package com.calrovan.orderpro.packagedetail.bean;

import java.io.Serializable;

/**
 * One consumption reminder of a product (ProductRemindList); ProductRemindID 0 is the system
 * reminder.
 */
public class SetTableProductRemindlBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public int ProductRemindID;
	public String RemindContent;
}

/*
 * Stand-in for the Umeng social SDK: the share entity that a finished post hands back to its
 * listener. The app only receives it, so it carries nothing.
 */
package com.umeng.socialize.bean;

public class SocializeEntity {
}

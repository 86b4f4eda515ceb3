/*
 * Stand-in for the Umeng update SDK: the answer about a published version that the update check
 * hands to its listener. The app reads none of its fields, and no version is published on this
 * machine, so it carries nothing.
 */
package com.umeng.update;

public class UpdateResponse {
}

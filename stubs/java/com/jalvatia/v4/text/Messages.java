/* Stand-in for the com.jalvatia ad SDK's Messages: its user-facing texts. Not the vendor's code. */
package com.jalvatia.v4.text;

public class Messages {
	public static final String CANNOT_DOWNLOAD = "存储卡不可用，无法下载";
}

package com.brivolio.android.dota2.huodong.os.df.text;

/**
 * Text helpers for strings that arrive with HTML line breaks.
 */
public class HtmlTextUtils {

  /**
   * 把字符串中的<br>标签全部转换成换行符。
   * 
   * @param html - HTML字符串
   * @return 替换后的字符串
   */
  public static final String convertBrToNewline(String html) {
    // Only the exact lowercase "<br>" is matched, so "a<br>b" becomes "a\nb", but "<BR>" and
    // "<br/>" are left unchanged.
    return html.replaceAll("<br>", "\n");
  }
}

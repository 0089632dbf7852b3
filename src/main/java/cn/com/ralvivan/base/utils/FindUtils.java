/*
 * Marks every non-overlapping occurrence of a keyword in the text with a foreground color span. It
 * returns an unstyled copy when the input is missing.
 */
package cn.com.ralvivan.base.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 搜索结果高亮
 */
public class FindUtils {

    /**
     * 把 text 中出现的每处 keyword 标成 color 色
     */
    public static SpannableString findSearch(int color, String text, String keyword) {
        SpannableString s = new SpannableString(text == null ? "" : text);
        // An empty keyword must stop here, because indexOf("", end) returns end and the loop below
        // would never advance.
        if (text == null || keyword == null || keyword.length() == 0) {
            return s;
        }
        int start = text.indexOf(keyword);
        while (start >= 0) {
            int end = start + keyword.length();
            s.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes at the end of each match, so matches never overlap: "aa" in
            // "aaaa" marks 0–2 and 2–4.
            start = text.indexOf(keyword, end);
        }
        return s;
    }
}

/*
 * Sorts StudentName objects in ascending order by a lowercase, toneless pinyin key built from each
 * student's name. compare casts both arguments to StudentName, so any other type throws
 * ClassCastException. It builds each key with getPingYin and compares the keys with
 * String.compareTo, so Chinese names sort by pronunciation among Latin-letter names.
 */
package cn.solvitia.gradenew.ui.gradeinput.comparator;

import android.util.Log;

import cn.solvitia.gradenew.internal.domain.StudentName;

import java.util.Comparator;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

/**
 * 进行字符依照字典顺序排列的比较器
 *
 */
public class PinyinComparator implements Comparator<Object> {

    @Override
    public int compare(Object o1, Object o2) {
        StudentName s1 = (StudentName) o1;
        StudentName s2 = (StudentName) o2;
        String header1 = getPingYin(s1.getStudentName());
        String header2 = getPingYin(s2.getStudentName());
        // Keys are compared by UTF-16 code unit, e.g. "li" before "wang"; equal keys give 0.
        return header1.compareTo(header2);
    }

    public String getPingYin(String src) {
        //将汉字转换为全拼
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);// 输出小写
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);// 不带声调
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        char[] chars = null;
        // A null name throws NullPointerException here, before the try, so the exception reaches
        // the caller of compare.
        chars = src.trim().toCharArray();

        String[] readings = null;
        String pingyin = "";
        try {
            for (int i = 0; i < chars.length; i++) {
                String s = Character.toString(chars[i]);
                if (s.matches("[\u4E00-\u9FA5]+")) {// 判断是否为汉字
                    // 将汉字转换为全拼
                    readings = PinyinHelper.toHanyuPinyinStringArray(chars[i], format);
                    // Only the first reading is kept, so a character with several readings always
                    // sorts by that one.
                    pingyin = pingyin + readings[0];
                } else if (chars[i] >= 'A' && chars[i] <= 'Z') {
                    pingyin = pingyin + Character.toString(chars[i]);
                    // This lowercases the whole key built so far, so "Li张" becomes "l", then "li",
                    // then "lizhang".
                    pingyin = pingyin.toLowerCase();
                } else {
                    pingyin = pingyin + Character.toString(chars[i]);
                }
            }
        } catch (Exception e) {
            // Any exception ends the loop, and the partial key built so far is returned.
            Log.e("Exception", e.toString());
        }
        return pingyin;
    }


}

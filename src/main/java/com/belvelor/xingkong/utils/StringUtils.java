/*
 * Returns true unless src is null or empty; a string of only spaces counts as not empty.
 */
package com.belvelor.xingkong.utils;

public class StringUtils {

    public static boolean isNotEmpty( String src){
        if("".equals(src) ||   null ==src){
            return  false;
        }else{
            return  true;
        }
    }
}

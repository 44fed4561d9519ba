/*
 * Tells whether a value counts as empty: null, a zero-length String, an empty List or an empty
 * Object array. Any other non-null value, including an empty Set or Map, is reported as not null.
 */
package com.garlanix.jcpt.Utils;

import java.util.List;

public final class IsNull {

    private IsNull() {
        super();
    }

    /**
     * Example: new String[0] is an Object[] and gives true, while new int[0] is not, reaches
     * isNullObject and gives false.
     */
    public static boolean isNull(Object obj) {
        if (obj == null){
            return true;
        } else if (obj instanceof String) {
            return isNullStr((String)obj);
        } else if (obj instanceof List) {
            return isNullSet((List) obj);
        } else if (obj instanceof Object[]) {
            return isNullArray((Object[]) obj);
        } else {
            return isNullObject(obj);
        }
    }

    /**
     * 判断字符串是否是空
     * @param text
     * @return
     */
    private static boolean isNullStr(String text) {
        // Whitespace counts as content, so " " is not empty.
        if (text == null)
            return true;
        else if(text.length() == 0)
            return true;
        else if("".equals(text))
            return true;
        else
            return false;
    }

    private static boolean isNullSet(List list) {
        if( list == null || list.size() == 0 )
            return true;
        else
            return false;
    }

    private static boolean isNullArray(Object[] list) {
        if( list == null  || list.length==0 )
            return true;
        else
            return false;
    }

    private static boolean isNullObject(Object object) {
        if( object == null  )
            return true;
        else
            return false;
    }

}

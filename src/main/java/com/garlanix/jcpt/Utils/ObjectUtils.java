package com.garlanix.jcpt.Utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Reflection checks on form objects.
 */
public class ObjectUtils {

    /**
     * True when every public instance field of the object (the form fields of a bean such as
     * LocalDrivingVo) holds a value: not null, and for text not blank. A null object gives false.
     */
    public static boolean isObjectFieldAllNotEmpty(Object object) {
        if (object == null) {
            return false;
        }
        for (Field field : object.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            Object value;
            try {
                value = field.get(object);
            } catch (IllegalAccessException e) {
                return false;
            }
            if (value == null) {
                return false;
            }
            if (value instanceof CharSequence && value.toString().trim().length() == 0) {
                return false;
            }
        }
        return true;
    }
}

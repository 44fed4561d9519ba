/*
 * Copies text between a list of TextViews and an object's String properties by reflection,
 * matching each view to the property named by its String tag. Writing uppercases the text, reading
 * leaves a view alone when the getter returns null, and a missing or failing accessor is printed
 * and skipped. resetObj sets each non-final field of an object to an empty or zero value by its
 * type.
 */
package com.garlanix.jcpt.Utils;

import android.widget.TextView;

import com.garlanix.jcpt.data.vo.LocalDrivingVo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Iterator;
import java.util.List;

public class LocalCacheUtil {
    /**
     * 自动将视图控件内容写入到对象里
     *
     * @param groups
     * @param obj
     */
    public static void autoWriteTextViewContent(List<TextView> groups, Object obj) {
        if (obj == null || groups == null)
            return;

        Class<?> objClass = obj.getClass();

        for (TextView view : groups) {
            String content = view.getText().toString();
            // The tag must be a String holding the property name with a capital first letter, e.g.
            // "CarBrand" leads to setCarBrand(String); this cast runs outside the try, so a
            // non-String tag throws ClassCastException to the caller.
            String filed = (String) view.getTag();
            String setterMethod = "set" + filed;

            try {
                // getMethod finds only public methods, inherited ones included, that take exactly
                // one String; when none exists it throws NoSuchMethodException, which the catch
                // below handles.
                Method setter = objClass.getMethod(setterMethod, String.class);
                if (null != setter) {
                    setter.invoke(obj, content.toUpperCase());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 自动将对象里的值填写到视图控件里
     *
     * @param groups
     * @param obj
     */
    public static void autoReadTextViewContent(List<TextView> groups, Object obj) {
        if (obj == null || groups == null)
            return;

        Class<?> objClass = obj.getClass();
        TextView view;

        for (Iterator iter = groups.iterator(); iter.hasNext(); ) {
            view = (TextView) iter.next();

            String filed = (String) view.getTag();
            String setterMethod = "get" + filed;
            try {
                Method setter = objClass.getMethod(setterMethod);
                if (null != setter) {
                    // The getter's result is cast to String, so a getter of another type throws
                    // ClassCastException, which is caught.
                    String content = (String) setter.invoke(obj);
                    if (content != null)
                        view.setText(content);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化Obj 每个非final属性重置为默认值
     *
     * @param obj
     */
    public static void resetObj(Object obj) {
        if (obj == null) {
            return;
        }
        // Only fields declared by the object's own runtime class are visited, so fields inherited
        // from superclasses keep their values.
        Field[] fields = obj.getClass().getDeclaredFields();
        for (Field field : fields) {
            if (Modifier.isFinal(field.getModifiers())) {
                continue;
            }
            Class<?> type = field.getType();
            try {
                // Types are matched by simple name, so only String and the listed wrapper classes
                // get a non-null value, and every other type goes to the last branch.
                String value = type.getSimpleName();
                if ("String".equals(value)) {
                    field.set(obj, "");
                } else if ("Integer".equals(value) || "Byte".equals(value) || "Long".equals(value) ||
                        "Double".equals(value) || "Float".equals(value)) {
                    // Each wrapper gets a zero of its exact type, because reflective set on a Long
                    // or Double field does not accept a boxed Integer.
                    field.set(obj, "Integer".equals(value) ? (Object) 0 : "Byte".equals(value) ? (Object) (byte) 0
                            : "Long".equals(value) ? (Object) 0L : "Double".equals(value) ? (Object) 0d : (Object) 0f);
                } else if ("Boolean".equals(value)) {
                    field.set(obj, false);
                } else if ("Character".equals(value)) {
                    field.set(obj, (char) 0);
                } else {
                    field.set(obj, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Manual check: sets one property, resets the object, and prints it to show the reset values.
     */
    public static void main(String[] args) {
        LocalDrivingVo drivingVo = new LocalDrivingVo();
        drivingVo.setCarBrand("fdfd");
        LocalCacheUtil.resetObj(drivingVo);
        System.out.print(drivingVo.toString());
    }


}

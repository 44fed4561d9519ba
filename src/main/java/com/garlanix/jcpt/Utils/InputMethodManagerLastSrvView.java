/*
 * Uses reflection to set the private "mLastSrvView" field of the system InputMethodManager to
 * null, so the manager no longer refers to that view. The Field is looked up once and cached in a
 * static. If the field does not exist, sHasField turns false and every later call returns at once.
 */
package com.garlanix.jcpt.Utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public class InputMethodManagerLastSrvView {
        private static Field field;
        private static boolean sHasField = true;

        public static void fixLeak(Context context) {
            if (!sHasField) {
                return;
            }
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm == null) {
                return;
            }

            String[] fieldsArray = {"mLastSrvView"};
            for (String fieldName : fieldsArray) {
                try {
                    if (field == null) {
                        field = imm.getClass().getDeclaredField(fieldName);
                    }
                    if (field == null) {
                        sHasField = false;
                    }
                    if (field != null) {
                        field.setAccessible(true);
                        // Setting null drops the manager's reference. Other errors, such as
                        // refused access, are only printed, and the next call tries again.
                        field.set(imm, null);
                    }
                } catch (NoSuchFieldException e) {
                    sHasField = false;
                    e.printStackTrace();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
}

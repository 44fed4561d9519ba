/*
 * Constrains text in an EditText in two independent ways. filter, used as an InputFilter, drops an
 * insertion beginning with '0' at the start of the field and any edit that would push the field
 * past six characters. The static helpers add a watcher, and optionally a digits-and-dot key
 * listener, that rewrites the text after each change. beforeTextChanged stores the prior text, so
 * a rejected edit is undone by restoring it.
 */
package com.garlanix.jcpt.Utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;
import android.widget.EditText;

import com.garlanix.jcpt.listener.EasyTextWatcher;

public class PLInputFilter implements InputFilter {

  @Override
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    String typed = source.toString();
    String held = dest.toString().toUpperCase();

    // The check looks at the whole source rather than source from start to end, so typing "0" into
    // an empty field or in front of "5" is dropped.
    if (dstart == 0) {
      if (!TextUtils.isEmpty(typed)) {
        if (typed.startsWith("0")) {
          return "";
        }
      }
    }
    /**要输入的长度加上已经输入的长度*/
    int length = typed.length() + held.length();
    if (length > 6) {
      return "";
    }
    return source;
  }

  /**
   * Installs the digits-and-dot keyboard plus the watcher; price2TextWatcher installs only the
   * watcher and leaves the field's key listener as it is.
   */
  public static void priceTextWatcher(EditText edt){
    filterEditText(edt, true);
  }

  public static void price2TextWatcher(EditText edt){
    filterEditText(edt, false);
  }

  private static void filterEditText(final EditText editText, boolean addKeyListener){
    if (addKeyListener) {
      editText.setKeyListener(new NumberKeyListener() {
        @Override
        protected char[] getAcceptedChars() {
          return new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0', '.'};
        }

        @Override
        public int getInputType() {
          return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
        }
      });
    }
    editText.addTextChangedListener(new EasyTextWatcher() {
      // result holds the text from before the current change; start holds where an edit that
      // produced a second dot began, or -1 when none is pending.
      private String result;
      private int start = -1;

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        super.beforeTextChanged(s, start, count, after);
        result = s.toString();
      }

      @Override
      public void onTextChanged(Editable s) {
        if (s.length() == 0) {
          return;
        }
        editText.setSelection(s.length());
        String current = s.toString();
        String content = result;

        if ("0".equals(String.valueOf(s.charAt(0))) &&
          !current.contains(".") && s.length() > 1) {
          if ("0".equals(String.valueOf(s.charAt(0)))) {
            editText.setText(current.substring(1));
            editText.setSelection(1);
          }
        }
        // More than two digits with no dot is undone by restoring result, e.g. "12" followed by
        // "3" goes back to "12".
        if (s.length() > 2 && !current.contains(".")) {
          editText.setText(content);
          editText.setSelection(editText.getText().toString().length());
          return;
        }
        // The substring from the last dot includes the dot, so a length over 2 means two or more
        // decimals: "1.2" passes and "1.23" reverts. Text that starts with a dot has the dot
        // dropped instead.
        if (current.contains(".") && current.substring(current.lastIndexOf(".")).length() > 2) {
          if (current.startsWith(".")) {
            editText.setText(current.substring(1));
          }
          else {
            editText.setText(content);
            editText.setSelection(editText.getText().toString().length());
          }
          return;
        }
        if (("0".equals(String.valueOf(s.charAt(0)))) &&
          !current.contains(".")) {
          if (s.length() > 1) {
            if ("0".equals(String.valueOf(s.charAt(0)))) {
              editText.setText(current.substring(1));
              editText.setSelection(1);
            }
          }
          return;
        }
        // An integer part over two digits, e.g. "123.4", reverts, unless it starts with 0, in
        // which case only that first character is removed.
        if (current.contains(".") && current.substring(0, current.lastIndexOf(".")).length() > 2) {
          if (current.startsWith("0")) {
            editText.setText(current.substring(1));
          }
          else {
            editText.setText(content);
          }
          return;
        }
        if (".".equals(String.valueOf(s.charAt(0)))) {
          String sub = current.length() > 1 ? current.substring(1) : "";
          editText.setText(sub);
          return;
        }
        if (current.contains(".")) {
          if (current.indexOf(".") != current.lastIndexOf(".")) {
            String input = editText.getText().toString();
            if (start != -1) {
              // Deletes the character at the saved edit start. For example, inserting "." at index
              // 1 of "1.5" gives "1..5", and removing it restores "1.5".
              input = input.substring(0, start) + input.substring(start + 1);
              start = -1;
            }
            editText.setText(input);
            return;
          }
        }
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        String current = s.toString();
        if (current.contains(".")) {
          if (current.indexOf(".") != current.lastIndexOf(".")) {
            this.start = start;
          }
        }
      }
    });
  }
}

package com.garlanix.lib.slp.utils;

/**
 * The picker's image helpers under the name some screens import; they are the app's
 * selectlocalphoto.FrescoUtils.
 */
public class FrescoUtils extends com.garlanix.jcpt.selectlocalphoto.FrescoUtils {
}

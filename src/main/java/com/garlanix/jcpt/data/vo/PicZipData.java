package com.garlanix.jcpt.data.vo;

import com.garlanix.jcpt.base.BaseObject;

/**
 * Reply of isUpdataZip: only status and msg.
 */
public class PicZipData extends BaseObject {
}

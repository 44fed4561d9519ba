package com.garlanix.jcpt.base;

import java.io.Serializable;

/**
 * Base of valuation replies that travel whole between screens, hence Serializable.
 */
public class ResponseJson implements Serializable {
}

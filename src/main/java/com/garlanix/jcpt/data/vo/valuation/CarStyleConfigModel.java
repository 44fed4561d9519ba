package com.garlanix.jcpt.data.vo.valuation;

import java.io.Serializable;

/**
 * An entry of FreeValuationModel's style configuration list; it carries no fields of its own.
 */
public class CarStyleConfigModel implements Serializable {
}

/*
 * Empty Serializable base type shared by the account value objects.
 */
package com.garlanix.jcpt.data.vo.account;

import java.io.Serializable;

public class AccountParentVo implements Serializable {
}

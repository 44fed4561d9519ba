/*
 * Declares an empty package-private class with no members.
 */
package com.garlanix.jcpt.helper;

class CarServiceHelper {
}

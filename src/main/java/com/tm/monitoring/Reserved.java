/*
 * Empty package-private class with no fields, methods or behavior.
 */
package com.tm.monitoring;

class Reserved {
}
